/*
 * Base activity that shows a shared toolbar layout with a back button and a title, and lets
 * subclasses place their own layout in its content area. onCreate sets the layout and wires the
 * toolbar, calling the subclass hooks setBaseTitle and setBaseBackImageVisibility along the way.
 * Subclasses then call setBaseContentView to fill the content area.
 */
package com.syvibex.mproduct.View.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.R;

public abstract class AbstractBaseToolBarActivity extends BaseActivity {

    public abstract void setBaseTitle(TextView textView);

    private TextView mTitleText;
    private ImageView mBackImage;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initBaseView, whose findViewById lookups need this layout in
        // place.
        setContentView(R.layout.toolbar_base_user_account_line);

        initBaseView();
    }

    private void initBaseView() {
        mBackImage = (ImageView) findViewById(R.id.user_back_image);
        mBackImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                baseBackImageOnclick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Read only once, during onCreate, so an override must not depend on state the subclass
        // sets up after super.onCreate.
        mBackImage.setVisibility(setBaseBackImageVisibility());

        mTitleText = (TextView) findViewById(R.id.user_title);
        setBaseTitle(mTitleText);
    }

    /**
     * 添加内容布局
     */
    protected void setBaseContentView(int layoutXML) {
        linearLayout = (LinearLayout) findViewById(R.id.base_user_content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // With a null root, the inflated layout's own layout_ attributes are dropped, and each
        // call appends one more child to the container.
        View layout = inflater.inflate(layoutXML, null);

        linearLayout.addView(layout);
    }

    /**
     * 获取内容布局View
     *
     * @return 布局VIew
     */
    protected LinearLayout getContent() {
        // Null until setBaseContentView has run.
        return linearLayout;
    }

    /**
     * 默认返回事件，如特殊事件需Override
     */
    public void baseBackImageOnclick() {
        finish();
    }

    /**
     * 获取标题，用于外部添加自定义属性
     *
     * @return 拿到系统导航标题
     */
    public TextView getBaseTitleTextView() {
        return mTitleText;
    }

    /**
     * 返回按钮布局，默认为显示
     *
     * @return 导航返回按钮的可见性
     */
    public int setBaseBackImageVisibility() {
        return View.VISIBLE;
    }
}

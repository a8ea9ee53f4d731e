/*
 * Builds a custom app title bar on top of Toolbar. Construction sets the bar's background, padding
 * and elevation and adds a centered bold title TextView. It then reads the UwaTitleBar XML
 * attributes to set the title text and, if requested, add a start-aligned back icon that finishes
 * the hosting Activity. The title view must exist before initView runs, because initTitle styles
 * it and adds it to the bar. Attributes are applied afterwards, so any back icon is added after
 * the title. Callers can later replace the title text or the back icon's click handler.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

/**
 * 统一自定义 {@link androidx.appcompat.app.AppCompatActivity} 标题栏
 */

public class UwaActivityTitleBar extends Toolbar {

    private static final String TAG = "UwaActivityTitleBar";
    private Toolbar mToolbar;
    private ImageView backIconImage;
    private TextView titleView;
    private Context mContext;

    public UwaActivityTitleBar(Context context, final AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // mToolbar is this same bar, so getToolbar returns the widget itself.
        mToolbar = this;

        // Created before initView because initTitle styles this view and adds it as a child of the
        // bar.
        titleView = new TextView(context);

        initView();
        setDefinedData(attrs);
    }

    private void initView() {
        mToolbar.setBackgroundColor(getResources().getColor(R.color.uwa_white_FA, null));

        initTitle();

        // setPadding takes raw pixels, not dp.
        mToolbar.setPadding(0, 14, 0, 14);

        mToolbar.setElevation(76);
    }

    private void initTitle() {
        titleView.setTextColor(getResources().getColor(R.color.uwa_gray_4A, null));
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD, 4);

        // Toolbar.LayoutParams with CENTER gravity centers the title across the whole bar instead
        // of placing it after the navigation area.
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(titleLayoutParams);
        mToolbar.addView(titleView);
    }

    /**
     * Called with the XML flag. When it is false nothing is created and backIconImage stays null.
     */
    private void setNavigationFinishActivity(boolean isFinished) {
        if (isFinished) {
            backIconImage = new ImageView(mContext);
            backIconImage.setPadding(0, 7, 16, 7);
            backIconImage.setImageResource(R.mipmap.icon_back);
            backIconImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the context is not an Activity, the cast throws. The exception is
                    // printed, the click finishes nothing, and it is still tracked below.
                    try {
                        ((Activity)mContext).finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reports the click to the Sensors Data analytics SDK after the finish
                    // attempt.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            LayoutParams startIconLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            startIconLayoutParams.gravity = Gravity.START;
            backIconImage.setLayoutParams(startIconLayoutParams);
            mToolbar.addView(backIconImage);
        }
    }

    private void setDefinedData(final AttributeSet attrs) {
        // Only attributes actually set in XML are visited, through getIndexCount and getIndex.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.UwaTitleBar);

        final int typedArrayLength = typedArray.getIndexCount();
        for (int i = 0; i < typedArrayLength; i++) {
            int currentIndex = typedArray.getIndex(i);
            switch (currentIndex) {
                // 0 and 1 are positions in the UwaTitleBar styleable array.
                case 0:
                    // 是否显示返回按钮
                    boolean isFinished = typedArray.getBoolean(currentIndex, false);
                    setNavigationFinishActivity(isFinished);
                    break;
                case 1:
                    // 标题文字
                    titleView.setText(typedArray.getString(currentIndex));
                    break;
                default:
                    break;
            }
        }

        // Returns the TypedArray to the framework pool; it must come after the loop, since the
        // array cannot be read once recycled.
        typedArray.recycle();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 设置标题
     * @param titleText String
     */
    public void setTitleText(String titleText) {
        // Overrides any title set from the XML attribute.
        titleView.setText(titleText);
    }

    /**
     * 设置 ImageView 监听器
     * @param onClickListener OnClickListener
     */
    public void setBackIconImageListener(OnClickListener onClickListener) {
        // backIconImage is null unless the back attribute was true, in which case there is no
        // icon to attach the listener to.
        if (backIconImage != null) {
            backIconImage.setOnClickListener(onClickListener);
        }
    }
}

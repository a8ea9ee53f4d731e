/*
 * Activity base for recruitment pages that places subclass content inside the recruitment bar
 * layout. onCreate inflates the layout, calls fullScreen and finds the content container. It
 * applies setFullBang to the bar found inside that container, sets the content view, binds the bar
 * widgets and appends the view returned by initChildrenView. The protected setters recolour the
 * bar or the page, swap the back icon and toggle the right text. They depend on the views bound in
 * onCreate.
 */
package com.syvibex.mproduct.Base.BaseUwa.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;

/**
 * @Describe: 招生页面基本页面
 */
public abstract class AbstractBaseUwaRecruitmentFragmentActivity extends BaseFragmentActivity {
    protected ImageView backImage;
    protected TextView rightText;
    protected TextView leftText;
    protected LinearLayout linearLayout;
    protected TextView titleText;
    protected ImageView rightImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View fragmentRootView = LayoutInflater.from(this).inflate(R.layout.layout_base_recruitment_bar, null, false);
        fullScreen(this);
        linearLayout = (LinearLayout) fragmentRootView.findViewById(R.id.base_recruitment_uwa_bar_view);
        // getUwaBar searches inside linearLayout, so linearLayout must be assigned first, as on
        // the line above.
        setFullBang(getUwaBar());
        setContentView(fragmentRootView);
        createBarView(fragmentRootView);
        View childrenView = initChildrenView(getIntent());
        addViewToParent(childrenView);
    }

    @Override
    protected void onStart() {
        try {
            // Any pending toast is cancelled each time the page becomes visible. A failure here is
            // only logged, so it cannot stop onStart.
            ToastUtil.cancelUwaToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    protected abstract View initChildrenView(Intent intent);


    protected void addViewToParent(View childrenView) {
        // initChildrenView must return a non-null view, since ViewGroup.addView rejects a null
        // child.
        linearLayout.addView(childrenView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void createBarView(View parentView) {
        backImage = parentView.findViewById(R.id.uwa_recruitment_base_bar_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarBackClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightText=parentView.findViewById(R.id.recruitment_right_button);
        leftText=parentView.findViewById(R.id.recruitment_left_button);
        titleText=parentView.findViewById(R.id.uwa_recruitment_bar_title);
        rightImage=parentView.findViewById(R.id.recruitment_right_image);
    }

    protected ImageView getBackImage() {
        return backImage;
    }

    protected LinearLayout getLinearLayout() {
        return linearLayout;
    }

    protected View getUwaBar() {
        return linearLayout.findViewById(R.id.uwa_recruitment_base_bar_fragment_constraint_layout);
    }

    protected  void setBarBackgroundColor(@ColorRes int color){
        // Takes a colour resource id, not a colour value, and getColor resolves it; pass R.color.x
        // rather than 0xFFFFFFFF.
        getUwaBar().setBackgroundColor(this.getColor(color));
    }

    protected void setBackImage(@DrawableRes int image) {
        backImage.setImageResource(image);
    }

    protected  void setBackgroundColor(@ColorRes int color){
        linearLayout.setBackgroundColor(getColor(color));
    }

    protected void onBarBackClick() {
        // The default back action just closes the activity; subclasses override this to intercept
        // it.
        finish();
    }

    protected void setRightTextVisibility(int visibility){
        // Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
        rightText.setVisibility(visibility);
    }


    public TextView getLeftText() {
        return leftText;
    }
}

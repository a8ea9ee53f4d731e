/*
 * Builds a page from one inflated bar layout plus a single child content view, with no fragments.
 * setRootView inflates the layout and finds the content container. setAllView then sets that
 * layout as the content view, binds the top bar widgets, asks the subclass for its child view and
 * appends it to the container. The system back key and the bar back icon both go through
 * onBarBackClick, which by default calls onFinish.
 */
package com.syvibex.mproduct.Base.BaseTypeView.Single;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.R;

/**
 * @Describe: 单页面 ，没有fragment
 */
public abstract class AbstractBaseSingleChildrenActivity2 extends BaseActivity2 {
    protected View allView;
    protected View topBar;
    protected ImageView backImage;
    protected TextView backText;
    protected TextView titleText;
    protected ImageView rightImage;
    protected ImageView rightImage2;
    protected LinearLayout topBarExtLayout;
    protected TextView rightText;
    protected TextView leftText;
    protected LinearLayout childrenLayout;

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        allView= LayoutInflater.from(this).inflate(R.layout.layout_base_recruitment_bar,null,false);
        // childrenLayout stays null until this runs, which is why setChildrenLayoutGone checks it
        // before hiding it.
        childrenLayout=allView.findViewById(R.id.base_recruitment_uwa_bar_view);
        setAllView(allView);
    }

    protected void setChildrenLayoutGone() {
        if (childrenLayout != null) {
            childrenLayout.setVisibility(View.GONE);
        }
    }



    protected  void setAllView(View allView){
        setContentView(allView);
        // Bar widgets are bound before initChildrenView runs, so a subclass can already use
        // titleText, rightText and the other bar fields while it builds its content.
        createBarView(allView);
        addViewToParent(initChildrenView(getIntent()));
    }

    protected abstract View initChildrenView(Intent intent);

    protected void addViewToParent(View childrenView) {
        // A subclass that returns null from initChildrenView gets an empty container instead of a
        // failed addView.
        if(childrenView==null){
            return;
        }
        // The child fills the container in both width and height.
        childrenLayout.addView(childrenView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
    }

    protected  void createBarView(View parentView){
        backImage=parentView.findViewById(R.id.uwa_recruitment_base_bar_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarBackClick();
                // The click is reported to the Sensors analytics helper after the back action has
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightText=parentView.findViewById(R.id.recruitment_right_button);
        leftText=parentView.findViewById(R.id.recruitment_left_button);
        titleText=parentView.findViewById(R.id.uwa_recruitment_bar_title);
        rightImage=parentView.findViewById(R.id.recruitment_right_image);
        rightImage2=parentView.findViewById(R.id.recruitment_right_image2);
        backText =parentView.findViewById(R.id.uwa_recruitment_bar_back_tip);
        topBar=parentView.findViewById(R.id.uwa_recruitment_base_bar_fragment_constraint_layout);
        topBarExtLayout=parentView.findViewById(R.id.exit_right_Layout);
    }

    protected  void onBarBackClick(){
        onFinish();
    }

    @Override
    public void onBackPressed() {
        // Routing through onBarBackClick means one override changes both the system back key and
        // the bar icon.
        onBarBackClick();
    }
}

/*
 * Activity base that places subclass content under a top bar with a back icon and a title.
 * onCreate inflates the bar layout, applies setFullBang to the bar and sets the content view. It
 * then binds the back icon and title, asks initChildrenView for the content and appends it below.
 * barTitle keeps the title text, and the bar views are usable only after onCreate has run.
 */
package com.syvibex.mproduct.Base.BaseUwa.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;
import com.syvibex.mproduct.R;

/**
 * @Describe: 基础bar Activity
 */
public abstract class AbstractBaseUwaBarFragmentActivity extends BaseFragmentActivity {
    protected CharSequence barTitle;
    protected ImageView backImage;
    protected ConstraintLayout topBarLayout;
    protected TextView title;
    protected LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View fragmentRootView = LayoutInflater.from(this).inflate(R.layout.base_activity_uwa_bar_layout, null, false);
        linearLayout = (LinearLayout) fragmentRootView.findViewById(R.id.base_uwa_bar_view);
        topBarLayout = fragmentRootView.findViewById(R.id.uwa_base_bar_fragment_constraint_layout);
        // setFullBang is applied to the bar before setContentView, and subclasses may override it
        // to do nothing.
        setFullBang(topBarLayout);
        setContentView(fragmentRootView);
        createBarView(fragmentRootView);
        View childrenView = initChildrenView(getIntent());
        addViewToParent(childrenView);
    }

    protected abstract View initChildrenView(Intent intent);


    protected void addViewToParent(View childrenView) {
        // There is no null check here, so initChildrenView must return a view, since
        // ViewGroup.addView rejects a null child.
        linearLayout.addView(childrenView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void createBarView(View parentView) {
        backImage = parentView.findViewById(R.id.uwa_base_bar_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarBackClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title = parentView.findViewById(R.id.uwa_base_bar_title);
        // Applies whatever barTitle holds at this point, so a subclass can preset it before
        // onCreate runs; otherwise it is null.
        title.setText(barTitle);
    }

    public void setBarTitle(CharSequence barTile) {
        this.barTitle = barTile;
        // title is bound in onCreate, so this must not be called before then.
        title.setText(barTile);
    }

    public TextView getBarTitle() {
        return title;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public View getUwaBar() {
        return linearLayout.findViewById(R.id.uwa_base_bar_fragment_constraint_layout);
    }

    public ImageView getBackImage() {
        return backImage;
    }

    public void setBackImageVisibility(boolean visibility) {
        if (visibility) {
            backImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift
            // sideways.
            backImage.setVisibility(View.INVISIBLE);
        }
    }

    protected void onBarBackClick() {
        finish();
    }


}

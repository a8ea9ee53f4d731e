/*
 * Base screen for knowledge pages that inflates a shared layout holding a top bar, a tab list with
 * a pager, and a separate single-page container. setRootView binds every view before init styles
 * the bar, so the binding must happen first. Subclasses choose between the single container and
 * the tabbed pager by overriding isSingleContentPage, and can switch later through
 * setIsSingleContentPage.
 */
package com.syvibex.mproduct.Edu.Knowledge;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

public class BaseKnowledgeViewPagerActivity extends BaseActivity2 {

    protected RecyclerView tabList;
    protected ViewPager2 viewPager;
    protected View barView;
    protected TextView barTitle;
    protected TextView barSubHeading;
    protected ImageView rightImage;
    protected ImageView rightTipImage;
    protected ImageView leftImage;
    protected ConstraintLayout pagesContentView;
    protected FrameLayout singlePageLayout;

    @Override
    protected void setRootView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_knowledge_skill_info);

        tabList = findViewById(R.id.base_page_tab_list);
        viewPager = findViewById(R.id.base_view_page);
        barView = findViewById(R.id.top_bar_layout);
        barTitle = findViewById(R.id.base_bar_center_text);
        barSubHeading = findViewById(R.id.base_bar_center_sub_text);
        rightImage = findViewById(R.id.base_bar_right_image);
        rightTipImage = findViewById(R.id.base_bar_right_image_tip);
        leftImage = findViewById(R.id.base_bar_left_image);
        singlePageLayout = findViewById(R.id.singe_page_content_layout);
        pagesContentView = findViewById(R.id.base_page_content_layout);
    }

    @Override
    protected void init() {
        super.init();

        leftImage.setImageResource(R.mipmap.icon_back_black);
        // 8 dp converted to pixels and applied equally on all four sides of the back icon.
        int paddingLeftRight = PxUtil.dipToPx(8);
        leftImage.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, paddingLeftRight);

        barTitle.setTextSize(18);
        barSubHeading.setTextSize(11);
        // The sub-heading starts hidden, and subclasses must show it themselves.
        barSubHeading.setVisibility(View.GONE);

        // The layout mode comes from the overridable hook, so a subclass decides without
        // overriding init.
        setIsSingleContentPage(isSingleContentPage());

        // Pages cannot be swiped; they change only when code sets the current item.
        viewPager.setUserInputEnabled(false);
    }

    /**
     * Keeps the two containers mutually exclusive, one VISIBLE and the other GONE, and only
     * touches a view whose visibility actually differs.
     */
    protected void setIsSingleContentPage(boolean isSingleContentPage) {
        if (isSingleContentPage) {
            if (singlePageLayout.getVisibility() != View.VISIBLE) {
                singlePageLayout.setVisibility(View.VISIBLE);
            }
            if (pagesContentView.getVisibility() != View.GONE) {
                pagesContentView.setVisibility(View.GONE);
            }
        } else {
            if (singlePageLayout.getVisibility() != View.GONE) {
                singlePageLayout.setVisibility(View.GONE);
            }
            if (pagesContentView.getVisibility() != View.VISIBLE) {
                pagesContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // The back button finishes the screen through onFinish first, then records the click for
        // analytics.
        leftImage.setOnClickListener(view -> {
            onFinish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Defaults to the single-page layout unless a subclass returns false.
     */
    protected boolean isSingleContentPage() {
        return true;
    }
}

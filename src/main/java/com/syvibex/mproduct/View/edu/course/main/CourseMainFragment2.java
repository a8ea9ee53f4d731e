/*
 * Builds the course home screen: a collapsing header with a banner carousel, two recommendation
 * cards, search, sort and cart icons, and a two-tab pager of course lists whose second tab stays
 * hidden until bought-course data shows up. The injected presenters load banner and recommendation
 * data and hand them back through setBanner and setRecommendView. The fragment is on the global
 * EventBus from attach to detach, and events about purchases, sort availability and cart size
 * update the header and tabs. A scroll listener on the app bar swaps the tab strip between a
 * full-width white bar and an inset card with rounded top corners.
 */
package com.syvibex.mproduct.View.edu.course.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.BannerApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.RecommendApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeTreeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.KnowledgeSelectActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.KnowledgeSkillActivity;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.LearnPathActivity;
import com.syvibex.mproduct.Order.payResult.CourseOderPaySuccessEvent;
import com.syvibex.mproduct.Order.shoppingTrolley.ShoppingTrolleyHelper;
import com.syvibex.mproduct.Order.shoppingTrolley.TrolleyActivity;
import com.syvibex.mproduct.Presenter.edu.course.main.CourseBannerPresenter;
import com.syvibex.mproduct.Presenter.edu.course.main.CourseMainPresenter2;
import com.syvibex.mproduct.Presenter.edu.course.main.CourseRecommendPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.SearchActivity;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseMainFragment2 extends BaseFragment {
    private final static String TAG = "CourseMainFragment2";

    private UwaViewPager uwaViewPager;
    private ImageView searchTip;
    private ImageView courseSort;
    private ImageView shopTip;
    private TextView shopCount;
    private UwaTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private ConstraintLayout constraintLayout;
    private View tabItem1;
    private View tabItem2;
    /**
     * Banner height in pixels; setBanner subtracts it from maxVerticalOffset once a banner is
     * shown, because the banner adds that much collapsible height above the tabs.
     */
    private int maxBannerHeight = PxUtil.dipToPx(130);
    private View bannerLayout;
    private ImageView recommend1;
    private ImageView recommend2;
    private Banner homeBanner;
    private CourseBannerAdapter bannerAdapter;

    /**
     * Records which tab-strip style is applied, so the scroll listener changes layout params only
     * when the threshold is crossed and not on every offset callback.
     */
    private volatile boolean tabMaxWidthFlag = false;
    /**
     * Scroll threshold: the app bar reports 0 when fully expanded and more negative values as it
     * collapses. If dipToPx(158) returned 474, the threshold would be -471; once setBanner
     * subtracts a 390 px banner it becomes -861.
     */
    private int maxVerticalOffset = -PxUtil.dipToPx(158) + 3;
    @InjectPresenter
    private CourseMainPresenter2 mainPresenter;
    @InjectPresenter
    private CourseBannerPresenter bannerPresenter;
    @InjectPresenter
    private CourseRecommendPresenter recommendPresenter;

    /**
     * Event that shows or hides the second tab; a new instance has hasData false, and posting it
     * that way hides the tab and returns the pager to page 0.
     */
    public static class BoughtCourseDataChangeEvent {
        private Boolean hasData;

        public BoughtCourseDataChangeEvent() {
            hasData = false;
        }

        public Boolean getHasData() {
            return hasData;
        }

        public void setHasData(Boolean hasData) {
            this.hasData = hasData;
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDetach, so events can arrive while the
     * view fields are still null or after the view is gone.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * A bought-list refresh and a successful course payment are both handled as "bought data now
     * exists".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshBoughtCourseListEvent event) {
        if (event != null) {
            BoughtCourseDataChangeEvent dataChangeEvent = new BoughtCourseDataChangeEvent();
            dataChangeEvent.setHasData(true);
            checkBoughtTabVisibility(dataChangeEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseOderPaySuccessEvent event) {
        if (event != null) {
            BoughtCourseDataChangeEvent dataChangeEvent = new BoughtCourseDataChangeEvent();
            dataChangeEvent.setHasData(true);
            checkBoughtTabVisibility(dataChangeEvent);
        }
    }

    /**
     * Greys out the sort icon at half opacity and disables it whenever the course list reports
     * that it cannot be refreshed by sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.EduCourseListCanRefreshBySortEvent event) {
        if (event.isCanRefresh()) {
            courseSort.setAlpha(1f);
            courseSort.setEnabled(true);
        } else {
            courseSort.setAlpha(0.5f);
            courseSort.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoughtCourseDataChangeEvent event) {
        if (event != null) {
            checkBoughtTabVisibility(event);
        }
    }

    /**
     * Forwards the cart size from the trolley helper's event to the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShoppingTrolleyHelper.ShoppingTrolleyNumberRefreshEvent event) {
        if (event != null) {
            refreshShopCount(event.getTrolleyNumber());
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_main, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs the setup steps in this order. initCourseSort runs before initCourseTabViewPager, so
     * the sort click listener reads uwaViewPager only when tapped, after the pager has been
     * assigned.
     */
    private void initView(View view) {
        initBar(view);
        initBanner(view);
        initRecommend(view);
        initCourseSort(view);
        initCourseTabViewPager(view);
    }

    private void initCourseTabViewPager(View view) {
        constraintLayout = view.findViewById(R.id.edu_main_tab_layout);
        appBarLayout = view.findViewById(R.id.course_main_app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Past the threshold the tab container loses its side margins and turns plain
                // white. Scrolling back above it restores the 10 dp margins and the rounded-top
                // background.
                if (verticalOffset < maxVerticalOffset) {
                    if (!tabMaxWidthFlag) {
                        AppBarLayout.LayoutParams maxParams = (AppBarLayout.LayoutParams) constraintLayout.getLayoutParams();
                        maxParams.setMargins(0, 0, 0, 0);
                        constraintLayout.setLayoutParams(maxParams);
                        constraintLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        tabMaxWidthFlag = true;
                    }
                } else {
                    if (tabMaxWidthFlag) {
                        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) constraintLayout.getLayoutParams();
                        layoutParams.setMargins(PxUtil.dipToPx(10f), 0, PxUtil.dipToPx(10f), 0);
                        constraintLayout.setLayoutParams(layoutParams);
                        constraintLayout.setBackgroundResource(R.drawable.shape_radius_top_8_dp_white_bg);
                        tabMaxWidthFlag = false;
                    }
                }
            }
        });
        tabLayout = view.findViewById(R.id.course_main_classify_tab);
        // The TabLayout's first child is the strip that holds the tab views, so these are the
        // views of tabs 0 and 1. Tab 1 is INVISIBLE rather than GONE, so it keeps its space in the
        // strip.
        tabItem1 = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
        tabItem2 = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
        tabItem2.setVisibility(View.INVISIBLE);
        uwaViewPager = view.findViewById(R.id.course_main_view_pager);
        // Swiping is turned off, so the page changes only through tab selection and
        // checkBoughtTabVisibility. An off-screen limit of 2 keeps both pages alive.
        uwaViewPager.setSwipeFlag(false);
        uwaViewPager.setOffscreenPageLimit(2);
        uwaViewPager.setAdapter(mainPresenter.initTabViewPager(getChildFragmentManager()));
        setTabItemView();
    }

    /**
     * If tab 1 is already visible, it is selected and the pager jumps to page 1 without animation.
     * If it is hidden and hasData is true, the tab is only made visible. If hasData is false, the
     * tab is hidden and page 0 is selected. Any exception, such as an event arriving before
     * initView has set the views, is caught and printed.
     */
    private void checkBoughtTabVisibility(BoughtCourseDataChangeEvent event) {
        try {
            if (tabItem2.getVisibility() == View.VISIBLE) {
                tabLayout.selectTab(tabLayout.getTabAt(1));
                uwaViewPager.setCurrentItem(1, false);
            } else {
                if (event.getHasData()) {
                    if (tabItem2.getVisibility() != View.VISIBLE) {
                        tabItem2.setVisibility(View.VISIBLE);
                    } else {
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                        uwaViewPager.setCurrentItem(1, false);
                    }
                } else {
                    tabItem2.setVisibility(View.INVISIBLE);
                    tabLayout.selectTab(tabLayout.getTabAt(0));
                    uwaViewPager.setCurrentItem(0, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the pager adapter to provide at least two tabs, since getTabAt(0) and getTabAt(1)
     * are dereferenced directly.
     */
    protected void setTabItemView() {
        tabLayout.getTabAt(0).setCustomView(getTabView("全部课程"));
        tabLayout.getTabAt(1).setCustomView(getTabView("我的课程"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with the tab. The selected title turns bold and dark,
                // and the unselected title in onTabUnselected goes back to regular weight and a
                // lighter grey.
                uwaViewPager.setCurrentItem(tab.getPosition());
                View tabView = tab.getCustomView();
                if (tabView != null && tabView instanceof TextView) {
                    ((TextView) tabView).setTypeface(Typeface.DEFAULT_BOLD);
                    ((TextView) tabView).setTextColor(Color.parseColor("#2F3031"));
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null && tabView instanceof TextView) {
                    ((TextView) tabView).setTypeface(Typeface.DEFAULT);
                    ((TextView) tabView).setTextColor(Color.parseColor("#5F6061"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initBar(View view) {
        ConstraintLayout headLayout = view.findViewById(R.id.edu_main_constraint_layout);
        // Passes the header layout to the base class's setFullBang.
        setFullBang(headLayout);
    }

    private void initBanner(View view) {
        bannerLayout = view.findViewById(R.id.banner_layout);
        homeBanner = view.findViewById(R.id.uwa_home_banner_pager);
        // Starts the banner load. The presenter's result comes back through setBanner.
        bannerPresenter.upDataBanner(null);
    }

    /**
     * Runs at most once: after an adapter exists, later results are ignored, so maxVerticalOffset
     * is lowered only once. A null result or a call before initBanner is ignored, and an empty
     * banner list hides the banner area and leaves the threshold unchanged.
     */
    public void setBanner(BannerApi.BannerResultBean output) {
        if (bannerAdapter != null || bannerLayout == null || output == null) return;
        if (EmptyHelper.isEmpty(output.getBannerList())) {
            bannerLayout.setVisibility(View.GONE);
            return;
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            maxVerticalOffset -= maxBannerHeight;
            bannerAdapter = new CourseBannerAdapter(getContext(), output.getBannerList());
            bannerAdapter.setItemOnClickListener(new CourseBannerAdapter.BannerOnItemOnClickListener() {
                @Override
                public void onItemClick(BannerApi.BannerResultBean.BannerListBean bean, int position) {
                    if (bean != null) {
                        // The analytics position is 1-based, so the first banner item is reported
                        // as 1.
                        SaHelper.getInstance().clickRecommendEvent(bean.getTitle(), position + 1);
                        bannerPresenter.onBannerItemOnclick(bean);
                    }
                }
            });
            // Binding the banner to the fragment's lifecycle lets the banner library follow the
            // fragment's lifecycle events.
            homeBanner.setAdapter(bannerAdapter, true).addBannerLifecycleObserver(this);
        }
        // Reached only when a non-empty list was bound, because the empty case returns earlier.
        setHomeBannerData();
    }

    private void setHomeBannerData() {
        // Turns on auto-looping with a circle indicator whose selected dot is white, and starts
        // the carousel with a 5000 ms delay between pages.
        homeBanner.isAutoLoop(true);
        homeBanner.setIndicator(new CircleIndicator(getContext())).setIndicatorSelectedColor(0xFFFFFFFF)
                .setIndicatorGravity(1).setLoopTime(5000).start();
    }

    /**
     * Both cards get the same resize and 4-unit corner radius. Card 1 sends index 0 to the
     * recommendation presenter, and card 2 starts the knowledge path flow in goKnowledgeView.
     */
    private void initRecommend(View view) {
        recommend1 = view.findViewById(R.id.uwa_home_recommend_card1);
        ReSizeUtil.reSizeView(recommend1, 53, 2, 0.51552796f);
        ReSizeUtil.setViewRadius(recommend1, 4);
        recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendPresenter.onRecommendItemClick(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recommend2 = view.findViewById(R.id.uwa_home_recommend_card2);
        ReSizeUtil.reSizeView(recommend2, 53, 2, 0.51552796f);
        ReSizeUtil.setViewRadius(recommend2, 4);
        recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goKnowledgeView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Starts the recommendation load. The result comes back through setRecommendView.
        recommendPresenter.upDataRecommendation(null);
    }

    /**
     * Card 1 shows the banner image of the first course in the result. Card 2 always loads one
     * fixed image, whatever the result holds.
     */
    public void setRecommendView(RecommendApi.RecommendResultBean output) {
        RecommendApi.RecommendResultBean.CourseListBean mcourseList = output.getCourseList().get(0);
        ImageLoaderUtil.loadImage(mcourseList.getBanner(), recommend1);
        ImageLoaderUtil.loadImage("https://assets.example/edu/knowledge_banner.png", recommend2);
    }


    /**
     * Each lookup returns early on null, so a missing view also skips setup for every view after
     * it, including the cart-count request.
     */
    private void initCourseSort(View view) {
        searchTip = view.findViewById(R.id.course_main_list_search_image);
        if (searchTip == null) return;
        searchTip.setOnClickListener(v -> {
            SearchActivity.launcherActivityFromEdu(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        courseSort = view.findViewById(R.id.course_main_list_sort_image);
        if (courseSort == null) return;
        courseSort.setOnClickListener(v -> {
            // Passes the visible page index (0 or 1) to the presenter so the sort popup applies to
            // that list.
            mainPresenter.showSortPopupWindow(uwaViewPager.getCurrentItem());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shopTip = view.findViewById(R.id.imageView51);
        if (shopTip == null) return;
        shopTip.setOnClickListener(v -> {
            TrolleyActivity.launcherActivity(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shopCount = view.findViewById(R.id.textView84);
        if (shopCount == null) return;
        // The badge starts hidden and is shown only by refreshShopCount once a positive count
        // arrives through the trolley event.
        shopCount.setVisibility(View.INVISIBLE);
        ShoppingTrolleyHelper.getInstance().requestGetShoppingNumber();
    }

    /**
     * Inflates the tab layout without a parent, so its root layout params are not applied. The
     * first tab's title is styled bold and dark from the start, matching the look that
     * onTabSelected gives a selected tab.
     */
    private View getTabView(CharSequence text) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_course_layout_tab, null);
        TextView textView = view.findViewById(R.id.course_layout_tab);
        textView.setTextSize(15);
        textView.setText(text);
        if (text.toString().equals("全部课程")) {
            textView.setTextColor(Color.parseColor("#2F3031"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private void goKnowledgeView() {
        // The analytics event is sent before the presenter check, so it is recorded even when
        // mainPresenter is null.
        SaHelper.getInstance().clickRecommendEvent("技能成长引导", 92);
        if (mainPresenter == null) {
            return;
        }
        mainPresenter.checkGoToKnowledgeView(new BaseRecruitmentModel.BaseModelCallback<KnowledgeTreeApi.KnowledgeTreeBean>() {
            @Override
            public void modelSuccess(KnowledgeTreeApi.KnowledgeTreeBean result) {
                if (getActivity() != null && result != null) {
                    // The result is handled on the UI thread before any activity is launched, and
                    // nothing happens if the fragment has no activity or the result is null.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String lastChoose = result.getLastChoose();
                            String pathId = result.getPathId();

                            if (!TextUtils.isEmpty(pathId)) {    // 复用上一次生成的路径
                                LearnPathActivity.launchActivity(getActivity(), pathId, lastChoose);
                            } else {
                                if (TextUtils.isEmpty(lastChoose)) {   // 没有生成过路径，开始生成路径
                                    KnowledgeSelectActivity.launcherActivity(getActivity());
                                } else {  // 上次选择技能不为空，复用上一次选择的技能生成路径
                                    KnowledgeSkillActivity.launchActivity(getActivity(), lastChoose);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // On failure, the model's error message is shown as a toast.
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Counts below 1 hide the badge, and counts above 99 are capped. For example, 0 hides the
     * badge, 5 shows "5" and 150 shows "99+".
     */
    private void refreshShopCount(int number) {
        if (shopCount == null) {
            return;
        }
        if (number < 1) {
            shopCount.setVisibility(View.INVISIBLE);
            return;
        }
        String strNum = number > 99 ? "99+" : number + "";
        shopCount.setText(strNum);
        shopCount.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the profile page of a user or channel: a collapsing header with avatar, name, description,
 * follow, fan and points counts, project rows, badges and address or company, above a tab strip
 * tied to a three-page ViewPager2. The static launchers put a user id or channel id and a start
 * page into the Intent, and init hands that Intent to the presenter. Each onStart asks the
 * presenter for channel info, and initViewData pushes the result into the views on the UI thread.
 * Data fields refresh on every call, while button roles, tabs and the pager are built once behind
 * hasInitView. The app bar offset drives a crossfade of the title bar, and follow toggles go
 * through the presenter, then swap buttons and post EventBus refresh events.
 */
package com.syvibex.mproduct.user_account.UserHomePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.User.BadgeInfoBean;
import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerTabListAdapter;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.fragment.history.FlexboxLayoutManagerMaxLine;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.listener.AppBarStateChangeListener;
import com.syvibex.mproduct.credits.detail.CreditsDetailActivity;
import com.syvibex.mproduct.user_account.UserFollow.FollowListActivity;
import com.syvibex.mproduct.user_account.UserHomePageBg.UserEditHomePageBgActivity;
import com.syvibex.mproduct.user_account.UserInfo.EditUserInfoActivity;
import com.syvibex.mproduct.user_account.question.home_page.HomeQuestionPageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * setListeners reads img_badge_next, which init assigns, so init must run before setListeners or
 * that click listener would hit a null view.
 */
public class UserHomePageActivity extends BaseActivity2 {
    private static final String TAG = "HomePageLog";
    private AppBarLayout appBarLayout;
    private MaterialToolbar tabToolbar;
    private ImageView barWhiteBack;
    private ImageView barBlackBack;
    private ImageView barHead;
    private TextView barName;
    private View topRightExt;
    private TextView editWhiteText;
    private TextView editBlackText;
    private TextView topFocus;
    private TextView topUnFocus;
    private ImageView topBg;
    private ImageView topHead;
    private TextView topName;
    private TextView topDes;
    private View userFollowView;
    private TextView userFollowCount;
    private View followUserView;
    private TextView followUserCount;
    private View userPublishView;
    private TextView userPublishCount;
    private TextView focusUser;
    private TextView unFocusUser;
    private FlexboxLayout fbLayout;
    private LayoutInflater mInflater;
    private ImageView img_badge_next;
    private BaseQuickAdapter<BadgeInfoBean, BaseViewHolder> badgesAdapter;
    private RecyclerView badgesList;
    private InfoStreamViewpagerTabListAdapter tabListAdapter;
    private RecyclerView tabList;
    private ViewPager2 viewPager;
    private BaseViewPagerPagerAdapter<Bundle> viewPagerAdapter;
    private View allView;
    private CoordinatorLayout zoomCoordinatorLayout;
    /**
     * Read in onStart and never cleared here, so every return to this page, such as coming back
     * from the edit screens, fetches channel info again.
     */
    private boolean needRefresh = true;
    /**
     * Set only at the very end of initViewData, after the pager is built; until then each refresh
     * repeats the one-time setup of edit or follow buttons, tabs and pager.
     */
    private boolean hasInitView = false;
    /**
     * Filled from the view model inside initViewData and read later by the pager adapter's
     * createFragment, which builds pages lazily, so it must be set before the adapter is attached.
     */
    private String channelId = "";
    private View addressInfosLayout;
    private ImageView iconAddress;
    private TextView textAddress;
    private ImageView iconCompany;
    private TextView textCompany;

    @InjectPresenter2
    private UserHomePagePresenter presenter;

    /**
     * Passes an empty channel id, so the presenter has only the user id to go on.
     */
    public static void launcherActivityByUserId(Context context, String userId, String displayPage) {
        launcherActivity(context, userId, "", displayPage);
    }

    /**
     * Passes an empty user id, so the presenter has only the channel id to go on.
     */
    public static void launcherActivityByChannelId(Context context, String channelId, String displayPage) {
        launcherActivity(context, "", channelId, displayPage);
    }

    /**
     * Does nothing when there is no context or when both ids are empty, so the page is never
     * opened with nothing to look up.
     */
    private static void launcherActivity(Context context, String userId, String channelId, String displayPage) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(channelId)) {
            return;
        }

        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("requestChannelKey", channelId);
        intent.putExtra("requestUserKey", userId);
        // A null or empty display page falls back to "DISPLAY_BLOG_PAGE", so the extra is always
        // present for the presenter to map to a starting tab.
        intent.putExtra("DISPLAY_PAGE_KEY", TextUtils.isEmpty(displayPage) ? "DISPLAY_BLOG_PAGE" : displayPage);
        context.startActivity(intent);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        // Only binds views here; their styling and visibility are set in init, and their data
        // arrives later in initViewData.
        setContentView(R.layout.activity_user_home_page);
        tabList = findViewById(R.id.user_content_pager_tab_list);
        viewPager = (ViewPager2) findViewById(R.id.user_content_pager);
        appBarLayout = findViewById(R.id.user_home_page_app_bar);
        tabToolbar = findViewById(R.id.user_home_page_top_title_bar);
        setFullBang(tabToolbar);
        barWhiteBack = findViewById(R.id.title_bar_white_back);
        barBlackBack = findViewById(R.id.title_bar_black_back);
        barHead = findViewById(R.id.title_bar_head);
        barName = findViewById(R.id.title_bar_user_name);
        topRightExt = findViewById(R.id.top_right_ext_menu);
        editWhiteText = findViewById(R.id.ext_right_text_1);
        editBlackText = findViewById(R.id.ext_right_text_2);


        topFocus = findViewById(R.id.top_focus_user);
        topUnFocus = findViewById(R.id.top_un_focus_user);

        topBg = findViewById(R.id.user_home_page_top_bg);
        topHead = findViewById(R.id.user_home_page_top_user_head);
        topName = findViewById(R.id.user_home_page_top_user_name);
        topDes = findViewById(R.id.user_home_page_top_user_desc);

        userFollowView = findViewById(R.id.user_follow);
        // The three stat cells reuse one layout, so the ids textView48 and textView73 repeat; each
        // lookup is scoped to its own container to get the right count and label view.
        userFollowCount = userFollowView.findViewById(R.id.textView48);
        ((TextView) userFollowView.findViewById(R.id.textView73)).setText("关注");

        followUserView = findViewById(R.id.follow_user);
        followUserCount = followUserView.findViewById(R.id.textView48);
        ((TextView) followUserView.findViewById(R.id.textView73)).setText("粉丝");

        userPublishView = findViewById(R.id.user_publish);
        userPublishCount = userPublishView.findViewById(R.id.textView48);
        ((TextView) userPublishView.findViewById(R.id.textView73)).setText("积分");

        focusUser = findViewById(R.id.focus_user);
        unFocusUser = findViewById(R.id.un_focus_user);
        mInflater = LayoutInflater.from(this);

        // Kept as the anchor view for the background-edit popup in showEditBgWindow.
        allView = findViewById(R.id.user_home_page_top_coordinator);
        zoomCoordinatorLayout = findViewById(R.id.user_home_page_top_coordinator);

        addressInfosLayout = findViewById(R.id.user_info_layout);
        iconAddress = findViewById(R.id.icon_address);
        textAddress = findViewById(R.id.text_address);
        iconCompany = findViewById(R.id.icon_company);
        textCompany = findViewById(R.id.text_company);

    }

    @Override
    protected void init() {
        super.init();
        // The presenter must read the Intent first, because the channel id, the badge endpoint,
        // the self check and the launch page index it later returns all depend on it.
        presenter.initPresenterData(getIntent());
        // With swiping off, the page only changes through a tab click or the launch index, which
        // keeps the tab highlight and the pager in step.
        viewPager.setUserInputEnabled(false);
        // The white back arrow sits over the header image while expanded; setTitleBarAlpha fades
        // it out as the black arrow fades in.
        barWhiteBack.setColorFilter(Color.WHITE);
        editWhiteText.setTextSize(16.0F);
        editWhiteText.setTextColor(Color.WHITE);
        editWhiteText.setVisibility(View.VISIBLE);
        editBlackText.setTextSize(16.0F);
        editBlackText.setTextColor(Color.parseColor("#2F3031"));
        editBlackText.setVisibility(View.VISIBLE);
        // Both edit texts and all four follow buttons start hidden; initViewData shows the right
        // ones once it knows whether the page is the viewer's own and the follow state.
        editWhiteText.setVisibility(View.GONE);
        editBlackText.setVisibility(View.GONE);
        topFocus.setVisibility(View.GONE);
        topUnFocus.setVisibility(View.GONE);
        focusUser.setVisibility(View.GONE);
        unFocusUser.setVisibility(View.GONE);
        fbLayout = findViewById(R.id.user_home_page_top_user_products);
        // Dividers are drawn only between children, not before the first or after the last.
        fbLayout.setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        fbLayout.setDividerDrawableVertical(getResources().getDrawable(R.drawable.shape_divider_home_page_products));
        img_badge_next = findViewById(R.id.go_user_badges);
        badgesList = findViewById(R.id.user_home_page_badges);
        // Binds only a cover image per badge; the null check skips binding when the item layout
        // has no such view.
        badgesAdapter = new BaseQuickAdapter<BadgeInfoBean, BaseViewHolder>(R.layout.item_badge_list) {
            @Override
            protected void convert(BaseViewHolder holder, BadgeInfoBean item) {
                ImageView imgBadgeCover = holder.findView(R.id.img_badge_cover);
                if (imgBadgeCover != null) {
                    ImageLoaderUtil.loadImage(item.getBadgeImg(), imgBadgeCover);
                }
            }
        };
        badgesList.setLayoutManager(new FlexboxLayoutManagerMaxLine(this, 1));
        badgesList.setAdapter(badgesAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        barBlackBack.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Both stat cells open the same follow list for this channel; only the mode string,
        // "userFollow" or "followUser", differs.
        userFollowView.setOnClickListener(v -> {
            FollowListActivity.launcherActivityByChannelId(this,
                    presenter.getHomePageChannelId(), "userFollow");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        followUserView.setOnClickListener(v -> {
            FollowListActivity.launcherActivityByChannelId(this,
                    presenter.getHomePageChannelId(), "followUser");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // On full expand the title bar goes clear and any visible top follow button becomes
        // INVISIBLE; on full collapse the reverse happens. GONE buttons are never touched, so only
        // the button matching the current follow state appears. For example, while following,
        // topUnFocus is INVISIBLE and topFocus is GONE, so collapsing reveals only topUnFocus.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    setTitleBarAlpha(0f);
                    if (topFocus != null && topUnFocus != null) {
                        if (topFocus.getVisibility() == View.VISIBLE) {
                            topFocus.setVisibility(View.INVISIBLE);
                        }

                        if (topUnFocus.getVisibility() == View.VISIBLE) {
                            topUnFocus.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    setTitleBarAlpha(1f);
                    if (topFocus != null && topUnFocus != null) {
                        if (topFocus.getVisibility() == View.INVISIBLE) {
                            topFocus.setVisibility(View.VISIBLE);
                        }

                        if (topUnFocus.getVisibility() == View.INVISIBLE) {
                            topUnFocus.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onIdleOffsetChanged(AppBarLayout appBarLayout, int offset, int totalScrollRange) {
                // A header that cannot scroll reports a range of zero; returning here avoids a
                // division by zero.
                if (totalScrollRange == 0) {
                    return;
                }
                // The fade follows scroll progress, e.g. an offset of 150 in a range of 300 gives
                // alpha 0.5, so the white and black items are half faded.
                setTitleBarAlpha((float) offset / (float) totalScrollRange);
            }
        });

        img_badge_next.setOnClickListener(view -> {
            if (presenter != null) {
                // Opens whatever destination the presenter's badge endpoint names, through
                // EndPointHelper.
                EndPointHelper.checkEndPoint(presenter.getBadgeEndpoint(), this, "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Guards against overlapping requests: it is set before the call and cleared in both
     * callbacks, so a second onStart while a request is in flight neither sends another request
     * nor opens a second loading dialog.
     */
    boolean onRefresh = false;

    private void requestRefreshChannelInfo() {
        if (presenter == null || onRefresh) {
            return;
        }
        showLoadingDialog();
        onRefresh = true;
        presenter.getChannelUserInfo(new BaseRecruitmentModel.BaseModelCallback<UserChannelInfoViewModel>() {
            @Override
            public void modelSuccess(UserChannelInfoViewModel successResult) {
                dismissLoadingDialog();
                onRefresh = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initViewData changes views, so it is posted to the UI thread; if the
                        // callback already runs there, runOnUiThread runs it at once.
                        initViewData(successResult);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                onRefresh = false;
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * true follows and false unfollows; only success changes the buttons, while a failure just
     * shows the server message and leaves the current state as it is.
     */
    private void requestFollow(boolean isFollow) {
        if (presenter != null) {
            presenter.requestFocus(isFollow, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                @Override
                public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshFollowView(isFollow);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                }
            });
        }
    }

    /**
     * The white and black pairs always sum to full opacity, so alpha 0 shows a clear toolbar with
     * only the white back arrow and white edit text, and alpha 1 shows a white toolbar with head,
     * name and the black variants.
     */
    private void setTitleBarAlpha(float alpha) {
        tabToolbar.setBackgroundColor(Color.argb(alpha, 1.0F, 1.0F, 1.0F));
        barHead.setAlpha(alpha);
        barName.setAlpha(alpha);
        barWhiteBack.setAlpha(1.0f - alpha);
        barBlackBack.setAlpha(alpha);
        editWhiteText.setAlpha(1f - alpha);
        editBlackText.setAlpha(alpha);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, since isFullScreenFlag returns true.
        if (isFullScreenFlag()) {
            fullScreen(this);
        }
        if (needRefresh) {
            requestRefreshChannelInfo();
        }
    }

    /**
     * A null model changes nothing. The fields up to the hasInitView check update on every
     * refresh, and the rest runs once.
     */
    private void initViewData(UserChannelInfoViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        setHeadImage(viewModel.getHeadUrl());
        setName(viewModel.getUserName());
        setDes(viewModel.getUserDes());
        setProjectList(viewModel.getProjectItemList());
        setBadgeList(viewModel.getBadgeInfoBeanList());
        if (userFollowCount != null) {
            userFollowCount.setText(viewModel.getUerFollowUserCount());
        }
        if (followUserCount != null) {
            followUserCount.setText(viewModel.getFollowUserCount());
        }
        if (userPublishCount != null) {
            userPublishCount.setText(viewModel.getUserPublishCount());
        }

        //设置封面图

        ImageLoaderUtil.loadImage(viewModel.getBgUrl(), topBg);
        // The address and company rows are decided separately, and their shared container shows if
        // either has text; e.g. an address with no company shows the container with only the
        // address row.
        boolean isSetUserAddress = !EmptyHelper.isEmpty(viewModel.getUserAddress());
        // One null check covers both the icon and the text of the row, since they are bound
        // together in setRootView.
        if (iconAddress != null) {
            iconAddress.setVisibility(isSetUserAddress ? View.VISIBLE : View.GONE);
            textAddress.setVisibility(isSetUserAddress ? View.VISIBLE : View.GONE);
            textAddress.setText(viewModel.getUserAddress());
        }
        boolean isSetCompany = !EmptyHelper.isEmpty(viewModel.getUserCompany());
        if (textCompany != null) {
            iconCompany.setVisibility(isSetCompany ? View.VISIBLE : View.GONE);
            textCompany.setVisibility(isSetCompany ? View.VISIBLE : View.GONE);
            textCompany.setText(viewModel.getUserCompany());
        }
        if (addressInfosLayout != null) {
            addressInfosLayout.setVisibility((isSetUserAddress || isSetCompany) ?
                    View.VISIBLE : View.GONE);
        }

        // Later refreshes stop here, so the click listeners, tabs and pager are not rebuilt and
        // the tab the user has open stays selected.
        if (hasInitView) {
            return;
        }

        // On the viewer's own page the edit texts appear; tapping the header background opens the
        // background-edit popup, and the points cell opens the credits detail page. These
        // listeners are attached only in this branch.
        if (viewModel.isMy()) {
            //自己
            editWhiteText.setVisibility(View.VISIBLE);
            editBlackText.setVisibility(View.VISIBLE);
            editWhiteText.setText("编辑");
            editBlackText.setText("编辑");

            editBlackText.setOnClickListener(v -> {
                EditUserInfoActivity.launcherActivity(UserHomePageActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            topBg.setOnClickListener(v -> {
                showEditBgWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            userPublishView.setOnClickListener(v -> {
                CreditsDetailActivity.launcherActivity(UserHomePageActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // The top buttons are set INVISIBLE rather than VISIBLE, so they stay hidden while the
            // header is expanded and the app bar listener reveals them on collapse; the GONE one
            // never shows.
            if (viewModel.isFollow()) {
                unFocusUser.setVisibility(View.VISIBLE);
                focusUser.setVisibility(View.GONE);
                topUnFocus.setVisibility(View.INVISIBLE);
                topFocus.setVisibility(View.GONE);
            } else {
                unFocusUser.setVisibility(View.GONE);
                focusUser.setVisibility(View.VISIBLE);
                topUnFocus.setVisibility(View.GONE);
                topFocus.setVisibility(View.INVISIBLE);
            }
            unFocusUser.setOnClickListener(v -> {
                requestFollow(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            focusUser.setOnClickListener(v -> {
                requestFollow(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            topUnFocus.setOnClickListener(v -> {
                requestFollow(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            topFocus.setOnClickListener(v -> {
                requestFollow(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // The label order must match the pager positions below: 0 is the blog feed, 1 the question
        // page and 2 the course feed.
        List<String> infoStreamTabList = new ArrayList<>();
        infoStreamTabList.add("博客");
        infoStreamTabList.add("问答");
        infoStreamTabList.add("学堂");
        tabListAdapter = new InfoStreamViewpagerTabListAdapter(infoStreamTabList);

        tabList.setAdapter(tabListAdapter);

        tabList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        List<Bundle> pagerBundleList = new ArrayList<>();

        // The assignment stores the field that createFragment reads. An empty id shows a toast and
        // returns before the pager is attached and before hasInitView is set, so the next onStart
        // runs this whole setup again.
        if (TextUtils.isEmpty(channelId = viewModel.getChannelId())) {
            ToastUtil.showCenterTextToast("数据异常");
            return;
        }

        // One bundle per tab keeps the list size at three, which the launch-index check below
        // compares against; position 1 is built in createFragment without using its bundle.
        pagerBundleList.add(InfoStreamFragment.getLauncherBundle(InfoStreamPresenter.homePageArticleInfoType,
                channelId, viewModel.isMy()));
        pagerBundleList.add(InfoStreamFragment.getLauncherBundle(InfoStreamPresenter.homePageArticleInfoType,
                channelId, viewModel.isMy()));
        pagerBundleList.add(InfoStreamFragment.getLauncherBundle(InfoStreamPresenter.homePageCourseInfoType,
                channelId, viewModel.isMy()));

        // Pages are created lazily by position: position 1 gets the question fragment for this
        // channel, and every other position gets an info stream fragment built from its bundle.
        viewPagerAdapter = new BaseViewPagerPagerAdapter<Bundle>(this, pagerBundleList) {
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 1: {
                        return HomeQuestionPageFragment.newInstance(channelId,
                                viewModel.isMy());
                    }
                }
                // Positions 0 and 2 reach here; position 2 matches the course-type bundle added
                // above.
                return InfoStreamFragment.newInstance(getPagerTypeListItem(position));
            }
        };

        viewPager.setAdapter(viewPagerAdapter);
        // The launch index from the presenter is applied only when it is below size. Otherwise
        // the pager stays on its first page.
        if (presenter.getFirstLaunchPageIndex() < pagerBundleList.size()) {
            // The tab highlight and the page are set together so they agree; false jumps straight
            // to the page without a scroll animation.
            tabListAdapter.setSelectedPosition(presenter.getFirstLaunchPageIndex());
            viewPager.setCurrentItem(presenter.getFirstLaunchPageIndex(), false);
        }
        tabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keeps the highlight and the pager in step on every tab tap, since swiping is
                // disabled.
                tabListAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position, false);
            }
        });

        hasInitView = true;
    }

    /***
     * 设置成就列表
     * @param badgeInfoBeanList
     */
    private void setBadgeList(List<BadgeInfoBean> badgeInfoBeanList) {
        // The arrow to the full badge list shows only on the viewer's own page when there are
        // badges; on other pages the badges still show, but without the arrow.
        boolean badgeInfoBeanListEmpty = EmptyHelper.isEmpty(badgeInfoBeanList);
        boolean isMine = presenter != null && presenter.isMyself();

        if (img_badge_next != null) {
            if (isMine) {
                img_badge_next.setVisibility(badgeInfoBeanListEmpty ? View.GONE : View.VISIBLE);
            } else {
                img_badge_next.setVisibility(View.GONE);
            }
        }
        if (badgesList != null) {
            badgesList.setVisibility(badgeInfoBeanListEmpty ? View.GONE : View.VISIBLE);
            if (badgesAdapter != null) {
                // The list is passed even when empty, which clears badges shown by an earlier
                // refresh.
                badgesAdapter.setList(badgeInfoBeanList);
            }
        }
    }

    /**
     * The same URL is loaded at two sizes: the small toolbar avatar and the larger header avatar.
     */
    private void setHeadImage(String headUrl) {
        ImageLoaderUtil.loadUserHead(headUrl, barHead);
        ImageLoaderUtil.loadUserHeadWith240(headUrl, topHead);
    }

    private void setName(String name) {
        if (barName != null) {
            barName.setText(name);
        }

        if (topName != null) {
            topName.setText(name);
        }
    }

    private void setDes(String name) {
        if (topDes == null) return;
        // An empty description hides the line, so no blank gap is left under the name.
        if (TextUtils.isEmpty(name)) {
            topDes.setVisibility(View.GONE);
        } else {
            topDes.setVisibility(View.VISIBLE);
            topDes.setText(name);
        }
    }

    /**
     * The bottom buttons are set straight from isFollow, while the top pair swaps visibility
     * values, which keeps the header state: expanded and following, topUnFocus INVISIBLE with
     * topFocus GONE, becomes topFocus INVISIBLE with topUnFocus GONE after unfollowing.
     */
    private void refreshFollowView(boolean isFollow) {
        if (isFollow) {
            unFocusUser.setVisibility(View.VISIBLE);
            focusUser.setVisibility(View.GONE);
        } else {
            focusUser.setVisibility(View.VISIBLE);
            unFocusUser.setVisibility(View.GONE);
        }
        try {
            int visibility = topUnFocus.getVisibility();
            topUnFocus.setVisibility(topFocus.getVisibility());
            topFocus.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the toast, two refresh events scoped to this channel are posted on the default
        // EventBus, so any info stream list subscribed to them can reload with the new follow
        // state.
        showToast(isFollow ? "关注成功" : "取消关注成功");
        /*****通知资讯流*****/
        InfoStreamFragment.RefreshInfoStreamEvent refreshInfoStreamEvent = new InfoStreamFragment.RefreshInfoStreamEvent();
        refreshInfoStreamEvent.setInfoStreamPageType(InfoStreamPresenter.homePageArticleInfoType);
        refreshInfoStreamEvent.setChannelId(presenter.getHomePageChannelId());
        EventBus.getDefault().post(refreshInfoStreamEvent);
        InfoStreamFragment2.RefreshEventWithChannel refreshEventWithChannel = new InfoStreamFragment2.RefreshEventWithChannel(presenter.getHomePageChannelId());
        EventBus.getDefault().post(refreshEventWithChannel);
    }

    /**
     * Each popup listener dismisses the popup before doing anything else; the popup is shown at
     * the bottom of the page root with a y offset of -100.
     */
    private void showEditBgWindow() {
        AllPopupWindow allPopupWindow = new AllPopupWindow(this, "editChannelHomeBg");
        allPopupWindow.addViewListener(editPhoto -> {
            allPopupWindow.dismiss();
            UserEditHomePageBgActivity.launcherActivity(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(editPhoto);
        });
        allPopupWindow.addViewListener(cancel -> {
            allPopupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(cancel);
        });
        allPopupWindow.showAtLocation(allView, Gravity.BOTTOM, 0, -100);
    }

    /**
     * initViewData calls this on every refresh, so old rows are removed before new ones are added
     * to avoid duplicates. A null or empty list hides the block, null items are skipped, and any
     * exception is caught and printed.
     */
    private void setProjectList(List<ProjectItemViewModel> projectItemViewModels) {

        if (fbLayout == null) {
            return;
        }

        try {
            if (projectItemViewModels == null || projectItemViewModels.isEmpty()) {
                fbLayout.setVisibility(View.GONE);
            } else {
                if (fbLayout.getChildCount() > 0) {
                    fbLayout.removeAllViews();
                }
                fbLayout.setVisibility(View.VISIBLE);
                for (ProjectItemViewModel projectItemViewModel : projectItemViewModels) {

                    View projectView = getProjectView(projectItemViewModel);
                    if (projectView == null) {
                        continue;
                    }
                    fbLayout.addView(projectView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computed once when the activity object is created, as screen width minus 80dp; e.g. a 1080
     * px wide screen at density 3 gives 1080 - 240 = 840 px for each project title.
     */
    private final int maxTextWidth = MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(80.0F);

    private View getProjectView(ProjectItemViewModel projectItemViewModel) {
        if (projectItemViewModel == null) {
            return null;
        }
        // Inflated with no parent, so the item's root layout_ attributes are not applied; addView
        // then gives the row the FlexboxLayout's default layout params.
        View projectView = mInflater.inflate(R.layout.item_home_page_project_list,
                null, false);
        ImageView cover = projectView.findViewById(R.id.imageView42);
        TextView title = projectView.findViewById(R.id.textView74);
        title.setMaxWidth(maxTextWidth);
        if (TextUtils.isEmpty(projectItemViewModel.getCoverUrl())) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(projectItemViewModel.getCoverUrl(), cover);
        }
        title.setText(projectItemViewModel.getTitle());
        return projectView;
    }

    /**
     * Makes onStart call fullScreen on every start.
     */
    @Override
    public boolean isFullScreenFlag() {
        return true;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserHomePagePresenter.RefreshHomePageChannelInfoEvent refreshHomePageInfoEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelSettingInfoApi.ChannelInfoSettingEvent channelInfoSettingEvent) {
    }
}

/*
 * Shows a paged feed list whose page type (recommend, focus, user blog, home page and others) is
 * set by the fragment arguments that the injected presenter reads in init. Refresh and load-more
 * go through presenter calls with callbacks; each callback posts its view changes to the UI
 * thread, then dismisses the refresh or load-more indicator. The recommend type adds an
 * interest-tag header and, after layout or when scrolling stops, scrolls the list so that header
 * moves out of view. The focus type swaps in a list of suggested accounts when the user follows
 * nobody, and displayType records which item decoration is installed. EventBus events either
 * refresh at once or set needRefresh, which onResume consumes.
 */
package com.syvibex.mproduct.InfoStream.frgment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.User.InterestTagsApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Blog.EditBlogActivity;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsPresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.adapter.FocusListener;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamListAdapter;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractInfoStreamItem;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.InfoStream.item.FocusDataItem;
import com.syvibex.mproduct.InfoStream.item.InfoBannerViewModelItem;
import com.syvibex.mproduct.InfoStream.item.InfoStreamViewItem;
import com.syvibex.mproduct.InfoStream.item.StreamFocusItemProvider;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.FlexboxLineMeasureUtil;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.Helper.ReflectUtils;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.layout.OffsetLinearLayoutManager;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 用于展示，咨询中推荐和关注内容Fragment
 */

public class InfoStreamFragment extends BaseListTypeViewFragment {

    /**
     * Log tag for the debug output written while the interest header's scroll offset is checked.
     */
    private static final String TAG = "InfoStreamLog";

    /**
     * Injected through the annotation; init calls it without a null check, so it must be set
     * before init runs.
     */
    @InjectPresenter2
    private InfoStreamPresenter presenter;

    /**
     * Single adapter for the list; it holds feed items and, for the focus type, suggested-account
     * items, plus any header and empty view.
     */
    private InfoStreamListAdapter contentAdapter;

    // 推荐页，兴趣标签更多展示
    private BaseQuickAdapter<InfoTag, BaseViewHolder> infoTagsAdapter;

    // 标签展示列表
    private RecyclerView infoTagsList;

    // 标签更多图标
    private View interestMoreIcon;
    // 兴趣内容栏目
    private View userLikeHeader;

    // 兴趣频道都是红点提示
    private View interestRedPointTip;
    // 关注为空提示
    private View focusTipHeader;

    /**
     * Delays the first header check by 2 s; its task runs on the timer's own thread and posts back
     * to the UI thread.
     */
    private Timer timer;

    /**
     * Both values are used by the item decorations: paddingV is the left and right inset (10dp)
     * and paddingH the top and bottom gap (14dp).
     */
    private int paddingH = PxUtil.dipToPx(14);
    private int paddingV = PxUtil.dipToPx(10);

    /**
     * displayType holds CONTENT_TYPE or FOCUS_TYPE to match the installed decoration;
     * requestLoadMoreData uses it to pick which list to page.
     */
    private final int CONTENT_TYPE = 1;
    private final int FOCUS_TYPE = 2;
    private int displayType = CONTENT_TYPE;
    /**
     * Set by events that arrive while the page is hidden; onResume clears it and refreshes, except
     * on the focus type.
     */
    private boolean needRefresh = false;
    /**
     * True only between onResume and onPause; events use it to choose between refreshing now and
     * deferring.
     */
    private boolean isOnDisplay = false;

    /**
     * Last measured height of the interest header, read again on every check because the tag rows
     * can change it.
     */
    private int headerHeight = 0;

    private int maxLayoutWidthPx = MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(20);

    // 在第一个展示动画后，判断是否需要做偏移
    boolean firstLayoutScroll = true;
    /**
     * Offset-aware layout manager; its layout-completed callback starts the first header check,
     * and its vertical scroll offset drives the header scroll.
     */
    private OffsetLinearLayoutManager layoutManager;

    /**
     * Read once when the fragment is built; passed to the web page only when the presenter allows
     * editing.
     */
    private String localUserId = LocalSharePreference.getLocalUserId();

    // 第一个兴趣频道推荐，是否需要显示
    private boolean isFirstHeaderVisibility = AppStateManagerHelper.getInstance().isFirstViewInterestTagCardToday();

    // 滑动时间间隔，ms
    private final long maxScrollTime = 200;
    /**
     * Debounce pair: a header check within 200 ms of the last accepted one returns without
     * scrolling.
     */
    private long lastScrollTime = 0;
    private long scrollTime = 0;

    /**
     * The first ordinary header adjustment jumps at once; later adjustments animate.
     */
    private boolean firstScrollNoSmooth = true;

    /**
     * Together with the next two overrides, asks the base fragment for pull refresh, load-more and
     * EventBus registration; the subscriber methods below need the registration, and init later
     * turns pull refresh off for home page types.
     */
    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Only the page type goes into the arguments, so the presenter gets no channel id and no
     * home-page flag.
     */
    public static Fragment newInstance(String requestPageTypeKey) {
        Fragment fragment = new InfoStreamFragment();
        Bundle bundle = new Bundle();
        bundle.putString(InfoStreamPresenter.requestPageTypeKey, requestPageTypeKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the bundle as given, usually one built by getLauncherBundle.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new InfoStreamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds the arguments that presenter.initData reads in init.
     */
    public static Bundle getLauncherBundle(String requestPageTypeKey, String channelId, boolean isMyHomePage) {
        Bundle bundle = new Bundle();
        bundle.putString(InfoStreamPresenter.requestPageTypeKey, requestPageTypeKey);
        bundle.putString(InfoStreamPresenter.requestPageChannelIdKey, channelId);
        bundle.putBoolean(InfoStreamPresenter.isMyHomePageKey, isMyHomePage);
        return bundle;
    }

    /**
     * Fills in an empty channel id and a false home-page flag.
     */
    public static Bundle getLauncherBundle(String requestPageTypeKey) {
        return getLauncherBundle(requestPageTypeKey, "", false);
    }

    @Override
    protected void init() {
        // Order matters: the presenter must read its arguments before the adapter is built,
        // because the adapter takes isMyPage, and initTypeView needs both the adapter and the page
        // type.
        super.init();

        presenter.initData(getArguments());
        contentAdapter = new InfoStreamListAdapter(presenter.isMyPage());
        // Installs the content decoration and sets displayType to CONTENT_TYPE; focusTipHeader is
        // still null here, so no header is removed.
        setDefContentItemDecorationType();
        contentList.setAdapter(contentAdapter);
        contentList.setBackgroundResource(R.color.uwa_gray_F6F6F8);

        layoutManager = new OffsetLinearLayoutManager(getContext());
        // Fires after each completed layout, but only starts a header check while
        // firstLayoutScroll is true; a header scroll, a drag, or a non-recommend type clears it.
        layoutManager.setOnLayoutListener(new OffsetLinearLayoutManager.OnLayoutListener() {
            @Override
            public void onLayoutCompleted() {
                if (firstLayoutScroll) {
                    startCheckUserLikeHeaderVisibility();
                }
            }
        });
        contentList.setLayoutManager(layoutManager);
        // 主页类型无需下拉刷新
        refreshLayout.setEnableRefresh(!presenter.isHomePageType());

        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        initTypeView();
    }

    /**
     * Home page types have pull refresh turned off in init, so they load data directly instead of
     * going through the base refresh path.
     */
    @Override
    protected void startRefresh() {
        if (presenter != null && presenter.isHomePageType()) {
            requestRefreshData();
        } else {
            super.startRefresh();
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Routes a tapped row by its concrete type: InfoStreamViewItem by its action type,
        // AbstractInfoStreamItem by its EndPoint; other item types do nothing.
        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                InfoStreamTypeInterface itemType = contentAdapter.getItem(position);
                if(itemType instanceof InfoStreamViewItem) {
                    checkGoWhere((InfoStreamViewItem) itemType);
                } else if(itemType instanceof AbstractInfoStreamItem)
                checkGoWhere(((AbstractInfoStreamItem)itemType).getEndPoint());
            }
        });
        contentAdapter.setOnBannerClickListener(new InfoStreamListAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(InfoBannerViewModelItem itemData, int position) {
                checkGoWhere(itemData, position);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestLoadMoreData();
            }
        });

        // Scroll listener only for the recommend type.
        intTypeListener();

        // First load of the page, issued after every listener is attached so the results and
        // indicators are handled.
        requestRefreshData();
    }


    @Override
    public void onResume() {
        super.onResume();
        isOnDisplay = true;
        // The focus type reloads whenever its list is empty and no refresh is running, and ignores
        // needRefresh; other types reload only if an event marked them stale while hidden.
        if (presenter != null && contentAdapter != null && refreshLayout != null) {
            if (presenter.isFocusType()) {
                if (contentAdapter.getData().isEmpty() && !refreshLayout.isRefreshing()) {
                    requestRefreshData();
                }
            } else {
                if (needRefresh) {
                    needRefresh = false;
                    startRefresh();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnDisplay = false;
    }

    /**
     * Action types: 0 opens the in-app web banner page, 1 the system browser, 2 the channel web
     * page, 3 the course catalogue; any other value is ignored.
     */
    private void checkGoWhere(InfoStreamViewItem itemData) {
        if (itemData == null) {
            return;
        }
        switch (itemData.getActionType()) {
            case 0:
                UwaWebBannerActivity.launcherActivity(getActivity(), itemData.getBlogUrl());
                break;
            case 1:
                openBrowser(itemData.getBlogUrl());
                break;
            case 2:
                goChannelHeadWebView(itemData);
                break;
            case 3:
                goCourseCatalogue(itemData.getCourseId());
                break;
            default:
                break;
        }
    }

    private void checkGoWhere(EndPoint point) {
        EndPointHelper.checkEndPoint(point, getActivity(), "");
    }

    /**
     * Sends the banner click to analytics with the position offset by 101, so the first banner
     * reports 101; then maps the EndPoint kind to a screen, and unknown kinds do nothing.
     */
    private void checkGoWhere(InfoBannerViewModelItem itemData, int bannerPosition) {
        if (itemData == null) {
            return;
        }
        SaHelper.getInstance().clickRecommendEvent(itemData.getTitle(), bannerPosition + 101);
        EndPoint endPoint = itemData.getEndPoint();
        if (endPoint == null) {
            return;
        }
        switch (endPoint.getKind()){
            case "webview":
                UwaWebBannerActivity.launcherActivity(getActivity(), endPoint.getUrl());
                break;
            case "channelWebview":
                goChannelHeadWebView(endPoint.getUrl());
                break;
            case "browse":
                openBrowser(endPoint.getUrl());
                break;
            case "course":
                goCourseCatalogue(endPoint.getCourseId());
                break;
            default:
        }
    }

    /**
     * The source label comes from the first page-type check that matches; unmatched types are
     * labelled as other.
     */
    private void goCourseCatalogue(String courseId) {
        if (presenter.isRecommendType()) {
            CourseCatalogueActivity.launcherActivity(getActivity(), courseId, "首页推荐");
        } else if (presenter.isFocusType()) {
            CourseCatalogueActivity.launcherActivity(getActivity(), courseId, "首页关注");
        } else if (presenter.isHomePageCourseType()) {
            CourseCatalogueActivity.launcherActivity(getActivity(), courseId, "个人主页");
        } else {
            CourseCatalogueActivity.launcherActivity(getActivity(), courseId, "其他");
        }
    }

    /**
     * Records a blog browse event for the page type; the local user id is passed on only when the
     * presenter allows editing.
     */
    private void goChannelHeadWebView(InfoStreamViewItem infoStreamViewItem) {
        if (presenter != null) {
            SaHelper.getInstance().browseBlog(infoStreamViewItem, presenter.getRequestPageType());
            if (presenter.isEnableEdit()) {
                H5CommonActivity.launcherActivity(getActivity(), infoStreamViewItem.getBlogUrl(), localUserId);
            } else {
                H5CommonActivity.launcherActivity(getActivity(), infoStreamViewItem.getBlogUrl());
            }
        }
    }

    /**
     * Same web page as above but from a banner URL, with no browse event.
     */
    private void goChannelHeadWebView(String url) {
        if (presenter != null) {
            H5CommonActivity.launcherActivity(getActivity(), url);
        }
    }

    /**
     * Skips the launch when the fragment is detached or the URL is empty.
     */
    private void openBrowser(String url) {
        if (getActivity() != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private void initTypeView() {
        // The focus tip header is only inflated here; it is added to the list later, when the
        // focus decoration is installed.
        if (presenter.isFocusType()) {
            focusTipHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_infostream_focus_header, null, false);
            StreamFocusItemProvider streamFocusItemProvider = new StreamFocusItemProvider();
            // Follow and unfollow both call requestFocus, which flips the item's state after the
            // server call succeeds.
            streamFocusItemProvider.setFocusListener(new FocusListener<FocusDataItem>() {
                @Override
                public void focus(FocusDataItem focusData) {
                    requestFocus(focusData);
                }

                @Override
                public void unFocus(FocusDataItem focusData) {
                    requestFocus(focusData);
                }
            });
            contentAdapter.addItemProvider(streamFocusItemProvider);
        } else if (presenter.isRecommendType()) {
            // 兴趣频道
            if (userLikeHeader == null) {
                userLikeHeader = getLayoutInflater().inflate(R.layout.layout_infostream_user_like, null);
                interestRedPointTip = userLikeHeader.findViewById(R.id.interest_red_point_tip);

                // Tied to this fragment's lifecycle; the red dot hides once the interest content
                // counts as viewed.
                AppStateManagerHelper.getInstance().getAppDataStateModel().isViewInterestTagContent.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isViewContent) {
                        // 已经查看内容, 隐藏红点
                        if(interestRedPointTip != null) {
                            interestRedPointTip.setVisibility(isViewContent ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                });

                userLikeHeader.setOnClickListener(v -> {
                    goTagView();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                infoTagsList = userLikeHeader.findViewById(R.id.interest_tag_list);
                // Tag chips; tapping any chip, the trailing more chip included, opens the tag
                // editor, as does tapping the header itself.
                infoTagsAdapter = new BaseQuickAdapter<InfoTag, BaseViewHolder>(R.layout.rv_12_ffffff_12_036bff_text) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder baseViewHolder, InfoTag o) {
                        baseViewHolder.setText(R.id.content_text, o.getTitle());
                    }
                };
                infoTagsAdapter.setOnItemClickListener((adapter, view, position) -> goTagView());
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                infoTagsList.setLayoutManager(layoutManager);

                // The empty view gets a container with FlexboxLayoutManager params so the flexbox
                // manager can lay it out. If any step throws, the trace is printed and the tag
                // list is left without an adapter, so no tags appear.
                try {
                    FrameLayout view = new FrameLayout(getContext());
                    view.setLayoutParams(new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.MATCH_PARENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT));
                    // 设置空布局
                    ReflectUtils.reflect(infoTagsAdapter).field("mEmptyLayout", view);
                    View emptyTagView = LayoutInflater.from(getContext()).inflate(R.layout.empty_insterest_tag_list, null);
                    emptyTagView.setOnClickListener(v-> {
                        goTagView();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    infoTagsAdapter.setEmptyView(emptyTagView);
                    infoTagsList.setAdapter(infoTagsAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void intTypeListener() {
        if (presenter.isRecommendType()) {
            // When scrolling stops, the header check may scroll past the header; a drag or fling
            // cancels the pending first check and stops layout-triggered checks.
            contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            checkUserLikeHeaderVisibility();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            cancelFirstHeaderVisibilityTimer();
                            break;
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    private View emptyView;

    /**
     * Built on first use and reused; the image, text and button are chosen by page type.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            // 显示空白视图
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_info_stream_tip, null, false);
            TextView operateTextView = emptyView.findViewById(R.id.textView61);
            TextView tipTextView = emptyView.findViewById(R.id.textView60);
            ImageView tipImageView = emptyView.findViewById(R.id.imageView41);
            if (presenter.isRecommendType()) {
                tipImageView.setImageResource(R.drawable.empty_blog_pic);
                tipTextView.setText("推荐内容空空");
                operateTextView.setVisibility(View.GONE);

            } else if (presenter.isFocusType()) {
                tipImageView.setImageResource(R.drawable.empty_focus_blog_pic);
                tipTextView.setText("关注内容空空");
                operateTextView.setVisibility(View.GONE);
            } else if (presenter.isUserBlogType()) {
                tipImageView.setImageResource(R.drawable.empty_blog_pic);
                tipTextView.setText("博客空空");
                operateTextView.setVisibility(View.VISIBLE);

                // Offers a button that opens the blog editor with an empty argument.
                operateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditBlogActivity.launcherActivity(getActivity(), "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (presenter.isUserCourseType()) {
                tipImageView.setImageResource(R.drawable.empty_xuetang_pic);
                tipTextView.setText("学堂空空");
                operateTextView.setVisibility(View.GONE);
            } else if (presenter.isHomePageArticleType()) {
                tipImageView.setImageResource(R.drawable.empty_blog_pic);
                tipTextView.setText("博客空空");
                // Only on one's own home page does the button to write a blog appear.
                if (presenter.isMyPage()) {
                    operateTextView.setVisibility(View.VISIBLE);
                    operateTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditBlogActivity.launcherActivity(getActivity(), "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    operateTextView.setVisibility(View.GONE);
                }
            } else if (presenter.isHomePageCourseType()) {
                tipImageView.setImageResource(R.drawable.empty_xuetang_pic);
                tipTextView.setText("学堂空空");
                operateTextView.setVisibility(View.GONE);
            } else {
                // Unknown page types hide every part with INVISIBLE, which keeps the empty view's
                // layout space.
                tipImageView.setVisibility(View.INVISIBLE);
                tipTextView.setVisibility(View.INVISIBLE);
                operateTextView.setVisibility(View.INVISIBLE);
            }
        }
        return emptyView;
    }

    private void requestRefreshData() {
        if (presenter != null) {
            // Drops the empty view while loading; refreshContentListData attaches it again once
            // results arrive.
            if (contentAdapter.hasEmptyView()) {
                contentAdapter.removeEmptyView();
            }
            // The recommend type fetches interest tags and feed items together; every other type
            // fetches only the item list. On failure the old list stays and the message is shown
            // as a toast.
            if (presenter.isRecommendType()) {
                presenter.refreshRecommendTypeContentData(new BaseRecruitmentModel.BaseModelCallback<InfoStreamPresenter.RecommendInfoStreamsResultBean>() {
                    @Override
                    public void modelSuccess(InfoStreamPresenter.RecommendInfoStreamsResultBean successResult) {
                        refreshContentRecommendTypeData(successResult);
                        dismissRefresh();
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                        showToast(errorResult.getMessage());
                        dismissRefresh();
                    }
                });
            } else {
                presenter.refreshContentData(new BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>>() {
                    @Override
                    public void modelSuccess(List<InfoStreamTypeInterface> successResult) {
                        refreshContentListData(successResult);
                        dismissRefresh();
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                        showToast(errorResult.getMessage());
                        dismissRefresh();
                    }
                });
            }
        }
    }

    /**
     * A null result changes nothing; the caller still dismisses the refresh indicator.
     */
    private void refreshContentRecommendTypeData(InfoStreamPresenter.RecommendInfoStreamsResultBean successResult) {
        if (successResult == null) {
            return;
        }
        InterestTagsApi.InterestTagsResultBean interestTagsResultBean = successResult.getInterestTagsResultBean();
        setUserLikeHeaderOnMainThread(interestTagsResultBean);
        refreshContentListData(successResult.getInfoStreamViewItems());
    }

    /**
     * Posts to the UI thread, as every view update from a model callback in this class does.
     */
    private void setUserLikeHeaderOnMainThread(InterestTagsApi.InterestTagsResultBean successResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initRecommendTypeView(successResult);
            }
        });
    }

    /**
     * Tag data is set first; the header is added only if the adapter has no header yet, so
     * repeated refreshes do not stack it.
     */
    private void initRecommendTypeView(InterestTagsApi.InterestTagsResultBean successResult) {
        setUserLikeHeaderData(successResult);
        if (!contentAdapter.hasHeaderLayout()) {
            contentAdapter.addHeaderView(userLikeHeader);
        }
    }

    private void setUserLikeHeaderData(InterestTagsApi.InterestTagsResultBean successResult) {
        if (successResult == null) {
            // 没有任何数据
            return;
        }
        // Only the recommend type has a tag adapter; for the others it stays null.
        if (!presenter.isRecommendType() || infoTagsAdapter == null) {
            return;
        }
        int layoutW = MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(48);
        int allLine = 2;
        // Measures how many tags fit in two rows of the screen width minus 48dp; a positive result
        // is the index of the last tag that fits before the list must be cut.
        int lastIndex = new FlexboxLineMeasureUtil<InfoTag>(getContext(), R.layout.rv_12_ffffff_12_036bff_text, layoutW) {
            @Override
            protected View setViewData(InfoTag obj, View view) {
                TextView text = view.findViewById(R.id.content_text);
                text.setText(obj.getTitle());
                return text;
            }
        }.getLastInsertIndex(successResult.getInterestTagList(), allLine, PxUtil.dipToPx(60), PxUtil.dipToPx(10));
        if (lastIndex > 0) {
            // 超出显示行数时，截断并追加一个更多标签
            List<InfoTag> tagList = new ArrayList<>();
            int index = 0;
            Iterator<InfoTag> iterator = successResult.getInterestTagList().iterator();
            // index is incremented before the check, so tags 0 to lastIndex are kept: with
            // lastIndex 3, four tags are added and then the more chip, five chips in all.
            while (iterator.hasNext()) {
                index++;
                tagList.add(iterator.next());
                if (index > lastIndex) {
                    break;
                }
            }
            InfoTag infoTag = new InfoTag();
            infoTag.setTitle("•••");
            tagList.add(infoTag);
            infoTagsAdapter.setList(tagList);
        } else {
            infoTagsAdapter.setList(successResult.getInterestTagList());
        }
        // Saves whether the user has any interest tags; an empty or missing list stores false.
        AppStateManagerHelper.getInstance().setViewInterestTagContentToLocal(!EmptyHelper.isEmpty(successResult.getInterestTagList()));
    }

    private void requestLoadMoreData() {
        if (presenter != null) {
            // CONTENT_TYPE pages the feed; FOCUS_TYPE pages the suggested-account list, and only
            // on the focus type.
            if (displayType == CONTENT_TYPE) {
                requestLoadMoreContentData();
            } else if (presenter.isFocusType() && displayType == FOCUS_TYPE) {
                requestLoadMoreFocusData();
            }
        }
    }

    private void refreshContentListData(List<InfoStreamTypeInterface> infoStreamViewItems) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list leaves the adapter untouched. Otherwise the content decoration is
                // restored, the empty view attached once, and the list replaced; the focus type
                // then checks whether the user follows anyone.
                if (contentAdapter != null && infoStreamViewItems != null) {
                    setInfoStreamContentItemDecorationType();
                    if (!contentAdapter.hasEmptyView()) {
                        contentAdapter.setEmptyView(getEmptyView());
                    }
                    contentAdapter.setList(infoStreamViewItems);
                    if (presenter.isFocusType()) {
                        checkNeedSetNoFocusView();
                    }
                    checkRefreshType();
                }
            }
        });
    }

    private void checkRefreshType() {
    }

    /**
     * Cancels any pending delayed check and clears both first-time flags, so neither the timer nor
     * later layouts can scroll the header afterwards.
     */
    private void cancelFirstHeaderVisibilityTimer() {
        if(timer != null) {
            timer.cancel();
        }
        isFirstHeaderVisibility = false;
        firstLayoutScroll = false;
    }

    /**
     * Non-recommend types end the layout-triggered checks here. On the first view of the day the
     * check waits 2 s; otherwise any pending timer is dropped and the check runs at once.
     */
    private void startCheckUserLikeHeaderVisibility() {
        if(!presenter.isRecommendType()) {
            firstLayoutScroll = false;
            return;
        }

        if (isFirstHeaderVisibility) {
            if (timer != null) {
                timer.cancel();
            }
            // 每线程数据加载完毕后延迟2秒展示兴趣频道推荐内容
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is tested again because a drag during the 2 s wait clears
                            // it, and the user's scroll must then be left alone.
                            timer = null;
                            if (isFirstHeaderVisibility) {
                                checkUserLikeHeaderVisibility();
                            }
                        }
                    });
                }
            }, 2000);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            isFirstHeaderVisibility = false;
            checkUserLikeHeaderVisibility();
        }
    }

    private void checkUserLikeHeaderVisibility() {
        if(!presenter.isRecommendType()) {
            firstLayoutScroll = false;
            return;
        }
        if (userLikeHeader == null || refreshLayout == null) {
            return;
        }
        // Skips while a refresh or load-more is shown, so the header offset is not changed
        // mid-gesture.
        if (RefreshState.None != refreshLayout.getState()) {
            // 刷新状态，不做偏移处理
            return;
        }
        if (contentList == null || layoutManager == null) {
            return;
        }
        scrollTime = System.currentTimeMillis();
        // First-time path: the flag is cleared even when the debounce returns early, so it runs at
        // most once.
        if(isFirstHeaderVisibility) {
            isFirstHeaderVisibility = false;
            if(scrollTime - lastScrollTime < maxScrollTime) {
                // 在时间间隔中，只第一次滑动
                return;
            }
            lastScrollTime = scrollTime;
            //首次加载，有滑动，不需要第二次处理
            headerHeight = userLikeHeader.getMeasuredHeight();
            // Scrolls by header height minus the current offset whether the header is partly shown
            // or already past: with a 300px header, offset 120 moves down 180, offset 500 moves up
            // 200, both ending at the header's lower edge.
            int scrollY = layoutManager.computeVerticalScrollOffset(null);
            // More than one adapter item is needed before any scroll happens.
            if(layoutManager.getItemCount() > 1) {
                contentList.smoothScrollBy(0, (headerHeight - scrollY));
                firstLayoutScroll = false;
            }
        } else {
            if(scrollTime - lastScrollTime < maxScrollTime) {
                // 在时间间隔中，只第一次滑动
                return;
            }
            lastScrollTime = scrollTime;

            headerHeight = userLikeHeader.getMeasuredHeight();
            int scrollY = layoutManager.computeVerticalScrollOffset(null);
            Log.d(TAG, "userLikeHeaderH: " + userLikeHeader.getMeasuredHeight() +
                    " userLikeHeaderW: " + userLikeHeader.getMeasuredWidth());
            Log.d(TAG, "scrollY: " + scrollY + " lastScrollTime: " + lastScrollTime);
            // Ordinary path: acts only while part of the header is visible; for example a 300px
            // header at offset 100 scrolls 200px to hide it.
            if(scrollY < headerHeight) {
                if(layoutManager.getItemCount() > 1) {
                    if(firstScrollNoSmooth) {
                        firstScrollNoSmooth = false;
                        contentList.scrollBy(0, (headerHeight - scrollY));
                    } else {
                        contentList.smoothScrollBy(0, (headerHeight - scrollY));
                    }
                    firstLayoutScroll = false;
                }
            }
        }
    }

    private void requestLoadMoreContentData() {
        // When the presenter reports no more content, load-more ends in the no-more state without
        // a request.
        if (presenter.isHasContentMore()) {
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>>() {
                @Override
                public void modelSuccess(List<InfoStreamTypeInterface> successResult) {
                    loadMoreContentListData(successResult);
                    if (presenter != null) {
                        // Checked after the load, so the presenter's page state decides whether
                        // load-more remains open.
                        if (presenter.isHasContentMore()) {
                            dismissLoadMore();
                        } else {
                            dismissLoadMoreWithNoMore();
                        }
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    // A failure ends load-more normally, so the user can try again.
                    showToast(errorResult.getMessage());
                    dismissLoadMore();
                }
            });
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    private void requestLoadMoreFocusData() {
        // Pages the suggested-account list; after a successful page the indicator is dismissed
        // without checking whether more remain.
        if (presenter.isHasFocusMore()) {
            presenter.loadMoreRecommendFocusInfo(new BaseRecruitmentModel.BaseModelCallback<List<FocusDataItem>>() {
                @Override
                public void modelSuccess(List<FocusDataItem> successResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreFocusListData(successResult);
                        }
                    });
                    dismissLoadMore();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    showToast(errorResult.getMessage());
                    dismissLoadMore();
                }
            });
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    private void loadMoreContentListData(List<InfoStreamTypeInterface> infoStreamViewItems) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null page appends nothing; otherwise items are added after the current ones.
                if (contentAdapter != null) {
                    if(infoStreamViewItems != null) {
                        contentAdapter.addData(infoStreamViewItems);
                    }
                }
            }
        });
    }

    private void loadMoreFocusListData(List<FocusDataItem> focusDataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends suggested accounts under the current ones; a null list is ignored.
                if (contentAdapter != null && focusDataList != null) {
                    contentAdapter.addData(focusDataList);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshInfoStreamEvent event) {
        // Events without a page type are ignored. Home page types refresh for article events whose
        // channel id matches their own, or, when no channel id is given, only if the page is the
        // user's own home page. User blog pages refresh for any page type. Hidden pages set
        // needRefresh for onResume.
        if (event == null || presenter == null) {
            return;
        }
        String infoStreamPageType = event.getInfoStreamPageType();
        if (TextUtils.isEmpty(infoStreamPageType)) {
            return;
        }
        // 主页博客频道刷新
        if (presenter.isHomePageType()
                && (infoStreamPageType.equals(InfoStreamPresenter.homePageArticleInfoType) || infoStreamPageType.equals(InfoStreamPresenter.myArticleInfoType))) {
            String channelId = event.getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                // 同channelId的刷新页面
                if (channelId.equals(presenter.getRequestChannelPageId())) {
                    if (isOnDisplay) {
                        startRefresh();
                    } else {
                        needRefresh = true;
                    }
                }
            } else {
                // 个人主页刷新
                if (presenter.isMyHomePage()) {
                    if (isOnDisplay) {
                        startRefresh();
                    } else {
                        needRefresh = true;
                    }
                }
            }
        } else if (presenter.isUserBlogType()) {
            if (isOnDisplay) {
                startRefresh();
            } else {
                needRefresh = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditBlogTagsPresenter.EditInterestEvent event) {
        // Interest tags were edited elsewhere; the recommend page reloads on its next onResume.
        if (presenter != null && presenter.isRecommendType()) {
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoStreamFragment2.RefreshEventWithChannel event) {
        // Only pages whose type can include question items remove the item with the event's
        // question id.
        if (presenter != null && presenter.isInfoStreamHasQuestionListType()) {
            String questionId = event.getQuestionId();
            if (contentAdapter != null) {
                contentAdapter.removeQuestionItem(questionId);
            }
        }
    }

    /**
     * Refresh request sent over EventBus; the page type is required and the channel id narrows a
     * home page refresh to one channel.
     */
    public static class RefreshInfoStreamEvent {
        private String infoStreamPageType;
        private String channelId;

        public void setInfoStreamPageType(String infoStreamPageType) {
            this.infoStreamPageType = infoStreamPageType;
        }

        public String getInfoStreamPageType() {
            return infoStreamPageType;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }

    private void checkNeedSetNoFocusView() {
        if (presenter != null && presenter.isFocusType()) {
            // Someone is followed, so the feed stays. Otherwise suggested accounts are fetched and
            // replace the list.
            if (presenter.hasFocus()) {
                return;
            }
            presenter.refreshRecommendFocusInfo(new BaseRecruitmentModel.BaseModelCallback<List<FocusDataItem>>() {
                @Override
                public void modelSuccess(List<FocusDataItem> successResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setNoFocusView(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    showToast(errorResult.getMessage());
                }
            });
        }
    }

    /**
     * Switches to the focus decoration and tip header and sets displayType so load-more pages
     * suggested accounts; a null list changes nothing.
     */
    private void setNoFocusView(List<FocusDataItem> focusDataList) {
        if (contentAdapter != null && focusDataList != null) {
            setInfoStreamFocusItemDecorationType();
            contentAdapter.setList(focusDataList);
        }
    }

    private void requestFocus(FocusDataItem focusData) {
        if (presenter != null) {
            presenter.requestFocus(focusData, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                @Override
                public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                    // The toast reads the state before the flip, so an item that was followed
                    // reports an unfollow; the item is flipped and the whole list redrawn.
                    showToast(focusData.isFocus() ? "取消关注" : "关注成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            focusData.setFocus(!focusData.isFocus());
                            contentAdapter.notifyDataSetChanged();
                        }
                    });

                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    showToast(errorResult.getMessage());
                }
            });
        }
    }

    private void setDefContentItemDecorationType() {
        // Replaces the decoration at index 0, which relies on at most one decoration being
        // installed. The first item gets a 14dp top gap, every item a 14dp bottom gap and 10dp on
        // each side.
        if (contentList.getItemDecorationCount() > 0) {
            contentList.removeItemDecorationAt(0);
        }
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.set(paddingV, position == 0 ? paddingH : 0, paddingV, paddingH);
            }
        });
        // Removes the focus tip header if it was added.
        if (focusTipHeader != null && contentAdapter != null && contentAdapter.hasHeaderLayout()) {
            contentAdapter.removeHeaderView(focusTipHeader);
        }
        displayType = CONTENT_TYPE;
    }

    private void setInfoStreamContentItemDecorationType() {
        // Runs only when leaving focus mode, so refreshes in content mode don't keep swapping
        // decorations; otherwise it does the same as the default setup.
        if (displayType != CONTENT_TYPE && contentList != null) {
            if (contentList.getItemDecorationCount() > 0) {
                contentList.removeItemDecorationAt(0);
            }
            contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    outRect.set(paddingV, position == 0 ? paddingH : 0, paddingV, paddingH);
                }
            });
            if (focusTipHeader != null && contentAdapter != null && contentAdapter.hasHeaderLayout()) {
                contentAdapter.removeHeaderView(focusTipHeader);
            }
            displayType = CONTENT_TYPE;
        }
    }

    private void setInfoStreamFocusItemDecorationType() {
        // Focus items get only the 10dp side insets with no vertical gaps, and the tip header is
        // added only when the adapter has no header yet.
        if (displayType != FOCUS_TYPE && contentList != null) {
            if (contentList.getItemDecorationCount() > 0) {
                contentList.removeItemDecorationAt(0);
            }
            contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(paddingV, 0, paddingV, 0);
                }
            });
            if (focusTipHeader != null && contentAdapter != null && !contentAdapter.hasHeaderLayout()) {
                contentAdapter.addHeaderView(focusTipHeader);
            }

            displayType = FOCUS_TYPE;
        }
    }

    private void goTagView() {
        if(presenter == null) {
            return;
        }
        // Opens the tag editor with the presenter's current interest tags; a missing presenter
        // makes the tap do nothing.
        EditBlogTagsActivity.launcherActivityFromInterestTag(getActivity(), presenter.getInterestTags());
    }
}

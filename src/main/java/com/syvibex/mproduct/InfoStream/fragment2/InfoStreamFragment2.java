/*
 * Shows a multi-type content feed in a RecyclerView whose behavior depends on a launch mode that
 * the presenter reads from the fragment arguments. init registers one view provider per card type
 * on the adapter, and setListeners wires each card click to endpoint navigation and starts the
 * first load. Presenter callbacks then replace or append the adapter data on the UI thread. The
 * launch mode, read through presenter.getLaunchModel(), also picks the provider display model,
 * whether load-more is enabled, and which empty-state picture and text appear. EventBus events ask
 * for a reload either at once, when the fragment is visible, or later through the needRefresh flag
 * that onResume consumes.
 */
package com.syvibex.mproduct.InfoStream.fragment2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractInfoStreamItem;
import com.syvibex.mproduct.InfoStream.adapter2.InfoStreamLisAdapter2;
import com.syvibex.mproduct.InfoStream.adapter2.answer.AnswerItem;
import com.syvibex.mproduct.InfoStream.adapter2.answer.AnswerProvider;
import com.syvibex.mproduct.InfoStream.adapter2.banner.InfoBannerProvider;
import com.syvibex.mproduct.InfoStream.adapter2.moreImageBlog.InfoMoreImageBlogItem;
import com.syvibex.mproduct.InfoStream.adapter2.moreImageBlog.InfoMoreImageBlogProvider;
import com.syvibex.mproduct.InfoStream.adapter2.question.QuestionItem;
import com.syvibex.mproduct.InfoStream.adapter2.question.QuestionProvider;
import com.syvibex.mproduct.InfoStream.adapter2.searchFollow.FollowItem;
import com.syvibex.mproduct.InfoStream.adapter2.searchFollow.SearchFollowProvider;
import com.syvibex.mproduct.InfoStream.adapter2.simpleCourse.InfoSimpleCourseItem;
import com.syvibex.mproduct.InfoStream.adapter2.simpleCourse.SimpleCourseProvider;
import com.syvibex.mproduct.InfoStream.adapter2.singleImageBlog.InfoSingleImageBlogItem;
import com.syvibex.mproduct.InfoStream.adapter2.singleImageBlog.SingleImageBlogProvider;
import com.syvibex.mproduct.InfoStream.adapter2.textBlog.InfoTextBlogItem;
import com.syvibex.mproduct.InfoStream.adapter2.textBlog.TextBlogProvider;
import com.syvibex.mproduct.InfoStream.adapter2.textCourse.InfoTextCourseItem;
import com.syvibex.mproduct.InfoStream.adapter2.textCourse.InfoTextCourseProvider;
import com.syvibex.mproduct.InfoStream.adapter2.videoCourse.InfoVideoCourseItem;
import com.syvibex.mproduct.InfoStream.adapter2.videoCourse.InfoVideoCourseProvider;
import com.syvibex.mproduct.InfoStream.item.EmptyItemProvider;
import com.syvibex.mproduct.InfoStream.item.InfoBannerViewModelItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息流 fragment
 */
public class InfoStreamFragment2 extends BaseListTypeViewFragment {

    /**
     * Injected by the annotation, and used from init onward, where it must already hold the launch
     * data before any launch-mode lookup runs.
     */
    @InjectPresenter2
    private InfoStreamPresenter2 presenter;
    /**
     * Built lazily on the first call to getEmptyView and reused afterwards, so its picture and
     * text reflect the launch mode at that first call.
     */
    private View emptyView;
    // 信息流列表适配器
    private InfoStreamLisAdapter2 contentAdapter;
    /**
     * Every provider is kept in a field because setListeners attaches click handlers to the same
     * instances that init registered, so init must run before setListeners.
     */
    private SearchFollowProvider searchFollowProvider;
    private InfoBannerProvider infoBannerProvider;
    private InfoTextCourseProvider infoTextCourseProvider;
    private InfoVideoCourseProvider infoVideoCourseProvider;
    private InfoMoreImageBlogProvider infoMoreImageBlogProvider;
    private TextBlogProvider textBlogProvider;
    private SingleImageBlogProvider singleImageBlogProvider;
    private SimpleCourseProvider simpleCourseProvider;
    private QuestionProvider questionProvider;
    private AnswerProvider answerProvider;
    private EmptyItemProvider emptyItemProvider;
    /**
     * Converted once at construction: 14dp and 10dp in pixels, used by the item decoration in
     * init.
     */
    private int paddingH = PxUtil.dipToPx(14f);
    private int paddingV = PxUtil.dipToPx(10f);
    /**
     * Set by the EventBus handlers when a reload is requested while the fragment is not visible;
     * onResume clears it and performs the reload once.
     */
    private boolean needRefresh = false;

    /**
     * The bundle is not read here; init passes it on to presenter.initLaunchData, which is where
     * the launch mode comes from.
     */
    public static InfoStreamFragment2 newInstance(Bundle bundle) {
        InfoStreamFragment2 fragment = new InfoStreamFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // initLaunchData has to run before getLaunchModel is called, because the refresh style,
        // every provider model and the empty view all branch on that launch mode.
        super.init();
        // 获取传参，初始化启动数据
        presenter.initLaunchData(getArguments());
        // 根据启动模式，初始化刷新样式
        initRefreshStatus(presenter.getLaunchModel());
        // 初始化适配器 & 列表布局管理器
        contentAdapter = new InfoStreamLisAdapter2();
        //  关注用户搜索
        searchFollowProvider = new SearchFollowProvider();
        // Providers are registered once per init. All content providers except the answer, follow
        // and banner providers are built in the provider model mapped from the launch mode.
        contentAdapter.addItemProvider(searchFollowProvider);
        // 广告栏
        infoBannerProvider = new InfoBannerProvider();
        // Registration order is the order the adapter receives its providers; each provider
        // handles the item type it was written for.
        contentAdapter.addItemProvider(infoBannerProvider);
        // 文字课程
        infoTextCourseProvider = new InfoTextCourseProvider(getProviderViewModel(presenter.getLaunchModel()));
        // getProviderViewModel is evaluated per provider, and each call returns the same SEARCH or
        // INFO value because the launch mode does not change inside init.
        contentAdapter.addItemProvider(infoTextCourseProvider);
        // 视频课程
        infoVideoCourseProvider = new InfoVideoCourseProvider(getProviderViewModel(presenter.getLaunchModel()));
        contentAdapter.addItemProvider(infoVideoCourseProvider);
        // 多图文章
        infoMoreImageBlogProvider = new InfoMoreImageBlogProvider(getProviderViewModel(presenter.getLaunchModel()));
        contentAdapter.addItemProvider(infoMoreImageBlogProvider);
        // 文本文章
        textBlogProvider = new TextBlogProvider(getProviderViewModel(presenter.getLaunchModel()));
        contentAdapter.addItemProvider(textBlogProvider);
        // 单图文章
        singleImageBlogProvider = new SingleImageBlogProvider(getProviderViewModel(presenter.getLaunchModel()));
        contentAdapter.addItemProvider(singleImageBlogProvider);
        // 课程卡片
        simpleCourseProvider = new SimpleCourseProvider(getProviderViewModel(presenter.getLaunchModel()));
        contentAdapter.addItemProvider(simpleCourseProvider);
        // 问题
        questionProvider = new QuestionProvider(getProviderViewModel(presenter.getLaunchModel()));
        contentAdapter.addItemProvider(questionProvider);
        // 回答
        answerProvider = new AnswerProvider();
        contentAdapter.addItemProvider(answerProvider);
        // 空数据
        emptyItemProvider = new EmptyItemProvider();
        contentAdapter.addItemProvider(emptyItemProvider);

        // Spacing is added through a decoration rather than item layouts, so every card type gets
        // the same gaps without each provider handling it.
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view that is being removed can report a negative position, which here just
                // yields the zero top offset.
                int position = parent.getChildAdapterPosition(view);
                // Arguments are left, top, right, bottom: every item gets 10dp on both sides and
                // 14dp below, and only the first item (position 0) also gets 14dp above, so the
                // list starts with the same gap as between cards.
                outRect.set(paddingV, position == 0 ? paddingH : 0, paddingV, paddingH);
            }
        });
        // The adapter already holds all providers at this point, so the first data it receives can
        // be bound by type.
        contentList.setAdapter(contentAdapter);
        contentList.setBackgroundResource(R.color.uwa_gray_F6F6F8);
        // A vertical LinearLayoutManager, which the scrollToPosition(0) call in
        // refreshContentListData scrolls back to the top.
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setListeners() {
        // Besides wiring clicks, this method ends by calling requestRefreshData, which is what
        // loads the first page once listeners are in place.
        super.setListeners();
        searchFollowProvider.setClickListener(new Listener.ViewDataClick<FollowItem>() {
            @Override
            public void onClick(View view, FollowItem followItem) {
                // A tap on the follow button toggles following through the presenter; the item's
                // focus flag is flipped only after the server call succeeds.
                requestFocus(followItem);
            }
        });

        // A tap on the avatar or head area opens that user's home page instead of toggling follow.
        searchFollowProvider.setHeadClickListener(followItem -> goUserChannelHomePage(followItem));

        infoBannerProvider.setPositionClick(new Listener.PositionClick<InfoBannerViewModelItem>() {
            @Override
            public void onClick(int position, InfoBannerViewModelItem item) {
                // Banner clicks go through their own handler because they also report a tracking
                // event with the banner position.
                checkBannerGoWhere(item, position);
            }
        });

        // 文本课程跳转
        infoTextCourseProvider.setDataClick(new Listener.DataClick<InfoTextCourseItem>() {
            @Override
            public void onClick(InfoTextCourseItem textCourseInfoViewModelPresenterItem) {
                // All content card types below share checkInfoStreamGoWhere, since each item
                // exposes its target through getEndPoint.
                checkInfoStreamGoWhere(textCourseInfoViewModelPresenterItem);
            }
        });

        // 视频课程
        infoVideoCourseProvider.setDataClick(new Listener.DataClick<InfoVideoCourseItem>() {
            @Override
            public void onClick(InfoVideoCourseItem videoCourseInfoViewModelPresenterItem) {
                checkInfoStreamGoWhere(videoCourseInfoViewModelPresenterItem);
            }
        });

        // 设置多图文章点击事件
        infoMoreImageBlogProvider.setDataClick(new Listener.DataClick<InfoMoreImageBlogItem>() {
            @Override
            public void onClick(InfoMoreImageBlogItem moreImageBlogInfoViewModelPresenterItem) {
                checkInfoStreamGoWhere(moreImageBlogInfoViewModelPresenterItem);
            }
        });

        // 设置文本文章点击事件
        textBlogProvider.setDataClick(new Listener.DataClick<InfoTextBlogItem>() {
            @Override
            public void onClick(InfoTextBlogItem textBlogInfoViewModelPresenterItem) {
                checkInfoStreamGoWhere(textBlogInfoViewModelPresenterItem);
            }
        });

        // 设置单图文章点击事件
        singleImageBlogProvider.setDataClick(new Listener.DataClick<InfoSingleImageBlogItem>() {
            @Override
            public void onClick(InfoSingleImageBlogItem singleImageBlogInfoViewModelPresenterItem) {
                checkInfoStreamGoWhere(singleImageBlogInfoViewModelPresenterItem);
            }
        });

        // 设置课程卡片点击事件
        simpleCourseProvider.setDataClick(new Listener.DataClick<InfoSimpleCourseItem>() {
            @Override
            public void onClick(InfoSimpleCourseItem simpleCourseInfoViewModelPresenterItem) {
                checkInfoStreamGoWhere(simpleCourseInfoViewModelPresenterItem);
            }
        });

        // 问题列表点击
        questionProvider.setDataClick(new Listener.DataClick<QuestionItem>() {
            @Override
            public void onClick(QuestionItem questionViewModelPresenterItem) {
                checkInfoStreamGoWhere(questionViewModelPresenterItem);
            }
        });

        // 回答列表点击
        answerProvider.setDataClick(new Listener.DataClick<AnswerItem>() {
            @Override
            public void onClick(AnswerItem answerViewModelPresenterItem) {
                // Answer clicks use the same routing, although AnswerProvider was built without a
                // provider model.
                checkInfoStreamGoWhere(answerViewModelPresenterItem);
            }
        });

        // 列表刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // initRefreshStatus disables the pull gesture in every launch mode, so this listener
            // is reached only if the refresh is enabled again elsewhere.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 请求列表数据
                requestRefreshData();
            }
        });

        // 列表加载更多事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 尝试加载更多列表数据
                requestLoadMoreContentData();
            }
        });
        // 开始请求列表数据
        requestRefreshData();
    }

    /**
     * 跳转到用户主页
     */
    private void goUserChannelHomePage(FollowItem searchFollowItem) {
        // A null item is ignored rather than opening a home page with no channel id.
        if (searchFollowItem == null) return;
        // 跳转到用户主页
        UserHomePageActivity.launcherActivityByChannelId(getActivity(), searchFollowItem.getId(), "DISPLAY_BLOG_PAGE");
    }

    /**
     * 刷新列表数据
     * 如果适配器已存在空布局， 则先移除列表信息布局，再请求刷新列表
     * 刷新列表数据请求中、成功、失败 需要调用刷新框架处理UI
     */
    private void requestRefreshData() {
        if (presenter != null) {
            // Removing the empty view first keeps the placeholder from showing while the request
            // is running; refreshContentListData sets it again once data arrives.
            if (contentAdapter.hasEmptyView()) {  // 如果存在空状态则移除空布局
                contentAdapter.removeEmptyView();
            }
            presenter.refreshContentData(new BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>>() {
                @Override
                public void modelSuccess(List<InfoStreamTypeInterface> infoStreamViewItems) { // 刷新列表数据请求成功
                    // The list is replaced on the UI thread, while the refresh state is dismissed
                    // right here using the presenter's has-more flag, so load-more can show
                    // no-more right away.
                    refreshContentListData(infoStreamViewItems);
                    dismissRefresh(presenter.isHasContentMore());
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) { // 刷新列表数据请求失败，需要关闭刷新状态
                    showToast(errorBean.getMessage());
                    // On failure the current list is kept and only the refresh indicator is
                    // closed, so the user still sees the previous data.
                    dismissRefresh();

                }
            });
        }
    }

    /**
     * 关注/取消关注操作
     */
    private void requestFocus(FollowItem followItem) {
        if (this.presenter != null) {
            this.presenter.requestFocus(followItem, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                @Override
                public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                    // The message is chosen from the state before the toggle: an item that was
                    // followed shows the unfollow text, and one that was not shows the success
                    // text.
                    showToast(followItem.isFocus() ? "取消关注" : "关注成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is flipped on the UI thread after the toast, so the adapter
                            // redraws the item with its new state.
                            followItem.setFocus(!followItem.isFocus());
                            int position = contentAdapter.getItemPosition(followItem);
                            // Both bounds are checked so only a position that exists in the
                            // current data is redrawn; if the list was replaced while the request
                            // ran, the item may no longer be found.
                            if (position > -1) {
                                if (position < contentAdapter.getData().size()) {
                                    contentAdapter.notifyItemChanged(position);
                                }
                            }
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
     * 在主线程用新数据替换列表内容
     * 如果适配器尚无空布局，则先设置空布局，然后滚动到顶部
     */
    private void refreshContentListData(List<InfoStreamTypeInterface> infoStreamViewItems) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list leaves the current content in place; an empty list clears it and
                // lets the empty view appear.
                if (contentAdapter != null && infoStreamViewItems != null) {
                    if (!contentAdapter.hasEmptyView()) {
                        // The empty view is attached before setList so an empty result shows the
                        // placeholder at once.
                        contentAdapter.setEmptyView(getEmptyView());
                    }
                    contentAdapter.setList(infoStreamViewItems);
                    // A refresh replaces the whole list, so the view jumps back to the first item
                    // instead of keeping the old scroll offset.
                    contentList.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * 加载更多列表数据
     */
    private void requestLoadMoreContentData() {
        // When the presenter reports no more pages, no request is made and the footer goes
        // straight to its no-more state.
        if (presenter.isHasContentMore()) {
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>>() {
                @Override
                public void modelSuccess(List<InfoStreamTypeInterface> infoStreamViewItems) {
                    loadMoreContentListData(infoStreamViewItems);
                    // The has-more flag is read after the page is loaded, so the last page ends
                    // load-more in the no-more state.
                    dismissLoadMore(presenter.isHasContentMore());
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                    // A failed page leaves the loaded items unchanged and only closes the
                    // load-more footer, so the user can try again.
                    dismissLoadMore();
                }
            });
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    /**
     * 更新信息流列表数据
     */
    private void loadMoreContentListData(List<InfoStreamTypeInterface> infoStreamViewItems) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contentAdapter != null && infoStreamViewItems != null) {
                    // New items are appended after the existing ones; a null list is ignored.
                    contentAdapter.addData(infoStreamViewItems);
                }
            }
        });
    }

    /**
     * 获取空状态布局
     */
    private View getEmptyView() {
        if (emptyView == null) {
            // Inflated with a null parent because the adapter, not this method, attaches the view.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_info_stream_tip, null, false);
            TextView warmTipTv = emptyView.findViewById(R.id.textView61);
            TextView emptyTipTv = emptyView.findViewById(R.id.textView60);
            ImageView emptyIv = emptyView.findViewById(R.id.imageView41);
            // Modes 4 to 6 show the blog picture with their own caption, and modes 0, 1 and 3 show
            // the search-result picture; every other mode, 2 included, hides all three views.
            switch (presenter.getLaunchModel()) {
                case 6:
                    emptyIv.setImageResource(R.drawable.empty_blog_pic);
                    emptyTipTv.setText("回答空空");
                    warmTipTv.setVisibility(View.GONE);
                    break;
                case 5:
                    emptyIv.setImageResource(R.drawable.empty_blog_pic);
                    emptyTipTv.setText("提问空空");
                    warmTipTv.setVisibility(View.GONE);
                    break;
                case 4:
                    emptyIv.setImageResource(R.drawable.empty_blog_pic);
                    emptyTipTv.setText("问答空空");
                    warmTipTv.setVisibility(View.GONE);
                    break;
                case 0:
                case 1:
                case 3:
                    emptyIv.setImageResource(R.drawable.empty_search_result);
                    emptyTipTv.setText("暂无搜索结果");
                    warmTipTv.setVisibility(View.GONE);
                    break;
                default:
                    // INVISIBLE rather than GONE keeps the layout's size, so the empty area still
                    // takes up space while showing nothing.
                    emptyIv.setVisibility(View.INVISIBLE);
                    emptyTipTv.setVisibility(View.INVISIBLE);
                    warmTipTv.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        return emptyView;
    }

    /**
     * The search launch modes 0 to 3 map to SEARCH, and every other mode maps to INFO.
     */
    private AbstractBaseInfoStreamProvider.ProviderModel getProviderViewModel(int launchModel) {
        // Mode 2 counts as SEARCH here even though getEmptyView and initRefreshStatus both send it
        // to their default branch.
        switch (launchModel) {
            case 0:
            case 1:
            case 2:
            case 3:
                return AbstractBaseInfoStreamProvider.ProviderModel.SEARCH;
            default:
                return AbstractBaseInfoStreamProvider.ProviderModel.INFO;
        }
    }

    /**
     * 启动模式决定是否可以加载更多
     */
    private void initRefreshStatus(int launchModel) {
        // Pull-to-refresh is turned off in both branches; the launch mode only decides load-more,
        // which is on for modes 0, 1 and 3 to 6 and off for all others, mode 2 included.
        switch (launchModel) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(true);
            }
            break;
            default: {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }

        }
    }

    /**
     * 信息流端点跳转
     */
    private void checkInfoStreamGoWhere(AbstractInfoStreamItem abstractInfoStreamItem) {
        // Items without an endpoint are ignored, so a click on such a card does nothing.
        if (abstractInfoStreamItem == null) return;
        EndPoint endPoint = abstractInfoStreamItem.getEndPoint();
        if (endPoint != null) {
            if (this.presenter != null) {
                // The tracking call sits in its own try block so any exception it throws is
                // printed and navigation still happens.
                try {
                    if (this.presenter.isSearchModel()) { // 搜索模式进入埋点
                        // The reported position is the item's index in the adapter data, sent with
                        // the item and the current search key.
                        SaHelper.getInstance().clickSearchResult(contentAdapter.getItemPosition(abstractInfoStreamItem), abstractInfoStreamItem, this.presenter.getSearchKey());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only search and home-page modes navigate, each with its own source label; in any
                // other mode the click has no effect.
                if (this.presenter.isSearchModel()) {
                    EndPointHelper.checkEndPoint(endPoint, getActivity(), "搜索");
                } else if (this.presenter.isHomePageModel()) {
                    EndPointHelper.checkEndPoint(endPoint, getActivity(), "个人主页");
                }
            }
        }
    }

    /**
     * Banner图 单独处理跳转逻辑
     */
    private void checkBannerGoWhere(InfoBannerViewModelItem infoBannerViewModelItem, int position) {
        if (infoBannerViewModelItem == null) return;
        // The tracked position is offset by 101 from the zero-based index, so the first banner
        // reports 101 and the third reports 103.
        SaHelper.getInstance().clickRecommendEvent(infoBannerViewModelItem.getTitle(), position + 1 + 100);
        EndPoint endPoint = infoBannerViewModelItem.getEndPoint();
        // Navigation follows the same search and home-page split as the content cards, but with no
        // try block around tracking.
        if (endPoint != null) {
            if (this.presenter != null) {
                if (this.presenter.isSearchModel()) {
                    EndPointHelper.checkEndPoint(endPoint, getActivity(), "搜索");
                } else if (this.presenter.isHomePageModel()) {
                    EndPointHelper.checkEndPoint(endPoint, getActivity(), "个人主页");
                }
            }
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true opts this fragment into EventBus delivery, which the two subscriber
        // methods below rely on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEventWithChannel refreshEventWithChannelAction) {
        // Delivered on the main thread, so the direct reload and the flag update need no thread
        // hop.
        if (refreshEventWithChannelAction != null && presenter != null) {
            String channelId = refreshEventWithChannelAction.getChannelId();
            if (!EmptyHelper.isEmpty(channelId)) {
                // A visible fragment reloads for any non-empty channel id, without comparing it to
                // the presenter's channel.
                if (isFragmentVisibility) {
                    requestRefreshData();
                } else {
                    // A hidden fragment marks a reload only when the id matches its own channel;
                    // each event overwrites the flag, so it reflects the most recent channel
                    // event.
                    this.needRefresh = channelId.equals(this.presenter.getChannelId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEventWithEdit refreshEventWithEdit) {
        if (refreshEventWithEdit != null && this.presenter != null) {
            // Edits only matter for the current user's own home page; other pages ignore the
            // event.
            if (this.presenter.isMyHomePage()) { // 只针对自己的个人主页进行刷新
                if (isFragmentVisibility) {
                    requestRefreshData();
                } else {
                    // Deferred until onResume, when the fragment is shown again.
                    this.needRefresh = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before the request so one pending reload runs only once, even if
            // more events arrive while it runs.
            needRefresh = false;
            requestRefreshData();
        }
    }

    /**
     * Carries the channel id that onMessageEvent compares with the presenter's channel; the
     * question id is set separately after construction.
     */
    public static class RefreshEventWithChannel {

        String channelId;

        String questionId;

        public RefreshEventWithChannel(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionId() {
            return questionId;
        }
    }

    /**
     * Has no fields: receiving it is itself the signal, and the handler checks only whether this
     * is the user's own home page.
     */
    public static class RefreshEventWithEdit {
    }
}

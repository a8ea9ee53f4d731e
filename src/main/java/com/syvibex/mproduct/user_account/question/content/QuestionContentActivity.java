/*
 * Displays one question as a single scrolling list, with an answer box, like and share buttons,
 * and popup menus for the question and for each answer. Startup first hands the launch Intent to
 * the presenter, then wires the views, then requests the question. When it arrives, its header
 * rows are appended to contentList. The first page of answers is requested only after the web
 * content row reports that loading finished; later pages come from the footer's load-more. Each
 * list change is returned as a NotifyInfoBean, which notifyList turns into adapter notifications.
 * The fields channelIndex through answerStartIndex track where the header rows sit.
 */
package com.syvibex.mproduct.user_account.question.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;
import com.syvibex.mproduct.Api.UserContent.QuestionAnswerApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.AnswerInputPopup;
import com.syvibex.mproduct.Utils.Helper.Popup.BottomListPopup;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;
import com.syvibex.mproduct.UwaWidget.adapter.layoutManager.FirstItemHeightLinearLayoutManager;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;
import com.syvibex.mproduct.user_account.question.content.answer.adapter.AnswerCountProvider;
import com.syvibex.mproduct.user_account.question.content.answer.adapter.AnswerEditAbleTipProvider;
import com.syvibex.mproduct.user_account.question.content.answer.adapter.AnswerListAdapter;
import com.syvibex.mproduct.user_account.question.content.answer.adapter.ChannelProvider;
import com.syvibex.mproduct.user_account.question.content.answer.adapter.FirstAnswerItemProvider;
import com.syvibex.mproduct.user_account.question.content.answer.adapter.WebQuestionContentProvider;
import com.syvibex.mproduct.user_account.question.content.answer.item.AnswerCountItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.FirstAnswerItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionChannelItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionEditableItem;
import com.syvibex.mproduct.user_account.question.edit.EditQuestionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提问内容页面
 */
public class QuestionContentActivity extends BaseActivity2 implements View.OnClickListener {

    private final static String TAG = "QuestionContentActivity";

    /**
     * 跳转
     *
     * @param context    上下文
     * @param questionId 提问ID
     */
    public static void launcherActivity(Context context, String questionId, String comeFrom) {
        // A null context or an empty id makes this a silent no-op, so callers get no activity and
        // no error. The two extras travel on the Intent that setRootView later hands to the
        // presenter.
        if (context == null || EmptyHelper.isEmpty(questionId)) {
            return;
        }
        Intent intent = new Intent(context, QuestionContentActivity.class);
        intent.putExtra("questionIdKey", questionId);
        intent.putExtra("comeFromKey", comeFrom);
        context.startActivity(intent);
    }

    /**
     * 互动Presenter
     */
    @InjectPresenter2
    private QuestionContentPresenter presenter;

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        // The order matters: the presenter reads its data from the Intent before any request is
        // made. Views, the adapter and the refresh layout must exist before loadQuestionContent,
        // because its callbacks touch all of them.
        setContentView(R.layout.activity_question_content);
        presenter.initPresenterData(getIntent());
        initTopBar();
        initAnswerListView();
        initReplyView();
        loadQuestionContent();
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    protected ImageView backView;

    protected ImageView extRightImage;
    protected ImageView barHead;
    protected TextView barName;
    protected TextView barBackTip;


    /**
     * 初始化TopBar
     */
    private void initTopBar() {
        extRightImage = findViewById(R.id.ext_right_image);
        extRightImage.setImageResource(R.mipmap.question_content_more_icon);
        extRightImage.setVisibility(View.VISIBLE);
        extRightImage.setOnClickListener(this);

        backView = findViewById(R.id.uwa_web_bar_back);
        backView.setOnClickListener(this);

        barBackTip = findViewById(R.id.uwa_blog_bar_back_tip);
        barBackTip.setOnClickListener(this);

        barHead = findViewById(R.id.blog_view_bar_head);
        barName = findViewById(R.id.blog_user_name);
    }

    private float scrolledY = 0;
    private float channelHeightPx = 0;

    /**
     * Fades the top bar in as the list scrolls past the channel row: alpha is the scrolled
     * distance divided by that row's height. For example, a 200px row scrolled by 50px gives 0.25
     * for the head and name and 0.75 for the back tip. Nothing changes until the layout manager
     * has reported a height above zero.
     */
    private void displayBarAlpha(float scrolledY) {
        if (channelHeightPx > 0) {
            float alpha = scrolledY / channelHeightPx;
            if (barHead != null) barHead.setAlpha(alpha);
            if (barName != null) barName.setAlpha(alpha);
            if (barBackTip != null) barBackTip.setAlpha(1 - alpha);
        }
    }

    // 布局管理器
    private FirstItemHeightLinearLayoutManager layoutManager;

    // 互动回答列表
    private RecyclerView recyclerView;
    private AnswerListAdapter adapter;
    private AnswerEditAbleTipProvider answerEditAbleTipProvider;
    private ChannelProvider channelProvider;
    private WebQuestionContentProvider webQuestionContentProvider;
    private AnswerCountProvider answerCountProvider;
    private FirstAnswerItemProvider firstAnswerItemProvider;

    private SmartRefreshLayout refreshLayout;

    private void initAnswerListView() {
        recyclerView = findViewById(R.id.content_list);
        layoutManager = new FirstItemHeightLinearLayoutManager(this);
        // The layout manager reports the first row's height here; it becomes the denominator in
        // displayBarAlpha.
        layoutManager.setHasFirstItemHeightListener(firstItemHeight -> channelHeightPx = firstItemHeight);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over the activity's own contentList. addQuestionAnswerList,
        // insertAnswer and removeAnswer change that list directly and then rely on notifyList to
        // tell the adapter, so every change to the list must be paired with a notification.
        adapter = new AnswerListAdapter(this.getContentList());
        answerEditAbleTipProvider = new AnswerEditAbleTipProvider();
        adapter.addItemProvider(answerEditAbleTipProvider);
        channelProvider = new ChannelProvider();
        channelProvider.setFocusClickListener(this::focusChannel);
        channelProvider.setHeadClickListener(channel -> goUserHomePage(channel.getChannelId()));
        adapter.addItemProvider(channelProvider);
        webQuestionContentProvider = new WebQuestionContentProvider();
        webQuestionContentProvider.setUrlClickListener(this::showUrlClickPopup);
        // Only the first load-finish event starts the first answer page; the flag stops later
        // reloads of the web row from requesting it again. This is the only place the initial
        // answer load begins, so answers appear only after the web content has loaded.
        webQuestionContentProvider.setLoadFinishListener(url -> {
            if (!loadWebContentFinish) {
                loadWebContentFinish = true;
                loadMoreAnswer();
            }
        });
        adapter.addItemProvider(webQuestionContentProvider);
        answerCountProvider = new AnswerCountProvider();
        adapter.addItemProvider(answerCountProvider);
        firstAnswerItemProvider = new FirstAnswerItemProvider();
        firstAnswerItemProvider.setOnLikeClickListener(this::likeAnswer);
        firstAnswerItemProvider.setOnMenuClickListener(this::showAnswerPopup);
        adapter.addItemProvider(firstAnswerItemProvider);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh stays off. Load-more also stays off until addQuestionContent has added
        // the header rows, so the footer cannot request answers before the question exists. After
        // that, each footer trigger asks the presenter for the next page, even when the rows do
        // not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);//是否在全部加载结束之后Footer跟随内容
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreAnswer());
    }

    /**
     * 是否网页数据被加载完成
     */
    boolean loadWebContentFinish = false;

    private ConstraintLayout inputDisplayLayout;
    protected TextView inputDisplayText;

    /**
     * 分享Image
     */
    protected ImageView shareImage;

    /**
     * 点赞Image
     */
    protected ImageView likeQuestionImage;

    /**
     * 赞的Text
     */
    protected TextView likeQuestionCountText;

    /**
     * 初始化ReplyView
     */
    private void initReplyView() {
        inputDisplayLayout = findViewById(R.id.input_text_display_layout);
        inputDisplayLayout.setOnClickListener(this);
        inputDisplayText = findViewById(R.id.input_display_text);

        shareImage = findViewById(R.id.imageView90);
        shareImage.setOnClickListener(this);

        likeQuestionImage = findViewById(R.id.imageView89);
        likeQuestionImage.setOnClickListener(this);
        likeQuestionCountText = findViewById(R.id.textView156);
    }

    /**
     * 设置ReplyLike
     */
    private void setReplyLikeView() {
        // Both views are looked up together in initReplyView, so a non-null image implies the
        // count text view is also set. The icon and text are derived from questionContentBean,
        // which is null before the question loads.
        if (likeQuestionImage != null && presenter != null) {
            likeQuestionImage.setImageResource(getLickImageResId());
            likeQuestionCountText.setText(getLikeCountText());
        }
    }

    /**
     * 加载提问内容
     */
    private void loadQuestionContent() {
        // On success the loading dialog is left showing. It is dismissed by loadMoreAnswer's
        // callbacks, which run once the web content row has loaded. The failure path dismisses it
        // here because no answer load will follow.
        showLoadingDialog();
        presenter.getQuestionContent(new BaseRecruitmentModel.BaseModelCallback<EditQuestionApi.QuestionContentBean>() {
            @Override
            public void modelSuccess(EditQuestionApi.QuestionContentBean successResult) {
                addQuestionContent(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                showToast(errorBean.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 添加提问信息内容
     *
     * @param successResult
     */
    private void addQuestionContent(EditQuestionApi.QuestionContentBean successResult) {
        // Callback threads are not guaranteed to be the main thread, so the adapter and views are
        // updated inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getContentList(successResult) stores the bean and its channel, and may add the
                // editable tip row and shift every index. It must run before getHeadUrl and
                // getUserName, which read the stored channel.
                adapter.addData(getContentList(successResult));
                if (presenter != null && barName != null) {
                    ImageLoaderUtil.loadUserHead(getHeadUrl(), barHead);
                    barName.setText(getUserName());
                }
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(true);
                }
                setReplyLikeView();
            }
        });
    }

    /**
     * 加载更多互动回答
     */
    private void loadMoreAnswer() {
        // Paging state lives in the presenter; endLoadMore later asks it whether more pages remain
        // to choose the footer state.
        presenter.loadMoreQuestionAnswerList(new BaseRecruitmentModel.BaseModelCallback<QuestionAnswerApi.QuestionAnswerListBean>() {
            @Override
            public void modelSuccess(QuestionAnswerApi.QuestionAnswerListBean successData) {
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response sets the count to zero and yields an empty list; the
                        // list then gets no ADD notification, but the footer is still closed. The
                        // count is stored before the rows are added, so the count row redrawn by
                        // the ADD notification shows the new total.
                        setAnswerCount(successData == null ? 0 : successData.getAnswerCount());
                        notifyLoadMoreAnswer(addQuestionAnswerList(getAnswerList(successData)));
                    }
                });
                dismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                showToast(errorBean.getMessage());
                endLoadMore();
                dismissLoadingDialog();
            }
        });
    }


    /**
     * The adapter is notified first; then the footer is released or marked as having no more data.
     */
    private void notifyLoadMoreAnswer(NotifyInfoBean notifyInfoBean) {
        notifyList(notifyInfoBean);
        endLoadMore();
    }

    /**
     * 结束加载数据
     */
    private void endLoadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter == null) return;
                // If more pages remain, the footer is reset so it can trigger again. Otherwise it
                // switches to its no-more-data state and stops calling the load-more listener.
                if (presenter.isHasMore()) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 通知列表被改变
     *
     * @param notifyInfoBean
     */
    private void notifyList(NotifyInfoBean notifyInfoBean) {
        if (adapter != null && notifyInfoBean != null) {
            // Each action refreshes the answer count row except NOTIFY. For example, with three
            // header rows and a page of 10 answers, ADD arrives as index 3, count 10: rows 3 to 12
            // are inserted and row 2 is redrawn. NONE matches no case, so an empty page or a
            // missing list changes nothing here.
            switch (notifyInfoBean.getAction()) {
                case NotifyInfoBean.NOTIFY:
                    adapter.notifyItemChanged(notifyInfoBean.getIndex());
                    break;
                case NotifyInfoBean.ADD:
                    adapter.notifyItemChanged(answerCountIndex);
                    adapter.notifyItemRangeInserted(notifyInfoBean.getIndex(), notifyInfoBean.getCount());
                    break;
                case NotifyInfoBean.INSERT:
                    adapter.notifyItemChanged(answerCountIndex);
                    adapter.notifyItemInserted(notifyInfoBean.getIndex());
                    // After a new answer is inserted at the top of the answers, the list scrolls
                    // so the count row is at the top of the screen. If the user had scrolled below
                    // that row, the footer is closed first. Exceptions from the layout manager are
                    // caught and only printed, so the insert notification itself still stands.
                    try {
                        if(layoutManager.findFirstVisibleItemPosition() > answerCountIndex) {
                            refreshLayout.closeHeaderOrFooter();
                        }
                        layoutManager.scrollToPositionWithOffset(answerCountIndex, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case NotifyInfoBean.REMOVE:
                    adapter.notifyItemChanged(answerCountIndex);
                    adapter.notifyItemRemoved(notifyInfoBean.getIndex());
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the top bar's more and back buttons, the answer box, share and like. Every click,
        // routed or not, is then reported to SensorsData.
        if (R.id.ext_right_image == view.getId()) {
            showQuestionPopup();
        } else if (R.id.uwa_web_bar_back == view.getId()) {
            onFinish();
        } else if (R.id.uwa_blog_bar_back_tip == view.getId()) {
            onFinish();
        } else if (R.id.input_text_display_layout == view.getId()) {
            showInputPopup();
        } else if (R.id.imageView90 == view.getId()) {
            goShare(getShareBean());
        } else if (R.id.imageView89 == view.getId()) {
            likeQuestion();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void focusChannel(final QuestionChannelItem questionChannelItem) {
        showLoadingDialog();
        // The target state is the opposite of the current one and is captured before the request.
        // The item and its row change only on success, so a failed request leaves the displayed
        // follow state as it was.
        final boolean toFocus = !questionChannelItem.isFocus();
        presenter.requestFocus(toFocus, questionChannelItem.getChannelId(), new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        questionChannelItem.setFocus(toFocus);
                        notifyList(new NotifyInfoBean(NotifyInfoBean.NOTIFY, channelIndex, 1));
                        showToast(questionChannelItem.isFocus() ? "关注成功" : "取消关注");
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    private void likeQuestion() {
        showLoadingDialog();
        // Like likeAnswer and focusChannel, the new state is applied only on success.
        // setLikeQuestion adjusts the count, and setReplyLikeView redraws the icon and number.
        final boolean toLiked = !isLikedQuestion();
        presenter.editLikeQuestion(toLiked, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLikeQuestion(toLiked);
                        setReplyLikeView();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    private void likeAnswer(final int index, final FirstAnswerItem firstAnswerItem) {
        showLoadingDialog();
        // The index comes from the answer row's provider, and only that row is redrawn after the
        // liked flag flips.
        final boolean toLike = !firstAnswerItem.isLiked();
        presenter.editLikeAnswer(toLike, firstAnswerItem.getAnswerId(), new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        firstAnswerItem.setLiked(toLike);
                        notifyList(new NotifyInfoBean(NotifyInfoBean.NOTIFY, index, 1));
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }


    /**
     * 跳转到UserHomePage
     *
     * @param channelId
     */
    private void goUserHomePage(String channelId) {
        // The channel id from the channel row opens that user's home page in its blog display.
        UserHomePageActivity.launcherActivityByChannelId(this, channelId, "DISPLAY_BLOG_PAGE");
    }

    private void goShare(ShareUtil.ShareBean shareBean) {
        // Nothing is shared before the question loads, because getShareBean returns null while
        // questionContentBean is unset. The bean is tagged as a question share before the share
        // screen opens.
        if (shareBean == null) return;
        shareBean.setShareType(ShareUtil.SHARE_QUESTION_TYPE);
        UwaShareWidget.launcherActivity(this, shareBean);
    }

    private void showUrlClickPopup(final String url) {
        // An empty or null URL shows no popup. Of the two listeners, the first only dismisses; the
        // second dismisses and copies the captured URL.
        if (TextUtils.isEmpty(url)) return;
        AllPopupWindow shareActivityTipPopup = new AllPopupWindow(this, "COPY_CLIPBOARD_TYPE");
        shareActivityTipPopup.addViewListener(v -> {
            shareActivityTipPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareActivityTipPopup.addViewListener(v -> {
            shareActivityTipPopup.dismiss();
            copyUrlToClipboard(url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareActivityTipPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * copyToClipboard's boolean result picks the success or failure toast.
     */
    private void copyUrlToClipboard(String url) {
        if (copyToClipboard(url)) {
            ToastUtil.showCenterTextToast("复制链接成功");
        } else {
            ToastUtil.showCenterTextToast("复制链接失败");
        }
    }


    /**
     * 输入Popup
     */
    private void showInputPopup() {
        // The popup starts with the current draft text, or an empty string if the display view is
        // missing, so an unsent answer survives reopening the box.
        AnswerInputPopup answerInputPopup = new AnswerInputPopup(this, inputDisplayText != null ? inputDisplayText.getText() : "");
        answerInputPopup.setListener(new AnswerInputPopup.AnswerInputPopupDismissListener() {
            @Override
            public void onDismissAction(CharSequence text, int action) {
                onInputPopupDismissAction(text, action);
            }
        });
        PopupManagerUtilHelper.getInstance().showOpenSoftInputPopup(this, answerInputPopup);
    }


    /**
     * 回答输入Popup关闭事件
     *
     * @param text
     * @param action
     */
    private void onInputPopupDismissAction(CharSequence text, int action) {
        // Action 2 clears the draft and sends the text as an answer. Action 1 keeps the text as
        // the visible draft. Any other action leaves the draft unchanged. Because the text is
        // passed through String.valueOf, a null CharSequence would be sent as the text "null".
        if (2 == action) {
            if (inputDisplayText != null) inputDisplayText.setText("");
            sendQuestionAnswer(String.valueOf(text));
        } else if (1 == action) {
            if (inputDisplayText != null) inputDisplayText.setText(text);
        }
    }


    // 弹框列表
    private BottomListPopup bottomListPopup;

    /**
     * 显示提问Popup
     */
    private void showQuestionPopup() {
        // The menu items are rebuilt from getQuestionPopupList each time, so they reflect the
        // latest edit, lock and role flags. The popup is kept in bottomListPopup so dismissPopup
        // can close it from the click handler.
        BaseQuickAdapter<PopupMenuItem, BaseViewHolder> popupMenuAdapter = new BaseQuickAdapter<PopupMenuItem, BaseViewHolder>(R.layout.item_question_content_popup_menu_list, getQuestionPopupList()) {
            @Override
            protected void convert(BaseViewHolder helper, PopupMenuItem item) {
                helper.setText(R.id.textView133, item.getText());
            }
        };
        popupMenuAdapter.setOnItemClickListener((adapter, view, position) -> onQuestionPopupClick(popupMenuAdapter.getItem(position)));
        bottomListPopup = new BottomListPopup(this, popupMenuAdapter);
        PopupManagerUtilHelper.getInstance().showCustomPopup(this, bottomListPopup);
    }

    /**
     * Popup点击事件
     *
     * @param item
     */
    private void onQuestionPopupClick(final PopupMenuItem item) {
        // These codes must match those assigned in getQuestionPopupList. Each branch closes the
        // menu before starting its action, and unknown codes are ignored.
        switch (item.getActionType()) {
            case -1:// 取消
                dismissPopup();
                break;
            case 1:// 编辑
                dismissPopup();
                goEditQuestion();
                break;
            case 2:// 删除
                dismissPopup();
                showDeleteDialog();
                break;
            case 3:// 举报
                dismissPopup();
                reportQuestion();
                break;
            case 8:// 关闭
                dismissPopup();
                closeQuestion();
                break;
        }
    }

    private void showAnswerPopup(final int index, final FirstAnswerItem item) {
        // Menu items depend on both the question (whether an answer can still be accepted) and
        // this answer (whether it is the user's and whether it is already accepted).
        BaseQuickAdapter<PopupMenuItem, BaseViewHolder> popupMenuAdapter = new BaseQuickAdapter<PopupMenuItem, BaseViewHolder>(R.layout.item_question_content_popup_menu_list, getAnswerPopupList(item)) {
            @Override
            protected void convert(BaseViewHolder helper, PopupMenuItem item) {
                helper.setText(R.id.textView133, item.getText());
            }
        };
        popupMenuAdapter.setOnItemClickListener((adapter, view, position) -> onAnswerPopupClick(popupMenuAdapter.getItem(position), index, item));
        bottomListPopup = new BottomListPopup(this, popupMenuAdapter);
        PopupManagerUtilHelper.getInstance().showCustomPopup(this, bottomListPopup);
    }

    private void onAnswerPopupClick(final PopupMenuItem item, final int index, final FirstAnswerItem answerItem) {
        // These codes come from getAnswerPopupList and differ from the question menu's codes, for
        // example 9 for delete here versus 2 there.
        switch (item.getActionType()) {
            case -1:// 取消
                dismissPopup();
                break;
            case 6:// 接受
                dismissPopup();
                acceptAnswer(index, answerItem);
                break;
            case 9:// 删除
                dismissPopup();
                deleteAnswer(index, answerItem);
                break;
            case 7:// 举报
                dismissPopup();
                reportAnswer(answerItem);
                break;
        }
    }

    /**
     * 关闭Popup
     */
    private void dismissPopup() {
        if (bottomListPopup != null) bottomListPopup.dismiss();
    }

    /**
     * 跳转到编辑页面
     */
    private void goEditQuestion() {
        // The editor is started for a result; onActivityResult closes this page when it returns
        // result code 999.
        EditQuestionActivity.launcherActivityForResult(this, presenter.getQuestionId(), "comeFromHome");
    }

    /**
     * 判断删除当前提问弹框
     */
    private void showDeleteDialog() {
        AllPopupWindow shareActivityTipPopup = new AllPopupWindow(this, "QUESTION_DElETE_TYPE");
        shareActivityTipPopup.addViewListener(v -> {
            shareActivityTipPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareActivityTipPopup.addViewListener(v -> {
            shareActivityTipPopup.dismiss();
            deleteQuestion();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareActivityTipPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 删除提问
     */
    private void deleteQuestion() {
        showLoadingDialog();
        // On success, a refresh event carrying the channel id is posted and the page closes; on
        // failure the page stays open with the server message.
        presenter.deleteQuestion(new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                showToast("动态删除成功");
                sendRefreshEventAndFinish();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 关闭提问
     */
    private void closeQuestion() {
        showLoadingDialog();
        // Closing shares the delete path's refresh-and-finish step but shows no success toast.
        presenter.closeQuestion(new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                sendRefreshEventAndFinish();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    private void sendRefreshEventAndFinish(){
        // The channel id is read from the stored channel before finishing; it is an empty string
        // if the question never loaded.
        EventBus.getDefault().post(new InfoStreamFragment2.RefreshEventWithChannel(this.getChannelId()));
        onFinish();
    }

    /**
     * 举报提问
     */
    private void reportQuestion() {
        ReportActivity.launcherActivityFromQuestionContent(this, presenter.getQuestionId());
    }

    /**
     * 举报回答
     *
     * @param item
     */
    private void reportAnswer(final FirstAnswerItem item) {
        ReportActivity.launcherActivityFromQuestionAnswer(this, item.getAnswerId());
    }

    /**
     * 接收回答
     *
     * @param index
     * @param answerItem
     */
    private void acceptAnswer(final int index, final FirstAnswerItem answerItem) {
        showLoadingDialog();
        // On success, the question is marked solved, so hasAccept becomes true and the accept
        // option disappears from later answer menus. The channel row and the accepted answer's row
        // are both redrawn.
        presenter.acceptAnswer(answerItem.getAnswerId(), new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (questionContentBean != null) {
                            questionContentBean.setSolved(true);
                            questionContentBean.upDataStatusBadge("styleAccepted");
                        }
                        notifyList(new NotifyInfoBean(NotifyInfoBean.NOTIFY, channelIndex, 1));
                        answerItem.setAccepted(true);
                        notifyList(new NotifyInfoBean(NotifyInfoBean.NOTIFY, index, 1));
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 删除回答
     *
     * @param index
     * @param answerItem
     */
    private void deleteAnswer(final int index, final FirstAnswerItem answerItem) {
        showLoadingDialog();
        // The stored answer count drops by one before the row at the given index is removed, so
        // the REMOVE notification's redraw of the count row shows the new total. The index is the
        // position the answer row reported when its menu was opened.
        presenter.deleteAnswer(answerItem.getAnswerId(), new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                dismissLoadingDialog();
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAnswerCount(getAnswerCount() - 1);
                        notifyList(removeAnswer(index));
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 发送
     *
     * @param content
     */
    private void sendQuestionAnswer(String content) {
        showLoadingDialog();
        // The server's total answer count replaces the local one. The new answer is inserted at
        // answerStartIndex, so it appears as the first answer, directly below the count row.
        presenter.createQuestionAnswer(content, new BaseRecruitmentModel.BaseModelCallback<QuestionAnswerApi.ItemsBean>() {
            @Override
            public void modelSuccess(final QuestionAnswerApi.ItemsBean successResult) {
                dismissLoadingDialog();
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAnswerCount(successResult.getAnswerNum());
                        notifyList(insertAnswer(answerStartIndex, new FirstAnswerItem(successResult.getAnswerItem())));
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 监听消息事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebQuestionContentProvider.PreviewImageEvent event) {
        // Image previews are requested only while the page is visible; events arriving in the
        // background are dropped.
        if (isVisibility) previewImage(event.getImageUrl());
    }


    /**
     * Posting this event with a question id closes any open content page showing that same
     * question; events with a null or empty id are ignored.
     */
    public static class QuestionContentActivityFinishEvent {
        private String questionId;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuestionContentActivityFinishEvent event) {
        if (presenter == null || event == null || EmptyHelper.isEmpty(event.getQuestionId())) return;
        String questionId = event.getQuestionId();
        if (questionId.equals(presenter.getQuestionId())) {
            onFinish();
        }
    }


    private Timer timer;

    /**
     * 预览图片
     *
     * @param imageUrl
     */
    private void previewImage(final String imageUrl) {
        // Debounces preview requests: each request cancels any pending one and waits 200ms, so
        // several events within that window open only the last URL. An empty URL cancels the
        // pending preview without scheduling a new one. Visibility is checked again when the timer
        // fires.
        if (timer != null) timer.cancel();
        if (EmptyHelper.isEmpty(imageUrl)) return;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer = null;
                QuestionContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisibility)
                            ImagePickerHelper.previewImage(QuestionContentActivity.this, imageUrl);
                    }
                });
            }
        }, 200);
    }

    private EditQuestionApi.QuestionContentBean questionContentBean;
    private Channel channel;

    /**
     * 初始化基础数据
     *
     * @param questionContentBean
     */
    private void initQuestionBean(EditQuestionApi.QuestionContentBean questionContentBean) {
        // Keeps the bean and its channel. The like, menu, share and count helpers below read them,
        // and they return their defaults while the bean is null.
        this.questionContentBean = questionContentBean;
        if (this.questionContentBean != null) {
            this.channel = this.questionContentBean.getChannel();
        }
    }

    /**
     * Row positions of the channel, question content and answer count rows, and the position of
     * the first answer. They start at 0 to 3 and shift to 1 to 4 when the editable tip row is
     * placed above them.
     */
    private int channelIndex = 0;
    private int questionContentIndex = 1;
    private int answerCountIndex = 2;
    private int answerStartIndex = 3;

    /**
     * 集合类型枚举
     */
    public static class NotifyInfoBean {
        public static final int NONE = -1;// 无效类型
        public static final int INSERT = 1;// 插入
        public static final int REMOVE = 2;// 移除
        public static final int ADD = 3;// 添加
        public static final int NOTIFY = 4;// 更新

        private final int action;
        private final int index;
        private final int count;

        public NotifyInfoBean(int action, int index, int count) {
            this.action = action;
            this.index = index;
            this.count = count;
        }

        public int getAction() {
            return action;
        }

        public int getIndex() {
            return index;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Moves all four positions down by one after a row is added above the channel row. It must run
     * at most once per header build, or every later notification would target the wrong rows.
     */
    private void resetListPosition() {
        channelIndex += 1;
        questionContentIndex += 1;
        answerCountIndex += 1;
        answerStartIndex += 1;
    }

    private boolean isLikedQuestion() {
        if (questionContentBean != null) {
            return questionContentBean.getLiked();
        }
        return false;
    }

    public String getHeadUrl() {
        return channel != null ? channel.getAvatar() : "";
    }

    public String getUserName() {
        return channel != null ? channel.getTitle() : "";
    }

    public String getChannelId() {
        return channel != null ? channel.getId() : "";
    }

    private final int likedImageResId = R.mipmap.likeselect_icon;
    private final int unLikedImageResId = R.mipmap.icon_like_unselect;

    /**
     * The like icon follows the stored liked flag, and shows unliked before the question loads.
     */
    public int getLickImageResId() {
        return isLikedQuestion() ? likedImageResId : unLikedImageResId;
    }

    public int getLikeCount() {
        return questionContentBean != null ? questionContentBean.getLikeCount() : 0;
    }

    private final int likedCountColorResId = Color.parseColor("#E95E5A");
    private final int unLikedCountColorResId = Color.parseColor("#B7B7B7");

    /**
     * A count of zero or less gives empty text, so no number is shown. A positive count, for
     * example 3, is shown as "3", drawn in the liked colour or the unliked colour over the whole
     * string.
     */
    public CharSequence getLikeCountText() {
        if (getLikeCount() <= 0) return "";
        SpannableString likeCountTextSpannableString = new SpannableString(String.valueOf(getLikeCount()));
        likeCountTextSpannableString.setSpan(new ForegroundColorSpan(isLikedQuestion() ? likedCountColorResId : unLikedCountColorResId), 0, likeCountTextSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return likeCountTextSpannableString;
    }


    /**
     * The count changes only when the state actually flips, so repeated calls with the same value
     * leave it unchanged. For example, 5 likes while unliked becomes 6 when liked, and 6 while
     * liked becomes 5 when unliked.
     */
    private void setLikeQuestion(boolean liked) {
        int lickCount;
        if (liked) {
            if (!isLikedQuestion()) {
                if (questionContentBean != null) {
                    questionContentBean.setLiked(true);
                    lickCount = ObjectValueUtil.integerValue(questionContentBean.getLikeCount());
                    lickCount += 1;
                    questionContentBean.setLikeCount(lickCount);
                }
            }
        } else {
            if (isLikedQuestion()) {
                if (questionContentBean != null) {
                    questionContentBean.setLiked(false);
                    lickCount = ObjectValueUtil.integerValue(questionContentBean.getLikeCount());
                    lickCount -= 1;
                    questionContentBean.setLikeCount(lickCount);
                }
            }
        }
    }

    public ShareUtil.ShareBean getShareBean() {
        return questionContentBean != null ? questionContentBean.getShareBean() : null;
    }

    /**
     * Reports true while the bean is null, so the accept option stays hidden until the question
     * has loaded.
     */
    private boolean hasAccept() {
        return questionContentBean != null ? questionContentBean.getSolved() : true;
    }

    private boolean isMineQuestion() {
        return questionContentBean != null ? questionContentBean.getMine() : false;
    }

    private boolean isAdmin() {
        return questionContentBean != null ? questionContentBean.getAdmin() : false;
    }

    private boolean isQuestionContentLocked() {
        return questionContentBean != null ? questionContentBean.getLocked() : false;
    }

    private boolean canEditQuestion() {
        return isMineQuestion() && isQuestionEditable();
    }

    /**
     * True when the user owns the question, the app does not allow editing it, and the page was
     * opened from the home page. This is the case where getContentList adds the editable tip row.
     */
    private boolean isOnlyWebEditable() {
        return isMineQuestion() && !isQuestionEditable() && presenter != null && presenter.isComeFromHomePage();
    }

    private boolean isQuestionEditable() {
        return questionContentBean != null ? questionContentBean.getEditable() : false;
    }

    /**
     * 是否显示接收回答菜单
     *
     * @return
     */
    private boolean showAcceptAnswerMenu() {
        return !hasAccept() && isMineQuestion();
    }

    private int menuTitleColor1 = Color.parseColor("#2F3031");
    private int menuTitleColor2 = Color.parseColor("#FF2732");

    /**
     * Owners get edit (only when the question is editable) and delete. Admins get close while the
     * question is unlocked. Everyone else gets report, and cancel comes last. For example, an
     * owner who is not an admin and whose question is editable sees edit, delete, cancel.
     */
    public List<PopupMenuItem> getQuestionPopupList() {
        List<PopupMenuItem> popupMenuItems = new ArrayList<>();
        if (canEditQuestion()) {
            popupMenuItems.add(new PopupMenuItem(getMenuTitle("编辑", menuTitleColor1), 1));
        }
        if (isMineQuestion()) {
            popupMenuItems.add(new PopupMenuItem(getMenuTitle("删除", menuTitleColor2), 2));
        }
        if (isAdmin() && !isQuestionContentLocked()) {
            popupMenuItems.add(new PopupMenuItem(getMenuTitle("关闭", menuTitleColor2), 8));
        }
        if (!isMineQuestion() && !isAdmin()) {
            popupMenuItems.add(new PopupMenuItem(getMenuTitle("举报", menuTitleColor2), 3));
        }
        popupMenuItems.add(new PopupMenuItem(getMenuTitle("取消", menuTitleColor1), -1));
        return popupMenuItems;
    }

    /**
     * Accept appears only to the question owner while no answer is accepted. Delete appears only
     * on the user's own answers that are not accepted. Report and cancel are added for every
     * answer.
     */
    public List<PopupMenuItem> getAnswerPopupList(FirstAnswerItem item) {
        List<PopupMenuItem> popupMenuItems = new ArrayList<>();
        if (showAcceptAnswerMenu()) {
            popupMenuItems.add(new PopupMenuItem(getMenuTitle("采纳", menuTitleColor1), 6));
        }
        if (item.isMine() && !item.isAccepted()) {
            popupMenuItems.add(new PopupMenuItem(getMenuTitle("删除", menuTitleColor2), 9));
        }
        popupMenuItems.add(new PopupMenuItem(getMenuTitle("举报", menuTitleColor2), 7));
        popupMenuItems.add(new PopupMenuItem(getMenuTitle("取消", menuTitleColor1), -1));
        return popupMenuItems;
    }

    private CharSequence getMenuTitle(String menuTitle, int color) {
        SpannableString menuTitleSpannableString = new SpannableString(menuTitle);
        menuTitleSpannableString.setSpan(new ForegroundColorSpan(color), 0, menuTitleSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return menuTitleSpannableString;
    }

    private void setAnswerCount(int answerCount) {
        if (this.questionContentBean != null) {
            this.questionContentBean.setAnswerCount(answerCount);
        }
    }

    private int getAnswerCount() {
        return this.questionContentBean != null ? this.questionContentBean.getAnswerCount() : 0;
    }

    private LinkedList<QuestionContentItemInterface> contentList = new LinkedList<>();

    public LinkedList<QuestionContentItemInterface> getContentList() {
        return contentList;
    }

    /**
     * Builds the header rows in their fixed order: the optional editable tip, then channel,
     * question content and answer count. This order must match the index fields, which
     * resetListPosition shifts when the tip is added.
     */
    private LinkedList<QuestionContentItemInterface> getContentList(final EditQuestionApi.QuestionContentBean questionContentBean) {
        initQuestionBean(questionContentBean);
        LinkedList<QuestionContentItemInterface> questionContentItemInterfaces = new LinkedList<>();
        if (isOnlyWebEditable()) {
            questionContentItemInterfaces.add(new QuestionEditableItem());
            resetListPosition();
        }
        questionContentItemInterfaces.add(new QuestionChannelItem(questionContentBean));
        questionContentItemInterfaces.add(new QuestionContentItem(questionContentBean));
        questionContentItemInterfaces.add(new AnswerCountItem(questionContentBean));
        return questionContentItemInterfaces;
    }

    /**
     * 添加回答集
     *
     * @param answers
     */
    private NotifyInfoBean addQuestionAnswerList(List<FirstAnswerItem> answers) {
        // The insert position is the current list size, taken before addAll, so the ADD
        // notification starts at the first new row.
        NotifyInfoBean notifyInfoBean;
        if (EmptyHelper.isEmpty(answers)) {
            notifyInfoBean = new NotifyInfoBean(NotifyInfoBean.NONE, 0, 0);
        } else {
            notifyInfoBean = new NotifyInfoBean(NotifyInfoBean.ADD, contentList.size(), answers.size());
            contentList.addAll(answers);
        }
        return notifyInfoBean;
    }

    /**
     * 插入一个回答
     *
     * @param index
     * @param answer
     */
    private NotifyInfoBean insertAnswer(final int index, FirstAnswerItem answer) {
        NotifyInfoBean notifyInfoBean;
        // The answer is added at the position the caller gives; sendQuestionAnswer passes
        // answerStartIndex so it lands at the top of the answers.
        if (contentList != null) {
            contentList.add(index, answer);
            notifyInfoBean = new NotifyInfoBean(NotifyInfoBean.INSERT, index, 1);
        } else {
            notifyInfoBean = new NotifyInfoBean(NotifyInfoBean.NONE, 0, 0);
        }
        return notifyInfoBean;
    }

    /**
     * 移除一条回答
     *
     * @param index
     */
    private NotifyInfoBean removeAnswer(final int index) {
        NotifyInfoBean notifyInfoBean;
        // The row is removed at the position the caller gives and reported as a single REMOVE at
        // that position.
        if (contentList != null) {
            contentList.remove(index);
            notifyInfoBean = new NotifyInfoBean(NotifyInfoBean.REMOVE, index, 1);
        } else {
            notifyInfoBean = new NotifyInfoBean(NotifyInfoBean.NONE, 0, 0);
        }
        return notifyInfoBean;
    }

    /**
     * 得到回答列表
     *
     * @param questionAnswerListBean
     * @return
     */
    private LinkedList<FirstAnswerItem> getAnswerList(QuestionAnswerApi.QuestionAnswerListBean questionAnswerListBean) {
        // Skips null items, items with no answer, and answers whose id is empty or already seen.
        // Overlapping pages therefore add each answer only once.
        LinkedList<FirstAnswerItem> answers = new LinkedList<>();
        if (questionAnswerListBean != null && !EmptyHelper.isEmpty(questionAnswerListBean.getItems())) {
            for (QuestionAnswerApi.ItemsBean itemsBean : questionAnswerListBean.getItems()) {
                if (itemsBean != null && itemsBean.getAnswerItem() != null && !isInAnswers(itemsBean.getAnswerItem().getAnswerId())) {
                    answers.add(new FirstAnswerItem(itemsBean.getAnswerItem()));
                }
            }
        }
        return answers;
    }

    /**
     * 答案去重
     */
    private HashMap<String, Boolean> answerDuplicateRemovalHashMap = new HashMap<>();

    /**
     * 是否在集合中
     *
     * @param answerId
     * @return
     */
    private boolean isInAnswers(String answerId) {
        // An empty id counts as already present, so such answers are never shown. A new id is
        // recorded on its first check, so this check must run once per candidate and in page
        // order.
        if (EmptyHelper.isEmpty(answerId)) return true;
        if (answerDuplicateRemovalHashMap.containsKey(answerId)) return true;
        answerDuplicateRemovalHashMap.put(answerId, true);
        return false;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 999 from an activity started for a result closes this page; any other result
        // leaves it open.
        if (resultCode == 999) {
            this.finish();
        }
    }
}

/*
 * Shows one chat conversation from the boss side and hands every data action to the injected
 * presenter. The fragment provides the message list (pull down to load older messages), a top menu
 * with a resume-invite button and a second action button, a bar shown while the chat is blocked,
 * and an input panel that switches between the soft keyboard and a useful-phrase panel. createView
 * builds all of this in a fixed order: list and adapter, refresh, input menu, arguments, top menu,
 * then keyboard. EventBus events on the main thread update the invite button and connect the
 * phrase panel to the input text. The presenter calls back into the public view methods to change
 * the menu state.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Chat.UsefulExpressions.Edit.EditUsefulExpressionActivity;
import com.syvibex.mproduct.Chat.UsefulExpressions.List.UsefulExpressionEntryListActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.ChatInputPanel;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.KeyboardStatePopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment.BossUsefulPanel;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment.UsefulPageFragment;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.ChatInputMenu;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.FragmentBackHandler;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.ChatInputMenuListener;
import com.syvibex.mproduct.View.recruitment.common.input.picker.SoftKeyBoardUtil;
import com.syvibex.mproduct.config.ConfigInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BossChatFragment extends BaseFragment implements ChatInputMenuListener, FragmentBackHandler {
    /**
     * Root view inflated in createView; init() also passes it to the keyboard state popup as its
     * anchor.
     */
    private View view;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView chatMessageList;

    private ChatInputMenu chatInputMenu;
    private View chatTopMenu;
    private View chatBlockView;
    private View inviteDeliver;
    private View topConversation;
    private TextView unChatBlockText;

    private View keyBroad;

    @InjectPresenter
    private BossChatMessagePresenter presenter;

    /**
     * Declared volatile, but no method in this class reads or writes it.
     */
    private volatile boolean isTop = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_boss_chat, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != presenter) {
            presenter.destroy();
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.BossReceiveEmployeeRequestDeliverEvent event) {
        if (event == null || event.getConversationId().isEmpty()) return;
        if (null != presenter && presenter.getConversationId().equals((event.getConversationId()))) {
            initHasRequestDeliver(-1);
        }
    }

    /**
     * The presenter receives the bundle only when arguments exist; with no bundle, init is never
     * called.
     */
    public void initArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            presenter.init(bundle);
        }
    }

    /**
     * Order matters here. The presenter is used for the layout manager and adapter before
     * initArguments, so it must already be set when createView runs. The arguments reach the
     * presenter before the top menu reads the chat info bean.
     */
    private void initView(final View view) {
        //设置列表
        chatMessageList = view.findViewById(R.id.chat_message_list);
        chatMessageList.setLayoutManager(presenter.setLayoutManager(getContext()));
        chatMessageList.setAdapter(presenter.setAdapter(getContext()));
        chatMessageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every message row gets 18dp on the left and right and a 20dp gap below it. There
                // is no top inset.
                outRect.set(PxUtil.dipToPx(18), 0, PxUtil.dipToPx(18), PxUtil.dipToPx(20));
            }
        });

        refreshLayout = view.findViewById(R.id.chat_message_list_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-down loads older messages. dismissRefresh ends the spinner later.
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMorePreviousData();
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; pull-up load-more is turned off.
        refreshLayout.setEnableLoadMore(false);

        //设置输入处理
        chatInputMenu = view.findViewById(R.id.layout_chat_input_menu);
        chatInputMenu.setChatInputMenuListener(this);

        //初始化显示参数
        initArguments();

        initTopMenuView(view, presenter.getChatInfoResultBean());

        initKeyBroad(view);
    }

    public RecyclerView getChatMessageList() {
        return chatMessageList;
    }

    /**
     * With a null bean this returns before any menu view is looked up. chatTopMenu, inviteDeliver,
     * topConversation and chatBlockView then stay null. The later menu methods (setBlockView,
     * initHasRequestDeliver and the others) dereference them, so they depend on this method having
     * passed the check.
     */
    private void initTopMenuView(View view, BossChatInfoApi.BossChatInfoResultBean bossChatInfoResultBean) {

        if (null == bossChatInfoResultBean) {
            return;
        }

        chatTopMenu = view.findViewById(R.id.chat_layout_top_menu);
        inviteDeliver = chatTopMenu.findViewById(R.id.invite_deliver_resume);
        topConversation = chatTopMenu.findViewById(R.id.top_conversation);

        chatBlockView = view.findViewById(R.id.chat_layout_block_menu);
        unChatBlockText = chatBlockView.findViewById(R.id.cancel_block_text);
        unChatBlockText.setOnClickListener(v -> {
            presenter.unBlockChat();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // false means the initial state is drawn without being reported back to the presenter.
        inviteDeliverResume(bossChatInfoResultBean.getResumeSendStatus(), false);

        initBlockTopMenuView();

        // Only the values 1 and 0 change visibility. Any other block value leaves both menus as
        // the layout defined them.
        if (bossChatInfoResultBean.getBlock() == 1) {
            setBlockView();
        } else if (bossChatInfoResultBean.getBlock() == 0) {
            setUnBlockView();
        }

    }

    /**
     * Sets topConversation to call presenter.blockChat when clicked, and sets its icon and label.
     * isTopView and isNotTopView replace the same listener and icon when they are called.
     */
    public void initBlockTopMenuView() {
        final ImageView menuImage = topConversation.findViewById(R.id.menu_image);
        final TextView menuImageText = topConversation.findViewById(R.id.menu_image_text);
        topConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.blockChat();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        menuImage.setImageResource(R.mipmap.icon_message_untop);
        menuImageText.setText("不合适");

    }

    /**
     * The top menu and the block bar are exclusive: exactly one of the two is visible.
     */
    public void setBlockView() {
        chatTopMenu.setVisibility(View.GONE);
        chatBlockView.setVisibility(View.VISIBLE);
    }

    public void setUnBlockView() {
        chatTopMenu.setVisibility(View.VISIBLE);
        chatBlockView.setVisibility(View.GONE);
    }

    /**
     * Entry point for status changes after load. refresh=true passes the real status on so the
     * presenter records it.
     */
    public void refreshResumeState(Integer sendStatus) {
        inviteDeliverResume(sendStatus, true);
    }

    /**
     * Maps resume-send status to a button state: 0 means not invited (enabled), 1, 5 and 6 mean
     * requested, and 2, 3 and 4 mean invited. Unknown values and null leave the button unchanged.
     * When refresh is false, -1 is passed down so the presenter is not notified. For example, (2,
     * false) leads to initHasInviteDeliver(-1); (2, true) leads to initHasInviteDeliver(2) plus a
     * presenter refresh.
     */
    private void inviteDeliverResume(Integer sendStatus, boolean refresh) {
        if (null == sendStatus) {
            return;
        }
        switch (sendStatus) {
            case 0:
                initNotInviteDeliver(refresh ? sendStatus : -1);
                break;
            case 1:
                initHasRequestDeliver(refresh ? sendStatus : -1);
                break;
            case 2:
                initHasInviteDeliver(refresh ? sendStatus : -1);
                break;
            case 3:
                initHasInviteDeliver(refresh ? sendStatus : -1);
                break;
            case 4:
                initHasInviteDeliver(refresh ? sendStatus : -1);
                break;
            case 5:
                initHasRequestDeliver(refresh ? sendStatus : -1);
                break;
            case 6:
                initHasRequestDeliver(refresh ? sendStatus : -1);
                break;
            default:
                break;
        }
    }

    /**
     * This is the only path that re-enables the invite button and attaches its click handler.
     */
    private void initNotInviteDeliver(Integer sendStatus) {
        inviteDeliver.setEnabled(true);
        inviteDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestSendInviteDeliverMessage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        final ImageView menuImage = inviteDeliver.findViewById(R.id.menu_image);
        final TextView menuImageText = inviteDeliver.findViewById(R.id.menu_image_text);
        menuImage.setImageResource(R.mipmap.icon_chat_page_cv);
        menuImageText.setText("邀请投简历");

        // -1 is the "do not report" marker used by inviteDeliverResume and the event handler. Any
        // status 0 or higher is forwarded.
        if (sendStatus > -1) {
            presenter.refreshSendMessageResumeSendStatus(sendStatus);
        }
    }

    /**
     * Acts only on an enabled button. Once disabled, later calls return early without reporting
     * their status, until initNotInviteDeliver enables it again.
     */
    public void initHasRequestDeliver(Integer sendStatus) {
        if (!inviteDeliver.isEnabled()) {
            return;
        }

        inviteDeliver.setEnabled(false);

        final ImageView menuImage = inviteDeliver.findViewById(R.id.menu_image);
        final TextView menuImageText = inviteDeliver.findViewById(R.id.menu_image_text);
        menuImage.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        // Keeps the same label as the enabled state and marks the change only with the greyed
        // icon.
        menuImageText.setText("邀请投简历");

        if (sendStatus > -1) {
            presenter.refreshSendMessageResumeSendStatus(sendStatus);
        }
    }

    /**
     * Uses the same enabled-guard as initHasRequestDeliver, so whichever of the two runs first
     * fixes the label. For example, after a request event has disabled the button, a later status
     * of 2 does not switch it to the invited label.
     */
    public void initHasInviteDeliver(Integer sendStatus) {
        if (!inviteDeliver.isEnabled()) {
            return;
        }

        inviteDeliver.setEnabled(false);

        final ImageView menuImage = inviteDeliver.findViewById(R.id.menu_image);
        final TextView menuImageText = inviteDeliver.findViewById(R.id.menu_image_text);
        menuImage.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        menuImageText.setText("已邀请");

        if (sendStatus > -1) {
            presenter.refreshSendMessageResumeSendStatus(sendStatus);
        }
    }

    /**
     * Reads the locally saved pinned-conversation list. A missing list counts as not pinned, so
     * the unpinned view is shown.
     */
    private void initTopConversation(BossChatInfoApi.BossChatInfoResultBean.ResumeChatInfoBean info) {
        TopConversationApi.TopConversationBean topConversationBean = LocalSharePreference.getTopConversations();
        if (null != topConversationBean) {
            if (topConversationBean.findIsTop(info.getEmUsername())) {
                isTopView();
            } else {
                isNotTopView();
            }
        } else {
            isNotTopView();
        }
    }

    /**
     * Shows the unpin action. The click casts the host to BossChatActivity, so this fragment must
     * be hosted by that activity.
     */
    public void isTopView() {
        final ImageView menuImage = topConversation.findViewById(R.id.menu_image);
        final TextView menuImageText = topConversation.findViewById(R.id.menu_image_text);
        topConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.unTopConversation();

                ((BossChatActivity) getActivity()).setRefreshRequest();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        menuImage.setImageResource(R.mipmap.icon_message_untop);
        menuImageText.setText("取消置顶");

    }

    /**
     * Mirror of isTopView: a click pins the conversation and asks the host activity to refresh.
     */
    public void isNotTopView() {
        final ImageView menuImage = topConversation.findViewById(R.id.menu_image);
        final TextView menuImageText = topConversation.findViewById(R.id.menu_image_text);
        topConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.topConversation();

                ((BossChatActivity) getActivity()).setRefreshRequest();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        menuImage.setImageResource(R.mipmap.icon_message_top);
        menuImageText.setText("置顶");
    }

    @Override
    public void onSendMessage(final String content) {
        presenter.sendTextMessage(content);
    }

    /**
     * finishRefresh is posted to the UI thread, so presenter callbacks from any thread can call
     * this. Nothing happens when no refresh is in progress.
     */
    public void dismissRefresh() {
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**
     * The input bar and the phrase panel share a keyboard-height-sized slot.
     * handlePanelMoveAnimator moves keyBroad and this panel together.
     */
    private ChatInputPanel mInputPanel;
    private BossUsefulPanel mExpressionPanel;

    /**
     * Detects soft keyboard open and close and reports the height. setListeners passes that height
     * to mInputPanel.
     */
    private KeyboardStatePopupWindow mKeyboardStatePopupWindow;

    private SoftKeyBoardUtil softKeyBoardUtil;

    /**
     * The views must be looked up before init and setListeners, because both use mInputPanel and
     * mExpressionPanel.
     */
    private void initKeyBroad(View view) {
        keyBroad = view.findViewById(R.id.layout_key_broad);
        mInputPanel = (ChatInputPanel) view.findViewById(R.id.chat_input_panel);
        mExpressionPanel = (BossUsefulPanel) view.findViewById(R.id.expression_panel);
        init();
        setListeners();
    }

    protected void init() {
        mKeyboardStatePopupWindow = new KeyboardStatePopupWindow(getActivity(), view);
        softKeyBoardUtil = new SoftKeyBoardUtil(getActivity());
        mInputPanel.setInputHintText("请输入消息内容");
        setRecyclerViewHeight();
        registerEventBus();
    }

    protected void setListeners() {
        mInputPanel.setSendListener(new ChatInputPanel.OnSendListener() {

            @Override
            public void onSendClick(CharSequence content) {
                presenter.sendTextMessage(String.valueOf(content));
            }
        });

        // The input panel asks for a move from one Y offset to another; the host runs the
        // animation on both views.
        mInputPanel.setOnLayoutAnimatorHandleListener(
                (from, to) -> handlePanelMoveAnimator(from, to));

        mInputPanel.setOnChatPanelStateListener(new ChatInputPanel.OnChatPanelStateListener() {
            @Override
            public void onShowInputMethodPanel() {
                // Hiding is delayed by 250 ms, the same length as the slide animation, so the
                // phrase panel disappears only after the keyboard has moved into place.
                mExpressionPanel.postDelayed(mExpressionPanelInvisibleRunnable, 250);
            }

            @Override
            public void onShowExpressionPanel() {
                mExpressionPanel.setVisibility(View.VISIBLE);
            }
        });

        mKeyboardStatePopupWindow.setOnKeyboardStateListener(new KeyboardStatePopupWindow.OnKeyboardStateListener() {
            @Override
            public void onOpened(int keyboardHeight) {
                mInputPanel.setKeyboardHeight(keyboardHeight);
                mInputPanel.onSoftKeyboardOpened();
            }

            @Override
            public void onClosed() {
                mInputPanel.onSoftKeyboardClosed();
            }
        });
    }

    /**
     * Kept as one shared instance so removeCallbacks in onDestroy can cancel a pending hide from
     * either the back press or the keyboard switch.
     */
    private Runnable mExpressionPanelInvisibleRunnable = new Runnable() {
        @Override
        public void run() {
            mExpressionPanel.setVisibility(View.GONE);
        }
    };

    /**
     * Slides the input container and the phrase panel over the same Y range at the same time for
     * 250 ms, slowing at the end. For example, a move from 0 to -300 shifts both views up 300 px
     * together.
     */
    private void handlePanelMoveAnimator(float fromY, float toY) {
        ObjectAnimator keyboardAnimator = ObjectAnimator.ofFloat(keyBroad, "translationY", fromY, toY);
        ObjectAnimator moreAnimator = ObjectAnimator.ofFloat(mExpressionPanel, "translationY", fromY, toY);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(250);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(keyboardAnimator).with(moreAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // translationY does not change layout bounds, so a relayout is requested once the
                // move ends. The null checks cover an animation that finishes after teardown.
                if (null != keyBroad) {
                    keyBroad.requestLayout();
                }

                if (null != mExpressionPanel) {
                    mExpressionPanel.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        mInputPanel.release();
        mExpressionPanel.release();
        if (mKeyboardStatePopupWindow != null && mKeyboardStatePopupWindow.isShowing()) {
            mKeyboardStatePopupWindow.dismiss();
        }

        if (null != mExpressionPanelInvisibleRunnable) {
            mExpressionPanel.removeCallbacks(mExpressionPanelInvisibleRunnable);
            mExpressionPanelInvisibleRunnable = null;
        }

        if (null != mKeyboardStatePopupWindow) {
            mKeyboardStatePopupWindow.release();
        }
        mKeyboardStatePopupWindow = null;
        if (null != softKeyBoardUtil) {
            softKeyBoardUtil.release();
        }
        super.onDestroy();
    }

    public void onExpressionClicked(Object emoticon) {
    }

    private void setRecyclerViewHeight() {
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsefulPageFragment.AddUsefulEvent event) {
        EditUsefulExpressionActivity.launcherActivity(getActivity(), null, ConfigInfo.UserType.bossUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsefulPageFragment.EditUsefulEvent event) {
        UsefulExpressionEntryListActivity.launcherActivity(getActivity(), ConfigInfo.UserType.bossUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsefulPageFragment.UsefulInfoClickEvent event) {
        mInputPanel.appendContentEditText(event.getContent());
        mInputPanel.inputContentRequestFocus();
    }

    @Override
    public boolean onBackPressed() {

        if (null != mExpressionPanel) {
            if (mExpressionPanel.getVisibility() == View.VISIBLE) {
                if (null != mInputPanel) {
                    mInputPanel.reset();
                }
                mExpressionPanel.postDelayed(mExpressionPanelInvisibleRunnable, 250);
                return true;
            }
        }

        return false;
    }


}

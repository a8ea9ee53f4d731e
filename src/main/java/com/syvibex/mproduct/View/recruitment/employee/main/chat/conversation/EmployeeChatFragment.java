/*
 * Runs the employee side of one chat conversation. It shows the message list, where pulling down
 * loads earlier messages, and a top menu with a resume button and a second action button. It swaps
 * in a banner when the chat is blocked, and it hosts an input panel that follows the soft keyboard
 * and can open a panel of saved expressions. The injected presenter supplies the list's layout
 * manager and adapter and the chat info, and it carries out every user action; the fragment only
 * changes views to match. Setup must run in order: createView stores the root view, initArguments
 * hands the arguments to the presenter, the top menu reads the presenter's chat info, and the
 * keyboard setup runs last. EventBus is registered in onAttach and unregistered in onDetach, which
 * also destroys the presenter.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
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
import com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment.EmployeeUsefulPanel;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment.UsefulPageFragment;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.ChatInputMenu;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.FragmentBackHandler;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.ChatInputMenuListener;
import com.syvibex.mproduct.config.ConfigInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the chat input menu's listener and as a back handler; onBackPressed returns true only
 * when it handled the back press itself.
 */
public class EmployeeChatFragment extends BaseFragment implements ChatInputMenuListener, FragmentBackHandler {

    private View view;

    private TextView unChatBlockText;

    private RecyclerView chatMessageList;
    private SmartRefreshLayout refreshLayout;

    private ChatInputMenu chatInputMenu;

    private View topConversation;
    private View inviteDeliver;

    private View chatBlockView;
    private View chatTopMenu;

    private volatile boolean isTop = false;

    /**
     * initView uses the presenter with no null check, so it must already be injected when
     * createView runs.
     */
    @InjectPresenter
    private EmployeeChatMessagePresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because init() later anchors the keyboard-state popup to it;
        // initView runs only after this assignment.
        view = inflater.inflate(R.layout.fragment_employee_chat, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The guard stops a second register call when the fragment is attached again; greenrobot
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The presenter is torn down on detach, right after unsubscribing, so no bus events reach
        // a fragment whose presenter is gone.
        if (presenter != null) {
            presenter.destroy();
        }

        super.onDetach();
    }

    private View keyBroad;
    private KeyboardStatePopupWindow mKeyboardStatePopupWindow;
    private ChatInputPanel mInputPanel;
    private EmployeeUsefulPanel mExpressionPanel;

    /**
     * Runs on the main thread. Events for other conversations are ignored; a match disables the
     * resume button and passes -1, so the presenter is not told of any new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.EmployeeReceiveBossInviteDeliverEvent event) {
        // A null conversation id here would throw; an empty id is treated as no target
        // conversation.
        if (event == null || event.getConversationId().isEmpty()) {
            return;
        }

        if (presenter != null
                && presenter.getConversationId().equals(event.getConversationId())) {
            initHasInvitedDeliver(-1);
        }
    }

    /**
     * Without arguments the presenter is never initialised from a bundle, and the top menu then
     * depends on whatever chat info it already holds.
     */
    public void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter.init(bundle);
        }
    }

    private void initView(View rootView) {
        chatMessageList = rootView.findViewById(R.id.chat_message_list);
        // Both the layout manager and the adapter come from the presenter, which keeps the message
        // data; the fragment only holds the RecyclerView.
        chatMessageList.setLayoutManager(presenter.setLayoutManager(getContext()));
        chatMessageList.setAdapter(presenter.setAdapter(getContext()));
        // Gives every message item an 18 dp margin on the left and right and a 20 dp gap below,
        // converted to pixels through PxUtil.
        chatMessageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(PxUtil.dipToPx(18), 0, PxUtil.dipToPx(18), PxUtil.dipToPx(20));
            }
        });

        // Pulling down asks the presenter for earlier messages; the spinner keeps showing until
        // dismissRefresh is called.
        refreshLayout = rootView.findViewById(R.id.chat_message_list_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadMorePreviousData();

            }
        });
        refreshLayout.setEnableRefresh(true);
        // Load-more at the bottom is turned off, so pulling down is the only paging gesture.
        refreshLayout.setEnableLoadMore(false);


        chatInputMenu = rootView.findViewById(R.id.layout_chat_input_menu);
        chatInputMenu.setChatInputMenuListener(this);

        // This must come before initTopMenuView, because the chat info read on the next line is
        // available only after the presenter has taken the arguments.
        initArguments();

        initTopMenuView(rootView, presenter.getChatInfoResultBean());
        // Keyboard setup comes last; it reads the root view field set in createView.
        initKeyBroad(rootView);
    }

    /**
     * When there is no chat info, all top-menu fields stay null. Later calls that touch them, such
     * as shieldTopView or setBlockView, would then throw; initHasInvitedDeliver returns early.
     */
    private void initTopMenuView(View rootView, EmployeeChatInfoApi.EmployeeChatInfoResultBean chatInfoResultBean) {
        if (chatInfoResultBean == null) {
            return;
        }

        chatTopMenu = rootView.findViewById(R.id.chat_layout_top_menu);
        inviteDeliver = rootView.findViewById(R.id.invite_deliver_resume);
        topConversation = rootView.findViewById(R.id.top_conversation);
        chatBlockView = rootView.findViewById(R.id.chat_layout_block_menu);

        unChatBlockText = chatBlockView.findViewById(R.id.cancel_block_text);
        unChatBlockText.setOnClickListener(v -> {
            presenter.unBlockChat();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Passing false sends -1 into the handlers, so the first layout does not echo the status
        // back to the presenter.
        requestDeliverResume(chatInfoResultBean.getResumeSendStatus(), false);
        // Runs before the block switch below, so the second button's label and its blockChat click
        // handler are already set whichever view ends up shown.
        initBlockTopMenuView();

        // A block value other than 0 or 1 leaves both menus at their layout-defined visibility.
        if (chatInfoResultBean.getBlock() == 1) {
            setBlockView();
        } else if (chatInfoResultBean.getBlock() == 0) {
            setUnBlockView();
        }
    }

    /**
     * Passes the real status through, so the chosen handler also reports it to the presenter via
     * refreshSendMessageResumeSendStatus.
     */
    public void refreshResumeState(Integer resumeSendStatus) {
        requestDeliverResume(resumeSendStatus, true);
    }

    /**
     * Turns the second top button into the block action: its click calls presenter.blockChat. It
     * shares that view with isTopView and isNotTopView, so whichever of them runs last owns the
     * click listener and the label. topConversation is set only when chat info existed.
     */
    public void initBlockTopMenuView() {
        ImageView bossInviteDeliverIcon = topConversation.findViewById(R.id.menu_image);
        ImageView shieldTopImageView = topConversation.findViewById(R.id.menu_shield_image);
        shieldTopImageView.setImageResource(R.mipmap.icon_message_untop);

        TextView deliverResumeInfo = topConversation.findViewById(R.id.menu_image_text);

        topConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.blockChat();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bossInviteDeliverIcon.setImageResource(R.mipmap.icon_message_untop);
        deliverResumeInfo.setText("不感兴趣");
    }

    /**
     * The top menu and the block banner swap places: here the banner shows and the menu hides, and
     * setUnBlockView does the opposite.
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
     * When shield is true, both top buttons are disabled, each button's normal icon is swapped for
     * its shield icon, the keyboard is hidden and the input panel becomes invisible; INVISIBLE
     * keeps its space in the layout. When false, all of this is undone. mInputPanel is set in
     * initKeyBroad, so this needs initView to have run.
     */
    public void shieldTopView(boolean shield) {
        if (shield) {
            hintKeyBoard();

            topConversation.setEnabled(false);
            ((ImageView)topConversation.findViewById(R.id.menu_image)).setVisibility(View.INVISIBLE);
            ((ImageView)topConversation.findViewById(R.id.menu_shield_image)).setVisibility(View.VISIBLE);

            inviteDeliver.setEnabled(false);
            ((ImageView)inviteDeliver.findViewById(R.id.menu_image)).setVisibility(View.INVISIBLE);
            ((ImageView)inviteDeliver.findViewById(R.id.menu_shield_image)).setVisibility(View.VISIBLE);

            mInputPanel.setVisibility(View.INVISIBLE);
        } else {
            topConversation.setEnabled(true);
            ((ImageView)topConversation.findViewById(R.id.menu_image)).setVisibility(View.VISIBLE);
            ((ImageView)topConversation.findViewById(R.id.menu_shield_image)).setVisibility(View.INVISIBLE);

            inviteDeliver.setEnabled(true);
            ((ImageView)inviteDeliver.findViewById(R.id.menu_image)).setVisibility(View.VISIBLE);
            ((ImageView)inviteDeliver.findViewById(R.id.menu_shield_image)).setVisibility(View.INVISIBLE);


            mInputPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the soft keyboard from the window of the focused view. HIDE_NOT_ALWAYS leaves it open
     * if it was shown forcibly. Any failure, such as a missing activity, is caught and printed.
     */
    private void hintKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()
                    &&getActivity().getCurrentFocus()!=null
                    && getActivity().getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each status code to one of three button handlers: 0 to the enabled state, 2 to 4 to
     * initHasInvitedDeliver, and 1, 5 and 6 to initHasRequestDeliver. Any other code changes
     * nothing. For example, refreshResumeState(5) reaches initHasRequestDeliver(5), which disables
     * the button and forwards 5; during first setup the same 5 becomes -1 and nothing is
     * forwarded.
     */
    private void requestDeliverResume(Integer resumeSendStatus, boolean refreshStatus) {
        if (resumeSendStatus == null) {
            return;
        }

        switch (resumeSendStatus) {
            case 0:
                initNotRequestDeliver(refreshStatus ? resumeSendStatus : -1);
                break;
            case 2:
            case 3:
            case 4:
                initHasInvitedDeliver(refreshStatus ? resumeSendStatus : -1);
                break;
            case 5:
            case 6:
            case 1:
                initHasRequestDeliver(refreshStatus ? resumeSendStatus : -1);
                break;
            default:
                break;
        }
    }

    /**
     * This is the only handler that re-enables the resume button. The other two return early once
     * it is disabled. Its click sends the resume request through the presenter, and the shield
     * icon is hidden.
     */
    private void initNotRequestDeliver(Integer sendResumeSuccessCode) {
        inviteDeliver.setEnabled(true);

        ImageView bossInviteDeliverIcon = inviteDeliver.findViewById(R.id.menu_shield_image);
        bossInviteDeliverIcon.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        bossInviteDeliverIcon.setVisibility(View.INVISIBLE);


        inviteDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestSendRequestDeliverMessage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageView deliverResumeIcon = inviteDeliver.findViewById(R.id.menu_image);
        TextView deliverResumeInfo = inviteDeliver.findViewById(R.id.menu_image_text);

        deliverResumeIcon.setImageResource(R.mipmap.icon_chat_page_cv);
        deliverResumeIcon.setVisibility(View.VISIBLE);
        deliverResumeInfo.setText("发简历");

        // -1 marks "do not report". Any code of 0 or more is passed on to the presenter.
        if (sendResumeSuccessCode > -1) {
            presenter.refreshSendMessageResumeSendStatus(sendResumeSuccessCode);
        }
    }

    /**
     * Returns early when the top menu was never built or the button is already disabled, and in
     * that case nothing is reported. For example, after status 1 has disabled the button with the
     * sent label, a later invite event leaves that label as it is.
     */
    private void initHasInvitedDeliver(Integer sendResumeSuccessCode) {
        if (inviteDeliver == null || !inviteDeliver.isEnabled()) {
            return;
        }

        // The shield image gets the grey icon too, so shieldTopView shows the same grey state if
        // it swaps icons later.
        ImageView bossInviteDeliverIcon = inviteDeliver.findViewById(R.id.menu_shield_image);
        bossInviteDeliverIcon.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        inviteDeliver.setEnabled(false);

        ImageView deliverResumeIcon = inviteDeliver.findViewById(R.id.menu_image);
        TextView deliverResumeInfo = inviteDeliver.findViewById(R.id.menu_image_text);

        deliverResumeIcon.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        deliverResumeInfo.setText("发简历");

        if (sendResumeSuccessCode > -1) {
            presenter.refreshSendMessageResumeSendStatus(sendResumeSuccessCode);
        }
    }

    /**
     * Works like initHasInvitedDeliver but uses the sent label and does not check for a missing
     * button view.
     */
    public void initHasRequestDeliver(Integer sendResumeSuccessCode) {
        if (!inviteDeliver.isEnabled()) {
            return;
        }

        ImageView bossInviteDeliverIcon = inviteDeliver.findViewById(R.id.menu_shield_image);
        bossInviteDeliverIcon.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        inviteDeliver.setEnabled(false);


        ImageView deliverResumeIcon = inviteDeliver.findViewById(R.id.menu_image);
        TextView deliverResumeInfo = inviteDeliver.findViewById(R.id.menu_image_text);

        deliverResumeIcon.setImageResource(R.mipmap.icon_chat_page_cv_ed);
        deliverResumeInfo.setText("已发简历");

        if (sendResumeSuccessCode > -1) {
            presenter.refreshSendMessageResumeSendStatus(sendResumeSuccessCode);
        }
    }

    private void initTopConversation(EmployeeChatInfoApi.EmployeeChatInfoResultBean.PostChatInfoBean postChatInfoBean) {
        TopConversationApi.TopConversationBean topConversations = LocalSharePreference.getTopConversations();
        if (topConversations != null) {
            if (topConversations.findIsTop(postChatInfoBean.getEmUsername())) {
                isTopView();
            } else {
                isNotTopView();
            }
        } else {
            isNotTopView();
        }
    }

    /**
     * Rebinds the second top button to unpin the conversation. Its click also calls back into the
     * host, so the fragment must sit in an EmployeeChatActivity or the cast throws.
     */
    public void isTopView() {
        ImageView bossInviteDeliverIcon = topConversation.findViewById(R.id.menu_image);
        TextView deliverResumeInfo = topConversation.findViewById(R.id.menu_image_text);
        ImageView shieldTopImageView = topConversation.findViewById(R.id.menu_shield_image);
        shieldTopImageView.setImageResource(R.mipmap.icon_message_untop);

        topConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unTopConversation();
                ((EmployeeChatActivity) getActivity()).setRefreshRequest();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bossInviteDeliverIcon.setImageResource(R.mipmap.icon_message_untop);
        deliverResumeInfo.setText("取消置顶");
    }

    /**
     * Mirror of isTopView: the click pins the conversation, and the icons switch to their pin
     * variants.
     */
    public void isNotTopView() {
        ImageView bossInviteDeliverIcon = topConversation.findViewById(R.id.menu_image);
        TextView deliverResumeInfo = topConversation.findViewById(R.id.menu_image_text);
        ImageView shieldTopImageView = topConversation.findViewById(R.id.menu_shield_image);
        shieldTopImageView.setImageResource(R.mipmap.icon_message_top_gray);

        topConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.topConversation();
                ((EmployeeChatActivity) getActivity()).setRefreshRequest();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bossInviteDeliverIcon.setImageResource(R.mipmap.icon_message_top);
        deliverResumeInfo.setText("置顶");
    }

    /**
     * Called by ChatInputMenu; the input panel's send button ends up in the same
     * presenter.sendTextMessage call.
     */
    @Override
    public void onSendMessage(String content) {
        presenter.sendTextMessage(content);
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {

    }

    public RecyclerView getChatMessageList() {
        return chatMessageList;
    }

    /**
     * Checks the spinner before posting and finishes it on the UI thread, so the presenter can
     * call this from any thread.
     */
    public void dismissRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }

    }

    /**
     * Needs the root view field already set, since init() builds the keyboard popup from it.
     */
    private void initKeyBroad(View rootView) {
        keyBroad = rootView.findViewById(R.id.layout_key_broad);
        mInputPanel = rootView.findViewById(R.id.chat_input_panel);
        mExpressionPanel = rootView.findViewById(R.id.expression_panel);

        init();
        setListeners();
    }

    protected void init() {
        // The popup watches the root view to report when the soft keyboard opens and closes and
        // how tall it is.
        mKeyboardStatePopupWindow = new KeyboardStatePopupWindow(getActivity(), view);
        mInputPanel.setInputHintText("请输入消息内容");
        setRecyclerViewHeight();

        registerEventBus();
    }

    /**
     * Links the parts into a chain: the keyboard popup tells the input panel about the keyboard,
     * and the input panel then drives the slide animation and the expression panel's visibility.
     */
    protected void setListeners() {
        // send button clicked
        mInputPanel.setSendListener(new ChatInputPanel.OnSendListener() {
            @Override
            public void onSendClick(CharSequence content) {
                presenter.sendTextMessage(String.valueOf(content));
            }
        });

        // panel move animator
        mInputPanel.setOnLayoutAnimatorHandleListener(this::handlePanelMoveAnimator);

        // input panel state listener
        mInputPanel.setOnChatPanelStateListener(new ChatInputPanel.OnChatPanelStateListener() {
            @Override
            public void onShowInputMethodPanel() {
                // Hiding is delayed by the same 250 ms as handlePanelMoveAnimator, so the
                // expression panel stays visible while the panels slide.
                mExpressionPanel.postDelayed(mExpressionPanelInvisibleRunnable, 250);
            }

            @Override
            public void onShowExpressionPanel() {
                mExpressionPanel.setVisibility(View.VISIBLE);
            }
        });

        // keyboard state listener
        mKeyboardStatePopupWindow.setOnKeyboardStateListener(new KeyboardStatePopupWindow.OnKeyboardStateListener() {
            @Override
            public void onOpened(int softKeyboardHeight) {
                // The height is stored before onSoftKeyboardOpened is called, so the panel already
                // knows the keyboard size when it reacts.
                mInputPanel.setKeyboardHeight(softKeyboardHeight);
                mInputPanel.onSoftKeyboardOpened();
            }

            @Override
            public void onClosed() {
                mInputPanel.onSoftKeyboardClosed();
            }
        });
    }

    /**
     * Animates the keyboard area and the expression panel together
     * along the Y axis.
     */
    private void handlePanelMoveAnimator(float fromY, float toY) {
        // Both views get the same start and end offsets, so they slide as one unit.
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
                // Translation does not change layout bounds, so both views ask for a new layout
                // once the animation ends.
                if (keyBroad != null) {
                    keyBroad.requestLayout();
                }

                if (mExpressionPanel != null) {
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

    /**
     * Hides the expression panel
     */
    private Runnable mExpressionPanelInvisibleRunnable = new Runnable() {
        @Override
        public void run() {
            mExpressionPanel.setVisibility(View.GONE);
        }
    };


    /**
     * Releases both panels, dismisses the keyboard popup if it is showing and removes any pending
     * hide of the expression panel, so no delayed hide runs on a released panel.
     */
    @Override
    public void onDestroy() {
        unregisterEventBus();

        mInputPanel.release();
        mExpressionPanel.release();

        if (mKeyboardStatePopupWindow != null && mKeyboardStatePopupWindow.isShowing()) {
            mKeyboardStatePopupWindow.dismiss();
        }
        mKeyboardStatePopupWindow = null;

        if (mExpressionPanelInvisibleRunnable != null) {
            mExpressionPanel.removeCallbacks(mExpressionPanelInvisibleRunnable);
            mExpressionPanelInvisibleRunnable = null;
        }

        if (mKeyboardStatePopupWindow != null) {
            mKeyboardStatePopupWindow.release();
        }

        super.onDestroy();
    }

    /**
     * The add event opens the editor with null, which is a new entry rather than an existing one
     * to edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsefulPageFragment.AddUsefulEvent event) {
        EditUsefulExpressionActivity.launcherActivity(getActivity(), null, ConfigInfo.UserType.employeeUser);
    }

    /**
     * The edit event opens the list of saved expressions for an employee user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsefulPageFragment.EditUsefulEvent event) {
        UsefulExpressionEntryListActivity.launcherActivity(getActivity(), ConfigInfo.UserType.employeeUser);
    }

    /**
     * A tapped saved expression is added to the text already typed, not put in its place, and
     * focus returns to the input field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsefulPageFragment.UsefulInfoClickEvent event) {
        mInputPanel.appendContentEditText(event.getContent());
        mInputPanel.inputContentRequestFocus();
    }

    /**
     * Consumes back only while the expression panel is visible: it resets the input panel and
     * hides the expression panel after 250 ms. Otherwise it returns false and the host handles the
     * back press.
     */
    @Override
    public boolean onBackPressed() {
        if (mExpressionPanel != null && mExpressionPanel.getVisibility() == View.VISIBLE) {
            if (mInputPanel != null) {
                mInputPanel.reset();
            }
            mExpressionPanel.postDelayed(mExpressionPanelInvisibleRunnable, 250);
            return true;
        }
        return false;
    }

    private void setRecyclerViewHeight() {
    }

    @Override
    public void onExpressionClicked(Object emoticon) {

    }

}

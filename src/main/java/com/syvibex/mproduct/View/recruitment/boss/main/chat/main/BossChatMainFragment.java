/*
 * Shows the conversation list for one job post and runs its multi-select delete mode. The
 * presenter owns the list adapter and its data: it receives the fragment's arguments once in
 * createView, reloads the conversations on every resume, and gets each activity result. The delete
 * bar is a separate view added to the activity's window; its select-all checkbox and delete button
 * call into the presenter, and the presenter reports the checked count back through
 * setDeleteSelect, where a flag stops that report from coming back as a user tap.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

/**
 * 老板 沟通中 列表 Fragment: the conversations about one job post, whose id comes in the
 * arguments under R.string.bundle_flag_post_id.
 */
public class BossChatMainFragment extends BaseFragment {
    /**
     * Inflated with no parent because it lives in its own window, not in this fragment's layout.
     */
    private View deleteAllView;
    private CheckBox selectAll;
    private TextView deleteSelect;
    /**
     * Built once in createSelectMoreToDeleteView and reused every time the bar is added.
     */
    private WindowManager.LayoutParams deleteAllViewLayoutParams;
    private boolean onlyRefreshSelectViewState = false;
    /**
     * True between onResume and onPause, and exposed through isOnShow.
     */
    private boolean isOnShow = false;

    @InjectPresenter
    private BossChatPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_main_list, container, false);
        RecyclerView chatMainList = view.findViewById(R.id.chat_main_list);
        chatMainList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chatMainList.setAdapter(presenter.getChatMainListAdapter(getContext()));
        // The arguments carry the post id; this runs after the adapter is set and before the first
        // refresh in onResume.
        presenter.initData(getArguments());
        createSelectMoreToDeleteView();
        return view;
    }

    @Override
    public void onDetach() {
        // Releases the presenter's conversation views when the fragment leaves its activity, and
        // skips this if no presenter is present.
        if (presenter != null)
            presenter.destroyAllConversationsView();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnShow = true;
        // Runs on every resume, including the return from a chat, so the list is reloaded each
        // time it comes back on screen.
        presenter.refreshAllConversations();
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnShow = false;
    }

    public boolean isOnShow() {
        return isOnShow;
    }

    public void setDeleteSelect(int checkedNum, boolean isCheckAll) {
        // For example, 3 checked rows read 删除(3)项.
        deleteSelect.setText("删除(" + checkedNum + ")项");
        // Keeps the checkbox listener from treating this code-driven change as a tap.
        onlyRefreshSelectViewState = true;
        selectAll.setChecked(isCheckAll);
        onlyRefreshSelectViewState = false;
    }

    //创建多选删除视图 (a bottom bar added to the WindowManager while selecting)
    private void createSelectMoreToDeleteView() {
        deleteAllView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_delete_all, null, false);
        selectAll = deleteAllView.findViewById(R.id.select_all_main_chat_radioButton);
        selectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!onlyRefreshSelectViewState) {
                if (isChecked) {
                    presenter.selectAllMainChat();
                } else {
                    presenter.notSelectAllMainChat();
                }
            }
            // Tracking runs for both user taps and code-driven changes.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        deleteSelect = deleteAllView.findViewById(R.id.delete_selected_main_chat_button);
        deleteSelect.setOnClickListener(v -> {
            presenter.deleteSelectedChatMain();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        deleteAllViewLayoutParams = new WindowManager.LayoutParams();
        // A panel sub-window over the activity's window, so the bar floats above the list rather
        // than taking space in the layout.
        deleteAllViewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // NOT_FOCUSABLE leaves key input and the keyboard with the activity, and NOT_TOUCH_MODAL
        // lets touches outside the bar reach the list below, so rows can still be checked.
        deleteAllViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        deleteAllViewLayoutParams.gravity = Gravity.BOTTOM;
        deleteAllViewLayoutParams.format = PixelFormat.TRANSLUCENT;
        deleteAllViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and 50dp tall, pinned to the bottom edge by the gravity set above.
        deleteAllViewLayoutParams.height = PxUtil.dipToPx(50.0F);
    }

    //显示删除视图; calls must alternate with dismissSelectMoreToDeleteView
    public void showSelectMoreToDeleteView() {
        // If the box was left checked, this change fires its listener with false, which calls
        // notSelectAllMainChat before the presenter enters select mode.
        selectAll.setChecked(false);
        deleteSelect.setText("删除(0)项");
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).addView(deleteAllView, deleteAllViewLayoutParams);
        // The presenter enters select mode only after the bar is on screen.
        presenter.startSelectMoreState();
    }

    //取消删除视图
    public void dismissSelectMoreToDeleteView() {
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).removeView(deleteAllView);
        // Removing a bar that was never added makes the window manager throw
        // IllegalArgumentException.
        presenter.closeSelectMoreState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unchanged; BossChatActivity.RESULT_REFRESH is the code that
        // asks for a reload.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}

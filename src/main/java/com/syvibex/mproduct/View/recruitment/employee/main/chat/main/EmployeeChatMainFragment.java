/*
 * Hosts the employee's conversation list and a bottom multi-select delete bar. The injected
 * presenter supplies the list's adapter and data, reloads them on every resume and is told to
 * release its views on detach. The delete bar is inflated once and kept detached.
 * showSelectMoreToDeleteView adds it to the activity's window and dismissSelectMoreToDeleteView
 * removes it; each also flips the delete-state flag and tells the presenter to enter or leave
 * selection mode. Select-all and delete taps go to the presenter, and setDeleteSelect lets a
 * caller push the checked count and select-all state back into the bar.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.main;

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
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

/**
 * 员工 消息列表 主 Fragment
 */
public class EmployeeChatMainFragment extends BaseFragment {
    //本地声明
    private RecyclerView chatMainList;

    private View deleteAllView;
    private CheckBox selectAll;
    private TextView deleteSelect;
    private WindowManager.LayoutParams deleteAllViewLayoutParams;

    /**
     * Read from outside through isOnDeleteState; true only between showing and dismissing the
     * delete bar.
     */
    private volatile boolean onDeleteState = false;
    /**
     * Raised only while setDeleteSelect changes the checkbox in code, so the checkbox listener can
     * tell that change from a user tap.
     */
    private volatile boolean onlyRefreshSelectViewState = false;
    /**
     * True between onResume and onPause, that is, while the fragment is in the foreground.
     */
    private boolean isOnShow = false;

    @InjectPresenter
    private EmployeeChatPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_main_list, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        chatMainList = view.findViewById(R.id.chat_main_list);
        chatMainList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chatMainList.setAdapter(presenter.getChatMainListAdapter(getContext()));
        presenter.initData(getArguments());

        // The delete bar is only built here, not shown; showSelectMoreToDeleteView relies on
        // deleteAllView and its layout params existing, so it must not run before this.
        createSelectMoreToDeleteView();
    }

    @Override
    public void onDetach() {
        if (presenter != null)
            presenter.destroyAllConversationsView();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnShow = true;
        // Reloads the conversation list on every return to the foreground, so changes made while
        // paused are shown.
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

    //是否在删除状态
    public boolean isOnDeleteState() {
        return onDeleteState;
    }

    private void setOnDeleteState(boolean onDeleteState) {
        this.onDeleteState = onDeleteState;
    }

    /**
     * Updates the bar's label, for example checkedNum 3 gives "删除(3)项". It also sets the
     * select-all box without making the presenter select or clear everything, because the guard
     * flag is raised around setChecked.
     */
    public void setDeleteSelect(int checkedNum, boolean isCheckAll) {
        deleteSelect.setText("删除(" + checkedNum + ")项");
        onlyRefreshSelectViewState = true;
        selectAll.setChecked(isCheckAll);
        onlyRefreshSelectViewState = false;
    }

    //创建多选删除视图
    private void createSelectMoreToDeleteView() {
        deleteAllView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_delete_all, null, false);

        selectAll = deleteAllView.findViewById(R.id.select_all_main_chat_radioButton);
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made by setDeleteSelect is only tracked, not forwarded. This keeps
                // syncing the box from widening or clearing a partial selection.
                if (onlyRefreshSelectViewState) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }

                // A user tap that checks the box selects every conversation; unchecking it clears
                // every selection.
                if (isChecked) {
                    presenter.selectAllMainChat();
                } else {
                    presenter.notSelectAllMainChat();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        deleteSelect = deleteAllView.findViewById(R.id.delete_selected_main_chat_button);
        deleteSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知presenter执行操作
                presenter.deleteSelectedChatMain();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        deleteAllViewLayoutParams = new WindowManager.LayoutParams();
        deleteAllViewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The bar takes no key focus, and touches outside its area pass to the window below, so
        // the list stays usable while the bar is up.
        deleteAllViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        deleteAllViewLayoutParams.gravity = Gravity.BOTTOM;
        deleteAllViewLayoutParams.format = PixelFormat.TRANSLUCENT;
        deleteAllViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A full-width strip 50dp tall, pinned to the bottom of the window and drawn with a
        // translucent pixel format.
        deleteAllViewLayoutParams.height = PxUtil.dipToPx(50.0F);
    }

    //显示删除视图
    public void showSelectMoreToDeleteView() {
        // If the box was left checked, this setChecked(false) runs without the guard flag and so
        // calls notSelectAllMainChat before selection mode starts.
        selectAll = deleteAllView.findViewById(R.id.select_all_main_chat_radioButton);
        selectAll.setChecked(false);

        deleteSelect = deleteAllView.findViewById(R.id.delete_selected_main_chat_button);
        deleteSelect.setText("删除(0)项");
        WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The same view object is added each time, so this needs an attached activity and must not
        // run again until dismiss has removed it. WindowManager rejects a view that is already
        // added.
        mWindowManager.addView(deleteAllView, deleteAllViewLayoutParams);

        setOnDeleteState(true);
        presenter.startSelectMoreState();
    }

    //取消删除视图
    public void dismissSelectMoreToDeleteView() {
        removeSelectMoreToDeleteView();

        setOnDeleteState(false);
        presenter.closeSelectMoreState();
    }

    private void removeSelectMoreToDeleteView() {
        WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Removing a view that is not currently added fails, so this must follow a matching show.
        mWindowManager.removeView(deleteAllView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Renders conversation rows for a chat list in one of two modes and keeps the set of rows picked
 * for bulk deletion. In normal mode, a tap reports the row to the click listener, and per-row pin,
 * unpin and delete buttons call the edit or delete callbacks. After startSelectMoreState, each row
 * shows a checkbox, and row taps add or remove the row in onDeleteChatList, up to maxDeleteSize
 * entries. deleteSelectedDeleteList drops those rows from the adapter and passes their
 * EMConversation objects to the delete listener. closeSelectMoreState clears the selection and the
 * per-row flags. Every change to the selection is reported through refreshDeleteCount.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.main;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class EmployeeMainListAdapter extends BaseQuickAdapter<EmployeeChatMainViewModel, EmployeeMainListAdapter.ChatMainItemViewHolder> {

    private OnChatItemClickListener onChatItemClickListener = null;
    private OnDeleteCountChangeListener onDeleteCountChangeListener = null;
    private OnDeleteConversationListener onDeleteConversationListener = null;
    private OnEditConversationListener onEditConversationListener = null;
    /**
     * Only startSelectMoreState and closeSelectMoreState change this flag; rows decide their mode
     * from each model's isOnDelete, not from it.
     */
    private boolean isOnEditState = false;

    // 用户勾选的删除列表
    private ArrayList<EmployeeChatMainViewModel> onDeleteChatList = new ArrayList<>();
    /**
     * Upper limit on selected rows. It is enforced on row taps and in addAllToDeleteList, and
     * refreshDeleteCount reports reaching it as full.
     */
    private int maxDeleteSize = 50;

    public EmployeeMainListAdapter() {
        super(R.layout.item_chat_main_list_layout, new ArrayList<>());
    }

    public void setOnDeleteConversationListener(OnDeleteConversationListener onDeleteConversationListener) {
        this.onDeleteConversationListener = onDeleteConversationListener;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener onChatItemClickListener) {
        this.onChatItemClickListener = onChatItemClickListener;
    }

    public void setOnDeleteCountChangeListener(OnDeleteCountChangeListener onDeleteCountChangeListener) {
        this.onDeleteCountChangeListener = onDeleteCountChangeListener;
    }

    public void setOnEditConversationListener(OnEditConversationListener onEditConversationListener) {
        this.onEditConversationListener = onEditConversationListener;
    }

    @Override
    protected void convert(ChatMainItemViewHolder baseViewHolder, EmployeeChatMainViewModel chatMainViewModel) {

        if (chatMainViewModel.isOnDelete()) {
            baseViewHolder.chatMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is made non-clickable below, so this row tap is the only way to
                    // toggle it. The toggle then goes through the checked-change listener, which
                    // updates the selection.
                    if (baseViewHolder.deleteSelect.isChecked()) {
                        baseViewHolder.deleteSelect.setChecked(false);
                    } else {
                        // At the cap, an unchecked row cannot be checked, but checked rows can
                        // still be unchecked. The click is tracked before returning, so the
                        // ignored tap is still recorded.
                        if (checkDeleteIsMaxSize()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        baseViewHolder.deleteSelect.setChecked(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            baseViewHolder.deleteSelect.setVisibility(View.VISIBLE);
            baseViewHolder.deleteSelect.setClickable(false);
            baseViewHolder.topButton.setVisibility(View.GONE);
            baseViewHolder.unTopButton.setVisibility(View.GONE);
            baseViewHolder.deleteTextButton.setVisibility(View.GONE);
            // The stored state is applied before the new listener is attached, so restoring it
            // does not add the row to the delete list a second time.
            baseViewHolder.deleteSelect.setChecked(chatMainViewModel.isDeleteCheck());
            baseViewHolder.deleteSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        addToDeleteList(chatMainViewModel);
                    } else {
                        removeFromDeleteList(chatMainViewModel);
                    }
                    chatMainViewModel.setDeleteCheck(isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        } else {
            baseViewHolder.deleteTextButton.setVisibility(View.VISIBLE);
            if (chatMainViewModel.isTop()){
                baseViewHolder.topButton.setVisibility(View.GONE);
                baseViewHolder.unTopButton.setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.topButton.setVisibility(View.VISIBLE);
                baseViewHolder.unTopButton.setVisibility(View.GONE);
            }
            baseViewHolder.chatMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChatItemClickListener != null) {
                        onChatItemClickListener.onChatItemClick(chatMainViewModel);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
           baseViewHolder.deleteSelect.setVisibility(View.GONE);
        }

        // 1 shows the resume icon, 2 shows the invite icon, and any other value hides the icon.
        // INVISIBLE keeps its layout space, so the row does not shift.
        if (chatMainViewModel.getResumeState() == 1) {
            baseViewHolder.resumeState.setVisibility(View.VISIBLE);
            baseViewHolder.resumeState.setImageResource(R.mipmap.icon_job_listing_resume);
        } else if (chatMainViewModel.getResumeState() == 2) {
            baseViewHolder.resumeState.setVisibility(View.VISIBLE);
            baseViewHolder.resumeState.setImageResource(R.mipmap.icon_job_listing_invite);
        } else {
            baseViewHolder.resumeState.setVisibility(View.INVISIBLE);
        }


        baseViewHolder.userName.setText(chatMainViewModel.getUserName());
        baseViewHolder.companyAndDuty.setText(chatMainViewModel.getUserCompanyAndDuty());
        baseViewHolder.time.setText(chatMainViewModel.getLastChatTime());
        baseViewHolder.content.setText(chatMainViewModel.getContent());
        // Worked values: 0 hides the badge, 5 shows "5", and 150 shows "99+".
        if (chatMainViewModel.getNoReadCount() < 1) {
            baseViewHolder.noReadCount.setVisibility(View.INVISIBLE);
        } else {
            baseViewHolder.noReadCount.setVisibility(View.VISIBLE);
            if (chatMainViewModel.getNoReadCount() > 99) {
                baseViewHolder.noReadCount.setText("99+");
            } else {
                baseViewHolder.noReadCount.setText(chatMainViewModel.getNoReadCount().toString());
            }
        }
        ImageLoaderUtil.loadUserHead(chatMainViewModel.getHeadUri(), baseViewHolder.userHead);

        // Pinned rows get a grey background and all others white. Both branches set a colour, so a
        // recycled view never keeps the previous row's colour.
        if (chatMainViewModel.isTop()) {
            baseViewHolder.chatMainLayout.setBackgroundColor(Color.parseColor("#F4F6F9"));
        } else {
            baseViewHolder.chatMainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        baseViewHolder.topButton.setOnClickListener(v -> {
            if (onEditConversationListener != null) {
                onEditConversationListener.topConversation(true, chatMainViewModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        baseViewHolder.unTopButton.setOnClickListener(v -> {
            if (onEditConversationListener != null){
                onEditConversationListener.topConversation(false, chatMainViewModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        baseViewHolder.deleteTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the model at click time. A position captured
                // during binding would be stale once earlier rows had been removed.
                deleteAt(getItemPosition(chatMainViewModel));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 添加到待删除的列表
     *
     * @param chatMainViewModel 聊天列表的数据
     */
    private void addToDeleteList(EmployeeChatMainViewModel chatMainViewModel) {
        // Reports the new size at once, so the listener can update its counter and full state.
        onDeleteChatList.add(chatMainViewModel);
        refreshDeleteCount(onDeleteChatList.size());
    }

    /**
     * 从删除的列表当中移除
     *
     * @param chatMainViewModel 列表的数据
     */
    private void removeFromDeleteList(EmployeeChatMainViewModel chatMainViewModel) {
        onDeleteChatList.remove(chatMainViewModel);
        refreshDeleteCount(onDeleteChatList.size());
    }

    /**
     * 从列表当中移除
     *
     * @param position          要移除的位置
     * @param chatMainViewModel 要移除的数据
     */
    private void removeFromDeleteListAndDelete(int position, EmployeeChatMainViewModel chatMainViewModel) {
        // The row is taken out of the selection first, so a deleted row does not stay pending for
        // a later bulk delete. The delete listener then receives a one-element list.
        onDeleteChatList.remove(chatMainViewModel);
        removeAt(position);

        ArrayList<EMConversation> emConversationArrayList = new ArrayList<>();
        emConversationArrayList.add(chatMainViewModel.getEmConversation());
        if (onDeleteConversationListener != null) {
            onDeleteConversationListener.onDeleteConversationList(emConversationArrayList);
        }
        refreshDeleteCount(onDeleteChatList.size());
    }

    /**
     * 将所有的未删除列表移至删除列表
     */
    public void addAllToDeleteList() {
        // Earlier picks are cleared, and rows are marked in list order until the cap is hit. With
        // 80 rows, the first 50 are marked and added, and the loop stops after the 50th. Rows
        // after that keep whatever check flag they had.
        List<EmployeeChatMainViewModel> itemList = getData();
        onDeleteChatList.clear();
        for (EmployeeChatMainViewModel employeeChatMainViewModel : itemList) {
            employeeChatMainViewModel.setDeleteCheck(true);
            onDeleteChatList.add(employeeChatMainViewModel);
            if (onDeleteChatList.size() >= maxDeleteSize) {
                break;
            }
        }
        notifyDataSetChanged();
        refreshDeleteCount(onDeleteChatList.size());
    }

    /**
     * 将所有的删除列表转移至未删除列表
     */
    public void removeAllFromDeleteList() {
        List<EmployeeChatMainViewModel> itemList = getData();
        for (EmployeeChatMainViewModel employeeChatMainViewModel : itemList) {
            employeeChatMainViewModel.setDeleteCheck(false);
        }

        // Rebinding here resets every visible checkbox to unchecked from the cleared flags.
        notifyDataSetChanged();

        onDeleteChatList.clear();
        refreshDeleteCount(onDeleteChatList.size());
    }

    /**
     * 刷新删除列表的数目
     *
     * @param currentSize 当前的列表数目
     */
    private void refreshDeleteCount(int currentSize) {
        if (onDeleteCountChangeListener != null) {
            // Full means the cap is reached or every current row is selected. With 3 rows and 3
            // selected, this reports (3, true); with 100 rows and 49 selected, it reports (49,
            // false).
            if (currentSize >= maxDeleteSize || currentSize == getData().size()) { // 达到最大数目或已全选
                onDeleteCountChangeListener.onDeleteCountChange(currentSize, true);
            } else {
                onDeleteCountChangeListener.onDeleteCountChange(currentSize, false);
            }
        }
    }

    /**
     * 将当前所有删除列表删除
     */
    public void deleteSelectedDeleteList() {
        List<EmployeeChatMainViewModel> itemList = getData();
        // Rows are removed from the adapter's own data list by equality with the selected models.
        // setList then refreshes the view.
        itemList.removeAll(onDeleteChatList);
        setList(itemList);

        ArrayList<EMConversation> needDeleteConversation = new ArrayList<>(onDeleteChatList.size());
        for (EmployeeChatMainViewModel chatMainViewModel : onDeleteChatList) {
            // Entries that are null or have no conversation are skipped, so the listener gets only
            // real conversations. The list may be empty if nothing was selected.
            if (chatMainViewModel == null || chatMainViewModel.getEmConversation() == null) {
                continue;
            }
            needDeleteConversation.add(chatMainViewModel.getEmConversation());
        }

        if (onDeleteConversationListener != null) {
            onDeleteConversationListener.onDeleteConversationList(needDeleteConversation);
        }
        // The selection is cleared only after the conversations have been collected from it.
        onDeleteChatList.clear();
    }

    /**
     * 返回要被删除的列表
     *
     * @return 待删除列表
     */
    public ArrayList<EmployeeChatMainViewModel> getOnDeleteChatList() {
        // Returns the field itself rather than a copy, so changes made by the caller alter the
        // adapter's selection state.
        return onDeleteChatList;
    }

    /**
     * 删除单个指定的会话列表
     *
     * @param position 位置
     */
    public void deleteAt(int position) {
        // getItem resolves the model for this position before removal.
        // removeFromDeleteListAndDelete then removes the row and notifies the delete listener.
        removeFromDeleteListAndDelete(position, getItem(position));
    }

    /**
     * 开始编辑状态
     */
    public void startSelectMoreState() {
        // Any previous selection is dropped, and each row is switched to checkbox mode. Rebinding
        // all rows applies the new mode.
        List<EmployeeChatMainViewModel> itemList = getData();
        onDeleteChatList.clear();
        for (EmployeeChatMainViewModel employeeChatMainViewModel : itemList) {
            employeeChatMainViewModel.setOnDelete(true);
        }
        notifyDataSetChanged();
        isOnEditState = true;
    }

    /**
     * 关闭编辑状态
     */
    public void closeSelectMoreState() {
        // Resets both the mode flag and the check flag on each row. Otherwise, stale checks would
        // reappear the next time edit mode starts.
        List<EmployeeChatMainViewModel> itemList = getData();
        onDeleteChatList.clear();
        for (EmployeeChatMainViewModel employeeChatMainViewModel : itemList) {
            employeeChatMainViewModel.setOnDelete(false);
            employeeChatMainViewModel.setDeleteCheck(false);
        }
        notifyDataSetChanged();
        isOnEditState = false;
    }

    /**
     * 是否在编辑状态
     *
     * @return 编辑状态布尔值
     */
    public boolean isOnEditMoreState() {
        return isOnEditState;
    }

    @Override
    public void onViewRecycled(ChatMainItemViewHolder holder) {
        // Detaches listeners from recycled views. This stops stale callbacks that hold an earlier
        // row's model from firing.
        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(null);
        }
        if (holder.deleteSelect != null) {
            holder.deleteSelect.setOnCheckedChangeListener(null);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Looks up all subviews once, when the holder is created, so convert does not call
     * findViewById on each bind.
     */
    public static class ChatMainItemViewHolder extends BaseViewHolder {

        TextView userName;
        TextView noReadCount;
        TextView companyAndDuty;
        TextView content;
        TextView time;
        CheckBox deleteSelect;
        ImageView userHead;
        ImageView resumeState;
        ConstraintLayout chatMainLayout;
        TextView deleteTextButton;
        TextView topButton;
        TextView unTopButton;

        public ChatMainItemViewHolder(View itemView) {
            super(itemView);
            chatMainLayout = itemView.findViewById(R.id.chat_main_item_layout);
            userName = itemView.findViewById(R.id.chat_main_user_name);
            noReadCount = itemView.findViewById(R.id.chat_main_no_read_count);
            companyAndDuty = itemView.findViewById(R.id.chat_main_user_company_duty);
            content = itemView.findViewById(R.id.chat_main_last_chat_content);
            time = itemView.findViewById(R.id.chat_main_last_chat_time);
            deleteSelect = itemView.findViewById(R.id.chat_delete_selected);
            userHead = itemView.findViewById(R.id.chat_main_user_head);
            resumeState = itemView.findViewById(R.id.chat_main_resume_state);
            deleteTextButton = itemView.findViewById(R.id.chat_main_delete_button);
            topButton = itemView.findViewById(R.id.chat_main_top_button);
            unTopButton = itemView.findViewById(R.id.chat_main_un_top_button);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnChatItemClickListener {
        void onChatItemClick(EmployeeChatMainViewModel currentItem);
    }

    /**
     * 删除数量监听接口
     */
    public interface OnDeleteCountChangeListener {
        /**
         * deleteCount is the current selection size. isFull follows the rule in
         * refreshDeleteCount.
         */
        void onDeleteCountChange(int deleteCount, boolean isFull);
    }

    /**
     * 删除列表回调接口
     */
    public interface OnDeleteConversationListener {
        /**
         * Receives one conversation for a single-row delete, or all selected conversations for a
         * bulk delete.
         */
        void onDeleteConversationList(List<EMConversation> conversationList);
    }

    /**
     * 列表编辑接口
     */
    public interface OnEditConversationListener {
        /**
         * isTop is true from the pin button and false from the unpin button.
         */
        void topConversation(boolean isTop, EmployeeChatMainViewModel currentItem);
    }

    /**
     * 判断是否达到最大数目的删除列表
     *
     * @return 是或否
     */
    private boolean checkDeleteIsMaxSize() {
        // A missing list counts as full, which blocks any new selection.
        if (onDeleteChatList == null) {
            return true;
        }
        return onDeleteChatList.size() >= maxDeleteSize;
    }

    public boolean hasOnDeleteItem() {
        // True when at least one row is currently selected for deletion.
        return onDeleteChatList != null && onDeleteChatList.size() >= 1;
    }

    public boolean hasOnChatItem() {
        // True when the adapter holds at least one row.
        return getData() != null && getData().size() >= 1;
    }
}

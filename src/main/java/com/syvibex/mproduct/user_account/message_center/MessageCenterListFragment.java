/*
 * Fragment showing one list of message center items in the shared mvvm_base_refresh_list layout.
 * initViewModel gets a fragment-scoped MessageListViewState and builds an adapter over its
 * dataList. Each row shows an image, an unread marker, a title, content and a time. The adapter
 * and a vertical layout manager are bound to the layout in getDataBindingConfig, so initViewModel
 * must run first.
 */
package com.syvibex.mproduct.user_account.message_center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.base_mvvm.ui.AbsBaseFragment;
import com.syvibex.mproduct.base_mvvm.ui.DataBindingConfig;

public class MessageCenterListFragment extends AbsBaseFragment {

    public static MessageCenterListFragment newInstance() {

        // The arguments bundle is empty, so every instance starts the same way.
        Bundle args = new Bundle();

        MessageCenterListFragment fragment = new MessageCenterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected MessageListViewState messageListViewModel;

    protected BaseQuickAdapter<MessageCenterListItemBean, BaseViewHolder> adapter;

    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so each instance keeps its own list state.
        messageListViewModel = getFragmentScopeViewModel(MessageListViewState.class);
        // The adapter starts from the list object that dataList holds at this moment, initially
        // the empty ArrayList created by MessageListViewState.
        adapter = new BaseQuickAdapter<MessageCenterListItemBean, BaseViewHolder>(R.layout.item_message_center_list, messageListViewModel.dataList.getValue()) {
            @Override
            protected void convert(BaseViewHolder holder, MessageCenterListItemBean item) {
                ImageFilterView imgView = holder.findView(R.id.imageView91);
                // Each view is null-checked, so a row layout without one of these ids still binds
                // the rest.
                if (imgView != null) {
                    ImageLoaderUtil.loadImage(item.getImgUrl(), imgView);
                }

                ImageFilterView unreadTipView = holder.findView(R.id.message_unread_tip);
                if (unreadTipView != null) {
                    // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows
                    // share the same layout.
                    unreadTipView.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
                }

                TextView titleView = holder.findView(R.id.textView157);
                if (titleView != null) {
                    titleView.setText(item.getTitle());
                }

                TextView contentView = holder.findView(R.id.textView159);
                if (contentView != null) {
                    contentView.setText(item.getContent());
                }

                TextView timeView = holder.findView(R.id.textView158);
                if (timeView != null) {
                    timeView.setText(item.getTime());
                }
            }
        };

        // A default LinearLayoutManager, giving a vertical list.
        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // binding variable ids: 3 = adapter, 4 = layout manager
        return new DataBindingConfig(R.layout.mvvm_base_refresh_list, null, null)
                .addBindingParam(3, adapter)
                .addBindingParam(4, layoutManager);
    }
}

/*
 * Multi-type list adapter for user info rows: each item's getUserInfoType selects the provider
 * that binds the row. After that binding, the adapter fills the row's key label from getInfoKey.
 */
package com.syvibex.mproduct.user_account.UserInfo;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.UserInfo.item.AbstractBaseUserInfoItem;

import java.util.List;

public class UserInfoDisplayListAdapter extends BaseProviderMultiAdapter<AbstractBaseUserInfoItem> {
    @Override
    protected int getItemType(List<? extends AbstractBaseUserInfoItem> list, int i) {
        return list.get(i).getUserInfoType();
    }

    @Override
    protected void convert(BaseViewHolder helper, AbstractBaseUserInfoItem item) {
        super.convert(helper, item);
        // findView gives null for row layouts lacking this view, and those rows are left without a
        // key label.
        TextView keyTextView = (TextView) helper.findView(R.id.edit_user_info_key);
        if (keyTextView != null) {
            keyTextView.setText(item.getInfoKey());
        }
    }
}

/*
 * Binds list items of view type 0, the number UserTextInfoItem reports, to the text layout. It
 * shows the item's info value as the text of its edit_user_text view.
 */
package com.syvibex.mproduct.user_account.UserInfo.provider;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.UserInfo.item.AbstractBaseUserInfoItem;

public class UserInfoTextProvider extends BaseItemProvider<AbstractBaseUserInfoItem> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_info_text_display_list;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractBaseUserInfoItem data) {
        final TextView view = helper.findView(R.id.edit_user_text);
        // A layout without that id yields null, and the row is left as inflated.
        if (view != null){
            view.setText(data.getInfoValue());
        }
    }

}

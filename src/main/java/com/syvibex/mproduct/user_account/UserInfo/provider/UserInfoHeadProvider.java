/*
 * Binds list items of view type 1, the number UserHeadInfoItem reports, to the head layout. It
 * passes the item's info value to ImageLoaderUtil.loadUserHead, so that value is treated as a head
 * image source. The provider accepts any AbstractBaseUserInfoItem.
 */
package com.syvibex.mproduct.user_account.UserInfo.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.user_account.UserInfo.item.AbstractBaseUserInfoItem;

public class UserInfoHeadProvider extends BaseItemProvider<AbstractBaseUserInfoItem> {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_info_head_edit_display_list;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractBaseUserInfoItem data) {
        final ImageView imageView = helper.findView(R.id.edit_user_head);
        // findView returns null when the inflated layout lacks this id, and binding is then
        // skipped.
        if (imageView != null){
            ImageLoaderUtil.loadUserHead(data.getInfoValue(), imageView);
        }
    }


}

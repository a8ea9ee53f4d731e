/*
 * Binds project view models to list rows with BaseQuickAdapter, one project per row, showing the
 * cover image when a URL exists, plus the title.
 */
package com.syvibex.mproduct.user_account.UserHomePage;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class HomePageProjectListAdapter extends BaseQuickAdapter<ProjectItemViewModel, BaseViewHolder> {
    public HomePageProjectListAdapter() {
        super(R.layout.item_home_page_project_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectItemViewModel item) {
        // With no cover URL the image is set gone and takes no space. Otherwise it is made visible
        // again, which a recycled row that hid it needs.
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            helper.setGone(R.id.imageView42, true);
        } else {
            helper.setVisible(R.id.imageView42, true);
            ImageLoaderUtil.loadImage(item.getCoverUrl(), (ImageView) helper.findView(R.id.imageView42));
        }
        helper.setText(R.id.textView74, item.getTitle());
    }
}

/*
 * Binds QuestionItem rows to the question card layout and passes row clicks to an optional
 * DataClick listener. convert looks up each view in the holder and skips any view the layout
 * lacks. In SEARCH provider mode it swaps the title and header text for their highlighted forms.
 * Thumbnail, avatar, pin marker and tag list are set in both branches of each check, so a recycled
 * holder does not keep an earlier item's state.
 */
package com.syvibex.mproduct.InfoStream.adapter2.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class QuestionProvider extends AbstractBaseInfoStreamProvider {

    /**
     * Stays null until setDataClick is called; while null, row clicks are ignored.
     */
    private Listener.DataClick<QuestionItem> dataClick;

    public QuestionProvider() {
    }


    /**
     * The model is compared against SEARCH in convert to choose highlighted or plain text.
     */
    public QuestionProvider(AbstractBaseInfoStreamProvider.ProviderModel providerModel) {
        super(providerModel);
    }

    public void setDataClick(Listener.DataClick<QuestionItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        // Items of any other type leave the holder untouched.
        if (data instanceof QuestionItem) {
            QuestionItem infoBlogItem = (QuestionItem) data;
            TextView title = helper.findView(R.id.info_stream_title);
            if (title != null) {
                title.setText(AbstractBaseInfoStreamProvider.ProviderModel.SEARCH == mProviderModel ? infoBlogItem.getHighLightTitle() : infoBlogItem.getTitle());
            }
            TextView headExt = helper.findView(R.id.head_ext_text);
            if (headExt != null) {
                headExt.setText(AbstractBaseInfoStreamProvider.ProviderModel.SEARCH == mProviderModel ? infoBlogItem.getHighLightHeadExtText() : infoBlogItem.getHeadExtInfo());
            }
            ImageView thumbnail = helper.findView(R.id.imageView75);
            // With no cover resource the thumbnail is cleared, so a recycled view never keeps its
            // earlier image; a pending item always gets the audit icon.
            if (thumbnail != null) {
                if (infoBlogItem.isAudit()) {
                    thumbnail.setImageResource(R.drawable.icon_question_audit);
                } else if (infoBlogItem.getQuestionCoverRes() != null) {
                    thumbnail.setImageResource(infoBlogItem.getQuestionCoverRes());
                } else {
                    thumbnail.setImageDrawable(null);
                }
            }
            TextView userInfo = helper.findView(R.id.info_stream_date_info);
            if (userInfo != null) {
                // Shows publishTime for home-page items and updateTime for all others, both
                // already formatted by QuestionItem.
                userInfo.setText(infoBlogItem.getTime());
            }
            ImageView head = helper.findView(R.id.info_stream_user_head);
            if (head != null) {
                // Home-page items hide the avatar; otherwise it is set back to VISIBLE, because a
                // recycled holder may have been hidden for an earlier item.
                if (infoBlogItem.isHeadGone()) {
                    head.setVisibility(View.GONE);
                } else {
                    head.setVisibility(View.VISIBLE);
                    head.setBackgroundResource(R.drawable.shape_blog_user_bg);
                    ImageLoaderUtil.loadUserHead(infoBlogItem.getChannelAvatar(), head);
                }
            }
            ImageView infoTopView = helper.findView(R.id.info_top_image);
            if (infoTopView != null) {
                // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
                // shift between pinned and unpinned items.
                infoTopView.setVisibility(infoBlogItem.isTop() ? View.VISIBLE : View.INVISIBLE);
            }

            RecyclerView tagList = helper.findView(R.id.tag_list);
            if (tagList != null) {
                // A null or empty tag list hides the whole tag row.
                if (EmptyHelper.isEmpty(infoBlogItem.getInfoTag())) {
                    tagList.setVisibility(View.GONE);
                } else {
                    tagList.setVisibility(View.VISIBLE);
                    // The layout manager is created only on the first bind of this RecyclerView
                    // and is reused on later rebinds.
                    if (tagList.getLayoutManager() == null) {
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        tagList.setLayoutManager(flexboxLayoutManager);
                    }
                    // A new adapter is built on every bind over this item's tag list, and each tag
                    // row shows only its title.
                    BaseQuickAdapter infoTagAdapter = new BaseQuickAdapter<InfoTag, BaseViewHolder>(R.layout.item_card_info_tag_list, infoBlogItem.getInfoTag()) {
                        @Override
                        protected void convert(BaseViewHolder helper, InfoTag item) {
                            TextView title = helper.findView(R.id.info_tag_text);
                            if (title != null) {
                                title.setText(item.getTitle());
                            }
                        }
                    };
                    tagList.setAdapter(infoTagAdapter);
                }
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface data, int position) {
        // Clicks on items that are not QuestionItem, or made while no listener is set, are
        // dropped.
        if (dataClick != null && data instanceof QuestionItem) {
            dataClick.onClick((QuestionItem) data);
        }
    }

    @Override
    public int getItemViewType() {
        // Matches QuestionItem.getInfoStreamType.
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_info_question;
    }
}

/*
 * Binds the channel header row (view type 3). It loads the owner's head image and sets a tag image
 * plus the title, name and time text. It then shows or hides the subscribe button and fills a
 * flex-laid tag list. Two listeners set from outside receive the QuestionChannelItem when the head
 * or the subscribe button is tapped, and each tap is also reported to the analytics auto-track
 * helper. Every view is looked up by id and skipped when absent, and items of other classes are
 * ignored.
 */
package com.syvibex.mproduct.user_account.question.content.answer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Blog.DisplayBlogTagsListAdapter;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionChannelItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;

public class ChannelProvider extends BaseItemProvider<QuestionContentItemInterface> {
    /**
     * Read when the head is tapped, not when the row is bound, so setting it after binding still
     * takes effect on existing rows.
     */
    private Listener.DataClick<QuestionChannelItem> headClickListener;
    /**
     * Unlike the head listener, this one is checked at bind time. If it is null then, no click
     * handler is attached to the button until the row is bound again.
     */
    private Listener.DataClick<QuestionChannelItem> focusClickListener;

    public void setFocusClickListener(Listener.DataClick<QuestionChannelItem> focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    public void setHeadClickListener(Listener.DataClick<QuestionChannelItem> headClickListener) {
        this.headClickListener = headClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionContentItemInterface item) {
        if (item instanceof QuestionChannelItem) {
            QuestionChannelItem qc = (QuestionChannelItem) item;
            ImageView channelHead = helper.findView(R.id.imageView87);
            if (channelHead != null) {
                ImageLoaderUtil.loadUserHead(qc.getHead(), channelHead);
                // The lambda captures the item bound in this call, so a tap reports the item most
                // recently bound to this view.
                channelHead.setOnClickListener(v -> {
                    if (headClickListener != null) {
                        headClickListener.onClick(qc);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            ImageView channelTag = helper.findView(R.id.imageView86);
            if (channelTag != null) {
                channelTag.setImageResource(qc.getAnswerResId());
            }

            TextView channelTitle = helper.findView(R.id.textView152);
            if (channelTitle != null) {
                channelTitle.setText(qc.getTitle());
            }

            TextView ownerName = helper.findView(R.id.textView153);
            if (ownerName != null) {
                ownerName.setText(qc.getName());
            }

            TextView ownerTime = helper.findView(R.id.textView154);
            if (ownerTime != null) {
                ownerTime.setText(qc.getTime());
            }
            ImageView focus = helper.findView(R.id.imageView88);
            if (focus != null) {
                // A negative resource id means no button. For example, -1 sets GONE so the view
                // takes no space, while an id of 0 or more makes the view visible and uses that id
                // as its image.
                if (qc.getSubscribeButtonResId() < 0) {
                    focus.setVisibility(View.GONE);
                } else {
                    focus.setVisibility(View.VISIBLE);
                    focus.setImageResource(qc.getSubscribeButtonResId());
                }
                if (focusClickListener != null) {
                    // A recycled row whose listener was null at bind time keeps whatever click
                    // handler the view already had.
                    focus.setOnClickListener(v -> {
                        focusClickListener.onClick(qc);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
            RecyclerView questionContentTags = helper.findView(R.id.question_content_tags);
            if (questionContentTags != null) {
                // The layout manager and adapter are created only on the first bind of this
                // RecyclerView. Later binds of a recycled row keep the adapter and tag list built
                // for the earlier item.
                if (questionContentTags.getAdapter() == null) {
                    // The provider's context is used so the flex layout manager inflates with the
                    // list's theme.
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                    //方向 横向  竖向
                    layoutManager.setFlexDirection(FlexDirection.ROW);
                    //主轴排列方式
                    layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    questionContentTags.setLayoutManager(layoutManager);
                    //创建适配器
                    DisplayBlogTagsListAdapter adapter = new DisplayBlogTagsListAdapter(qc.getTags());
                    questionContentTags.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Channel rows are those whose item's getItemType() returns 3.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_content_channel_layout;
    }
}

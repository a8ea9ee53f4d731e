/*
 * Binds an answer row (view type 1). It loads the author head with a default image and fills the
 * title, content, time and like-count text. It shows the accept badge only for accepted answers
 * and sets the like image. Like and menu taps call listeners set from outside with the item's
 * current adapter position and the item itself, and each tap is also reported to the analytics
 * auto-track helper. Missing views are skipped, and items of other classes are ignored.
 */
package com.syvibex.mproduct.user_account.question.content.answer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.user_account.question.content.answer.item.FirstAnswerItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;

public class FirstAnswerItemProvider extends BaseItemProvider<QuestionContentItemInterface> {
    /**
     * Both listeners are checked when the row is bound, so a listener set afterwards only takes
     * effect once rows are bound again.
     */
    private Listener.PositionClick<FirstAnswerItem> onLikeClickListener;
    private Listener.PositionClick<FirstAnswerItem> onMenuClickListener;

    public Listener.PositionClick<FirstAnswerItem> getOnLikeClickListener() {
        return onLikeClickListener;
    }

    public void setOnLikeClickListener(Listener.PositionClick<FirstAnswerItem> onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public Listener.PositionClick<FirstAnswerItem> getOnMenuClickListener() {
        return onMenuClickListener;
    }

    public void setOnMenuClickListener(Listener.PositionClick<FirstAnswerItem> onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionContentItemInterface item) {
        // 设置头像
        if (item instanceof FirstAnswerItem) {
            FirstAnswerItem qc = (FirstAnswerItem) item;
            ImageView userHead = helper.findView(R.id.imageView82);
            if (userHead != null) {
                // The default head image resource is passed alongside the URL, so the view has a
                // fallback image when no head is loaded.
                ImageLoaderUtil.loadImage(userHead, qc.getHead(), R.mipmap.icon_user_head_default);
            }
            // 设置名字
            TextView userName = helper.findView(R.id.textView148);
            if (userName != null) {
                userName.setText(qc.getTitle());
            }
            // 设置回复
            TextView content = helper.findView(R.id.textView149);
            if (content != null) {
                content.setText(qc.getContent());
            }
            // 设置时间
            TextView time = helper.findView(R.id.textView150);
            if (time != null) {
                time.setText(qc.getTime());
            }

            // 设置accept
            ImageView accept = helper.findView(R.id.imageView85);
            if (accept != null) {
                // GONE rather than INVISIBLE means an unaccepted answer leaves no gap. The
                // explicit else also resets a recycled view that showed the badge for an earlier
                // item.
                if (qc.isAccepted()) {
                    accept.setVisibility(View.VISIBLE);
                } else {
                    accept.setVisibility(View.GONE);
                }
            }
            // 喜欢数量
            TextView likeCount = helper.findView(R.id.textView151);
            if (likeCount != null) {
                likeCount.setText(qc.getLikeCountText());
            }
            // 喜欢按钮
            ImageView like = helper.findView(R.id.imageView83);
            if (like != null) {
                // The like image is set on every bind regardless of listeners, so the liked state
                // is shown even when taps aren't handled.
                like.setImageResource(qc.getLickImageResId());
                // The handler is attached only when both a listener and the owning adapter exist,
                // since the tap resolves its position through the adapter.
                if (onLikeClickListener != null && getAdapter() != null) {
                    like.setOnClickListener(v -> {
                        // Position is resolved at tap time rather than captured at bind time, so
                        // it stays correct after rows above are inserted or removed.
                        onLikeClickListener.onClick(getAdapter().getItemPosition(qc), qc);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
            // 菜单按钮
            ImageView menu = helper.findView(R.id.imageView84);
            // Same conditions as the like button. When any of them is missing, the menu view keeps
            // whatever click handler it already had.
            if (menu != null && onMenuClickListener != null && getAdapter() != null) {
                menu.setOnClickListener(v -> {
                    onMenuClickListener.onClick(getAdapter().getItemPosition(qc), qc);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }

    }

    @Override
    public int getItemViewType() {
        // Only items whose getItemType() returns 1 reach this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_question_content_first_answer_list;
    }
}

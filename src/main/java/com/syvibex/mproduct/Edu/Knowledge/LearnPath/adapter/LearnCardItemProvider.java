/*
 * Binds a learning-path card row in a multi-type list. For card items it fills the title, the list
 * of objectives, a difficulty rating, a duration, an optional reward block and a wrapping row of
 * knowledge tags, then wires the action button. Objective rows are inflated from a layout through
 * an inflater that is created once and reused. Knowledge tags are built in code as styled
 * TextViews. A tap goes to the listener set through setCardItemClickListener, which is looked up
 * only when the tap happens.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.AbstractBaseLearnPathItem;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.LearnPathCardItem;
import com.syvibex.mproduct.InfoStream.adapter.ClickListener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.widgets.AbleButton;

public class LearnCardItemProvider extends BaseItemProvider<AbstractBaseLearnPathItem> {

    /**
     * Receiver for button taps; it may be null, and then a tap is only reported to Sensors
     * analytics.
     */
    private ClickListener<LearnPathCardItem> cardItemClickListener;

    /**
     * Created on first use by getLayoutInflater from the provider's context, then reused.
     */
    private LayoutInflater layoutInflater = null;

    public void setCardItemClickListener(ClickListener<LearnPathCardItem> cardItemClickListener) {
        this.cardItemClickListener = cardItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, AbstractBaseLearnPathItem item) {
        // Every provider in the adapter receives the same base item type, so anything that is not
        // a card item is left unbound here.
        if (!(item instanceof LearnPathCardItem)) {
            return;
        }
        LearnPathCardItem itemObj = (LearnPathCardItem) item;
        holder.setText(R.id.learn_path_card_title, itemObj.getTitle());
        LinearLayout cardLearnInfoContainer = ((LinearLayout) holder.findView(R.id.learn_path_card_learn_info));
        if (cardLearnInfoContainer != null) {
            // Rows are recycled, so the objective views from the previously bound item must be
            // removed first; otherwise they would pile up on each rebind.
            if (cardLearnInfoContainer.getChildCount() > 0) {
                cardLearnInfoContainer.removeAllViews();
            }
            if (itemObj.getObjectives() != null) {
                for (String infoStr : itemObj.getObjectives()) {
                    // Null or empty objective strings produce no row.
                    if (!TextUtils.isEmpty(infoStr)) {
                        View infoView = getLearnInfoView(infoStr);
                        if (infoView != null) {
                            cardLearnInfoContainer.addView(infoView);
                        }
                    }
                }
            }
        }
        RatingBar difficultyLevel = (RatingBar) holder.findView(R.id.learn_path_difficulty_rating_bar);
        // The star count and the rating both use the difficulty value, so a level of 3 shows
        // exactly three filled stars and no empty ones.
        difficultyLevel.setNumStars(itemObj.getDifficultyLevel());
        difficultyLevel.setRating(itemObj.getDifficultyLevel());
        holder.setText(R.id.learn_path_time_tip, itemObj.getDurationText());
        // With no reward text the whole award block is hidden; with reward text but an empty icon
        // value, only the icon is hidden and the text still shows.
        if (TextUtils.isEmpty(itemObj.getRewardText())) {
            holder.setGone(R.id.card_award_layout, true);
        } else {
            holder.setVisible(R.id.card_award_layout, true);
            //如果无奖励图标描述值则不需要显示
            holder.setGone(R.id.learn_path_award_icon, TextUtils.isEmpty(itemObj.getRewardIcon()));
            // The loader is called even when the icon value is empty; in that case the view was
            // hidden just above.
            ImageLoaderUtil.loadImage(itemObj.getRewardIcon(), (ImageView) holder.findView(R.id.learn_path_award_icon));
            holder.setText(R.id.learn_path_award_tip, itemObj.getRewardText());
        }
        FlexboxLayout knowledgeInfoContainer = (FlexboxLayout) holder.findView(R.id.learn_path_card_knowledge_info);
        if (knowledgeInfoContainer != null) {
            // Cleared for the same recycling reason as the objectives container.
            if (knowledgeInfoContainer.getChildCount() > 0) {
                knowledgeInfoContainer.removeAllViews();
            }
            // The view textView86 is hidden when there are no knowledge entries and shown again
            // otherwise, since a recycled row may carry either state.
            if (EmptyHelper.isEmpty(itemObj.getKnowledges())) {
                holder.setGone(R.id.textView86, true);
            } else {
                holder.setVisible(R.id.textView86, true);
                for (String s : itemObj.getKnowledges()) {
                    if (!TextUtils.isEmpty(s)) {
                        TextView infoView = getKnowledgeInfoView(s);
                        if (infoView != null) {
                            knowledgeInfoContainer.addView(infoView);
                        }
                    }
                }
            }
        }

        //设置点击事件
        AbleButton button = ((AbleButton) holder.findView(R.id.learn_card_button));
        // The button is enabled on every bind, and its click listener is replaced each time so
        // that it captures the item now shown in this recycled row rather than an earlier one.
        button.setButtonEnable(true);
        button.setOnClickListener(v -> {
            if (cardItemClickListener != null) {
                cardItemClickListener.OnClick(itemObj);
            }
            //神策数据
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 设置学习目标项内容
     * @param learnInfoText 学习目标文本内容
     * @return 学习目标内容视图
     */
    private View getLearnInfoView(String learnInfoText) {
        // Returns null only when no inflater is available, and the caller then skips the row.
        LayoutInflater layoutInflater = getLayoutInflater();
        if (layoutInflater != null) {
            // Inflated without a parent; the caller attaches the result to the container with
            // addView.
            View infoView = layoutInflater.inflate(R.layout.item_layout_learn_path_learn_info, null);
            TextView infoContentView = infoView.findViewById(R.id.textView85);
            if (infoContentView != null) {
                infoContentView.setText(learnInfoText);
            }
            infoView.requestLayout();
            return infoView;
        }
        return null;
    }

    /**
     * 设置知识项内容
     * @param knowledgeInfoText 知识文本内容
     * @return 知识内容视图
     */
    private TextView getKnowledgeInfoView(String knowledgeInfoText) {
        // Tag chip built in code: 11 sp text in a fixed color, 6 dp horizontal and 2 dp vertical
        // padding converted to pixels, and a rounded background drawable.
        TextView infoView = new TextView(context);
        infoView.setTextSize(11);
        infoView.setTextColor(Color.parseColor("#036BFF"));
        infoView.setPadding(PxUtil.dipToPx(6), PxUtil.dipToPx(2), PxUtil.dipToPx(6), PxUtil.dipToPx(2));
        infoView.setBackgroundResource(R.drawable.shape_radius_2_ebf2fd_bg);
        infoView.setText(knowledgeInfoText);
        return infoView;
    }

    private LayoutInflater getLayoutInflater() {
        // Built once from the provider's context and reused for every objective row after that.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        return layoutInflater;
    }

    @Override
    public int getItemViewType() {
        // Must equal the type that card items report, because the adapter chooses this provider by
        // matching that value.
        return 2;
    }

    @Override
    public int getLayoutId() {
        //卡片类型
        return R.layout.item_learn_path_list_card_type;
    }
}

/*
 * Shows a list of AccountListItemViewModel cells, each with icon, label, count bubble, optional
 * colored badge, and red point, and forwards a cell click to that item's itemClick. The list is
 * held by reference, so the owner changes item fields directly and then calls notifyItemChanged to
 * redraw a cell.
 */
package com.syvibex.mproduct.View.center;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ColorUtil;

import java.util.ArrayList;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountListViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument; the caller's list is kept,
     * not copied.
     */
    private ArrayList<AccountListItemViewModel> listItemModels = new ArrayList<>();

    public AccountListAdapter(ArrayList<AccountListItemViewModel> listItemModels) {
        this.listItemModels = listItemModels;
    }

    public AccountListViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_account_list_line, parent, false);
        final AccountListViewHolder holder = new AccountListViewHolder(itemView);
        // One listener per holder, set at creation; the position is read at click time so it stays
        // correct after the holder is recycled for another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A click during a layout pass can return NO_POSITION (-1), so such a click is
                // ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                AccountListItemViewModel item = AccountListAdapter.this.listItemModels.get(adapterPosition);
                item.itemClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return holder;
    }

    public void onBindViewHolder(AccountListViewHolder holder, int position) {
        AccountListItemViewModel item = this.listItemModels.get(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (item != null) {
            holder.imageTipView.setImageResource(item.getImageTipSrcId());
            holder.textTipView.setText(item.getTipText());
            Integer infoTipCount = item.getInfoTipCount();

            // Null or zero hides the bubble; 1 to 99 show the number, e.g. 42 shows "42"; 100 or
            // more show "99+".
            if (infoTipCount != null && infoTipCount.intValue() >= 1) {
                holder.countTipView.setVisibility(View.VISIBLE);
                if (infoTipCount.intValue() > 99) {
                    holder.countTipView.setText("99+");
                } else {
                    holder.countTipView.setText("" + infoTipCount);
                }
            } else {
                holder.countTipView.setVisibility(View.GONE);
            }

            // The badge is hidden when there is no learning bean or its text is empty; otherwise
            // its background and text colors come from the bean's color strings, each passed along
            // with a fixed hex value.
            if (item.getLearningObjectBean() == null) {
                holder.tipLayout.setVisibility(View.GONE);
            } else {
                RecruitmentUserInfoApi.LearningObjectBean learningObjectBean = item.getLearningObjectBean();
                String badgeText = learningObjectBean.getBadgeText();
                if (TextUtils.isEmpty(badgeText)) {
                    holder.tipLayout.setVisibility(View.GONE);
                } else {
                    ColorUtil.tintViewBgColor(
                            holder.tipLayout,
                            learningObjectBean.getBadgeTextBgColor(),
                            "#FA6400"
                    );

                    holder.badgeTextView.setText(badgeText);
                    holder.badgeTextView.setTextColor(ColorUtil.getColorFromStr(
                            learningObjectBean.getBadgeTextColor(),
                            "#FFFFFF"
                    ));

                    holder.tipLayout.setVisibility(View.VISIBLE);
                }
            }

            // INVISIBLE rather than GONE keeps the cell layout the same whether or not the point
            // shows.
            holder.redPointTip.setVisibility(item.isShowRedPointTip() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public int getItemCount() {
        return this.listItemModels.size();
    }

    /**
     * Looks up each child view once per holder so binding does no further findViewById calls.
     */
    public static class AccountListViewHolder extends RecyclerView.ViewHolder {
        ImageView imageTipView;
        TextView textTipView;
        TextView countTipView;

        TextView badgeTextView;
        View tipLayout;
        View redPointTip;

        public AccountListViewHolder(View itemView) {
            super(itemView);
            this.imageTipView = (ImageView) itemView.findViewById(R.id.user_account_list_item_tip_image);
            this.textTipView = (TextView) itemView.findViewById(R.id.user_account_list_item_tip_text);
            this.countTipView = (TextView) itemView.findViewById(R.id.user_account_list_item_count_text);

            this.badgeTextView = (TextView) itemView.findViewById(R.id.user_badge_tip);
            this.tipLayout = itemView.findViewById(R.id.user_badge_tip_layout);
            this.redPointTip = itemView.findViewById(R.id.user_account_list_item_point_tip);
        }
    }
}

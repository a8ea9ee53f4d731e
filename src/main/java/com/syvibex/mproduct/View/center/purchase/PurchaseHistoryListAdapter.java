/*
 * Shows purchase orders in a RecyclerView. Each row gets the course title, the creation time, the
 * trade number and the total price formatted by DataInfoTransitionUtil. It also gets a status
 * label, icon and text color chosen from the order's payment status. onBindViewHolder maps payment
 * status 0, 1 and 2 to a string resource and passes it to setPurchaseState, which picks the
 * matching icon and color. The adapter keeps the caller's list by reference, so changes to that
 * list need the usual RecyclerView notify calls.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Center.PurchaseApi.QueryPurchaseTradeApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.UwaColorUtil;

import java.util.ArrayList;

public class PurchaseHistoryListAdapter extends RecyclerView.Adapter<PurchaseHistoryListAdapter.PurchaseHistoryListViewHolder> {
    /**
     * Backing list shared with the caller. getItemCount calls size() on it, so it must not be null
     * once the adapter is attached to a RecyclerView.
     */
    private ArrayList<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean> listBeans = null;

    public PurchaseHistoryListAdapter(ArrayList<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public PurchaseHistoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_purchase_history_activity_list, parent, false);
        return new PurchaseHistoryListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseHistoryListViewHolder holder, int position) {
        // RecyclerView passes a position within 0 to getItemCount()-1, so the shared list is
        // indexed directly.
        QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean bean = listBeans.get(position);
        //课程名称
        holder.purchaseCourseName.setText(bean.getCourseTitle());
        //购买时间
        holder.purchaseTime.setText(bean.getCreateTime());
        //订单号
        holder.purchaseTradeNo.setText("订单号: " + bean.getTradeNumber());
        //总价格
        String totalText = "总金额: ¥" + DataInfoTransitionUtil.getDisplayPrice(bean.getPriceTotal());
        // The trade number and total are shown with fixed Chinese label prefixes. The total
        // appends whatever getDisplayPrice returns for the raw priceTotal after the yuan sign.
        holder.purchaseCost.setText(totalText);
        //订单状态处理
        int paymentStatus = bean.getPaymentStatus();
        // A status other than 0, 1 or 2 falls to default and leaves the label, icon and color
        // untouched. Because rows are recycled, such a row keeps whatever state its view held from
        // the previous binding.
        switch (paymentStatus) {
            case 0:
                setPurchaseState(R.string.purchase_unpaid, holder);
                break;
            case 1:
                setPurchaseState(R.string.purchase_paid, holder);
                break;
            case 2:
                setPurchaseState(R.string.purchase_canceled, holder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * The string resource id is both the label text and the key for choosing icon and color, so
     * these cases must match the ids passed from onBindViewHolder. Any other id still sets the
     * text but leaves the icon and color as they were.
     */
    private void setPurchaseState(int stateRes, PurchaseHistoryListViewHolder holder) {
        holder.purchaseStateTip.setText(stateRes);
        switch (stateRes) {
            case R.string.purchase_unpaid:
                holder.purchaseStateImage.setImageResource(R.mipmap.icon_purchase_unpaid);
                holder.purchaseStateTip.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_red_F5));
                break;
            case R.string.purchase_paid:
                holder.purchaseStateImage.setImageResource(R.mipmap.icon_purchase_paid);
                holder.purchaseStateTip.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_green_67));
                break;
            case R.string.purchase_canceled:
                holder.purchaseStateImage.setImageResource(R.mipmap.icon_purchase_canceled);
                holder.purchaseStateTip.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_gray_8C8));
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the six row views once per inflated row, so binding never repeats findViewById. The
     * ids must exist in item_purchase_history_activity_list.
     */
    public static class PurchaseHistoryListViewHolder extends RecyclerView.ViewHolder {
        TextView purchaseCourseName;
        TextView purchaseStateTip;
        TextView purchaseTime;
        TextView purchaseTradeNo;
        TextView purchaseCost;
        ImageView purchaseStateImage;

        public PurchaseHistoryListViewHolder(View itemView) {
            super(itemView);

            purchaseCourseName = itemView.findViewById(R.id.purchase_course_name);
            purchaseStateTip = itemView.findViewById(R.id.purchase_state_tip);
            purchaseTime = itemView.findViewById(R.id.purchase_time);
            purchaseTradeNo = itemView.findViewById(R.id.purchase_trade_no);
            purchaseCost = itemView.findViewById(R.id.purchase_cost);
            purchaseStateImage = itemView.findViewById(R.id.purchase_state_image);
        }
    }

}

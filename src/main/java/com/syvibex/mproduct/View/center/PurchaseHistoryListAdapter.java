/*
 * Binds purchase orders to list rows showing the course title, creation time, order id, a total
 * price and a payment state. The total is the stored integer divided by 100. Payment status 0, 1
 * or 2 is turned into a string resource, and setPurchaseState then uses that same resource id to
 * pick the state icon and text color. Rows are inflated once per view holder and rebound as they
 * scroll.
 */
package com.syvibex.mproduct.View.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Center.PurchaseApi.QueryPurchaseTradeApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.UwaColorUtil;

import java.util.ArrayList;

public class PurchaseHistoryListAdapter extends RecyclerView.Adapter<PurchaseHistoryListAdapter.PurchaseHistoryListViewHolder> {
    /**
     * The list reference passed in is kept without copying, so the row count and contents always
     * follow the caller's list.
     */
    private ArrayList<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean> listBeans=null;

    public PurchaseHistoryListAdapter(ArrayList<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public PurchaseHistoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history_activity_list,parent,false);
        PurchaseHistoryListViewHolder viewHolder=new PurchaseHistoryListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseHistoryListViewHolder holder, int position) {
        QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean bean=listBeans.get(position);
        holder.purchaseCourseName.setText(bean.getCourseTitle());
        holder.purchaseTime.setText(bean.getCreateTime());
        holder.purchaseTradeNo.setText("订单号: "+bean.getId());
        // The price is shown as a float with two-decimal scaling; for example, 1999 becomes
        // "19.99" and 1500 becomes "15.0", because float concatenation keeps one trailing decimal.
        holder.purchaseCost.setText("总金额: ¥"+(bean.getPriceTotal()*1.0f/100));

        // A status other than 0, 1 or 2 makes no state call, so a recycled holder keeps the state
        // text, icon and color of the row it showed before.
        switch (bean.getPaymentStatus()){
            case 0:
                setPurchaseState(R.string.purchase_unpaid,holder);
                break;
            case 1:
                setPurchaseState(R.string.purchase_paid,holder);
                break;
            case 2:
                setPurchaseState(R.string.purchase_canceled,holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Each child view is looked up once when the holder is created and reused on every later bind.
     */
    public static class PurchaseHistoryListViewHolder extends RecyclerView.ViewHolder{
        TextView purchaseCourseName;
        TextView purchaseStateTip;
        TextView purchaseTime;
        TextView purchaseTradeNo;
        TextView purchaseCost;
        ImageView purchaseStateImage;

        public PurchaseHistoryListViewHolder(@NonNull View itemView) {
            super(itemView);

            purchaseCourseName=itemView.findViewById(R.id.purchase_course_name);
            purchaseStateTip=itemView.findViewById(R.id.purchase_state_tip);
            purchaseTime=itemView.findViewById(R.id.purchase_time);
            purchaseTradeNo=itemView.findViewById(R.id.purchase_trade_no);
            purchaseCost=itemView.findViewById(R.id.purchase_cost);
            purchaseStateImage=itemView.findViewById(R.id.purchase_state_image);
        }
    }

    /**
     * The string resource id serves twice: as the text shown and as the key that chooses the
     * matching icon and color.
     */
    private void setPurchaseState(int stateStr, PurchaseHistoryListViewHolder holder){
        holder.purchaseStateTip.setText(stateStr);

        // Each case pairs one state with its icon and color. An id not listed here changes the
        // text only.
        switch (stateStr){
            case R.string.purchase_paid:
                holder.purchaseStateImage.setImageResource(R.mipmap.icon_purchase_paid);
                holder.purchaseStateTip.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_green_67));
                break;
            case R.string.purchase_unpaid:
                holder.purchaseStateImage.setImageResource(R.mipmap.icon_purchase_unpaid);
                holder.purchaseStateTip.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_red_F5));
                break;
            case R.string.purchase_canceled:
                holder.purchaseStateImage.setImageResource(R.mipmap.icon_purchase_canceled);
                holder.purchaseStateTip.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_gray_8C8));
                break;
        }
    }
}

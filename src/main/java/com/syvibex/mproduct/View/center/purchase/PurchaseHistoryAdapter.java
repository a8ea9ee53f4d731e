/*
 * Binds purchase order rows, each with a date, discount, amount, pay way, order number, a nested
 * product list and a status tip chosen by the order state. Complete orders show the paid amount,
 * and other orders show the amount due. Wait-pay orders also get cancel and repay buttons plus a
 * countdown to their expiry. Button clicks and the end of a countdown go to a
 * PurchaseHistoryClickListener set by the caller. Each view holder owns one reusable
 * CountDownUtil. The adapter also keeps every holder's util in a list, so clearCountDownUtilList
 * can stop all timers at once; after that call no new ones are tracked.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.CountDownUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryAdapter
        extends BaseQuickAdapter<PurchaseHistoryItem, PurchaseHistoryAdapter.PurchaseHistoryViewHolder> {

    /**
     * Callbacks for a wait-pay row: its cancel and repay buttons, and the end of its countdown
     * through dismissRepayView.
     */
    public interface PurchaseHistoryClickListener{
        void repayOder(PurchaseHistoryItem item);
        void cancelOder(PurchaseHistoryItem item);
        void dismissRepayView(PurchaseHistoryItem item);
    }
    
    /**
     * May stay null. Each callback site checks it, and in that case clicks only reach
     * SensorsDataAutoTrackHelper.
     */
    private PurchaseHistoryClickListener onClickListener;

    public void setOnClickListener(PurchaseHistoryClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Each distinct holder countdown is added once. clearCountDownUtilList sets this to null,
     * after which convert stops adding.
     */
    private List<CountDownUtil> countDownUtilList = new ArrayList<>();

    public PurchaseHistoryAdapter() {
        // All rows share one layout.
        super(R.layout.item_purchase_history_list);
    }

    @Override
    protected void convert(PurchaseHistoryAdapter.PurchaseHistoryViewHolder viewHolder, PurchaseHistoryItem item) {
        viewHolder.date.setText(item.getDate());
        //设置优惠金额
        viewHolder.setCouponDiscount(item.getCouponDiscount());

        // Complete orders show what was paid. Wait-pay, failed and any other state show what is
        // due.
        if (PurchaseHistoryItem.ODER_COMPLETE.equals(item.getOderState())) {
            viewHolder.setRealPay(item.getRealPay());
        }else{
            viewHolder.setNeedPay(item.getNeedPay());
        }
        viewHolder.setPayWay(item.getPayModel());
        viewHolder.oderNum.setText(item.getOderNum());

        // A new layout manager and product adapter are set on each bind, so a recycled holder
        // never shows the previous order's products.
        viewHolder.productList.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.productList.setAdapter(new PurchaseProductAdapter(item.getProductInfoItems()));


        // Stops any timer left from the row this holder showed before, and only then does the
        // state check decide whether to start a new one. Without this, a recycled holder could
        // keep counting down another order.
        viewHolder.destroyCountDown();

        //根据订单状态进行不同操作
        if (PurchaseHistoryItem.ODER_COMPLETE.equals(item.getOderState())) {
            //移除倒计时
            viewHolder.rePayLayout.setVisibility(View.GONE);

            viewHolder.setPayCompleteStateTip();
        }else if (PurchaseHistoryItem.ODER_WAIT_PAY.equals(item.getOderState())) {

            //显示倒计时
            viewHolder.rePayLayout.setVisibility(View.VISIBLE);
            
            viewHolder.setWaitPayStateTip();

            // The lambdas capture this bind's item, so a recycled holder gets new listeners that
            // point at its current order.
            viewHolder.cancelPayButton.setOnClickListener(v -> {
                if (onClickListener != null){
                    onClickListener.cancelOder(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            viewHolder.repayButton.setOnClickListener(v -> {
                if (onClickListener != null){
                    onClickListener.repayOder(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // A null expiry starts no timer.
            viewHolder.startCountDownTimer(item.getExpires(), new CountDownUtil.OnCountDownCallBack() {
                        @Override public void onProcess(int day, int hour, int min, int second) {
                                // Only hours, minutes and seconds are shown, each passed through
                                // getTimeDate60 and joined with colons. The day count is not
                                // shown.
                                viewHolder.repayTimeCountDown.setText(
                                        DataInfoTransitionUtil.getTimeDate60(hour)+":"
                                        +DataInfoTransitionUtil.getTimeDate60(min)+":"
                                        +DataInfoTransitionUtil.getTimeDate60(second));
                        }

                        @Override public void onFinish() {
                            //通知外层调用
                            if (onClickListener != null){
                                // The end of the countdown is only reported outward; the row
                                // itself is not changed here.
                                onClickListener.dismissRepayView(item);
                            }
                        }
                    });
            // The holder reuses one util across binds, so contains keeps it from being tracked
            // twice. The null check keeps binds after clearCountDownUtilList from failing.
            try {
                if (countDownUtilList != null
                        && viewHolder.getCountDownUtil() != null
                        && !countDownUtilList.contains(viewHolder.getCountDownUtil())) {
                    countDownUtilList.add(viewHolder.getCountDownUtil());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (PurchaseHistoryItem.ODER_FAIL.equals(item.getOderState())) {
            viewHolder.rePayLayout.setVisibility(View.GONE);

            viewHolder.setPayCancelStateTip();
        }
    }

    /**
     * Destroys every tracked countdown, skipping null entries, then sets the list to null so later
     * binds track nothing. A second call does nothing.
     */
    public void clearCountDownUtilList(){
        try {
            if (countDownUtilList != null){
                for (CountDownUtil countDownUtil:countDownUtilList){
                    if (countDownUtil != null)countDownUtil.onDestroy();
                }
                countDownUtilList = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView){
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Holds the row's views, found once by id, and the row's countdown util, which is created on
     * the first wait-pay bind and reused after that.
     */
    public static class PurchaseHistoryViewHolder extends BaseViewHolder {
        private TextView date;
        private TextView couponTip;
        private TextView couponDiscount;
        private TextView realPayTip;
        private TextView realPay;
        private TextView payModelTip;
        private TextView payModel;
        private TextView oderNum;
        private RecyclerView productList;
        private ConstraintLayout rePayLayout;
        private TextView repayButton;
        private TextView cancelPayButton;
        private TextView repayTimeCountDown;
        private ImageView paymentStatusImageTip;
        private TextView paymentStatusTextTip;
        /**
         * Spacing for the nested product list. paddingH, 18dp converted to px, is used as the
         * vertical gap, and paddingV, which is zero, is the side inset.
         */
        private int paddingH = PxUtil.dipToPx(18);
        private int paddingV = 0;

        private CountDownUtil countDownUtil = null;

        public PurchaseHistoryViewHolder(View view){
            super(view);

            date = view.findViewById(R.id.oder_time);
            couponTip = view.findViewById(R.id.textView65);
            couponDiscount = view.findViewById(R.id.textView66);
            realPayTip = view.findViewById(R.id.textView67);
            realPay = view.findViewById(R.id.textView68);
            payModelTip = view.findViewById(R.id.textView69);
            payModel = view.findViewById(R.id.textView70);
            oderNum = view.findViewById(R.id.textView72);
            productList = view.findViewById(R.id.product_info_list);
            productList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
                    super.getItemOffsets(outRect, view, parent, state);

                    //获取位置
                    int pos = parent.getChildAdapterPosition(view);
                    // The first product gets an 18dp gap above it, and every product gets 18dp
                    // below. Two neighbours are therefore 18dp apart rather than 36, and left and
                    // right stay 0.
                    outRect.set(paddingV, pos == 0 ? paddingH : 0,  paddingV, paddingH);
                }
            });

            rePayLayout = view.findViewById(R.id.oder_repay_layout);
            repayButton = view.findViewById(R.id.repay_oder_button);
            cancelPayButton = view.findViewById(R.id.cancel_oder_button);
            repayTimeCountDown = view.findViewById(R.id.repay_time_count_down);

            paymentStatusImageTip = view.findViewById(R.id.paymentStatus_image_tip);
            paymentStatusTextTip = view.findViewById(R.id.paymentStatus_text_tip);
        }

        /**
         * Each status tip sets the icon, label and colour together, so switching state on a
         * recycled holder replaces all three.
         */
        public void setWaitPayStateTip(){
            paymentStatusImageTip.setBackgroundResource(R.mipmap.ordepage_dzf_icon);
            paymentStatusTextTip.setText("待支付");
            paymentStatusTextTip.setTextColor(Color.parseColor("#FA6400"));
        }

        public void setPayCompleteStateTip(){
            paymentStatusImageTip.setBackgroundResource(R.mipmap.ordepage_finish_icon);
            paymentStatusTextTip.setText("已完成");
            paymentStatusTextTip.setTextColor(Color.parseColor("#04C15F"));
        }

        public void setPayCancelStateTip(){
            paymentStatusImageTip.setBackgroundResource(R.mipmap.ordepage_cancel_icon);
            paymentStatusTextTip.setText("已取消");
            paymentStatusTextTip.setTextColor(Color.parseColor("#A8A8AA"));
        }

        /**
         * An empty or null discount hides both the label and the amount. Otherwise a minus and yen
         * sign go before the value, so "5" becomes "-¥5".
         */
        public void setCouponDiscount(String discount){
            if (TextUtils.isEmpty(discount)){
                couponTip.setVisibility(View.GONE);
                couponDiscount.setVisibility(View.GONE);
            }else{
                couponTip.setVisibility(View.VISIBLE);
                couponDiscount.setVisibility(View.VISIBLE);
                couponDiscount.setText("-¥"+discount);
            }
        }

        /**
         * An empty or null pay way hides both its label and its value.
         */
        public void setPayWay(String payWay){
            if (TextUtils.isEmpty(payWay)){
                payModelTip.setVisibility(View.GONE);
                payModel.setVisibility(View.GONE);
            }else{
                payModelTip.setVisibility(View.VISIBLE);
                payModel.setVisibility(View.VISIBLE);
                payModel.setText(payWay);
            }
        }

        /**
         * setRealPay and setNeedPay differ only in the label. The amount string is shown as given
         * after a yen sign, so "12.50" shows as "¥12.50".
         */
        public void setRealPay(String realPayString){
            realPayTip.setText("实付款");
            realPay.setText("¥"+realPayString);
        }

        public void setNeedPay(String realPayString){
            realPayTip.setText("需付款");
            realPay.setText("¥"+realPayString);
        }

        /**
         * Stops the current timer but keeps the instance, so startCountDownTimer can reuse it on
         * the next bind.
         */
        public void destroyCountDown(){
            if (countDownUtil != null){
                countDownUtil.onDestroy();
            }
        }

        /**
         * Creates the util only once per holder. Later calls restart the same instance with the
         * new expiry and callback, which is why the adapter can track it by identity.
         */
        public void startCountDownTimer(Long expires, CountDownUtil.OnCountDownCallBack callBack){
            if (expires == null)return;

            if (countDownUtil == null)countDownUtil = new CountDownUtil();
            countDownUtil.start(expires, callBack);
        }

        public CountDownUtil getCountDownUtil(){
            return countDownUtil;
        }
    }
}

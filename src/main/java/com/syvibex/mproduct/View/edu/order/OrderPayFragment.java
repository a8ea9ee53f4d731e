/*
 * Renders the payment footer: list price, coupon discount, pay mode and total. Taps on the coupon
 * field and the pay button go to OrderPayPresenter. initPrice must run after createView, because
 * it writes to the TextViews. It also stores the price divided by 100 in the presenter as both
 * trade price and trade cost. setCouponsView reads that stored price back to show the discount,
 * then records the coupon amount divided by 100 as the new cost.
 */
package com.syvibex.mproduct.View.edu.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.order.OrderPayPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.UwaColorUtil;

public class OrderPayFragment extends BaseFragment {
    @InjectPresenter
    private OrderPayPresenter presenter;

    private TextView priceView;
    private TextView couponsView;
    private TextView payModeView;
    private TextView countPayView;
    private TextView payView;

    @Override
    protected View createView(LayoutInflater argInflater, ViewGroup argView, Bundle savedInstanceState) {
        View tempView = argInflater.inflate(R.layout.fragment_order_play, argView, false);
        initView(tempView);

        return tempView;
    }

    private void initView(View argView) {
        priceView = (TextView) argView.findViewById(R.id.order_price_data);
        couponsView = (TextView) argView.findViewById(R.id.order_coupon_data);
        couponsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCoupons();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        payModeView = (TextView) argView.findViewById(R.id.order_pay_mode_data);
        countPayView = (TextView) argView.findViewById(R.id.order_pay_all_cost);
        payView = (TextView) argView.findViewById(R.id.order_pay);
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestPayTrade();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public OrderPayPresenter getPresenter() {
        return presenter;
    }

    /**
     * 单位：分
     * 初始化金额
     */
    public void initPrice(float argPrice){
        // Example: argPrice 9900 gives priceFen 99.0, which goes to the presenter, while both
        // labels format the undivided 9900.0.
        float priceFen = (argPrice * 1.0f) / 100;
        priceView.setText("¥" + DataInfoTransitionUtil.getDisplayPrice((double) argPrice));

        presenter.setTradePrice(priceFen);
        presenter.setTradeCost(priceFen);

        countPayView.setText("总计 ¥" + DataInfoTransitionUtil.getDisplayPrice((double) argPrice));
    }

    /**
     * 单位：分
     * @param argPrice CouponsPrice
     */
    public void setCouponsView(Float argPrice) {
        // Example: a stored trade price of 99.0 and argPrice 2000 give 99.0 - 20.0 = 79.0 as the
        // shown value; intValue() drops any fraction of argPrice first, and a null argPrice throws
        // on unboxing.
        float priceFen = presenter.getTradePrice() - ((float) argPrice.intValue()* 1.0f / 100);
        // The coupon field switches to the gray color once a coupon is applied.
        couponsView.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_gray_9B));
        couponsView.setText("- ¥" + DataInfoTransitionUtil.getDisplayPrice((double) priceFen));

        countPayView.setText("总计 ¥" + DataInfoTransitionUtil.getDisplayPrice((double) argPrice));
        // The trade cost becomes argPrice / 100, so 2000 becomes 20.0; this replaces the cost set
        // by initPrice.
        presenter.setTradeCost((argPrice * 1.0f) / 100);
    }
}

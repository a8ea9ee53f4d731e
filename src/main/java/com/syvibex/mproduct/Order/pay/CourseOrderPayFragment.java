/*
 * Shows the checkout for the products passed in its arguments. init gives the arguments to the
 * presenter; setListeners wires the clicks and then requests a PayViewModel, whose result fills
 * the product list, the price rows and the payable total. The coupon row opens a popup after a
 * short debounce, and a confirmed choice is written into the shared payViewModel before the totals
 * are redrawn. Paying goes through the presenter: a PayOSuccess result or a WX pay success event
 * triggers a trade status query. A paid status opens the success page and finishes the host
 * activity a second later.
 */
package com.syvibex.mproduct.Order.pay;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.TradeApi.QueryTradeApi2;
import com.syvibex.mproduct.Api.Edu.TradeApi.TradeCheckOutApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Order.pay.dapter.ProductCheckOutListAdapter;
import com.syvibex.mproduct.Order.payResult.OderPaySuccessActivity;
import com.syvibex.mproduct.Order.payResult.OderPaySuccessViewModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.View.center.coupon.CouponListAdapter;
import com.syvibex.mproduct.View.center.coupon.item.ActiveCouponProvider;
import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;
import com.syvibex.mproduct.widgets.AbleButton;
import com.syvibex.mproduct.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程支付页
 */
public class CourseOrderPayFragment
        extends BaseListTypeViewFragment {
    /**
     * Injected through the annotation; most calls check it for null before using it.
     */
    @InjectPresenter2
    private CourseOrderPayPresenter presenter;
    private int colorFF0 = Color.parseColor("#FF0000");

    private ProductCheckOutListAdapter adapter;


    private int color2F3 = Color.parseColor("#2F3031");

    private View oderPayView;
    private TextView oderPriceTitle;
    private TextView oderPrice;
    private View totalPriceLayout;
    private TextView activityDiscountTitle;
    private TextView activityDiscount;
    private View activityDiscountLayout;
    private TextView couponDiscountTitle;
    private TextView couponDiscount;
    private ImageView couponArrowImage;
    private View couponDiscountLayout;
    private TextView redeemCodeTitle;
    private TextView redeemCode;
    private View redeemCodeLayout;
    private TextView realPay;
    private AbleButton payButton;

    /**
     * Set when checkout data arrives and read by the price, coupon and pay code, which return
     * early or skip while it is null; a coupon choice changes it in place.
     */
    private PayViewModel payViewModel;
    /**
     * Pending debounce timer for the coupon popup, or null when none is scheduled.
     */
    private Timer timer = null;

    /**
     * Packs the activity's extras into the arguments Bundle that presenter.initData reads. The
     * product list goes under checkProductList, while the other keys keep the activity's names.
     */
    public static CourseOrderPayFragment newInstance(ArrayList<TradeCheckOutApi.ProductInfo> productInfoList,
                                                     String comeFromPage,
                                                     Boolean removeFromBasket,
                                                     String promotionId) {
        CourseOrderPayFragment courseOrderPayFragment = new CourseOrderPayFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("checkProductList", productInfoList);
        bundle.putString("comeFromPageKey", comeFromPage);
        bundle.putBoolean("removeFromBasket", removeFromBasket);
        bundle.putString("salesInfoKey", promotionId);

        courseOrderPayFragment.setArguments(bundle);

        return courseOrderPayFragment;
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Registration is needed so that onMessageEvent receives the WX pay success event.
        return true;
    }

    @Override
    protected void init() {
        super.init();

        final int verticalPadding = PxUtil.dipToPx(10);
        final int horizontalPadding = PxUtil.dipToPx(18);
        contentList.setBackgroundResource(R.color.uwa_white_FA);
        // Every item gets horizontal padding on both sides plus bottom padding, and only the first
        // item also gets top padding. With 10dp vertical padding, neighbouring items therefore sit
        // 10dp apart rather than 20dp.
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildLayoutPosition(view);
                outRect.set(horizontalPadding, position == 0 ? verticalPadding : 0, horizontalPadding, verticalPadding);
            }
        });

        oderPayView = LayoutInflater.from(getContext()).inflate(R.layout.item_oder_pay_buttom,null,false);
        // Stays invisible until initViewData shows it, keeping its layout space while data loads.
        oderPayView.setVisibility(View.INVISIBLE);
        // Each price row reuses the same oder_title and order_price ids, so every title and amount
        // is looked up inside its own row layout rather than in oderPayView.
        totalPriceLayout = oderPayView.findViewById(R.id.check_out_price);
        oderPriceTitle = totalPriceLayout.findViewById(R.id.oder_title);
        oderPriceTitle.setText("商品金额");
        oderPrice = totalPriceLayout.findViewById(R.id.order_price);
        activityDiscountLayout = oderPayView.findViewById(R.id.check_out_activity_discount);
        activityDiscountTitle = activityDiscountLayout.findViewById(R.id.oder_title);
        activityDiscountTitle.setText("活动促销");
        activityDiscount = activityDiscountLayout.findViewById(R.id.order_price);

        couponDiscountLayout = oderPayView.findViewById(R.id.check_out_coupon_discount);
        couponDiscountTitle = couponDiscountLayout.findViewById(R.id.oder_title);
        couponDiscountTitle.setText("优惠券");
        couponDiscount = couponDiscountLayout.findViewById(R.id.order_price);

        couponArrowImage = oderPayView.findViewById(R.id.image_more);

        redeemCodeLayout = oderPayView.findViewById(R.id.check_out_redeem_code);
        redeemCodeTitle = redeemCodeLayout.findViewById(R.id.oder_title);
        redeemCodeTitle.setText("兑换码");
        redeemCode = redeemCodeLayout.findViewById(R.id.order_price);
        redeemCode.setText(getTipDisplay("请前往WEB端使用"));

        realPay = oderPayView.findViewById(R.id.order_real_pay_price);
        payButton = oderPayView.findViewById(R.id.order_pay_button);
        // Stays disabled until initViewData finds at least one product in the adapter.
        payButton.setButtonEnable(false);

        bottomExtLayout.addView(oderPayView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        bottomExtLayout.setBackgroundResource(R.color.uwa_white_FA);

        if (presenter != null) {
            // Hands the launch arguments to the presenter; the checkout request itself is made
            // later from setListeners.
            presenter.initData(getArguments());
        }
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Shows the loading dialog around the presenter's checkout request. On success the views are
     * filled on the UI thread; on failure the server message is shown as a toast.
     */
    private void initViewModel() {
        if (presenter != null) {
            showLoadingDialog();
            presenter.checkProductsInfo(new BaseRecruitmentModel.BaseModelCallback<PayViewModel>() {

                @Override
                public void modelSuccess(PayViewModel successResult) {
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initViewData(successResult);
                        }
                    });

                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorModelBean) {
                    dismissLoadingDialog();
                    showToast(errorModelBean.getMessage());
                }
            });
        }
    }

    /**
     * Stores the model even when it is null, then returns without touching the views. Otherwise it
     * sends the buy-course analytics event, shows the bottom bar and binds the product list.
     */
    private void initViewData(PayViewModel payViewModel) {
        this.payViewModel = payViewModel;
        if ((payViewModel == null) || (presenter == null)) {
            return;
        }
        SaHelper.getInstance().buyCourseEvent(this.payViewModel,presenter.getComeFromPage());
        oderPayView.setVisibility(View.VISIBLE);
        adapter = new ProductCheckOutListAdapter(payViewModel.getProductInfoItems());

        contentList.setAdapter(adapter);

        oderPrice.setText(getPriceDisplay(DataInfoTransitionUtil.getDisplayPrice(payViewModel.getTotalPrice()), color2F3, false));

        String totalDiscount = DataInfoTransitionUtil.getDisplayPrice(payViewModel.getTotalDiscount());
        // The activity discount row is hidden when the formatted discount is exactly "0.00", so
        // this check depends on getDisplayPrice producing two decimals. Otherwise the amount is
        // shown with a minus sign.
        if ("0.00".equals(totalDiscount)) {
            activityDiscountLayout.setVisibility(View.GONE);
        } else {
            activityDiscount.setText(getPriceDisplay(totalDiscount, colorFF0, true));
            //有优惠活动时显示优惠的标题
            if (!TextUtils.isEmpty(payViewModel.getTotalDiscountTip())){
                activityDiscountTitle.setText(payViewModel.getTotalDiscountTip());
            }
        }

        upDataPrice();

        // The pay button is enabled only when the checkout returned at least one product.
        payButton.setButtonEnable(!adapter.getData().isEmpty());
    }

    /**
     * Redraws the payable total and the coupon row from payViewModel, after the first load and
     * after each coupon choice. The coupon row shows a "none usable" tip when there is no coupon
     * list or no usable coupon, and the minus-prefixed discount when a coupon is selected.
     * Otherwise it shows the usable count; for example, 3 usable coupons give "3张可用".
     */
    private void upDataPrice() {
        if (payViewModel == null) {
            return;
        }
        List<SpanStringUtil.SpanStringListItem> priceSpanStringList = new ArrayList<>();
        priceSpanStringList.add(new SpanStringUtil.SpanStringListItem("应付：" + payViewModel.getCurrencyCode() + " ", 13, color2F3));
        priceSpanStringList.add(new SpanStringUtil.SpanStringListItem(DataInfoTransitionUtil.getDisplayPrice(payViewModel.getRealPayPrice()), 1, 18, colorFF0));
        final  SpannableStringBuilder priceSpan = SpanStringUtil.setSpanString(priceSpanStringList);
        realPay.setText(priceSpan);

        if((payViewModel.getAllCouponInfoItems() == null) || (payViewModel.getUsableCouponCount() < 1)) {
            couponDiscount.setText(getTipDisplay("无可用"));
        } else if(payViewModel.hasSelectCoupon()) {
            couponDiscount.setText(getPriceDisplay(DataInfoTransitionUtil.getDisplayPrice(payViewModel.getCouponDiscount()), colorFF0, true));
        } else {
            couponDiscount.setText(getTipDisplay(payViewModel.getUsableCouponCount() + "张可用"));
        }
    }

    /**
     * Builds a two-part span: the currency code, with a leading minus for discounts, at size 14,
     * then the price at size 18, both in the given color. For example, price "12.50" with
     * hasMinusTip gives "-" + code + " 12.50". It reads payViewModel, and its callers call it only
     * after that model is set and checked.
     */
    private CharSequence getPriceDisplay(String price, int color, boolean hasMinusTip) {
        List<SpanStringUtil.SpanStringListItem> spanStringList = new ArrayList<>();
        if (hasMinusTip) {
            spanStringList.add(new SpanStringUtil.SpanStringListItem("-" + payViewModel.getCurrencyCode() + " ", 14, color));
        } else {
            spanStringList.add(new SpanStringUtil.SpanStringListItem(payViewModel.getCurrencyCode() + " ", 14, color));
        }
        spanStringList.add(new SpanStringUtil.SpanStringListItem(price, 1, 18, color));
        return SpanStringUtil.setSpanString(spanStringList);
    }

    /**
     * Single fixed-color size-14 span, used for tip text shown in place of an amount.
     */
    private CharSequence getTipDisplay(String tip) {
        return SpanStringUtil.setSpanString(new SpanStringUtil.SpanStringListItem(tip, 14, Color.parseColor("#C1C1C2")));
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Both the coupon amount and its arrow open the same debounced popup.
        couponDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDiscountPopupWithTimer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        couponArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCouponDiscountPopupWithTimer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded data or a payable price, the click only records the tap.
                if ((payViewModel == null) || (payViewModel.getRealPayPrice() == null)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showLoadingDialog();
                presenter.tryPayTrade(payViewModel.getRealPayPrice(),new BaseEduModel.BaseModelCallback<CourseOrderPayPresenter.PayOderResultType>() {

                    @Override
                    public void modelSuccess(CourseOrderPayPresenter.PayOderResultType payOderResultType) {
                        dismissLoadingDialog();
                        // Only PayOSuccess goes on to query the order state here; any other result
                        // type ends in this callback with no further step.
                        switch (payOderResultType) {
                            case PayOSuccess:
                                queryPay0OrderState();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void modelFail(UwaEduErrorModelBean errorModelBean) {
                        dismissLoadingDialog();
                        showToast(errorModelBean.getErrorModelMessage());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The checkout request is issued here, after the click listeners are attached, rather than
        // in init.
        initViewModel();
    }

    /**
     * Debounces coupon taps: each tap cancels any pending timer and schedules a new one, so taps
     * less than 200 ms apart open only one popup. The task runs on the Timer's own thread, clears
     * the field and posts the popup to the UI thread.
     */
    private void showCouponDiscountPopupWithTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCouponDiscountPopup();
                    }
                });
            }
        }, 200L);
    }

    /**
     * Fills the popup list with cloneItem copies of the model's coupons, so ticking items in the
     * popup acts on those copies, and a coupon whose clone throws is left out. Only the listener
     * that passes adapter.getSelectedItem() to upDataCouponSelected changes the model; the other
     * only dismisses the popup.
     */
    private void showCouponDiscountPopup() {
        if ((payViewModel == null) || (payViewModel.getAllCouponInfoItems() == null)) {
            return;
        }
        AllPopupWindow popup = new AllPopupWindow(getActivity(), "discountCoupon");
        popup.setUsAbleCouponTip(payViewModel.getUsableCouponCount());
        final CouponListAdapter adapter = new CouponListAdapter(true);
        ActiveCouponProvider activeCouponProvider = new ActiveCouponProvider();
        activeCouponProvider.setShowCheck(true);
        activeCouponProvider.setListener(new ActiveCouponProvider.NotifyListener() {
            @Override
            public void notify(final CouponInfoItem couponInfoItem) {
                // Refreshes just the row of the coupon that changed, and ignores items no longer
                // found in the adapter.
                if (couponInfoItem == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int updatePosition = adapter.getItemPosition(couponInfoItem);
                        if (updatePosition < 0) {
                            return;
                        }
                        adapter.notifyItemChanged(updatePosition);
                    }
                });
            }
        });
        adapter.addItemProvider(activeCouponProvider);
        List<CouponInfoItem> couponInfoItemList = new ArrayList<>();
        for (CouponInfoItem couponInfoItem : payViewModel.getAllCouponInfoItems()) {
            try {
                couponInfoItemList.add(couponInfoItem.cloneItem());
            } catch (Exception ignored) {
            }
        }
        adapter.setList(couponInfoItemList);
        popup.initDiscountCouponContentList(adapter);
        popup.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        popup.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDataCouponSelected(adapter.getSelectedItem());
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Writes the choice into payViewModel and redraws the total and the coupon row; the product
     * list is not rebuilt.
     */
    private void upDataCouponSelected(CouponInfoItem couponInfoItem) {
        if (payViewModel == null) {
            return;
        }
        payViewModel.upDataSelectCoupon(couponInfoItem);
        upDataPrice();
    }

    private void gotoOderPaySuccess(QueryTradeApi2.QueryTradeResultBean queryTradeResultBean){
        // Goes on only when a result exists and its payment status equals 1; otherwise the user
        // stays on this page with no message. Copies the order number, amount, time and payment
        // way into the success page model.
        if(queryTradeResultBean == null || !queryTradeResultBean.getPaymentStatus().equals(1)){
            return;
        }
        final OderPaySuccessViewModel oderPaySuccessViewModel = new OderPaySuccessViewModel();
        oderPaySuccessViewModel.setOderNum(queryTradeResultBean.getTradeOrder());
        oderPaySuccessViewModel.setOderAmount(queryTradeResultBean.getOrderPrice());
        oderPaySuccessViewModel.setOderDate(queryTradeResultBean.getOrderTime());
        oderPaySuccessViewModel.setPayType(queryTradeResultBean.getOrderWay());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the success page first, then finishes the host activity 1000 ms later
                // through a main-looper handler, so the pay page closes behind it.
                OderPaySuccessActivity.launcherActivity(getContext(), oderPaySuccessViewModel);
                try {
                    Handler closePayHandler = new Handler(Looper.getMainLooper());
                    closePayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }, 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信支付成功监听 WxPaySuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayEntryActivity.WxPaySuccessEvent wxPaySuccessEvent) {
        // Asks the presenter for the trade state with the two fixed values 15000 and 3000, then
        // hands any result to the same success path used after PayOSuccess.
        if(presenter != null){
            showLoadingDialog();
            presenter.queryTradeState(15000L, 3000L,new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {

                @Override
                public void modelSuccess(QueryTradeApi2.QueryTradeResultBean queryTradeResultBean) {
                    dismissLoadingDialog();
                    gotoOderPaySuccess(queryTradeResultBean);
                }

                @Override
                public void modelFail(UwaEduErrorModelBean errorModelBean) {
                    dismissLoadingDialog();
                    showToast(errorModelBean.getErrorModelMessage());
                }
            });
        }
    }
    /**
     * Posts to the UI thread so the loading dialog is shown there whatever thread the pay callback
     * ran on, then asks the presenter for the order state and passes the result to
     * gotoOderPaySuccess.
     */
    private void queryPay0OrderState(){
        if(presenter != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                    presenter.queryPayTrade(new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {

                        @Override
                        public void modelSuccess(QueryTradeApi2.QueryTradeResultBean queryTradeResultBean) {
                            dismissLoadingDialog();
                                gotoOderPaySuccess(queryTradeResultBean);
                        }

                        @Override
                        public void modelFail(UwaEduErrorModelBean errorModelBean) {
                            dismissLoadingDialog();
                            showToast(errorModelBean.getErrorModelMessage());
                        }
                    });
                }
            });
        }
    }
}

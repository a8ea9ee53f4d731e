/*
 * Runs the order-confirmation screen. It reads the course list from the starting Intent and puts a
 * course-list fragment and a payment-footer fragment into two frames. The injected OrderPresenter
 * then drives pricing, coupons and trade-state queries. initChildrenView registers with EventBus
 * and builds the fragments before onStart does the presenter setup, so both fragment getters
 * return null if the Intent carried no list. Coupon picks come back through onActivityResult, and
 * a WeChat pay-success event comes through onMessageEvent; both are passed to the presenter.
 */
package com.syvibex.mproduct.View.edu.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.edu.order.OrderPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends AbstractBaseUwaBarFragmentActivity {
    @InjectPresenter
    private OrderPresenter presenter;
    private OrderListFragment orderListFragment;
    private OrderPayFragment orderPayFragment;
    private List<CourseInfoApi.CourseInfoBean> courseList = null;

    @Override
    protected View initChildrenView(Intent argIntent) {
        View tempView = LayoutInflater.from(this).inflate(R.layout
                .activity_order, null, false);
        initData(argIntent);

        return tempView;
    }

    /**
     * 初始化Data
     * @param argIntent 传值Intent - 课程信息列表
     */
    private void initData(Intent argIntent) {
        // The isRegistered check stops a repeat call from registering twice; onDestroy removes the
        // registration with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(OrderActivity.this);
        }

        // The cast expects an ArrayList of CourseInfoBean stored under the key in
        // R.string.intent_name_OrderList; if the extra is missing, courseList stays null and no
        // fragments are created.
        courseList = (ArrayList<CourseInfoApi.CourseInfoBean>) argIntent.getSerializableExtra(getString(R.string
                .intent_name_OrderList));
        if (courseList == null) return;

        createFragments();
    }

    /**
     * 创建Fragments
     */
    private void createFragments() {
        orderListFragment = new OrderListFragment(courseList);
        orderPayFragment = new OrderPayFragment();
        FragmentManager fragmentManager = getThisFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both replaces share one commit, so the list and the footer appear together; the tags
        // "orderList" and "orderPay" let FragmentManager find them again by tag.
        transaction.replace(R.id.order_course_list_frame, orderListFragment, "orderList");
        transaction.replace(R.id.order_footer_frame, orderPayFragment, "orderPay");
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground; this guard makes
        // presenter wiring, price setup and the title run only until the presenter reports itself
        // set.
        if (presenter.isAllPresenterSet()) return;
        presenter.setAllPresenter();

        presenter.setPrice();
        setBarTitle("订单确认");
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public OrderListFragment getOrderListFragment() {
        return orderListFragment;
    }

    public OrderPayFragment getOrderPayFragment() {
        return orderPayFragment;
    }

    public List<CourseInfoApi.CourseInfoBean> getCourseList() {
        return courseList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes the presenter defines are handled; the price falls
        // back to -1 when "CouponsPrice" is missing, and the code may be null.
        if (requestCode == presenter.getRequestCouponsCode() && resultCode == presenter.getResultCouponsCode()) {
            if (data == null) return;
            Float couponsPrice = data.getFloatExtra("CouponsPrice", -1);
            String couponsCode = data.getStringExtra("CouponsCode");
            presenter.setCoupons(couponsPrice, couponsCode);
        }
    }

    /**
     * 微信支付成功后查询交易状态
     * @param argEvent 微信支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayEntryActivity.WxPaySuccessEvent argEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread, which showLoadingDialog needs.
        if ( presenter != null ) {
            showLoadingDialog();
            presenter.queryTradeState(15000L, 3000L);
        }
    }
}

/*
 * Checks out course pages and reads the result back from the orders screen. checkOutFromCourse
 * opens a course, goes to the pay screen and taps pay, ending at the toast about the missing
 * payment app. orders opens the orders screen and copies the rows of its list. The tests check
 * that this checkout leaves exactly one unpaid trade for the course, and that choosing the first
 * coupon in the coupon sheet lowers the amount due.
 */
package com.syvibex.mproduct.Edu;

import android.view.View;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.purchase.PurchaseActivity;
import com.syvibex.mproduct.View.center.purchase.PurchaseHistoryItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, coupon choice and WeChat Pay (which can't pay here); the trade it makes in the orders list. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** From a course page: 购买 → 订单确认 → pay; the trade is created, WeChat is not there. */
    static CourseOrderPayActivity checkOutFromCourse(String courseId) {
        CourseCatalogueActivity course = EduScreens.open(CourseCatalogueActivity.class, a -> CourseCatalogueActivity.launcherActivity(a, courseId));
        // The pay button is tapped only once the course page has set its listener; performClick on
        // a view with no listener does nothing.
        waitFor(() -> course.findViewById(R.id.order_pay_button).hasOnClickListeners());
        course.findViewById(R.id.order_pay_button).performClick();
        CourseOrderPayActivity pay = AppTestRule.follow(course, CourseOrderPayActivity.class);
        // Both the listener and the amount-due label must be there before paying, so the tap goes
        // to a filled-in checkout.
        waitFor(() -> pay.findViewById(R.id.order_pay_button).hasOnClickListeners() && EduScreens.texts(pay).contains("应付"));
        pay.findViewById(R.id.order_pay_button).performClick();
        // Paying cannot finish in the test: the wait ends on the toast saying the payment app is
        // not installed.
        waitFor(() -> "支付应用未安装".equals(ShadowToast.getTextOfLatestToast()));
        return pay;
    }

    /** The orders screen's 全部 page. */
    @SuppressWarnings("unchecked")
    static List<PurchaseHistoryItem> orders() {
        PurchaseActivity orders = EduScreens.open(PurchaseActivity.class, PurchaseActivity::launcherActivity);
        waitFor(() -> !EduScreens.rows(orders.getWindow().getDecorView(), R.id.base_view_list_type).isEmpty());
        // Copied into a new list so the caller keeps these rows even if the screen's adapter data
        // changes later.
        return new ArrayList<>((List<PurchaseHistoryItem>) EduScreens.rows(orders.getWindow().getDecorView(), R.id.base_view_list_type));
    }

    @Test
    public void checkoutCreatesATradeThatStaysUnpaidAndShowsInOrders() {
        EduScreens.signIn("13800000001");
        CourseOrderPayActivity pay = checkOutFromCourse("101");
        String screen = EduScreens.texts(pay);
        // Passing the screen text as the message shows what was on screen if either the price or
        // the coupon count is missing.
        assertTrue(screen, screen.contains("¥ 99.00") && screen.contains("1张可用"));
        // Lets outstanding replies land before the orders screen is opened.
        EduScreens.settle();
        List<PurchaseHistoryItem> orders = orders();
        // One order in total means this checkout produced the only trade on the account.
        assertEquals(1, orders.size());
        // The state must be waiting for payment, since the pay step stopped at the missing payment
        // app.
        assertEquals(PurchaseHistoryItem.ODER_WAIT_PAY.intValue(), orders.get(0).getOderState());
        assertEquals("101", orders.get(0).getProductInfoItems().get(0).getProductId());
    }

    @Test
    public void aChosenCouponComesOffThePrice() {
        EduScreens.signIn("13800000001");
        CourseCatalogueActivity course = EduScreens.open(CourseCatalogueActivity.class, a -> CourseCatalogueActivity.launcherActivity(a, "101"));
        waitFor(() -> course.findViewById(R.id.order_pay_button).hasOnClickListeners());
        course.findViewById(R.id.order_pay_button).performClick();
        CourseOrderPayActivity pay = AppTestRule.follow(course, CourseOrderPayActivity.class);
        waitFor(() -> EduScreens.texts(pay).contains("应付：¥ 99.00"));
        // The price line inside the coupon-discount row is the view tapped to open the coupon
        // sheet.
        pay.findViewById(R.id.check_out_coupon_discount).findViewById(R.id.order_price).performClick();
        // popup is checked twice because the sheet may not be showing yet; the wait needs both the
        // sheet and its coupon list.
        waitFor(() -> popup() != null && popup().findViewById(R.id.discount_coupon_list_type) != null);
        View sheet = popup();
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.discount_coupon_list_type);
        // Laid out by hand at 1080 by 1920 so getChildAt(0) has a row view to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.coupon_check).performClick();
        sheet.findViewById(R.id.popup_use_button).performClick();
        // From 99.00 down to 89.00: the chosen coupon takes 10.00 off.
        waitFor(() -> EduScreens.texts(pay).contains("应付：¥ 89.00"));
    }

    static View popup() {
        android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null both when no popup window has been made and when the latest one is already closed.
        return shown == null || !shown.isShowing() ? null : shown.getContentView();
    }
}

/*
 * Plays a WeChat Pay reply into the app's return screen after a checkout and checks what follows.
 * weChatReturns builds the return activity, hands it a PayResp with the given code and requires
 * that it closes itself. A success code alone must end in the query-failed toast with no new
 * screen. The receipt opens only after LocalServer.markTradePaid marks the order paid, and a
 * cancel code shows the cancelled toast and starts nothing.
 */
package com.syvibex.mproduct.Edu;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.Order.payResult.OderPaySuccessActivity;
import com.syvibex.mproduct.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

import static org.robolectric.Shadows.shadowOf;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The WeChat Pay return screen and the receipt: only a trade the server has as paid gets there. */
@RunWith(RobolectricTestRunner.class)
public class WxPayReturnTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    static void weChatReturns(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly with the chosen errCode, in place of a reply coming from the
        // WeChat app.
        entry.onResp(resp);
        // Each reply, success or cancel, must close the return screen.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aSuccessReplyWithoutAPaidTradeIsNotTakenAsPaid() {
        EduScreens.signIn("13800000001");
        CourseOrderPayActivity pay = OrderPayTest.checkOutFromCourse("101");
        weChatReturns(BaseResp.ErrCode.ERR_OK);
        // The server still has the trade unpaid, so the check that follows the success code fails.
        waitFor(() -> "支付查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started from the pay screen: the receipt did not open.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aTradeThePaymentServiceMarkedPaidShowsTheReceipt() {
        EduScreens.signIn("13800000001");
        CourseOrderPayActivity pay = OrderPayTest.checkOutFromCourse("101");
        // The order number comes from the orders screen, where this checkout's trade is read as
        // the first row.
        LocalServer.markTradePaid(OrderPayTest.orders().get(0).getOderNum());
        weChatReturns(BaseResp.ErrCode.ERR_OK);
        OderPaySuccessActivity receipt = AppTestRule.follow(pay, OderPaySuccessActivity.class);
        waitFor(() -> EduScreens.texts(receipt).contains("99.00"));
    }

    @Test
    public void aCancelledPaymentStartsNoQuery() {
        EduScreens.signIn("13800000001");
        CourseOrderPayActivity pay = OrderPayTest.checkOutFromCourse("101");
        weChatReturns(BaseResp.ErrCode.ERR_USER_CANCEL);
        // settle gives any query a chance to run before the pay screen is checked for a started
        // activity.
        EduScreens.settle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }
}

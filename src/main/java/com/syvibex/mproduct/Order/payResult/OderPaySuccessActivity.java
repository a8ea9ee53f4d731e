/*
 * Payment-success screen. launcherActivity puts an OderPaySuccessViewModel into the Intent as a
 * Serializable extra, and init reads it back to fill in the payment method, order date, order
 * number and paid amount. Both exits post events on EventBus before finishing. The back arrow,
 * through onFinish, posts the course, knowledge and catalogue refresh events plus the pay-success
 * events. The bottom button posts only the pay-success events and opens the home screen on tab 1.
 * setListeners also asks the shopping-cart helper to reload its item count.
 */
package com.syvibex.mproduct.Order.payResult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.KnowledgeCoursesPresenter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.KnowledgeSkillListPresenter;
import com.syvibex.mproduct.Order.shoppingTrolley.ShoppingTrolleyHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OderPaySuccessActivity extends BaseActivity2 {

    private ImageView leftImage;
    private OderPaySuccessViewModel viewModel;
    private TextView oderNumber;
    private TextView oderAmount;
    private TextView oderDate;
    private TextView oderPayModel;
    private AbleButton paySuccessButton;

    public static void launcherActivity(Context context, OderPaySuccessViewModel viewModel) {
        Intent launcherIntent = new Intent(context, OderPaySuccessActivity.class);
        // This key must match the one init uses with getSerializableExtra.
        launcherIntent.putExtra("OderPaySuccessViewModel", viewModel);
        context.startActivity(launcherIntent);
    }
    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_oder_pay_success);
    }

    @Override
    protected void init() {
        super.init();
        leftImage = findViewById(R.id.top_back_image);
        oderNumber = findViewById(R.id.pay_order_success_trade_number);
        oderAmount = findViewById(R.id.pay_order_success_pay_money);
        oderDate = findViewById(R.id.pay_order_success_trade_date);
        oderPayModel = findViewById(R.id.pay_order_success_pay_model);
        paySuccessButton = findViewById(R.id.oder_pay_success_button);
        // The button is enabled at once because nothing on this screen has to load first.
        paySuccessButton.setButtonEnable(true);
        Intent intent = getIntent();
        // With no extra or a null model, the four text views keep whatever the layout gives them.
        if (intent != null) {
             viewModel = (OderPaySuccessViewModel) intent.getSerializableExtra("OderPaySuccessViewModel");
            if (viewModel != null) {
                oderPayModel.setText(getTipTypeSpan("支付方式：",viewModel.getPayType()));
                oderDate.setText(getTipTypeSpan("下单时间：",viewModel.getOderDate()));
                oderNumber.setText(getTipTypeSpan("订单编号：",viewModel.getOderNum()));
                // The amount is a Double formatted by DataInfoTransitionUtil, with the yuan
                // character appended, and is given a larger, highlighted span than the other
                // lines.
                oderAmount.setText(getOderPriceTipTypeSpan("已支付：", DataInfoTransitionUtil.getDisplayPrice(viewModel.getOderAmount()) + "元"));
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The back arrow goes through onFinish, so it takes the same path as other finishes routed
        // to onFinish.
        leftImage.setOnClickListener(v -> {
            onFinish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        paySuccessButton.setOnClickListener(v -> {
            goHome();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Runs each time listeners are set up, so the cart count reloads after the purchase.
        ShoppingTrolleyHelper.getInstance().requestGetShoppingNumber();
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_blue_03);
    }

    @Override
    protected void onFinish() {
        goBackView();
    }

    private void goHome() {
        sendCoursePaySuccessEvent();
        // Opens the home screen with tab index 1 checked, then finishes so this screen leaves the
        // back stack.
        UwaHomeActivity.launcherActivityWithChangeCheckTab(this, 1);
        finish();
    }

    private void goBackView() {
        // These refresh events let subscribers on the course, knowledge and catalogue screens
        // reload their purchase state.
        EventBus.getDefault().post(new KnowledgeCoursesPresenter.RefreshKnowledgeCourseEvent());
        EventBus.getDefault().post(new KnowledgeSkillListPresenter.RefreshKnowledgeSelectStateEvent());
        EventBus.getDefault().post(new CourseCatalogueActivity.RefreshCourseCatalogueInfoEvent());
        KnowledgeCoursesPresenter.RefreshKnowledgeCourseEvent event = new KnowledgeCoursesPresenter.RefreshKnowledgeCourseEvent();
        EventBus.getDefault().post(event);
        sendCoursePaySuccessEvent();
        finish();
    }

    /**
     * Shared by both exits: it announces the completed payment and asks the bought-course list to
     * reload.
     */
    private void sendCoursePaySuccessEvent() {
        EventBus.getDefault().post(new CourseOderPaySuccessEvent());
        EventBus.getDefault().post(new UwaEventBus.RefreshBoughtCourseListEvent());
    }

    /**
     * Builds a two-part line: a grey label and a darker value, both at size 13.
     */
    private SpannableStringBuilder getTipTypeSpan(String tipstr, String contentStr) {
        List<SpanStringUtil.SpanStringListItem> spanStringListItems = new ArrayList<>();
        spanStringListItems.add(new SpanStringUtil.SpanStringListItem(tipstr, 13, Color.parseColor("#979797")));
        spanStringListItems.add(new SpanStringUtil.SpanStringListItem(contentStr, 13, Color.parseColor("#5F6061")));
        return SpanStringUtil.setSpanString(spanStringListItems);
    }

    /**
     * Builds the amount line: a size-15 label and a size-18 value in a highlight colour, making
     * the paid amount stand out.
     */
    private SpannableStringBuilder getOderPriceTipTypeSpan(String tipstr, String contentStr) {
        List<SpanStringUtil.SpanStringListItem> spanStringListItems = new ArrayList<>();
        spanStringListItems.add(new SpanStringUtil.SpanStringListItem(tipstr, 15, Color.parseColor("#5F6061")));
        spanStringListItems.add(new SpanStringUtil.SpanStringListItem(contentStr, 18, Color.parseColor("#036BFF")));
        return SpanStringUtil.setSpanString(spanStringListItems);
    }
}

/*
 * Builds the styled list of conditions shown before account cancellation. getCancellationTipString
 * puts the seven numbered lines into a single SpanStringUtil item with a gray foreground span.
 * SpanStringUtil.setSpanString then assembles the SpannableStringBuilder, and a new one is built
 * on every call.
 */
package com.syvibex.mproduct.Presenter.center.cancellation;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.View.center.cancellation.CancellationTipActivity;

import java.util.ArrayList;

public class CancellationTipPresenter extends BaseUwaBarPresenter<CancellationTipActivity, BaseEduModel> {

    public SpannableStringBuilder getCancellationTipString() {
        ArrayList<SpanStringUtil.SpanStringListItem> spanStringListItems = new ArrayList<>();
        // Every condition ends with a newline, so the text ends with one, and one gray span is
        // paired with all seven lines.
        SpanStringUtil.SpanStringListItem spanStringListItem = new SpanStringUtil.SpanStringListItem("1. 账号处于安全状态，未被他人使用且无被盗、被封等风险。\n" +
                "2. 仅可注销通过《在理》App，且由您本人合法注册并登录使用的账号。\n" +
                "3. 账号无任何纠纷：包括投诉举报、被投诉举报、国家机关调查、仲裁、诉讼等纠纷。\n" +
                "4. 注销后，账号下的全部权益将被清除。\n" +
                "5. 注销后，账号下的所有数据，记录等将无法访问和找回。\n" +
                "6. 账号一旦注销完成，将无法恢复。\n" +
                "7. 账户注销处理需一定周期，请耐心等待。\n", new ForegroundColorSpan(Color.GRAY));
        spanStringListItems.add(spanStringListItem);
        return SpanStringUtil.setSpanString(spanStringListItems);
    }
}

/*
 * A form row that shows a chosen value instead of typed input, with a label, a content text and a
 * bottom line that can be painted red as an error mark. The constructor inflates item_info_select
 * and finds its children. Setting content through setSelectContent clears any error mark and then
 * notifies the single registered InfoSelectContentChangeListener. Text written straight to the
 * TextView returned by getSelectContent does neither.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class InfoSelectView extends LinearLayout {

    private Context context;
    private ConstraintLayout contentLayout;

    private TextView selectTip;
    private TextView selectContent;
    private View bottomLine;

    private boolean showErrorLineTip = false;
    private final int errorColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_red_F4);
    private final int normalColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_gray_EC);

    /**
     * Holds at most one listener. A new call to setContentChangeListener replaces it, and passing
     * null removes it.
     */
    private InfoSelectContentChangeListener contentChangeListener = null;

    public InfoSelectView(Context context) {
        this(context, null);
    }

    public InfoSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        contentLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.item_info_select, null, false);
        addView(contentLayout);
        initView();
    }

    private void initView() {
        selectTip = contentLayout.findViewById(R.id.info_select_tip);
        selectContent = contentLayout.findViewById(R.id.info_select_content);
        bottomLine = contentLayout.findViewById(R.id.gray_ec_line);
    }

    public void setSelectHint(CharSequence charSequence) {
        selectContent.setHint(charSequence);
    }

    public void setSelectTip(CharSequence charSequence) {
        selectTip.setText(charSequence);
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public TextView getSelectTip() {
        return selectTip;
    }

    public TextView getSelectContent() {
        return selectContent;
    }

    /**
     * The text is set first, then the error is cleared, then the listener is called with the same
     * CharSequence, so the listener sees the view already updated. It fires even when the new text
     * equals the old.
     */
    public void setSelectContent(CharSequence charSequence) {
        if (selectContent != null) {
            selectContent.setText(charSequence);
            dismissErrorLineTip();
            if (contentChangeListener != null) {
                contentChangeListener.changeContent(charSequence);
            }
        }
    }

    public void setContentChangeListener(InfoSelectContentChangeListener listener) {
        contentChangeListener = listener;
    }

    /**
     * Guarded by showErrorLineTip, so repeated calls do not repaint. The mark is cleared by
     * dismissErrorLineTip or by setSelectContent.
     */
    public void showErrorLineTip() {
        if (showErrorLineTip) {
            return;
        }
        bottomLine.setBackgroundColor(errorColor);
        showErrorLineTip = true;
    }

    public void dismissErrorLineTip() {
        if (!showErrorLineTip) {
            return;
        }
        bottomLine.setBackgroundColor(normalColor);
        showErrorLineTip = false;
    }

    /**
     * Called only from setSelectContent, after the text is shown and the error mark is cleared.
     */
    public interface InfoSelectContentChangeListener {
        void changeContent(CharSequence charSequence);
    }
}

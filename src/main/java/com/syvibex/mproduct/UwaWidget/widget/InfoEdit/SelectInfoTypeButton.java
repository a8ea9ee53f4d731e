/*
 * Shows a labeled pick row: a LinearLayout holding one inflated ConstraintLayout with a title
 * label, a content text and a bottom line. The constructor reads the title and hint from XML
 * attributes, and the setters later replace them, keeping the fields and the TextViews in step.
 * setSelectContent stores the shown text, clears the red error line and then tells the registered
 * listener. showErrorLineTip and dismissErrorLineTip switch the line between two colors behind a
 * flag, so repeated calls do nothing. A separate infoData string travels with the row but is never
 * displayed.
 */
package com.syvibex.mproduct.UwaWidget.widget.InfoEdit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class SelectInfoTypeButton extends LinearLayout {

    private CharSequence tipTitle;
    private CharSequence displayData;
    private CharSequence tipHint;
    private TextView selectTip;
    private TextView selectContent;
    private ConstraintLayout contentLayout;
    /**
     * Kept apart from displayData: the shown text and this value are set independently, so
     * setSelectContent never changes it.
     */
    private String infoData;
    private InfoSelectContentChangeListener contentChangeListener = null;

    public SelectInfoTypeButton(Context context) {
        this(context, null);
    }

    public SelectInfoTypeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectInfoTypeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectInfoTypeButton, defStyleAttr, 0);
        if (typedArray != null) {
            // styleable indices: 1 = title, 0 = hint
            tipTitle = typedArray.getString(1);
            tipHint = typedArray.getString(0);
            typedArray.recycle();
        }
        // initView runs after the attributes are read, so it can apply tipTitle and tipHint to the
        // inflated views.
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the root's XML layout params are dropped and replaced by
        // the MATCH_PARENT by WRAP_CONTENT params passed to addView.
        contentLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.item_info_select, null, false);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selectTip = contentLayout.findViewById(R.id.info_select_tip);
        // Only non-null values are applied, so the texts set in the layout file stay when the
        // attribute is absent.
        if (tipTitle != null) selectTip.setText(tipTitle);
        selectContent = contentLayout.findViewById(R.id.info_select_content);
        if (tipHint != null) selectContent.setHint(tipHint);
        bottomLine = contentLayout.findViewById(R.id.gray_ec_line);
    }


    public void setSelectHint(CharSequence contentHint) {
        tipHint = contentHint;
        selectContent.setHint(contentHint);
    }

    public CharSequence getTipHint() {
        return tipHint;
    }

    public void setSelectTip(CharSequence selectTip) {
        this.tipTitle = selectTip;
        this.selectTip.setText(selectTip);
    }

    public TextView getSelectTip() {
        return selectTip;
    }

    /**
     * Returns the value last passed to setSelectContent, not the TextView's current text; it is
     * null until that is called.
     */
    public CharSequence getSelectContent() {
        return displayData;
    }

    /**
     * The field is set before the listener runs, so a listener that calls getSelectContent sees
     * the new value; the listener fires on every call, even when the text is unchanged.
     */
    public void setSelectContent(CharSequence selectContent) {
        if (this.selectContent != null) {
            this.displayData = selectContent;
            this.selectContent.setText(displayData);
            dismissErrorLineTip();
            if (contentChangeListener != null) contentChangeListener.changeContent(selectContent);
        }
    }

    public void setInfoData(String infoData) {
        this.infoData = infoData;
    }

    public String getInfoData() {
        return infoData;
    }

    public void setContentChangeListener(InfoSelectContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    /**
     * Starts false, so dismissErrorLineTip does nothing until showErrorLineTip has run once.
     */
    private boolean showErrorLineTip = false;
    /**
     * Both colors are read from the application context when the field initializers run, right
     * after super() in the constructor, so BaseApplication must already be set up before any
     * instance is built.
     */
    private final int errorColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_red_F4);
    private final int normalColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_gray_EC);
    private View bottomLine;

    public void showErrorLineTip() {
        if (showErrorLineTip) return;
        bottomLine.setBackgroundColor(errorColor);
        showErrorLineTip = true;
    }

    public void dismissErrorLineTip() {
        if (!showErrorLineTip) return;
        bottomLine.setBackgroundColor(normalColor);
        showErrorLineTip = false;
    }


    public interface InfoSelectContentChangeListener {
        void changeContent(CharSequence content);
    }
}

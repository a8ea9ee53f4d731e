/*
 * A bottom sheet with a text field for typing an answer, pre-filled with the text passed in. The
 * keyboard's send action marks the close as a send and dismisses the sheet; every other way of
 * closing keeps the default type. Just before dismissal, the listener receives the field's current
 * text together with that type.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;

public class AnswerInputPopup extends BottomPopupView {

    public final static int DISMISS_TYPE = 1;
    public final static int SEND_TYPE = 2;

    private EditText editText;
    private CharSequence inputText;
    private AnswerInputPopupDismissListener listener;
    /**
     * Starts as DISMISS_TYPE and changes only when the IME send action fires, so closing the sheet
     * by any other means reports a plain dismiss.
     */
    private int mDismissType = DISMISS_TYPE;

    public AnswerInputPopup(Context context,CharSequence _text) {
        super(context);

        // Null or empty text becomes "", so onCreate can place the cursor at its length.
        if(EmptyHelper.isEmpty(_text)){
            inputText = "";
        }else{
            inputText = _text;
        }
    }

    public void setListener(AnswerInputPopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        editText = findViewById(R.id.input_edit);
        if(editText != null){
            editText.setText(inputText);
            // Places the cursor after the pre-filled text.
            editText.setSelection(inputText.length());
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (EditorInfo.IME_ACTION_SEND == actionId) {
                        // Must be set before dismiss(), because the listener reads it from
                        // beforeDismiss.
                        mDismissType = SEND_TYPE;
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // The text is reported from beforeDismiss, while the field still holds it.
        onDismissAction();
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_bottom_answer_input_popup;
    }
    /**
     * Returns the field's live Editable text, or "" if the field was not found in the layout.
     */
    private CharSequence getComment() {
        if(editText != null){
            return editText.getText();
        }
        return "";
    }
    private void onDismissAction(){
       if(listener != null){
           listener.onDismissAction(getComment(),mDismissType);
       }
    }


    public interface AnswerInputPopupDismissListener {
        void onDismissAction(CharSequence commentText,int dismissType);
    }
}

/*
 * Pairs a menu label with an integer action code. The constants define the codes, -1 for cancel
 * and 1 to 9 for the question and answer actions, and handlers compare getActionType against them.
 * Both fields are final and set only in the constructor.
 */
package com.syvibex.mproduct.user_account.question.content;

public class PopupMenuItem {
    public static final int CANCEL_POPUP_TYPE = -1;
    public static final int EDIT_QUESTION_TYPE = 1;
    public static final int DELETE_QUESTION_TYPE = 2;
    public static final int REPORT_QUESTION_TYPE = 3;
    public static final int REPLY_QUESTION_TYPE = 4;
    public static final int REPLY_ANSWER_TYPE = 5;
    public static final int ACCEPT_ANSWER_TYPE = 6;
    public static final int REPORT_ANSWER_TYPE = 7;
    public static final int CLOSE_QUESTION_TYPE = 8;
    public static final int DELETE_ANSWER_TYPE = 9;
    /**
     * The text is kept as a CharSequence, so a label may carry styled spans.
     */
    private final CharSequence text;
    private final int actionType;

    public PopupMenuItem(CharSequence text, int actionType) {
        this.text = text;
        this.actionType = actionType;
    }

    public CharSequence getText() {
        return text;
    }

    public int getActionType() {
        return actionType;
    }
}

/*
 * Tip row whose type and text are fixed constants; it holds no data.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

public class QuestionEditableItem implements QuestionContentItemInterface {
    @Override
    public int getItemType() {
        return ENABLE_EDIT_TIP_TYPE;
    }

    public String getTip() {
        return "本问题内容仅可以在 WEB 端进行内容修改";
    }
}

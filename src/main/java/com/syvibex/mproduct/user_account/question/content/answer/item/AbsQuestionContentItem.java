/*
 * Wraps one answer bean as a row of the question detail list and reads every displayed value
 * straight from it, falling back to empty text, zero or false when the bean is null. Like state
 * lives in the bean: setLiked flips the flag and shifts the count through setLikeCount, and the
 * count text color and icon then follow that flag. Subclasses supply the row type.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.syvibex.mproduct.Api.UserContent.QuestionAnswerApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

public abstract class AbsQuestionContentItem implements QuestionContentItemInterface {

    protected String head;
    protected String title;
    protected String content;
    protected String time;
    protected int likeCount = 0;
    protected boolean isLiked = false;
    protected boolean isMine = false;
    protected boolean isAccepted = false;
    protected String answerId;

    private final int likedImageResId = R.mipmap.likeselect_icon;
    private final int unLikedImageResId = R.mipmap.likesunelect_icon;

    /**
     * These are parsed color values rather than resource ids; getLikeCountText uses the first for
     * a liked count.
     */
    private final int likedCountColorResId = Color.parseColor("#E95E5A");
    private final int unLikedCountColorResId = Color.parseColor("#B7B7B7");

    protected QuestionAnswerApi.AnswerItemBean answerItemBean;

    public AbsQuestionContentItem(QuestionAnswerApi.AnswerItemBean answerItemBean) {
        this.answerItemBean = answerItemBean;
    }

    public QuestionAnswerApi.AnswerItemBean getAnswerItemBean() {
        return answerItemBean;
    }

    public String getAnswerId() {
        return answerItemBean != null ? answerItemBean.getAnswerId() : "";
    }

    public String getHead() {
        return answerItemBean != null ? answerItemBean.getAvatar() : "";
    }

    public String getTitle() {
        return answerItemBean != null ? answerItemBean.getUsername() : "";
    }

    public String getContent() {
        return answerItemBean != null ? answerItemBean.getContent() : "";
    }

    public String getTime() {
        return answerItemBean != null ? answerItemBean.getCreateTime() : "";
    }

    public int getLikeCount() {
        return answerItemBean != null ? answerItemBean.getLikeCount() : 0;
    }

    /**
     * Zero or negative counts show nothing; otherwise the whole digit string, e.g. "12", gets one
     * color span picked by the liked flag.
     */
    public CharSequence getLikeCountText() {
        if (getLikeCount() <= 0) {
            return "";
        }

        CharSequence countText = String.valueOf(getLikeCount());
        SpannableString text = new SpannableString(countText);
        text.setSpan(new ForegroundColorSpan(isLiked() ? likedCountColorResId : unLikedCountColorResId), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    public boolean isLiked() {
        return answerItemBean != null ? answerItemBean.getLiked() : false;
    }

    public boolean isMine() {
        return answerItemBean != null ? answerItemBean.getMine() : false;
    }

    public boolean isAccepted() {
        return answerItemBean != null ? answerItemBean.getAccpeted() : false;
    }

    /**
     * Clamps anything below one to zero, so 1 is kept and -1 becomes 0; with a null bean the call
     * does nothing.
     */
    public void setLikeCount(int likeCount) {
        if (likeCount < 1) {
            if (answerItemBean != null) {
                answerItemBean.setLikeCount(0);
            }
        } else {
            if (answerItemBean != null) {
                answerItemBean.setLikeCount(likeCount);
            }
        }
    }

    /**
     * Writes the flag, then moves the count one step that way: liking at 3 stores 4, and unliking
     * at 0 gives -1, which is stored as 0. Repeating the same value shifts the count again.
     */
    public void setLiked(boolean liked) {
        if (answerItemBean != null) {
            answerItemBean.setLiked(liked);

            int likedCount = ObjectValueUtil.integerValue(answerItemBean.getLikeCount());
            if (liked) {
                likedCount++;
            } else {
                likedCount--;
            }

            setLikeCount(likedCount);
        }
    }

    public void setAccepted(boolean accepted) {
        if (answerItemBean != null) {
            answerItemBean.setAccpeted(accepted);
        }
    }

    /**
     * Picks the icon from the bean's liked flag, so the result changes right after setLiked.
     */
    public int getLickImageResId() {
        if (isLiked()) {
            return likedImageResId;
        }

        return unLikedImageResId;
    }
}

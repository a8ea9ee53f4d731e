/*
 * Holds one rich-text row of a mission content list: its text, its RichStyleText list, a spacing
 * value derived from the bean's line height, and whether a bottom line is drawn. The constructor
 * fills all of these from a LearnStepApi.RichTextBean.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;
import com.syvibex.mproduct.Utils.RichTextHelper.RichStyleText;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import java.util.List;

/**
 * Rich text row inside a rich card.
 */
public class ContentRichTextItem extends AbstractMissionContentItem {
    private String text;//文本
    private List<RichStyleText> richStyleTextList;//能力token
    private float lineHeight = 0;//行间距
    private boolean showLine = false;//显示底部线

    /**
     * A null bean leaves text and the style list null and the spacing at 0. If stringToFloat reads
     * "1.5" as 1.5, the spacing is (1.5 - 1) * 12 = 6, and "0.5" gives -6.
     */
    public ContentRichTextItem(LearnStepApi.RichTextBean richTextBean, boolean isLast) {
        if (richTextBean != null) {
            setText(richTextBean.getText());
            setRichStyleTextList(richTextBean.getRichStyleTextList());
            // Same conversion as MissionCardRichTextItem: the multiplier beyond 1.0 scaled by 12.
            setLineHeight((ObjectValueUtil.stringToFloat(richTextBean.getLineHeight(), 1.0f) - 1.0f) * 12);
        }
        // Set outside the null check, so the bottom line depends on isLast alone.
        setShowLine(!isLast);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<RichStyleText> getRichStyleTextList() {
        return richStyleTextList;
    }

    public void setRichStyleTextList(List<RichStyleText> richStyleTextList) {
        this.richStyleTextList = richStyleTextList;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public int getItemType() {
        return missionContentRichTextType;
    }
}

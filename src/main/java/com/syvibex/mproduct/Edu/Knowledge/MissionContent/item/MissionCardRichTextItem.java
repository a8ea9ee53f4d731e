/*
 * Text entry for a white mission card. It is built either from the card's own text or from a
 * nested rich text bean, which also supplies style tokens and a line spacing.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;
import com.syvibex.mproduct.Utils.RichTextHelper.RichStyleText;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import java.util.List;

public class MissionCardRichTextItem extends AbstractMissionContentItem {
    private String text;//文本
    private List<RichStyleText> richStyleTextList;//能力token
    private int lineHeight = 0;//行间距

    /**
     * Text-only form, used for the card's default text: the style list stays null and the spacing
     * stays 0.
     */
    public MissionCardRichTextItem(LearnStepApi.MissionCardBean cardBean) {
        if (cardBean != null) {
            setText(cardBean.getText());
        }
    }

    public MissionCardRichTextItem(LearnStepApi.RichTextBean richTextBean) {
        if (richTextBean != null) {
            setText(richTextBean.getText());
            setRichStyleTextList(richTextBean.getRichStyleTextList());
            // Converts a line-height multiplier into extra spacing as (value - 1.0) * 12,
            // truncated toward zero, with 1.0f passed as the parse fallback. A value of 1.5 gives
            // 6, 1.3 gives 3, 1.0 gives 0 and 0.8 gives -2.
            setLineHeight((int) ((ObjectValueUtil.stringToFloat(richTextBean.getLineHeight(), 1.0f) - 1.0f) * 12));
        }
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

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public int getItemType() {
        return missionCardRichTextType;
    }
}

/*
 * Course entries in the feed keep their counts, chapter and tips as display strings and build a
 * highlighted name lazily.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;

public abstract class AbstractCourseItem extends AbstractInfoStreamItem {
    protected CharSequence highLightName = "";  // 高亮内容
    /**
     * Strings, unlike the blog item's Integer counts, so nothing is parsed or checked here.
     */
    protected String buyCount = "";    // 购买数量
    protected String viewCount = "";    // 预览数量
    protected String chapter = "";  // 章节
    protected String tips = "";

    public CharSequence getHighLightName(String title) {
        // Computed from the first title passed and reused while non-empty, so later titles are
        // ignored; an empty highlight result is rebuilt on each call.
        if (EmptyHelper.isEmpty(highLightName))
            highLightName = RichTextHelper.getHighLightSpans(title);
        return highLightName;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

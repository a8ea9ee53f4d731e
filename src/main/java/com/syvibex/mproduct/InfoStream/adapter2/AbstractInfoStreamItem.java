/*
 * Common data behind every feed card: texts, publish time, top flag, channel, thumbnails and an
 * endpoint. Views read either plain values or highlighted variants, and RichTextHelper builds each
 * variant on first request and caches it in its field. Channel and endpoint accessors fall back to
 * "" when the object is absent. Subclasses supply the view type through getInfoStreamType, which
 * the list adapter reads.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;

import java.util.List;

public abstract class AbstractInfoStreamItem implements InfoStreamTypeInterface {
    protected String title = "";    // 标题
    protected String text = "";    // 摘要
    protected CharSequence highLightText = "";  // 高亮摘要
    protected CharSequence highLightTitle;  // 高亮标题
    protected String content = "";  // 内容
    protected CharSequence highLightContent = "";  // 高亮内容
    protected String publishTime = "";  // 时间
    protected boolean isTop = false; //是否置顶

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    protected Channel channel;
    protected List<String> thumbnails; // 缩略图
    protected String headExtInfo;
    protected EndPoint endPoint;
    protected String mHeadExtText;


    public String getThumbnailUrl(int index) {
        // Returns "" when there is no list or the index is past the end; for example, with two
        // thumbnails, index 2 gives "".
        return thumbnails != null && index <= (thumbnails.size() - 1) ? thumbnails.get(index) : "";
    }

    public String getHeadExtInfo() {
        return headExtInfo;
    }

    public void setHeadExtInfo(String headExtInfo) {
        this.headExtInfo = headExtInfo;
    }

    public CharSequence getHighLightText() {
        // The highlight is kept once non-empty, so a later setText does not change it, while an
        // empty result is rebuilt on every call; title and content follow the same rule.
        if (EmptyHelper.isEmpty(highLightText)) {
            highLightText = getHighLightText(getText());
        }
        return highLightText;
    }

    public CharSequence getHighLightTitle() {
        if (EmptyHelper.isEmpty(highLightTitle)) {
            highLightTitle = getHighLightText(getTitle());
        }
        return highLightTitle;
    }

    public CharSequence getHighLightContent() {
        if (EmptyHelper.isEmpty(highLightContent)) {
            highLightContent = getHighLightText(getContent());
        }
        return highLightContent;
    }

    /**
     * Single hook for all three highlight getters; a subclass that overrides it changes how text,
     * title and content are highlighted.
     */
    protected CharSequence getHighLightText(String text) {
        return RichTextHelper.getHighLightSpans(text);
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getChannelAvatar() {
        // A null channel yields ""; otherwise the channel's value is passed through unchanged.
        return channel == null ? "" : channel.getAvatar();
    }

    public String getChannelTitle() {
        return channel == null ? "" : channel.getTitle();
    }

    public String getChannelId() {
        return channel == null ? "" : channel.getId();
    }

    public String getArticleId() {
        // A null endpoint yields "", the same fallback the channel accessors use.
        return endPoint == null ? "" : endPoint.getArticleId();
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        // Stores the util's conversion of the input, so getPublishTime does not return the string
        // that was passed in.
        this.publishTime = DataInfoTransitionUtil.getDisplayMonthAndDayFromDate(publishTime);
    }

    /**
     * Every concrete item must pick its own view type, and the adapter returns this value as the
     * row type that selects a provider.
     */
    @Override
    public abstract Integer getInfoStreamType();
}

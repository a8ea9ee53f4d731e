/*
 * Shelf clip item chosen for the left-image style. It keeps the title, the text as description,
 * the meta text as lesson, the endpoint and the first thumbnail url. It also keeps two decoration
 * flags derived from its position in the shelf and in the run of rich cards.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;

public class ShelfLefImageItem extends AbstractBaseEndPointItem {

    private String desc;//描述
    private String lesson;//节数
    private String title;
    private String url; //图片
    private boolean showLeftLine = false;//显示左侧修饰线
    private boolean showTopLine = false;//显示顶部修饰线

    public ShelfLefImageItem(LearnStepApi.ShelfContentsBean.ClipBean clipBean, boolean isLast, boolean isTop) {
        if (clipBean != null) {
            setTitle(clipBean.getTitle());
            setDesc(clipBean.getText());
            setLesson(clipBean.getMetaText());
            setEndPoint(clipBean.getEndpoint());
            // Only the first thumbnail is used; a null or empty list leaves url null.
            if (clipBean.getThumbnail() != null && !clipBean.getThumbnail().isEmpty()) {
                setUrl(clipBean.getThumbnail().get(0));
            }
        }
        // The flags are set even for a null clip. Example: the first clip of the last rich card in
        // a run gets isLast true and isTop true, so both lines are hidden. A later clip in a card
        // that is not last shows both lines.
        setShowLeftLine(!isLast);
        setShowTopLine(!isTop);
    }

    public boolean isShowLeftLine() {
        return showLeftLine;
    }

    public void setShowLeftLine(boolean showLeftLine) {
        this.showLeftLine = showLeftLine;
    }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        // Reported as missionContentShelfType1, although it is chosen for the typeLeftImage style.
        return missionContentShelfType1;
    }
}

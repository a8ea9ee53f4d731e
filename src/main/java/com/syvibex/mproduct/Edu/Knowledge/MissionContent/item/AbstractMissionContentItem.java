/*
 * Root of every display item the presenter produces. The int constants are distinct view-type ids
 * from 0 to 15, and each concrete item returns exactly one of them from getItemType, so consumers
 * can tell items apart without checking classes.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

public abstract class AbstractMissionContentItem {
    //白色卡片阻隔线
    public static final int missionContentCardDivideType = 0;
    //白色卡片标题
    public static final int missionCardTitleType = 1;
    //文本标题
    public static final int missionTextHeaderType = 2;
    //任务卡片标题
    public static final int missionContentTitleType = 3;
    //任务卡片内容-富文本
    public static final int missionContentRichTextType = 4;
    //任务卡片内容-标签
    public static final int missionContentRichTitleType = 5;
    //任务卡片内容-图片
    public static final int missionContentImageType = 6;
    //任务卡片-进度，art，课程
    public static final int missionContentShelfTitleType = 7;
    //任务卡片内容-架子-type1
    public static final int missionContentShelfType1 = 8;
    //任务卡片内容-架子-type2
    public static final int missionContentShelfType2 = 9;
    //任务卡片内容-架子-type3
    public static final int missionContentShelfType3 = 10;
    //白色卡片文本
    public static final int missionCardRichTextType = 11;
    //白色卡片图片
    public static final int missionCardImageType = 12;
    //白色卡片阻隔线
    public static final int missionCardDivideType = 13;
    //白色卡片视频
    public static final int missionCardVideoType = 14;
    //任务卡片内容 -视频
    public static final int missionContentVideoType = 15;
    /**
     * Defaults to 0, the same value as missionContentCardDivideType.
     */
    protected int itemType = missionContentCardDivideType;//item的类型

    /**
     * Each concrete item returns a fixed constant here, regardless of its data.
     */
    public abstract int getItemType();
}

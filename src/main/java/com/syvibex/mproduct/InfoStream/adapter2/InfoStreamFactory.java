/*
 * Turns one raw feed record into a typed feed item. A record with no style is treated as
 * question-and-answer data and built from its question bean's type badge. A record with a style is
 * built by matching that style string. Any path can return null, whether for a null record, an
 * unmatched badge or an unknown style, so callers must handle null results. The type each item
 * reports later decides its row type in the list adapter.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.InfoStream.qa.QuestionItemBean;
import com.syvibex.mproduct.Api.InfoStream.qa.TypeBadgeBean;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.adapter2.answer.AnswerItem;
import com.syvibex.mproduct.InfoStream.adapter2.banner.InfoBannerItem;
import com.syvibex.mproduct.InfoStream.adapter2.moreImageBlog.InfoMoreImageBlogItem;
import com.syvibex.mproduct.InfoStream.adapter2.question.QuestionItem;
import com.syvibex.mproduct.InfoStream.adapter2.searchFollow.FollowItem;
import com.syvibex.mproduct.InfoStream.adapter2.simpleCourse.InfoSimpleCourseItem;
import com.syvibex.mproduct.InfoStream.adapter2.singleImageBlog.InfoSingleImageBlogItem;
import com.syvibex.mproduct.InfoStream.adapter2.textBlog.InfoTextBlogItem;
import com.syvibex.mproduct.InfoStream.adapter2.textCourse.InfoTextCourseItem;
import com.syvibex.mproduct.InfoStream.adapter2.videoCourse.InfoVideoCourseItem;
import com.syvibex.mproduct.InfoStream.item.InfoStreamViewItem;
import com.syvibex.mproduct.Utils.EmptyHelper;

public class InfoStreamFactory {


    /**
     * 根据数据获取信息流对象：无样式时按问答对象获取，否则按样式类型获取
     *
     * @param isInListFact
     */
    public static InfoStreamTypeInterface getInfoStreamItem(InfoStreamResultBean.InfoStreamItemData itemData, boolean isInListFact) {

        // A null record yields null before any style is read.
        if (itemData == null)
            return null;

        // 1.根据问答item获取对象
        if (EmptyHelper.isEmpty(itemData.getStyle()))
            return getInfoStreamItemWithObject(itemData, isInListFact);

        // 2.根据对象类型获取对象
        return getInfoStreamItemWithType(itemData);
    }


    /**
     * 根据问答item获取对象
     *
     * @param isInListFact
     */
    public static InfoStreamTypeInterface getInfoStreamItemWithObject(InfoStreamResultBean.InfoStreamItemData itemBean, boolean isInListFact) {
        // Stays null unless a question bean with a recognized type badge is found.
        InfoStreamTypeInterface infoStreamTypeInterface = null;
        if (itemBean == null)
            return null;

        // 1.问答类型
        if (itemBean.getQuestionItemBean() != null) {
            QuestionItemBean questionItemBean = itemBean.getQuestionItemBean();
            TypeBadgeBean typeBadgeBeann = questionItemBean.getTypeBadge();
            // A missing badge, or a badge style other than question or answer, leaves the result
            // null.
            if (typeBadgeBeann != null) {
                if ("styleQuestion".equals(typeBadgeBeann.getStyle())) {
                    // Only the question item takes isInListFact; the answer item is built from the
                    // bean alone.
                    infoStreamTypeInterface = new QuestionItem(itemBean.getQuestionItemBean(), isInListFact);
                } else if ("styleAnswer".equals(typeBadgeBeann.getStyle())) {
                    infoStreamTypeInterface = new AnswerItem(itemBean.getQuestionItemBean());
                }
            }
        }

        return infoStreamTypeInterface;
    }

    /**
     * 根据对象类型获取类
     */
    public static InfoStreamTypeInterface getInfoStreamItemWithType(InfoStreamResultBean.InfoStreamItemData itemBean) {
        InfoStreamTypeInterface infoStreamTypeInterface = null;

        // Checked again because this public method can be called directly, without
        // getInfoStreamItem's style check.
        if (itemBean == null || EmptyHelper.isEmpty(itemBean.getStyle())) {
            return null;
        }

        // Exact, case-sensitive string match; any style not listed here reaches default and
        // produces null.
        switch (itemBean.getStyle()) {

            case "styleCarousel":    // banner
                infoStreamTypeInterface = new InfoBannerItem(itemBean);
                break;

            case "styleChannel": // 关注频道
                infoStreamTypeInterface = new FollowItem(itemBean);
                break;
            // >>>>>>>>>>>>>>>>>>>>>>> 博客
            case "style1":  // 情况一：标题+缩略图+内容(0或1张)
                infoStreamTypeInterface = new InfoSingleImageBlogItem(itemBean);
                break;
            case "style2":  // 情况二：标题+内容
                infoStreamTypeInterface = new InfoTextBlogItem(itemBean);
                break;
            case "style3":  // 情况三：标题+缩略图(多张)+内容
                infoStreamTypeInterface = new InfoMoreImageBlogItem(itemBean);
                break;
            // >>>>>>>>>>>>>>>>>>>>>>> 课堂
            case "style4":   //  样式4  视频课程信息流
                infoStreamTypeInterface = new InfoVideoCourseItem(itemBean);
                break;
            case "style5":   //  样式5  文章课程信息流
                infoStreamTypeInterface = new InfoTextCourseItem(itemBean);
                break;
            // ---------- 简约课程
            case "style6":  // 样式6  简约课程信息流
                infoStreamTypeInterface = new InfoSimpleCourseItem(itemBean);
                break;
            //  -------------------------------------------- other
            case "styleMessage":    // 平台消息
                infoStreamTypeInterface = new InfoStreamViewItem(itemBean);
                // The view type is assigned here after construction, and the adapter uses this
                // value to route the item to its provider.
                infoStreamTypeInterface.setInfoStreamType(8);
                break;
            default:
                break;
        }
        return infoStreamTypeInterface;
    }
}

/*
 * Lets a popup bean report which PopupBeanType it is. Each enum constant carries a type string;
 * ACTIVITY_FLOAT, BADGE_INFO_TIP and TEXT_NORMAL share "none" with NONE, so getType() alone does
 * not tell them apart.
 */
package com.syvibex.mproduct.Utils.Helper.Popup.bean;

public interface PopupBeanTypeInterface {
    PopupBeanType getPopupBeanType();

    enum PopupBeanType {
        NONE("none"),//no type
        ACTIVITY_IMAGE("widget_image_dialog"),//活动类型-整个图片展示
        ACTIVITY_FLOAT("none"),//活动类型-悬浮演示
        BADGE_IMAGE("widget_popup_badge"), //徽章类型
        BADGE_INFO_TIP("none"),//徽章类型-互动信息提示或者动态
        TEXT_NORMAL("none");//普通文本提示

        private String type;

        PopupBeanType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

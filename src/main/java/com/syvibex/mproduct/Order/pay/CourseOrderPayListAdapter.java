/*
 * Binds a list of course items into read-only order-payment rows showing cover, title,
 * introduction and display price. At construction it also adds up the price of every item not
 * already bought, and callers read that total through getCountPrice.
 */
package com.syvibex.mproduct.Order.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.List;

/**
 * 需要显示课程封面，课程名字，课程介绍，课程价格
 */

public class CourseOrderPayListAdapter extends BaseQuickAdapter<CourseInfoItem, CourseOrderPayListAdapter.CourseOrderListViewHolder> {

    /**
     * Sum of getPrice() over the items that are not bought. Only the constructor writes it, so it
     * reflects the list as passed in and not any later change to the adapter's data.
     */
    private Double countPrice = 0D;

    public CourseOrderPayListAdapter(List<CourseInfoItem> selectedList) {
        super(R.layout.item_course_info_pay_list, selectedList);
        // Walks getData(), which the super constructor has just filled from selectedList. For
        // example, prices 10, 20 (bought) and 5 give a total of 15.
        for (CourseInfoItem courseInfoItem : getData()) {
            if (courseInfoItem.getBought()) continue;
            countPrice += courseInfoItem.getPrice();
        }
    }

    public Double getCountPrice() {
        return countPrice;
    }

    @Override
    protected void convert(CourseOrderListViewHolder helper, CourseInfoItem courseInfoItem) {
        // Falls back to the course_background placeholder while the cover loads or when it cannot
        // be loaded.
        ImageLoaderUtil.loadImage(courseInfoItem.getCourseCoverUrl(), helper.courseCover, R.mipmap.course_background);
        helper.courseName.setText(courseInfoItem.getCourseTitle());
        helper.courseIntroduce.setText(courseInfoItem.getCourseIntroduce());
        // Shows the formatted display string, not the numeric price that countPrice sums.
        helper.coursePrice.setText(courseInfoItem.getDisplayPrice());
    }

    public static class CourseOrderListViewHolder extends BaseViewHolder {

        private ImageView courseCover;
        private TextView courseName;
        private TextView courseIntroduce;
        private TextView coursePrice;
        private ImageView boughtTip;
        private ImageView selected;
        private ImageView unselected;

        /**
         * Looks up each row view once per holder. The bought tip and both selection icons are
         * always hidden, so rows in this pay list show no purchase or selection state.
         */
        public CourseOrderListViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundColor(0xffffffff);
            courseCover = itemView.findViewById(R.id.knowledge_skill_course_cover);
            courseName = itemView.findViewById(R.id.knowledge_skill_course_name);
            courseIntroduce = itemView.findViewById(R.id.knowledge_skill_course_introduce);
            coursePrice = itemView.findViewById(R.id.knowledge_skill_course_price);
            boughtTip = itemView.findViewById(R.id.knowledge_skill_course_bought_tip);
            boughtTip.setVisibility(View.GONE);
            selected = itemView.findViewById(R.id.knowledge_skill_course_select);
            selected.setVisibility(View.GONE);
            unselected = itemView.findViewById(R.id.knowledge_skill_course_unselect);
            unselected.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each course of an order into a row that shows its logo, title, summary and price. The
 * adapter keeps the list reference it was given, so row count and binding follow that list's
 * current contents; a null list would throw in getItemCount. A course with a nonzero discount
 * shows the reduced price plus the original price struck through, and any other course shows only
 * the original price.
 */
package com.syvibex.mproduct.View.edu.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.StringUtil;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
    private List<CourseInfoApi.CourseInfoBean> courseList = null;

    public OrderListAdapter(List<CourseInfoApi.CourseInfoBean> argCourseList) {
        courseList = argCourseList;
    }
    @Override
    public OrderListAdapter.OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_fragment_order_list, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, int position) {
        // Assumes getCourse() and its price and discount are non-null, because unboxing a null
        // value would throw.
        CourseInfoApi.CourseInfoBean oneCourse = courseList.get(position);
        ImageLoaderUtil.loadImage(oneCourse.getCourse().getAppLogo(), holder.courseImage,
                R.mipmap.course_background);
        //标题
        holder.courseTitle.setText(oneCourse.getCourse().getTitle());
        //描述
        holder.courseDescription.setText(oneCourse.getCourse().getSummary());

        if (oneCourse.getCourse().getDiscount().doubleValue() != 0.0) {
            // Example: price 99.0 with discount 20.0 gives 79.0; a discount of 120.0 would give
            // -21.0, which is clamped to 0.0 so no negative price is shown.
            Double coursePrice = oneCourse.getCourse().getPrice() - oneCourse.getCourse().getDiscount();
            if (coursePrice < 0) {
                coursePrice = 0.0D;
            }
            holder.courseCost
                    .setText(
                            "¥" + DataInfoTransitionUtil.getDisplayPrice(coursePrice));
            // The original price is wrapped in a strike-through span so it reads as the amount
            // before the discount.
            holder.coursePrice.setText(
                    StringUtil.getStrikeThroughSpan(
                            "¥" + DataInfoTransitionUtil
                                    .getDisplayPrice(oneCourse.getCourse().getPrice().doubleValue())));
            // Rows are recycled, so the else branch hides coursePrice again for an undiscounted
            // course.
            holder.coursePrice.setVisibility(View.VISIBLE);
        } else {
            holder.courseCost
                    .setText(
                            "¥" + DataInfoTransitionUtil
                                    .getDisplayPrice(oneCourse.getCourse().getPrice().doubleValue()));
            holder.coursePrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        ImageView courseImage;
        TextView courseTitle;
        TextView courseDescription;
        TextView courseCost;
        TextView coursePrice;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_order_fragment_order_list; otherwise findViewById
            // returns null and binding throws.
            courseImage = (ImageView) itemView.findViewById(R.id.course_teacher_image);
            courseTitle = (TextView) itemView.findViewById(R.id.course_title);
            courseDescription = (TextView) itemView.findViewById(R.id.course_introduce);
            courseCost = (TextView) itemView.findViewById(R.id.course_pay_cost);
            coursePrice = (TextView) itemView.findViewById(R.id.course_price);
        }
    }
}

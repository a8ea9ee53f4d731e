/*
 * Binds a list of title/text pairs to rows of a RecyclerView, one row per pair. Each row shows the
 * title, the text, and a bottom divider, and the divider of the last row is hidden.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.R;

import java.util.List;

/**
 * 课程详情列表的adapter
 */
public class CourseInfoInfoAdapter extends RecyclerView.Adapter<CourseInfoInfoAdapter.CourseInfoInfoViewHolder> {
    //数据源
    private List<CourseInfoApi.CourseInfoInfo> infoList;

    /**
     * 构造
     *
     * @param infoList 标题和介绍齐全的数据
     */
    public CourseInfoInfoAdapter(List<CourseInfoApi.CourseInfoInfo> infoList) {
        // The list is kept by reference and read directly by every bind and count, so it must be
        // non-null. Changes to it show only after the adapter is told to refresh.
        this.infoList = infoList;
    }

    @NonNull
    @Override
    public CourseInfoInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_course_info_info, parent, false);
        CourseInfoInfoViewHolder viewHolder = new CourseInfoInfoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseInfoInfoViewHolder holder, int position) {
        //设置数据
        holder.titleText.setText(infoList.get(position).getTitle());
        String infoStr = infoList.get(position).getInfo();
        holder.infoText.setText(infoStr);
        // Only the final position hides its divider. For example, with 5 items only position 4
        // does.
        if (position == infoList.size() - 1) {
            //最后一个，不显示底部线条
            holder.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Caches the three row views once per inflated row so binding does not look them up again.
     */
    public static class CourseInfoInfoViewHolder extends RecyclerView.ViewHolder {
        //标题
        TextView titleText;
        //介绍
        TextView infoText;
        /**
         * The bottom divider line, hidden on the last row.
         */
        View view;

        public CourseInfoInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.course_info_course_description_title);
            infoText = itemView.findViewById(R.id.course_info_course_description);
            view = itemView.findViewById(R.id.course_info_info_bottom_line);
        }
    }
}

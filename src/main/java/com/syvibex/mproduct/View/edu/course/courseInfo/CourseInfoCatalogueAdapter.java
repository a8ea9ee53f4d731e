/*
 * Shows a course's lessons as a list, with one row per lesson holding its title, a trial label and
 * a divider. The label appears only when the course is not bought and the lesson's free flag is 1.
 * Clicking a row or its label reports the lesson and its position to the listener set through
 * setListener, and also reports the click to the analytics helper. Without a listener only the
 * analytics call runs.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.R;

import java.util.List;

/**
 * 课程目录的RecycleView的Adapter
 */
public class CourseInfoCatalogueAdapter extends RecyclerView.Adapter<CourseInfoCatalogueAdapter.CourseInfoCatalogueViewHolder> {

    /**
     * This stays null until setListener is called. The click handlers check it at click time, so a
     * listener set after binding still receives clicks.
     */
    private CourseInfoCatalogueAdapterListener listener = null;

    /**
     * 该用户是否已经购买该课程
     */
    private boolean isBought = false;

    /**
     * CourseInfoCatalogueAdapter item List
     */
    private List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> courseInfoList;

    /**
     * The list is kept by reference, and binding and getItemCount read it directly.
     */
    public CourseInfoCatalogueAdapter(boolean isBought, List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> courseInfoList){
        this.isBought = isBought;
        this.courseInfoList = courseInfoList;
    }

    @Override
    public CourseInfoCatalogueAdapter.CourseInfoCatalogueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_info_course_catalogue, parent, false);
        return new CourseInfoCatalogueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseInfoCatalogueAdapter.CourseInfoCatalogueViewHolder holder, int position) {
        //处理holder内的逻辑
        holder.courseName.setText(courseInfoList.get(position).getTitle());
        // Clickable state is set together with visibility in every branch, because recycled
        // holders keep the state of the row they showed before.
        if (!isBought) {//对于还未购买的课程，赋予相关的是否可试读工作
            //判断是否还有试读权限
            if (1 == courseInfoList.get(position).getFree()) {
                holder.freeRead.setVisibility(View.VISIBLE);
                holder.freeRead.setClickable(true);
            } else {
                holder.freeRead.setClickable(false);
                holder.freeRead.setVisibility(View.GONE);
            }
        } else {
            holder.freeRead.setClickable(false);
            holder.freeRead.setVisibility(View.GONE);
        }
        // The row and the label both call the same listener method with the bound lesson and
        // position, so a row click and a trial click are handled alike.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    //回调到外部监听器
                    listener.tryToRead(courseInfoList.get(position), position);
                }
                //调用SensorsData新插件，进行点击事件监听
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.freeRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    //回调到外部监听器
                    listener.tryToRead(courseInfoList.get(position), position);
                }
                //调用SensorsData新插件，进行点击事件监听
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //最后一个item不显示底部分隔线
        if (position == courseInfoList.size() - 1) {
            // Only the last row hides its divider, using INVISIBLE so the row keeps its height,
            // and the else branch restores the divider on recycled rows. For 5 lessons, position 4
            // hides it.
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list that was held from the constructor.
        return courseInfoList.size();
    }

    /**
     * 设置用于覆写的View中所含组件的监听回调
     * @param listener 传入的监听器接口
     */
    public void setListener(CourseInfoCatalogueAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 当前Adapter中View所设置的监听，回调到外部
     */
    public interface CourseInfoCatalogueAdapterListener {
        /**
         * 点击课程小节时回调
         * @param lessonListBean 该item对应的课程小节
         * @param position item的位置
         */
        void tryToRead(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonListBean, int position);
    }

    /**
     * 课程目录item的ViewHolder
     */
    public static class CourseInfoCatalogueViewHolder extends RecyclerView.ViewHolder {
        /**
         * 课程小节标题
         */
        TextView courseName;

        /**
         * 课程可以阅读标示
         */
        TextView freeRead;

        /**
         * 课程小节底部虚线
         */
        View bottomLine;


        /**
         * The three views are looked up once per holder, so binding does not repeat findViewById.
         */
        public CourseInfoCatalogueViewHolder(View view) {
            super(view);
            this.courseName = view.findViewById(R.id.course_catalogue);
            this.freeRead = view.findViewById(R.id.course_catalogue_try_to_read);
            this.bottomLine = view.findViewById(R.id.course_catalogue_bottom_line);
        }
    }
}

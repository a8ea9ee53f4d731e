/*
 * Shows a fixed list of five sort options and marks the chosen one with a visible check image and
 * blue text; the others show gray text with the image hidden. Rather than rebinding rows, it keeps
 * each bound row's image and text views in two lists, in the order the rows were bound. It reads
 * them back by option index to restyle the old and new rows directly, both on a click and in
 * setSortCourseSelectState. A click on a different row also reports the new index to the listener.
 */
package com.syvibex.mproduct.View.edu.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.UwaColorUtil;

import java.util.ArrayList;

public class CourseSortListAdapter extends RecyclerView.Adapter<CourseSortListAdapter.CourseSortListViewHolder> {

    /**
     * Labels by index: 0 automatic, 1 price high to low, 2 price low to high, 3 sales high to low,
     * 4 newest listing; this index is what sortCourse receives.
     */
    private ArrayList<String> sortCourseTextList;
    /**
     * Both view lists grow on every onBindViewHolder call and are read by option index.
     */
    private ArrayList<ImageView> selectImageViewList;
    private ArrayList<TextView> selectCourseTextViewList;
    /**
     * Index of the highlighted option; it is also the index used to find the row to unstyle.
     */
    private int lastSelectPosition;

    private CourseTypeIsChangeListener courseTypeIsChangeListener;

    /**
     * Only stores the index; no view changes until rows are bound or restyled later.
     */
    public void setLastSelectPosition(int lastSelectPosition) {
        this.lastSelectPosition = lastSelectPosition;
    }

    public CourseSortListAdapter(int lastSelectPosition, CourseTypeIsChangeListener courseTypeIsChangeListener) {
        this.lastSelectPosition = lastSelectPosition;
        this.courseTypeIsChangeListener = courseTypeIsChangeListener;
        sortCourseTextList = new ArrayList<>();
        sortCourseTextList.add("自动排序");
        sortCourseTextList.add("按价格从高到低");
        sortCourseTextList.add("按价格从低到高");
        sortCourseTextList.add("按销量从高到低");
        sortCourseTextList.add("按最新上架时间");

        selectImageViewList = new ArrayList<>();
        selectCourseTextViewList = new ArrayList<>();
    }

    @NonNull
    @Override
    public CourseSortListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uwa_sort_widget_list, parent, false);
        return new CourseSortListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseSortListViewHolder holder, int position) {
        holder.sortText.setText(sortCourseTextList.get(position));

        // Only the selected row is styled here; other rows rely on the holder hiding the image at
        // creation and on the layout's own text color.
        if (position == lastSelectPosition) {
            holder.onSelectImage.setVisibility(View.VISIBLE);
            holder.sortText.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_blue_10));
        }
        selectImageViewList.add(holder.onSelectImage);
        selectCourseTextViewList.add(holder.sortText);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with 0 selected, tapping row 3 hides row 0's image and grays its text,
                // shows row 3's image in blue and passes 3 to the listener. The stored index is
                // not changed here; setSortCourseSelectState or setLastSelectPosition sets it.
                if (lastSelectPosition != position) {
                    selectImageViewList.get(lastSelectPosition).setVisibility(View.INVISIBLE);
                    selectCourseTextViewList.get(lastSelectPosition).setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_gray_4A));
                    holder.onSelectImage.setVisibility(View.VISIBLE);
                    holder.sortText.setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_blue_10));
                    courseTypeIsChangeListener.sortCourse(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public int getItemCount() {
        return sortCourseTextList.size();
    }

    /**
     * Does the same swap as a click but from outside, then records the new index, and does not
     * call the listener. Example: from 3 to 1, row 3 is unstyled, row 1 is styled, and
     * lastSelectPosition becomes 1.
     */
    public void setSortCourseSelectState(int courseSortType) {
        if (lastSelectPosition != courseSortType) {
            selectImageViewList.get(lastSelectPosition).setVisibility(View.INVISIBLE);
            selectCourseTextViewList.get(lastSelectPosition).setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_gray_4A));

            selectImageViewList.get(courseSortType).setVisibility(View.VISIBLE);
            selectCourseTextViewList.get(courseSortType).setTextColor(UwaColorUtil.getColorIntFromColorRes(R.color.uwa_blue_10));

            lastSelectPosition = courseSortType;
        }
    }

    public static class CourseSortListViewHolder extends RecyclerView.ViewHolder {
        TextView sortText;
        ImageView onSelectImage;
        public CourseSortListViewHolder(View itemView) {
            super(itemView);
            sortText = itemView.findViewById(R.id.sort_text);
            onSelectImage = itemView.findViewById(R.id.on_select_image);
            // Every new row starts with the check image hidden.
            onSelectImage.setVisibility(View.INVISIBLE);
        }
    }

    // 课程排序方式被改变的监听
    public interface CourseTypeIsChangeListener {
        /**
         * Receives the index into the label list.
         */
        void sortCourse(int courseSortType);
    }
}

/*
 * Shows a full-width popup listing one skill's courses, with a toggle on each course and a
 * select-all checkbox in a list header. The constructor inflates the layout, fills in the icon,
 * title and introduction, and hands the course list to
 * KnowledgeSkillCoursesPopupWindowListAdapter, which owns all selection state. The checkbox and
 * the adapter are kept in sync in both directions: a click on the box calls selectAll or
 * unSelectAll, and every selection change the adapter reports sets the box. Callers attach a
 * confirm-button listener with setSelectListener, then read the chosen and unchosen courses back
 * through the two getters.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.firstSkillCourse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.List;

public class KnowledgeSkillCoursePopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private ImageView icon;
    private TextView title;
    private RecyclerView list;
    private View headerView;
    private TextView introduce;
    private CheckBox selectALl;
    private AbleButton setSelectedButton;
    private KnowledgeSkillCoursesPopupWindowListAdapter adapter;
    private List<CourseInfoItem> levelItems;

    public KnowledgeSkillCoursePopupWindow(Context context, String infoIccoImgUrl, CharSequence infos, CharSequence mainInformation, List<CourseInfoItem> items) {
        super(context);
        this.context = context;
        this.levelItems = items;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.widget_kenoledge_skill_courses_popouwindow, null);
        icon = contentView.findViewById(R.id.knowledge_courses_icon);
        // The white color filter stays on the ImageView, so it also tints the image loaded into it
        // below.
        icon.setColorFilter(Color.WHITE);
        title = contentView.findViewById(R.id.knowledge_courses_title);
        list = contentView.findViewById(R.id.knowledge_courses_list);
        // 设置信息
        ImageLoaderUtil.loadImage(infoIccoImgUrl, icon);
        title.setText(infos);
        adapter = new KnowledgeSkillCoursesPopupWindowListAdapter(items);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        setSelectedButton = contentView.findViewById(R.id.set_select_course);
        setSelectedButton.setButtonEnable(true);
        // A fully transparent background drawable, so only the inflated content layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_popuwindow_skill_course_list_header, null,
                false);
        introduce = headerView.findViewById(R.id.knowledge_courses_introduce_info);
        introduce.setText(mainInformation);
        selectALl = headerView.findViewById(R.id.switch1);
        adapter.setHeaderView(headerView);
        // Computed once, here. It is true when at least one course is not bought. Bought courses
        // count as neither selected nor unselected, so a list made only of bought courses leaves
        // the checkbox permanently unchecked.
        boolean isCanSelectCourse = adapter.isCanSelectAll();
        if (isCanSelectCourse) {
            selectALl.setChecked(adapter.isSelectAll());
        } else {
            selectALl.setChecked(false);
        }
        selectALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing can be selected, a click that just ticked the box is undone and the
                // click is still tracked.
                if (!isCanSelectCourse) {
                    selectALl.setChecked(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // By the time the click listener runs, the CheckBox has already toggled, so
                // checked here means the user asked to select all.
                Boolean is = selectALl.isChecked();
                if (is) {
                    if (adapter != null) {
                        adapter.selectAll();
                    }
                } else {
                    if (adapter != null) {
                        adapter.unSelectAll();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        adapter.setKnowledgeCoursesListListener(new KnowledgeSkillCoursesPopupWindowListAdapter.KnowledgePopupWindowCoursesListListener() {
            @Override
            public void onSelectDataChanged(int count, Boolean selectAll) {
                // Fires after every selection change, including those started by this checkbox.
                // setChecked does not invoke the click listener, so setting the box here does not
                // start a loop.
                selectALl.setChecked(selectAll);
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.UwaPopupWindow);
    }

    public void setSelectListener(View.OnClickListener listener) {
        if (setSelectedButton != null && listener != null) {
            setSelectedButton.setOnClickListener(listener);
        }
    }

    /**
     * The adapter's list contains the chosen courses followed by the already bought ones.
     */
    public List<CourseInfoItem> getSelectedCourseInfoItems() {
        if (adapter != null) {
            return adapter.getAllSelectCoursesList();
        }
        return null;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller who modifies it changes the
     * adapter's selection state.
     */
    public List<CourseInfoItem> getUnSelectCourseInfoItems() {
        if (adapter != null) {
            return adapter.getUnSelectCourseList();
        }
        return null;
    }
}

/*
 * Sets up and drives the course main screen's pager, sort popup, refresh queue and knowledge tree
 * loading. It builds two course-list tab fragments ("全部课程" with course type 2, "我的课程" with course
 * type 1 and classification) into parallel title and fragment lists for a pager adapter. A sort
 * popup is rebuilt on each request; the sort picked is passed to the presenter of the fragment at
 * the tab's index. Refresh events are queued and later replayed into tab reloads. The knowledge
 * tree is loaded behind a loading dialog, and the result is forwarded only while the view is still
 * attached.
 */
package com.syvibex.mproduct.Presenter.edu.course.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeTreeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.KnowledgeSelectModel;
import com.syvibex.mproduct.Model.edu.home.CourseMainModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaRefreshEventSetUtil;
import com.syvibex.mproduct.UwaWidget.widget.UwaPopupWindow;
import com.syvibex.mproduct.View.edu.course.CourseSortListAdapter;
import com.syvibex.mproduct.View.edu.course.main.CourseListFragment2;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;

import java.util.ArrayList;

public class CourseMainPresenter2 extends BasePresenter<CourseMainFragment2, CourseMainModel> {

    /**
     * Built from itemTitles and itemFragments, which are kept in step: title i labels fragment i,
     * and the sort and refresh code look fragments up by that index.
     */
    protected UwaViewPagerAdapter uwaViewPagerAdapter;
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();

    // 排序弹出框
    private UwaPopupWindow popupWindow;
    private CourseSortListAdapter courseSortListAdapter;

    /*
     * 定义刷新事件
     */
    public enum EduMainRefreshType {
        refreshBoughtList
    }
    private UwaRefreshEventSetUtil<EduMainRefreshType> refreshEventSetUtil = null;

    // 知识树
    private KnowledgeSelectModel selectModel;

    /**
     * initCourseListFragments appends without clearing, so a second call would add a second pair
     * of tabs to the same lists.
     */
    public UwaViewPagerAdapter initTabViewPager(FragmentManager fm) {
        initCourseListFragments();
        uwaViewPagerAdapter = new UwaViewPagerAdapter(fm, itemTitles, itemFragments);
        return uwaViewPagerAdapter;
    }

    protected void initCourseListFragments() {
        itemTitles.add("全部课程");
        itemTitles.add("我的课程");

        // Index 0 is the all-courses tab and index 1 the my-courses tab; the refresh listener
        // below reloads index 1 by number.
        itemFragments.add(getCourseFromWithType(2, false));
        itemFragments.add(getCourseFromWithType(1, true));
    }

    // 返回对应 CourseType 的列表页
    private CourseListFragment2 getCourseFromWithType(int courseType, boolean needClassify) {
        CourseListFragment2 courseListFragment = new CourseListFragment2();
        Bundle bundle = new Bundle();
        // The course type is stored under a key read from a string resource, so the fragment must
        // read it with the same resource key.
        bundle.putInt(StringUtil.getStringFromRes(R.string.bundle_flag_course_type), courseType);
        bundle.putBoolean("needClassify", needClassify);
        courseListFragment.setArguments(bundle);

        return courseListFragment;
    }

    /*
     * 排序相关
     */
    public void showSortPopupWindow(int position) {
        // Required because setSortPopupWindow dereferences getView() for the context and activity.
        if (getView() == null) {
            return;
        }
        // A fresh popup and adapter replace the previous ones on each call, with this tab position
        // captured in the sort listener.
        setSortPopupWindow(position);
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                // This get is outside the try block, so position must be a valid index (0 or 1) or
                // it throws.
                if (itemFragments.get(position) instanceof CourseListFragment2 ) {
                    try {
                        CourseListFragment2 courseListFragment = (CourseListFragment2) itemFragments.get(position);
                        if (courseListFragment == null) {
                            return;
                        }
                        // Preselects the sort currently held in that tab's request bean; any
                        // exception here is printed and the popup is not shown.
                        courseSortListAdapter.setLastSelectPosition(courseListFragment.getPresenter().getRequestBean().getSort());
                        popupWindow.showAtLocation(getView().getView(), Gravity.BOTTOM, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 设置排序
    private void setSortPopupWindow(int courseType) {
        // Inflated with the application context and no parent, while the layout manager uses the
        // fragment's context.
        View view = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.widget_uwa_course_sort, null);
        RecyclerView recyclerView = view.findViewById(R.id.course_sort_widget_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getView().getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with row 0 selected, which showSortPopupWindow then overwrites; on a choice the
        // popup is dismissed and the sort goes to the tab whose position was passed in as
        // courseType.
        courseSortListAdapter = new CourseSortListAdapter(0, new CourseSortListAdapter.CourseTypeIsChangeListener() {
            @Override
            public void sortCourse(int type) {
                popupWindow.dismiss();
                showCourseViewWithNewSortType(courseType, type);
            }
        });
        recyclerView.setAdapter(courseSortListAdapter);

        TextView exitButton = view.findViewById(R.id.course_sort_widget_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The listeners above read the popupWindow field at click time, so they dismiss whichever
        // popup the field holds by then.
        popupWindow = new UwaPopupWindow(getView().getActivity(), view);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
    }

    // 课程排序规则改变的回调
    private void showCourseViewWithNewSortType(int courseType, int sort) {
        // courseType is used as an index into itemFragments, not as the course type stored in the
        // bundle; e.g. (1, 0) reloads the my-courses tab with sort 0. A bad index or cast is
        // caught and printed.
        try {
            CourseListFragment2 courseListFragment = (CourseListFragment2) itemFragments.get(courseType);
            if (courseListFragment == null) {
                return;
            }
            courseListFragment.getPresenter().upDataRequestBeanWithCourseSort(sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 刷新相关
     */
    // 添加刷新事件
    public void addNeedRefreshView(EduMainRefreshType refreshType) {
        // The event is only recorded here; nothing reloads until checkAllNeedRefresh runs.
        getRefreshEventSetUtil().addRefreshAction(refreshType);
    }

    // 检查并刷新所有页面
    public void checkAllNeedRefresh() {
        // Queued events reach the listener set up in getRefreshEventSetUtil, which maps each type
        // to a tab reload.
        getRefreshEventSetUtil().checkAllActionAndClear();
    }


    // 获取刷新工具，防止空值
    private UwaRefreshEventSetUtil<EduMainRefreshType> getRefreshEventSetUtil() {
        // Created lazily so the listener is attached once and every add and check goes to the same
        // queue.
        if (refreshEventSetUtil == null ) {
            refreshEventSetUtil = new UwaRefreshEventSetUtil<>();
            refreshEventSetUtil.setListener(new UwaRefreshEventSetUtil.CheckHasEventListener() {
                @Override
                public void hasEvent(Object refreshType) {
                    // A bought-list refresh reloads tab 1 (my courses) with sort 0, resetting any
                    // sort the user picked there.
                    if (refreshType == EduMainRefreshType.refreshBoughtList) {
                        showCourseViewWithNewSortType(1, 0);
                    }
                }
            });
        }
        return refreshEventSetUtil;
    }

    /*
     * 知识树相关
     */
    public void checkGoToKnowledgeView(final BaseRecruitmentModel.BaseModelCallback<KnowledgeTreeApi.KnowledgeTreeBean> modelCallback) {
        // The model is created once and reused by later calls.
        if (selectModel == null) {
            selectModel = new KnowledgeSelectModel();
        }
        // The dialog is dismissed only inside the callbacks and only while the view exists; once
        // the view is gone, modelCallback gets neither success nor failure.
        controlViewShowLoadingDialog();
        // Sent as newly constructed, with no fields set here.
        KnowledgeTreeApi.KnowledgeTreeBeanRequestBean requestBean = new KnowledgeTreeApi.KnowledgeTreeBeanRequestBean();
        selectModel.getKnowledgeSelectInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<KnowledgeTreeApi.KnowledgeTreeBean>() {
            @Override
            public void modelSuccess(KnowledgeTreeApi.KnowledgeTreeBean responseData) {
                if (getView() != null) {
                    controlViewDismissLoadingDialog();
                    modelCallback.modelSuccess(responseData);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() != null) {
                    controlViewDismissLoadingDialog();
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }
}

/*
 * Shows a course's lesson list in a vertical RecyclerView. The course bean is read from the saved
 * state under "infoBean", or from the arguments when there is no saved state, and is written back
 * under the same key in onSaveInstanceState. The adapter gets a flag that is true for a bought
 * course or a meeting-period course, and its tryToRead callback is passed on to the presenter.
 * setBoughtCourseInfoBean later swaps in a new bean and adapter with the flag forced true, so
 * createView must have run first.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.course.courseInfo.CourseInfoCataloguePresenter;
import com.syvibex.mproduct.R;

/**
 * 课程首页的目录页
 */
public class CourseInfoCatalogueFragment extends BaseFragment {
    //Presenter
    @InjectPresenter
    private CourseInfoCataloguePresenter presenter;

    //RecyclerView的adapter
    private CourseInfoCatalogueAdapter adapter;

    //数据源
    private CourseInfoApi.CourseInfoBean courseInfoBean;

    //页面控件
    private RecyclerView recyclerView;

    //是否购买
    private boolean isBought = false;

    /**
     * 页面销毁时保存数据
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "infoBean" must match the key initView reads. On restore the saved bundle is
        // checked before the arguments, so the bean saved here wins.
        outState.putSerializable("infoBean", courseInfoBean);
    }

    /**
     * 创建页面
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建view
        View view = inflater.inflate(R.layout.fragment_course_info_course_catalogue, container, false);
        //初始化
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * 初始化
     *
     * @param view
     * @param savedInstanceState
     */
    private void initView(View view, Bundle savedInstanceState) {
        // If neither bundle holds a bean, this returns before the list is set up, which leaves
        // recyclerView and adapter null. Later calls to setBoughtCourseInfoBean then have no list
        // to attach to.
        try {
            //获取上次保存的数据
            if (null == savedInstanceState) {
                savedInstanceState = getArguments();
            }
            if (null != savedInstanceState) {
                //获取数据
                courseInfoBean = (CourseInfoApi.CourseInfoBean) savedInstanceState.get("infoBean");
                if (null == courseInfoBean) {
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The purchased flag comes from the course, but it is only the final adapter flag for
        // courses that are not meeting-period courses.
        isBought = courseInfoBean.getCourse().getPurchased();
        //初始化RecyclerView
        recyclerView = view.findViewById(R.id.course_info_course_catalogue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        try {
            // A meeting-period course is shown as open (true) whether or not it was bought. If
            // reading that flag throws, the catch falls back to the purchased flag.
            if (courseInfoBean.getCourse().isMeetingPeriodCourses()) {
                adapter = new CourseInfoCatalogueAdapter(true, courseInfoBean.getCourse().getLessonList());
            } else {
                adapter = new CourseInfoCatalogueAdapter(isBought, courseInfoBean.getCourse().getLessonList());
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter = new CourseInfoCatalogueAdapter(isBought, courseInfoBean.getCourse().getLessonList());
        }
        // A tapped lesson and its adapter position go straight to the presenter, which handles the
        // trial read.
        adapter.setListener(new CourseInfoCatalogueAdapter.CourseInfoCatalogueAdapterListener() {
            @Override
            public void tryToRead(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean bean, int position) {
                //试读该小节
                presenter.tyrToRead(bean, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 获取Presenter
     *
     * @return
     */
    public CourseInfoCataloguePresenter getPresenter() {
        return presenter;
    }

    /**
     * 设置数据
     */
    public void setBoughtCourseInfoBean(CourseInfoApi.CourseInfoBean bean) {
        // A new adapter is built and attached instead of updating the old one. The meeting-period
        // check is skipped because the flag is forced true anyway.
        courseInfoBean = bean;
        isBought = true;
        adapter = new CourseInfoCatalogueAdapter(isBought, courseInfoBean.getCourse().getLessonList());
        adapter.setListener(new CourseInfoCatalogueAdapter.CourseInfoCatalogueAdapterListener() {
            @Override
            public void tryToRead(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean courseBean, int position) {
                //试读该小节
                presenter.tyrToRead(courseBean, position);
            }
        });
        // recyclerView is null unless initView found a bean, so this call depends on the fragment
        // having been created with data.
        recyclerView.setAdapter(adapter);
    }
}

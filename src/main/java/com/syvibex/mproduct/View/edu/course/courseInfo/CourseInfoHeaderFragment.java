/*
 * Fills the course page header with the banner image, title, summary, lesson count, buyer count,
 * and the teacher's avatar, name and title. The bean comes from the saved state or the arguments
 * under "infoBean" and is saved back under that key. initView looks up the views only after a bean
 * is found, then calls initData to fill them.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.course.courseInfo.CourseInfoHeaderPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

/**
 * 课程首页的头部
 */
public class CourseInfoHeaderFragment extends BaseFragment {
    /**
     * These views are assigned only when initView finds a bean. Otherwise they stay null and
     * initData is never called.
     */
    private TextView courseBoughtNum;
    private TextView courseSectionNum;
    private TextView courseName;
    private TextView courseSimpleInfo;
    private ImageView headerImage;
    private ImageView teacherImage;
    private TextView teacherName;
    private TextView teacherIntroduce;

    //Presenter
    @InjectPresenter
    private CourseInfoHeaderPresenter presenter;
    //数据源
    private CourseInfoApi.CourseInfoBean courseInfoBean;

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
        View view = inflater.inflate(R.layout.fragment_course_info_header, container, false);
        //初始化
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * 页面销毁时保存数据
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key initView reads when the fragment is recreated.
        outState.putSerializable("infoBean", courseInfoBean);
    }

    /**
     * 初始化
     *
     * @param view
     * @param savedInstanceState
     */
    private void initView(View view, Bundle savedInstanceState) {
        // Saved state comes before the arguments. Returning here skips both the view lookup and
        // initData.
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
        // The views are looked up after the bean check so that initData is reached only with a
        // non-null bean and bound views.
        headerImage = (ImageView) view.findViewById(R.id.course_info_header_image);
        courseName = (TextView) view.findViewById(R.id.course_info_course_name);
        courseSimpleInfo = (TextView) view.findViewById(R.id.course_info_course_simple_info);
        courseBoughtNum = (TextView) view.findViewById(R.id.course_info_bought_num);
        courseSectionNum = (TextView) view.findViewById(R.id.course_info_section_num);
        teacherImage = (ImageView) view.findViewById(R.id.course_info_teacher_image);
        teacherName = (TextView) view.findViewById(R.id.course_info_teacher_name);
        teacherIntroduce = (TextView) view.findViewById(R.id.course_info_teacher_introduce);
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // initData needs the bean's course and its teacher to be present, because every field here
        // reads through them.
        String headerUrl = courseInfoBean.getCourse().getAppBanner();
        // The same default drawable is passed for both image arguments of the loader.
        ImageLoaderUtil.loadImage(headerUrl, headerImage,
                R.mipmap.icon_course_info_top_defult, R.mipmap.icon_course_info_top_defult);
        courseName.setText(courseInfoBean.getCourse().getTitle());
        courseSimpleInfo.setText(courseInfoBean.getCourse().getSummary());
        // The lesson count is the size of the lesson list. For example, 12 lessons show "12小节".
        courseSectionNum.setText(courseInfoBean.getCourse().getLessonList().size() + "小节");
        courseBoughtNum.setText(courseInfoBean.getCourse().getBuyNum() + "人购买");
        // The teacher avatar uses its own default drawable, again passed for both image arguments.
        String teacherUrl = courseInfoBean.getCourse().getTeacher().getAvatar();
        ImageLoaderUtil.loadImage(teacherUrl, teacherImage,
                R.mipmap.icon_course_info_author_defult, R.mipmap.icon_course_info_author_defult);
        teacherName.setText(courseInfoBean.getCourse().getTeacher().getName());
        teacherIntroduce.setText(courseInfoBean.getCourse().getTeacher().getTitle());
    }

    /**
     * 获取Presenter
     *
     * @return
     */
    public CourseInfoHeaderPresenter getPresenter() {
        return presenter;
    }
}

/*
 * Builds the bottom bar of the course page from the course bean kept in the arguments or in saved
 * state. setView picks one of two layouts. For in-person courses the trial area and price are
 * hidden and the main button opens the first lesson. For other courses the free lessons are
 * counted, the trial button opens the first free one, the price is shown after discount and the
 * main button starts a purchase, with every click going to both the presenter and the analytics
 * helper.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.course.courseInfo.CourseInfoBuyCoursePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

/**
 * 课程信息底部Fragment
 * 购物车和底部按钮布局布局内Fragment
 * 内嵌在CourseInfoActivity中
 */
public class CourseInfoBuyCourseFragment extends BaseFragment {

    /**
     * 课程信息Bean数据
     */
    private CourseInfoApi.CourseInfoBean courseInfoBean;

    /**
     * 试读布局
     */
    private ConstraintLayout tryToReadLayout = null;

    /**
     * 试读按钮
     */
    private TextView tryToRead;

    /**
     * 加入购物车按钮
     */
    private TextView addShoppingTrolley;

    /**
     * 购买按钮
     */
    private TextView buyCourse;

    /**
     * 免费内容展示数量
     */
    private TextView freeCountTip;

    /**
     * 该课程是否包含有免费课程
     */
    private boolean hasFree = false;

    /**
     * 课程免费课程数
     */
    private int freeCount = 0;

    /**
     * 课程第一个免费课程的位置
     */
    private int firstFreeCoursePosition = 0;

    @InjectPresenter
    private CourseInfoBuyCoursePresenter presenter;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取容器布局
        View view = inflater.inflate(R.layout.fragment_course_info_to_buy_course, container, false);
        //设置显示内容数据
        setView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This uses the same "infoBean" key that the activity writes into the arguments, so
        // setView reads either source the same way.
        super.onSaveInstanceState(outState);
        //保存课程简介界面Bean信息在CourseInfoActivity销毁后，重新建立时能取回
        outState.putSerializable("infoBean", courseInfoBean);
    }

    /**
     * 设置显示内容数据
     *
     * @param savedInstanceState 用于保存Bean信息的Bundle容器
     */
    private void setView(View view, Bundle savedInstanceState) {
        try {
            // Saved state takes priority over the arguments, so after recreation the bean comes
            // from onSaveInstanceState. With neither source, or with no bean under the key, the
            // views keep their layout defaults.
            if (null == savedInstanceState) {
                //当savedInstanceState为空时，则初始化Bundle中数据
                savedInstanceState = getArguments();
            }
            if (null != savedInstanceState) {
                //获取Fragment传递的参数Bean
                courseInfoBean = (CourseInfoApi.CourseInfoBean) savedInstanceState.get("infoBean");
                if (null == courseInfoBean) {
                    return;
                }
                //根据不同的课程类别进行不同的页面呈现
                if (courseInfoBean.getCourse().isMeetingPeriodCourses()) {
                    //创建面授线下内容
                    setMeetCourseView(view);
                } else {
                    //创建普通课程内容
                    setCommonCourseView(view);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, and whatever part of the bar was already set stays as
            // it is.
            e.printStackTrace();
        }
    }

    /**
     * 非面授课程外的课程布局设置
     */
    private void setCommonCourseView(View view) {
        //获取页脚试读布局
        tryToReadLayout = view.findViewById(R.id.course_info_footer_try_to_read);
        //获取试读文本框，并进行赋值
        tryToRead = view.findViewById(R.id.course_to_read);

        //给试读文本框进行触摸事件设置
        for (CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean bean : courseInfoBean.getCourse().getLessonList()) {
            // Example: free flags 0,1,0,1,1 attach the trial click to the second lesson, leave
            // firstFreeCoursePosition at 0 and end with freeCount 3, so the tip names three
            // chapters. Because freeCount counts only free lessons, the first free lesson always
            // records 0.
            if (1 == bean.getFree()) {
                //只为第一个免费课时设置试读监听
                if (!hasFree) {
                    //记录第一个免费课时在免费课时中的序号
                    firstFreeCoursePosition = freeCount;
                    tryToRead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开课程试读小节
                            presenter.tryToReadCourse(bean, firstFreeCoursePosition);
                            //调用SensorsData新插件，进行点击事件监听
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    hasFree = true;
                }
                freeCount++;
            }
        }

        //判断是否存在试读的章节
        if (!hasFree) {
            // With no free lesson the whole trial area is removed from the layout.
            tryToReadLayout.setVisibility(View.GONE);
        } else {
            //获取试读Tip文本框
            freeCountTip = view.findViewById(R.id.course_try_to_read_tip_text);
            //赋值试读次数
            freeCountTip.setText("本课程可免费试读" + freeCount + "个章节");
        }

        //获取加入购物车按钮
        addShoppingTrolley = view.findViewById(R.id.add_shopping_trolley_text);
        //判断是否有折扣
        if ((double) 0 != courseInfoBean.getCourse().getDiscount()) {
            //如果有折扣，则把折扣信息显示在按钮上
            Double thisPrice = courseInfoBean.getCourse().getPrice() - courseInfoBean.getCourse().getDiscount();
            // A discount larger than the price is clamped to zero. For example, a price of 30 with
            // a discount of 50 shows 0 instead of -20.
            if (thisPrice < 0) {
                thisPrice = (double) 0;
            }
            addShoppingTrolley.setText("价格：¥" + DataInfoTransitionUtil.getDisplayPrice(thisPrice));
        } else {
            //如果无折扣，则直接显示原始价格
            addShoppingTrolley.setText("价格：¥" + DataInfoTransitionUtil.getDisplayPrice(courseInfoBean.getCourse().getPrice()));
        }

        //设置购买按钮
        buyCourse = view.findViewById(R.id.course_buy_text_button);
        // The whole bean goes to the presenter, which starts the purchase.
        buyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去支付界面购买课程
                presenter.buyCourse(courseInfoBean);
                //调用SensorsData新插件，进行点击事件监听
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置线下课程View
     */
    private void setMeetCourseView(View view) {
        //设置试读布局不可见
        tryToReadLayout = view.findViewById(R.id.course_info_footer_try_to_read);
        tryToReadLayout.setVisibility(View.GONE);

        //将购买车按钮视觉消失
        addShoppingTrolley = view.findViewById(R.id.add_shopping_trolley_text);
        // INVISIBLE rather than GONE keeps the space of the price view, so the button stays where
        // it is.
        addShoppingTrolley.setVisibility(View.INVISIBLE);

        //设置购买按钮
        buyCourse = view.findViewById(R.id.course_buy_text_button);
        //设置购买按钮名字
        buyCourse.setText("评论");

        //设置购买按钮监听
        buyCourse.setOnClickListener(new View.OnClickListener() {
            // The button opens the lesson at index 0 with position 0, using the same presenter
            // call as the trial button.
            @Override
            public void onClick(View view) {
                //打开课程的第一个课时
                presenter.tryToReadCourse(courseInfoBean.getCourse().getLessonList().get(0), 0);
                //调用SensorsData新插件，进行点击事件监听
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public CourseInfoBuyCoursePresenter getPresenter() {
        return presenter;
    }

    /**
     * 用于获取Bean信息
     *
     * @return Bean详细信息
     */
    public CourseInfoApi.CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

}

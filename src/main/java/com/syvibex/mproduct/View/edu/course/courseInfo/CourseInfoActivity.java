/*
 * Shows a course detail page built from a serialized course bean carried in the intent. On
 * creation the bean is read and the top bar, header and catalogue fragments are added in one
 * transaction. The introduction and buy fragments are added too, but only when the course is not
 * purchased, and each fragment gets the same bean under the key "infoBean". A scroll listener
 * turns the scroll position into icon colour and bar transparency through the presenter. A later
 * intent re-reads the bean, hides the purchase areas when needed and hands the bean to the
 * catalogue fragment, while onStart sets up the presenter only if the first intent carried a bean.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;
import com.syvibex.mproduct.Presenter.edu.course.courseInfo.CourseInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;

/**
 * 课程信息界面的Activity
 */
public class CourseInfoActivity extends BaseFragmentActivity {

    /**
     * 调式TAG
     */
    private static final String TAG = "CourseInfoActivity";

    /**
     * 标题栏Fragment
     */
    private CourseInfoTopBarFragment topBarFragment;

    /**
     * 课程头部信息Fragment
     */
    private CourseInfoHeaderFragment headerFragment;

    /**
     * 课程介绍Fragment
     */
    private CourseInfoCourseInfoFragment courseInfoFragment;

    /**
     * 课程目录Fragment
     */
    private CourseInfoCatalogueFragment catalogueFragment;

    /**
     * 未购买课程底部Fragment
     */
    private CourseInfoBuyCourseFragment buyCourseFragment;

    /**
     * 课程详细信息
     */
    private CourseInfoApi.CourseInfoBean courseInfoBean = null;

    /**
     * ScrollView布局
     */
    private NestedScrollView nestedScrollView;

    /**
     * 课程介绍布局
     */
    private FrameLayout courseInfoFrame;

    /**
     * 课程购买布局
     */
    private FrameLayout courseInfoBuyFrame;

    /**
     * 是否有意图数据
     */
    private boolean hasIntentData = false;

    /**
     * 判断是否需要对课程的数据等储存的列表进行刷新,true:进行数据插入，false:不进行数据插入
     */
    private boolean needRefreshBoughtCourseList = false;

    /**
     * CourseInfoActivity的Presenter
     */
    @InjectPresenter
    private CourseInfoPresenter presenter;

    /**
     * 初始化控件，注意，该函数只在oCreate执行上调用一次
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up the scroll view and
        // the frames by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);
        //设置全屏
        fullScreen(this);
        initView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent does not rebuild the fragments; it only updates the ones created in
        // onCreate.
        onNewIntentView(intent);
    }

    /**
     * Activity暂停时调用
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * activity 启动后调用的方法
     */
    @Override
    protected void onStart() {
        // Setup waits for hasIntentData, which becomes true only after a bean was read and the
        // fragments were created. A launch without a bean therefore never sets up the presenter.
        super.onStart();
        //判断是否全部的Presenter都进行了设置。
        if (!presenter.isAllPresenterIsSet() && hasIntentData) {
            //进行Presenter对Activity的设置
            presenter.setAllPresenter();
        }
    }

    /**
     * 进入时，传递意图更改，重新初始化内嵌Fragment内容
     */
    private void onNewIntentView(Intent intent) {
        if (null != intent) {
            try {
                // This uses the same extra key as initView. A null extra leaves the fragments as
                // they are, and a cast error is caught and printed below.
                courseInfoBean = (CourseInfoApi.CourseInfoBean) intent.getSerializableExtra(getString(R.string.intent_name_CourseInfoBean));
                if (null != courseInfoBean) {
                    //更新内嵌Fragment
                    onNewIntentFragments(courseInfoBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化控件和组件绑定
     *
     * @param intent Activity传入的参数
     */
    private void initView(Intent intent) {
        if (null != intent) {
            try {
                // needRefreshBoughtCourseList and hasIntentData are set only when the bean is
                // present. Any failure while reading it or building the fragments shows the
                // exception text as a toast.
                courseInfoBean = (CourseInfoApi.CourseInfoBean) intent.getSerializableExtra(getString(R.string.intent_name_CourseInfoBean));
                if (null != courseInfoBean) {
                    //标记需要刷新已购课程列表
                    needRefreshBoughtCourseList = true;
                    //创建内嵌Fragment
                    createFragments(courseInfoBean);
                    //当前进入页面包含着一些业务设置
                    hasIntentData = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showCenterTextToast(e.toString());
            }

            // The scroll listener is attached even when no bean was read.
            nestedScrollView = findViewById(R.id.course_info_nested_scroll);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                // Past 460 px of vertical scroll the icons turn black, otherwise white, and
                // transparency follows half the offset. For example, scrollY 500 gives black icons
                // with alpha 250, and scrollY 200 gives white icons with alpha 100.
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //以下为头部显示
                    if (scrollY > 460) {
                        //将头部按钮设置为黑色
                        presenter.setIconBlack();
                    } else {
                        //将头部按钮设置为白色
                        presenter.setIconWhite();
                    }

                    //根据Y值的变化，改变头部颜色的透明度
                    presenter.setBackAlpha(scrollY / 2);
                }
            });
        }
    }

    /**
     * 根据意图创建内嵌Fragment
     *
     * @param courseInfoBean 用于Activity绑定同样的信息
     */
    private void createFragments(CourseInfoApi.CourseInfoBean courseInfoBean) {
        //获取Manager
        FragmentManager manager = getThisFragmentManager();
        //创建一个事Transaction
        FragmentTransaction transaction = manager.beginTransaction();

        //判断是否已经购买了，如果未购买，则添加课程介绍和购买栏
        if (courseInfoBean.getCourse().getPurchased()) {
            //获取课程详情界面对象，进行隐藏
            courseInfoFrame = findViewById(R.id.course_info_info_frame);
            // For a purchased course the introduction and buy frames are hidden and their
            // fragments are never created, so getCourseInfoFragment and getBuyCourseFragment
            // return null.
            courseInfoFrame.setVisibility(View.GONE);
            //获取购买界面对象，进行隐藏
            courseInfoBuyFrame = findViewById(R.id.course_info_buy_frame);
            courseInfoBuyFrame.setVisibility(View.GONE);
        } else {
            //创建课程简介Fragment对象
            courseInfoFragment = new CourseInfoCourseInfoFragment();
            //创建参数Bundle
            Bundle courseInfoBundle = new Bundle();
            //将课程整体数据放入Bundle中
            courseInfoBundle.putSerializable("infoBean", courseInfoBean);
            //把参数放入Fragment
            courseInfoFragment.setArguments(courseInfoBundle);
            //增加到主容器中
            transaction.add(R.id.course_info_info_frame, courseInfoFragment, "infoInfo");

            //创建购买界面Fragment对象
            buyCourseFragment = new CourseInfoBuyCourseFragment();
            //创建参数Bundle
            Bundle buyFragmentBundle = new Bundle();
            //将课程整体数据放入Bundle中
            buyFragmentBundle.putSerializable("infoBean", courseInfoBean);
            //把参数放入Fragment
            buyCourseFragment.setArguments(buyFragmentBundle);
            //增加到主容器中
            transaction.add(R.id.course_info_buy_frame, buyCourseFragment, "infoBuy");
        }

        //创建顶部Fragment对象
        topBarFragment = new CourseInfoTopBarFragment();
        //创建参数Bundle
        Bundle topBarBundle = new Bundle();
        //将课程整体数据放入Bundle中
        topBarBundle.putSerializable("infoBean", courseInfoBean);
        //把参数放入Fragment
        topBarFragment.setArguments(topBarBundle);
        //增加到主容器中
        transaction.add(R.id.course_info_bar_frame, topBarFragment, "infoBar");

        //创建头部Fragment对象
        headerFragment = new CourseInfoHeaderFragment();
        //创建参数Bundle
        Bundle headerBundle = new Bundle();
        //将课程整体数据放入Bundle中
        headerBundle.putSerializable("infoBean", courseInfoBean);
        //把参数放入Fragment
        headerFragment.setArguments(headerBundle);
        //增加到主容器中
        transaction.add(R.id.course_info_header_frame, headerFragment, "infoHeader");

        //创建课程目录Fragment对象
        catalogueFragment = new CourseInfoCatalogueFragment();
        //创建参数Bundle
        Bundle catalogueFragmentBundle = new Bundle();
        //将课程整体数据放入Bundle中
        catalogueFragmentBundle.putSerializable("infoBean", courseInfoBean);
        //把参数放入Fragment
        catalogueFragment.setArguments(catalogueFragmentBundle);
        //增加到主容器中
        transaction.add(R.id.course_info_catalogue_frame, catalogueFragment, "infoCatalogue");

        //提交事物
        transaction.commit();
    }

    /**
     * 根据onNewIntent传递的数据初始化Fragment显示内容和细节配置
     *
     * @param courseInfoBean intent传入的课程整体Bean
     */
    private void onNewIntentFragments(CourseInfoApi.CourseInfoBean courseInfoBean) {
        //如果已经购买，则隐藏课程介绍和购买栏
        if (courseInfoBean.getCourse().getPurchased()) {
            //获取课程详情界面对象，进行隐藏
            courseInfoFrame = findViewById(R.id.course_info_info_frame);
            // Frames are only hidden here and never shown again, so an intent for an unpurchased
            // course leaves the current visibility as it was. The catalogue fragment created by
            // createFragments then receives the new bean in every case.
            courseInfoFrame.setVisibility(View.GONE);
            //获取购买界面对象，进行隐藏
            courseInfoBuyFrame = findViewById(R.id.course_info_buy_frame);
            courseInfoBuyFrame.setVisibility(View.GONE);
        }

        //把get到的course信息作为参数设置进入课程目录中
        catalogueFragment.setBoughtCourseInfoBean(courseInfoBean);
    }

    /**
     * 判断View是否显示在用户视线中
     */
    private boolean isVisible(View view) {
        // getLocalVisibleRect fills rect with the visible part of the view and returns false when
        // none of it is on screen, so true means the view is at least partly visible.
        Rect rect = new Rect();
        //获取View可见区域的Rect位置，Rect为具有坐标特点的长方形容器
        return view.getLocalVisibleRect(rect);
    }

    /**
     * Returns the fragment made in createFragments, or null before that or when no bean was read.
     */
    public CourseInfoTopBarFragment getTopBarFragment() {
        return topBarFragment;
    }

    public CourseInfoHeaderFragment getHeaderFragment() {
        return headerFragment;
    }

    public CourseInfoCourseInfoFragment getCourseInfoFragment() {
        return courseInfoFragment;
    }

    public CourseInfoCatalogueFragment getCatalogueFragment() {
        return catalogueFragment;
    }

    public CourseInfoBuyCourseFragment getBuyCourseFragment() {
        return buyCourseFragment;
    }

    /**
     * Holds the bean from the latest intent that carried one.
     */
    public CourseInfoApi.CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

}

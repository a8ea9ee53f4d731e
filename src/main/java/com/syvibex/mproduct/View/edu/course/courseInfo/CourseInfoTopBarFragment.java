/*
 * Shows the course page's top bar with back and share buttons and a course title that starts
 * hidden. The view is padded down by the status bar height so its content sits below the status
 * bar. Each click goes to the presenter's listener if one is set, and is always reported to the
 * SensorsData autotrack helper. setBackAlpha, setIconBlack, setIconWhite and getCourseInfoTitle
 * let other code change the bar's background opacity, icon colour and title visibility. They need
 * initView to have found a bean and bound the views.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.course.courseInfo.CourseInfoTopBarPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;

/**
 * 课程首页的顶部操作栏
 */
public class CourseInfoTopBarFragment extends BaseFragment {
    private TextView courseInfoTitle;
    private ImageView backImage;
    private ImageView shareImage;

    //Presenter
    @InjectPresenter
    private CourseInfoTopBarPresenter presenter;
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
        View view = inflater.inflate(R.layout.fragment_course_info_top_bar, container, false);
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
        // Saved state comes before the arguments. Returning early leaves the buttons and title
        // unbound and without click listeners.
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
        //获取状态栏高度
        int statusHeight = MobileInfoUtil.getStatusBarHeightPx();
        //内边距
        view.setPadding(0, statusHeight, 0, 0);
        // The back button does nothing but track the click when the presenter has no listener.
        backImage = (ImageView) view.findViewById(R.id.course_info_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter.getListener()) {
                    //返回
                    presenter.getListener().back();
                }
                // The click is reported to analytics whether or not a listener handled it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        courseInfoTitle = (TextView) view.findViewById(R.id.course_info_title_course_name);
        // The title text is set now but kept invisible. Other code shows it later through
        // getCourseInfoTitle.
        courseInfoTitle.setText(courseInfoBean.getCourse().getTitle());
        //默认隐藏标题
        courseInfoTitle.setVisibility(View.INVISIBLE);
        shareImage = (ImageView) view.findViewById(R.id.course_info_share);
        // The share button follows the same pattern: forward to the listener if set, then track
        // the click.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter.getListener()) {
                    //分享
                    presenter.getListener().share();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 获取Presenter
     *
     * @return
     */
    public CourseInfoTopBarPresenter getPresenter() {
        return presenter;
    }

    /**
     * 设置透明度
     *
     * @param alpha
     */
    public void setBackAlpha(int alpha) {
        // mutate gives this view its own copy of the background's drawable state, so changing the
        // alpha does not change other views that share the same drawable. Drawable alpha runs from
        // 0 (transparent) to 255 (opaque). The root view must exist and have a background.
        getView().getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 黑色图标
     */
    public void setIconBlack() {
        // Swaps both icons together so back and share always match in colour.
        backImage.setImageResource(R.mipmap.icon_back_black);
        shareImage.setImageResource(R.mipmap.icon_share_black);
    }

    /**
     * 白色图标
     */
    public void setIconWhite() {
        backImage.setImageResource(R.mipmap.icon_back_white);
        shareImage.setImageResource(R.mipmap.icon_share_white);
    }

    /**
     * 课程名称
     * @return
     */
    public TextView getCourseInfoTitle() {
        // Returns null if initView returned before binding the views.
        return courseInfoTitle;
    }
}

/*
 * Base activity for screens built on the shared page layout. setRootView sets the content view and
 * looks up the tab list, ViewPager2, top bar views and the two content containers. init then
 * styles the bar and, through the isSingleContentPage hook, shows either the single-page container
 * or the tab-and-pager container. init reads the fields that setRootView fills, so setRootView
 * must run first. Swiping between pages is turned off, so pages change only when code sets the
 * current item, and the back icon finishes the screen.
 */
package com.syvibex.mproduct.Base.BaseTypeView.Page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

/**
 * 通用viewPager2封装活动基类
 * 加载单页面对象和tab页面对象 布局xml R.layout.activity_base_page_type 进行不同规则动态渲染
 */

public class BaseViewPagerActivity extends BaseActivity2{

    //tabBarList 展示
    protected RecyclerView tabList;
    //tab页面管理viewPage
    protected ViewPager2 viewPager;

    //单页面对象
    protected FrameLayout singlePageLayout;
    //多页面对象
    protected ConstraintLayout pagesContentView;

    //顶部bar容器
    protected View barView;
    //顶部bar标题
    protected TextView barTitle;
    //顶部bar副标题 默认隐藏 需要用户自定义显示后控制内容
    protected TextView barSubHeading;
    //右侧bar图标
    protected ImageView rightImage;
    //左侧返回图标
    protected ImageView leftImage;

    /**
     * xml 布局文件设置
     */
    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_page_type);
        tabList = findViewById(R.id.base_page_tab_list);
        viewPager = findViewById(R.id.base_view_page);

        barView = findViewById(R.id.base_top_bar);
        barTitle = findViewById(R.id.base_bar_center_text);
        barSubHeading = findViewById(R.id.base_bar_center_sub_text);
        rightImage = findViewById(R.id.base_bar_right_image);
        leftImage = findViewById(R.id.base_bar_left_image);

        singlePageLayout = findViewById(R.id.singe_page_content_layout);
        pagesContentView = findViewById(R.id.base_page_content_layout);
    }

    /**
     * 页面实际view初始化
     */
    @Override
    protected void init() {
        super.init();

        // The back icon gets 8dp of padding on each side, converted to pixels by PxUtil. This
        // enlarges its touch area around the image.
        leftImage.setImageResource(R.mipmap.icon_back_black);
        int padding = PxUtil.dipToPx(8.0F);
        leftImage.setPadding(padding,padding,padding,padding);

        // The subheading starts hidden, so a subclass must make it visible before its text shows.
        barSubHeading.setVisibility(View.GONE);
        // The mode is applied once here from the hook. A subclass can call setIsSingleContentPage
        // later to switch modes.
        setIsSingleContentPage(isSingleContentPage());

        //tab 排列页面，此处默认禁止 ViewPager2 页面切换
        viewPager.setUserInputEnabled(false);
    }

    /**
     * 设定单一主页形式还是多页面模式
     *
     * @param isSingle true 表示单一主页形式 false 表示多页面模式 通过TabPage 切换不同的显示页面
     */
    protected void setIsSingleContentPage(boolean isSingle){
        // Exactly one of the two containers ends up VISIBLE and the other GONE. Each setVisibility
        // call is skipped when that view already has the target value.
        if (isSingle){
            if (singlePageLayout.getVisibility() != View.VISIBLE){
                singlePageLayout.setVisibility(View.VISIBLE);
            }

            if (pagesContentView.getVisibility() != View.GONE){
                pagesContentView.setVisibility(View.GONE);
            }
        } else {
            if (singlePageLayout.getVisibility() != View.GONE){
                singlePageLayout.setVisibility(View.GONE);
            }

            if (pagesContentView.getVisibility() != View.VISIBLE){
                pagesContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 控件对应行为监听初始
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        leftImage.setOnClickListener(v -> {
            // onFinish runs before the analytics click is recorded against the clicked view.
            onFinish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 用于区分是单页面主体还是多页面主体
     * @return 默认单页面主体  true 单页面主体 false 多页面主体
     */
    protected boolean isSingleContentPage(){
        return true;
    }
}

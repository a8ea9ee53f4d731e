/*
 * Fragment counterpart of the page base. setRootView only records the layout, and init looks up
 * the tab bar, tab list, ViewPager2, the two content containers, two trailing tab-bar images and a
 * floating image. init then shows either the single-page container or the tab container according
 * to isSingleContentPage. Swiping in the pager is disabled, so pages change only when code sets
 * the current item. Unlike the activity version there is no top bar, and setListeners registers
 * nothing.
 */
package com.syvibex.mproduct.Base.BaseTypeView.Page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.R;

/**
 * 通用viewPager2封装页面基类
 * 加载单页面对象和tab页面对象 布局xml R.layout.fragment_base_page_type 进行不同规则动态渲染
 */

public class BaseViewPagerFragment extends BaseFragment2 {

    //tabBar 背景布局
    protected ConstraintLayout tabBarLayout;
    //tabBarList 展示
    protected RecyclerView tabList;
    //tab页面管理viewPage
    protected ViewPager2 viewPager;

    //单页面对象
    protected FrameLayout singlePageLayout;
    //多页面对象
    protected ConstraintLayout pagesContentView;

    //tabBar 右侧扩展按钮
    protected ImageView endExtImage;
    protected ImageView endExtImage2;
    //页面悬浮活动显示 item
    protected ImageView activityFloatingImage;

    /**
     * xml 布局文件设置
     */
    @Override
    protected void setRootView(Bundle savedInstanceState) {
        // Views cannot be found here yet; they are looked up in init.
        setLayout(R.layout.fragment_base_page_type);
    }

    /**
     * 页面实际view初始化
     */
    @Override
    protected void init() {
        tabBarLayout = (ConstraintLayout) findViewById(R.id.tab_list_bar_layout);
        tabList = (RecyclerView) findViewById(R.id.base_page_tab_list);

        singlePageLayout = (FrameLayout) findViewById(R.id.singe_page_content_layout);
        pagesContentView = (ConstraintLayout) findViewById(R.id.base_page_content_layout);
        viewPager = (ViewPager2) findViewById(R.id.base_view_page);

        endExtImage = (ImageView) findViewById(R.id.tab_ext_end_image);
        endExtImage2 = (ImageView) findViewById(R.id.tab_ext_end_image2);
        activityFloatingImage = (ImageView) findViewById(R.id.activity_floating_image);

        // This must follow the lookups above, because it reads both containers.
        setIsSingleContentPage(isSingleContentPage());

        //tab 排列页面，此处默认禁止 ViewPager2 页面切换
        viewPager.setUserInputEnabled(false);
    }

    @Override
    protected void setListeners(){

    }

    /**
     * 设定单一主页形式还是多页面模式
     *
     * @param isSingle true 表示单一主页形式 false 表示多页面模式 通过TabPage 切换不同的显示页面
     */
    protected void setIsSingleContentPage(boolean isSingle){
        // Leaves exactly one container VISIBLE and the other GONE, skipping any call whose view
        // already has that state. Calling it before init reaches null fields.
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
     * 用于区分是单页面主体还是多页面主体
     * @return 默认单页面主体  true 单页面主体 false 多页面主体
     */
    protected boolean isSingleContentPage(){
        // The default true keeps the tab-and-pager container hidden. A subclass with tabs returns
        // false.
        return true;
    }
}

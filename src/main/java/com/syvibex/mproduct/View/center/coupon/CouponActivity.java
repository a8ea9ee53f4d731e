/*
 * Shows the user's coupons as a tab strip over a pager, with one list page per coupon status. init
 * fills both the tab adapter and the pager from lists in the same order, so a tab's index is also
 * its page index. setListeners relies on that to switch pages when a tab is tapped. init must run
 * before setListeners, because the listener is attached to the tab adapter that init creates.
 */
package com.syvibex.mproduct.View.center.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseViewPagerActivity {
    private CouponTabListAdapter couponTabListAdapter;
    private CouponListViewPager couponListViewPager;

    /**
     * Does nothing when context is null, so callers need no check of their own.
     */
    public static void launcherActivity(Context context){
        if (context == null){return;}
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected boolean isSingleContentPage() {
        return false;
    }

    @Override
    protected void init() {
        super.init();

        barView.setBackgroundResource(R.color.white);

        tabList.setBackgroundResource(R.color.white);
        int tabPadding = PxUtil.dipToPx(14);
        tabList.setPadding(tabPadding,0,tabPadding,0);

        barTitle.setText("我的优惠券");
        barTitle.setTextSize(17);
        barTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The order here must match pagerList below: index 0, 1 and 2 of each list describe the
        // same status.
        List<String> tabList = new ArrayList<>();
        tabList.add("未使用");
        tabList.add("已使用");
        tabList.add("已过期");

        couponTabListAdapter = new CouponTabListAdapter(tabList);
        this.tabList.setAdapter(couponTabListAdapter);
        // Three columns lay the three tabs out in a single row of equal width.
        this.tabList.setLayoutManager(new GridLayoutManager(CouponActivity.this,3));

        List<String> pagerList = new ArrayList<>();
        pagerList.add(CouponListPresenter.REQUEST_ACTIVE_TYPE);
        pagerList.add(CouponListPresenter.REQUEST_USED_TYPE);
        pagerList.add(CouponListPresenter.REQUEST_EXPIRED_TYPE);

        couponListViewPager = new CouponListViewPager(CouponActivity.this,pagerList);
        viewPager.setAdapter(couponListViewPager);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        couponTabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the tab already shown is ignored, so the page isn't reset and no rows
                // are redrawn.
                if (couponTabListAdapter.isSameSelectPosition(position)){
                    return;
                }
                couponTabListAdapter.setSelectedPosition(position);
                // Passing false switches the page without the smooth scroll animation.
                viewPager.setCurrentItem(position,false);
            }
        });
    }
}

/*
 * Purchase history screen with four tabs over a view pager. init fills the tab strip with four
 * labels in a four-column grid. It also builds a PurchaseHistoryViewPager from four string values
 * in the same order, so tab i and page i match. setListeners reads tabListAdapter, so it relies on
 * init having created that adapter first. A tab click then moves both the highlighted tab and the
 * shown page.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerTabListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseViewPagerActivity {

    private PurchaseHistoryViewPager viewPagerAdapter;

    private InfoStreamViewpagerTabListAdapter tabListAdapter;

    /**
     * Static entry point. A null context is ignored rather than failing, and no extras are put on
     * the intent.
     */
    public static void launcherActivity(Context context){
        if (context == null) return;
        Intent intent2 = new Intent(context, PurchaseActivity.class);
        context.startActivity(intent2);
    }

    @Override
    protected void init(){
        super.init();
        barView.setBackgroundResource(R.color.uwa_white_FF);
        tabList.setBackgroundResource(R.color.uwa_white_FF);
        //设置标题
        barTitle.setText("购买记录");
        barTitle.setTextSize(17);
        barTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        List<String> stringList =new ArrayList<>();
        stringList.add("全部");
        stringList.add("已完成");
        stringList.add("待支付");
        stringList.add("已取消");
        tabListAdapter = new InfoStreamViewpagerTabListAdapter(null,stringList);
        tabList.setAdapter(tabListAdapter);
        // Four columns, one per label, so all tabs sit in a single row.
        tabList.setLayoutManager(new GridLayoutManager(this,4));

        // One value per tab, in the same count and order as stringList, because a tab position is
        // used directly as the page index. Adding a tab needs a matching value here.
        List<String> datas = new ArrayList<>();
        datas.add("");
        datas.add("1");
        datas.add("0");
        datas.add("2");
        viewPagerAdapter =
                new PurchaseHistoryViewPager(this,datas);

        viewPager.setAdapter(viewPagerAdapter);

    }

    @Override
    protected void setListeners(){
        super.setListeners();
        tabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The page switch is not animated (false). The tab highlight is set here together
                // with the page, so the two stay in step on a click.
                tabListAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position,false);
            }
        });
    }

    @Override protected boolean isSingleContentPage(){
        return false;
    }

}

/*
 * Message center screen built on data binding, with a horizontal strip of five category tabs.
 * initViewModel creates the tab adapter and its horizontal layout manager, and
 * getDataBindingConfig hands both objects to activity_message_center. Both objects must already
 * exist when getDataBindingConfig runs, or null is bound. Clicking a tab only moves the selection
 * highlight.
 */
package com.syvibex.mproduct.user_account.message_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mob.tools.gui.ViewPagerAdapter;
import com.syvibex.mproduct.InfoStream.BaseSelectAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.base_mvvm.ui.BaseDataBindingActivity;
import com.syvibex.mproduct.base_mvvm.ui.DataBindingConfig;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseDataBindingActivity {

    private ViewPagerAdapter pagerAdapter;
    private ViewPager2 viewPager2;


    private BaseSelectAdapter<String, BaseViewHolder> tabAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * A null context is ignored and nothing is launched.
     */
    public static void launcherActivity(Context context) {

        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    /**
     * Selected and unselected tab text colors, read by convertSelect.
     */
    private int selectColor = Color.parseColor("#2F3031");
    private int unselectColor = Color.parseColor("#B7B7B7");

    @Override
    protected void initViewModel() {
        List<String> tabTypeDataList = new ArrayList<>();
        // Tab order here matches the per-category lists in MessageCenterViewState: all,
        // interaction, trade, system, recruitment.
        tabTypeDataList.add("全部");
        tabTypeDataList.add("互动");
        tabTypeDataList.add("交易");
        tabTypeDataList.add("系统");
        tabTypeDataList.add("招聘");

        tabAdapter = new BaseSelectAdapter<String, BaseViewHolder>(R.layout.rv_item_tab, tabTypeDataList) {
            @Override
            protected void convertSelect(BaseViewHolder holder, String item, boolean isSelected) {
                // The selected tab gets the dark color and a visible tab_select_tip indicator; the
                // others get the light color and a hidden indicator. Every tab is drawn at 16sp
                // bold.
                TextView tabKeyView = holder.findView(R.id.tab_key);
                if (tabKeyView != null) {
                    tabKeyView.setText(item);
                    tabKeyView.setTextColor(isSelected ? selectColor : unselectColor);
                    tabKeyView.setTextSize(16);

                    tabKeyView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                holder.setVisible(R.id.tab_select_tip, isSelected);
            }
        };

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Unlike the favorites screen, a tap on the already selected tab is not filtered
                // out and re-applies the same selection.
                tabAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // binding variable ids: 3 = tab adapter, 4 = layout manager
        return new DataBindingConfig(R.layout.activity_message_center, null, null)
                .addBindingParam(3, tabAdapter).addBindingParam(4, layoutManager);
    }
}

/*
 * A vertical panel that inflates item_ext_useful into itself and fills its ViewPager2 with
 * useful-expression pages for the boss user type only. Construction inflates the layout and wires
 * the pager in one step. Every visibility change resizes the panel to full width and to the stored
 * keyboard height plus a fixed dp height from config.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.AppConfig;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.DensityUtil;
import com.syvibex.mproduct.config.ConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class BossUsefulPanel extends LinearLayout {

    private Context mContext;
    private ViewPager2 viewPager2;

    public BossUsefulPanel(Context context) {
        this(context, null);
    }

    public BossUsefulPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The hosting context must be a FragmentActivity, because init
     * casts it when it builds the pager adapter.
     */
    public BossUsefulPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.item_ext_useful, this, true);
        init(view);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is in pixels: the saved keyboard height plus keyBroadHeightDp converted from
        // dp to px.
        layoutParams.height = AppConfig.readKeyboardHeight() + DensityUtil.dp2px(ConfigInfo.KeyBroad.keyBroadHeightDp);
        setLayoutParams(layoutParams);
    }

    public void release() {
    }

    private void init(View view) {
        viewPager2 = view.findViewById(R.id.ext_view_pager);
        List<Integer> typeList = new ArrayList<>();
        // With a one-element type list, the pager adapter receives only the boss user type.
        typeList.add(ConfigInfo.UserType.bossUser);
        UsefulPagerAdapter adapter = new UsefulPagerAdapter((FragmentActivity) mContext, typeList);
        viewPager2.setAdapter(adapter);
        viewPager2.setUserInputEnabled(true);
    }
}

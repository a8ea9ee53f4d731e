/*
 * Builds the points-exchange screen: a toolbar with a title and an exchange-history link, a
 * one-tab strip above a pager that hosts a CreditsExchangeListFragment, and a header bound to
 * CreditsExchangeViewModel. setRootView inflates the binding that initViewModel and init then use,
 * and setListeners relies on init having already created tabAdapter and menuExt. requestGetCredits
 * asks CreditsExchangePresenter for the points summary and copies the available points and note
 * text into the view model's observable fields, which the layout displays. The fetch runs once
 * from setListeners and again whenever a RefreshPointsEvent is posted on EventBus, which the list
 * fragment does after an exchange succeeds.
 */
package com.syvibex.mproduct.credits.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.Base.BaseViewModel.view.DataBindingActivity;
import com.syvibex.mproduct.InfoStream.BaseSelectAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.credits.detail.item.CreditsCountInfoItem;
import com.syvibex.mproduct.credits.exchange.fragment.CreditsExchangeListFragment;
import com.syvibex.mproduct.credits.history.CreditsExchangeHistoryActivity;
import com.syvibex.mproduct.databinding.ActivityCreditsExchangeBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditsExchangeActivity extends DataBindingActivity {

    @InjectPresenter2
    private CreditsExchangePresenter presenter;
    private CreditsExchangeViewModel viewModel;

    private ActivityCreditsExchangeBinding binding;
    private BaseViewPagerPagerAdapter<String> viewPagerPagerAdapter;

    private BaseSelectAdapter<String, BaseViewHolder> tabAdapter;
    private TextView menuExt;

    public static void launcherActivity(Context context) {
        // A null context returns silently without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CreditsExchangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        binding = ActivityCreditsExchangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViewModel() {
        // Must run after setRootView because binding is created there; the view model becomes the
        // layout's data-binding variable, so later credits and date changes redraw the header.
        viewModel = getActivityScopeViewModel(CreditsExchangeViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_white_FF);
    }

    @Override
    protected void init() {
        super.init();
        initBackView(binding.barLayout.findViewById(R.id.image_back));

        TextView title = binding.barLayout.findViewById(R.id.text_title);
        setTextTypeData(title, "积分兑换", R.color.uwa_black_2F, 17, true);

        menuExt = binding.barLayout.findViewById(R.id.text_ext_menu);
        setTextTypeData(menuExt, "兑换记录", R.color.uwa_black_2F, 16, false);

        // The same list backs both the tab strip and the pager, so tab position n maps to page n;
        // it currently holds one entry, giving one tab and one page.
        List<String> pageTabList = new ArrayList<>();
        pageTabList.add("兑换物品");
        tabAdapter = new BaseSelectAdapter<String, BaseViewHolder>(R.layout.rv_item_tab, pageTabList) {
            @Override
            protected void convertSelect(BaseViewHolder helper, String item, boolean isSelected) {
                TextView tabKey = helper.findView(R.id.tab_key);
                if (tabKey != null) {
                    tabKey.setText(item);
                    tabKey.setTextColor(getResources().getColor(R.color.uwa_black_2F));
                    tabKey.setTextSize(16);
                    tabKey.setTypeface(Typeface.DEFAULT_BOLD);
                }

                helper.setVisible(R.id.tab_select_tip, isSelected);
            }
        };
        binding.exchangeContentPagerTabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.exchangeContentPagerTabList.setAdapter(tabAdapter);

        viewPagerPagerAdapter = new BaseViewPagerPagerAdapter<String>(this, pageTabList) {
            @Override
            public Fragment createFragment(int position) {
                // The position is ignored, so every page would be a fresh
                // CreditsExchangeListFragment.
                return CreditsExchangeListFragment.newInstance();
            }
        };
        binding.exchangeContentPager.setAdapter(viewPagerPagerAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Moves the tab highlight first, then jumps the pager to the same position without
                // a scroll animation.
                tabAdapter.setSelectedPosition(position);
                binding.exchangeContentPager.setCurrentItem(position, false);
            }
        });

        menuExt.setOnClickListener(v -> {
            CreditsExchangeHistoryActivity.launcherActivity(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The initial points fetch runs here, after the click listeners are in place.
        requestGetCredits();
    }

    private void requestGetCredits() {
        // Nothing is fetched if no presenter was injected.
        if (presenter == null) {
            return;
        }
        presenter.getCreditsInfo(new BaseRecruitmentModel.BaseModelCallback<CreditsCountInfoItem>() {
            @Override
            public void modelSuccess(CreditsCountInfoItem successResult) {
                // A null result leaves the header at its previous values, initially "0" and "***".
                if (successResult != null) {
                    viewModel.credits.set(successResult.getAvailablePoint());
                    viewModel.date.set(successResult.getAvailablePointExpire());
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failError) {
                // Failure only shows the error message; the header keeps its current values.
                showToast(failError.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPointsEvent messageEvent) {
        requestGetCredits();
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true opts this activity into the base class's EventBus handling, which
        // onMessageEvent relies on to receive RefreshPointsEvent.
        return true;
    }

    /**
     * Empty marker event; its type alone routes it to onMessageEvent.
     */
    public static class RefreshPointsEvent {

    }

}

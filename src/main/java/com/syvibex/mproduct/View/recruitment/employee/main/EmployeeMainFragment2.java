package com.syvibex.mproduct.View.recruitment.employee.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Presenter.recruitment.employee.main.EmployeeMainPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recruitment tab of the home screen for a job seeker: one page per job expectation (each an
 * EmployeeMainItemFragment2), the avatar leading to the résumé centre.
 */
public class EmployeeMainFragment2 extends BaseFragment {

    @InjectPresenter
    private EmployeeMainPresenter presenter;

    private ImageView headImage;
    private UwaTabLayout tabLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitment_main, container, false);
        setFullBang(view.findViewById(R.id.recruitment_main_bar));
        headImage = view.findViewById(R.id.recruitment_main_head);
        headImage.setImageResource(R.mipmap.icon_user_head_default);
        headImage.setOnClickListener(v -> {
            EmployeeCenterActivity.launcherActivity(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tabLayout = view.findViewById(R.id.recruitment_main_tab);
        UwaViewPager viewPager = view.findViewById(R.id.recruitment_main_pager);
        viewPager.setAdapter(presenter.getUwaViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        registerEventBus();
        presenter.requestGetUserInfo();
        presenter.requestGetExceptJob();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkAllNeedRefresh();
    }

    /**
     * A changed expectation or profile (e.g. after editing the résumé) rebuilds the pages and the
     * avatar when the tab is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshEmployeeMainJobListEvent event) {
        presenter.addNeedRefreshView(EmployeeMainPresenter.EmployeeMainRefreshType.refreshBaseInfo);
        presenter.addNeedRefreshView(EmployeeMainPresenter.EmployeeMainRefreshType.refreshPostJobInfo);
        if (isResumed()) {
            presenter.checkAllNeedRefresh();
        }
    }

    public ImageView getHeadImage() {
        return headImage;
    }

    public void refreshOnShowTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);
    }

    public void requestChat(ChatMessageReceiverBean chatMessageReceiverBean) {
        presenter.requestChat(chatMessageReceiverBean);
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        presenter.clearAllNeedRefresh();
        super.onDestroy();
    }
}

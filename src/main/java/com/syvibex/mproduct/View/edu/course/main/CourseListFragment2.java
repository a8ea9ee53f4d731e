/*
 * Hosts a paged, pull-to-refresh list of courses whose layout manager, adapter and data all come
 * from an injected presenter. initView styles the recycler and subscribes to the default EventBus;
 * initData then hands the bundle to the presenter, attaches the adapter and starts the first load.
 * Learning-progress events update the presenter at once. Purchase, bought-list and skill-aim
 * events only record a refreshBoughtList request, which checkAllNeedRefresh acts on at the next
 * onResume. Refresh and load-more gestures go straight to the presenter, and the EventBus
 * subscription is removed in onDestroy.
 */
package com.syvibex.mproduct.View.edu.course.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCataloguePresenter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.KnowledgeSkillListPresenter;
import com.syvibex.mproduct.Order.payResult.CourseOderPaySuccessEvent;
import com.syvibex.mproduct.Presenter.edu.course.main.CourseListPresenter2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment2  extends BaseListFragment3 {

    @InjectPresenter
    private CourseListPresenter2 presenter;

    private boolean needRefresh = false;


    @Override
    protected void initView(View view) {
        super.initView(view);

        // Load-more has to be enabled for onRequestLoadMore to be called when the list reaches its
        // end.
        refreshLayout.setEnableLoadMore(true);
        contentRecycler.setLayoutManager(presenter.getListManager(getContext()));
        contentRecycler.setBackgroundColor(getResources().getColor(R.color.uwa_white_FE));
        // The 12dp horizontal padding insets every item, so the decoration below only adds
        // vertical space.
        contentRecycler.setPadding(PxUtil.dipToPx(12), 0, PxUtil.dipToPx(12), 0);
        contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 8dp above and below, so neighbouring items end up 16dp apart.
                outRect.set(0,PxUtil.dipToPx(8),0,PxUtil.dipToPx(8));
            }
        });

        // EventBus throws if the same subscriber registers twice, so this guard lets initView run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is skipped when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 课件学习进度更新event
     *
     * @param event CourseLearnStateUpDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseCataloguePresenter.CourseLearnStateUpDataEvent event) {
        if (presenter != null) {
            // Progress changes are applied immediately rather than deferred to onResume.
            presenter.upDataCourseLearnState(event);
        }
    }

    /**
     * 刷新已购课件列表View
     *
     * @param event RefreshBoughtCourseListEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshBoughtCourseListEvent event) {
        if (presenter != null) {
            // This only records the refresh type; the list reloads when checkAllNeedRefresh runs
            // in the next onResume.
            presenter.addNeedRefreshView(CourseListPresenter2.EduMainRefreshType.refreshBoughtList);
        }
    }

    /**
     * 刷新已购课件列表View
     *
     * @param event CourseOderPaySuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseOderPaySuccessEvent event) {
        if (presenter != null) {
            presenter.addNeedRefreshView(CourseListPresenter2.EduMainRefreshType.refreshBoughtList);
        }
    }


    /**
     * 刷新已购课件列表View
     *
     * @param event SetSkillAimEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KnowledgeSkillListPresenter.SetSkillAimEvent event) {
        if (presenter != null) {
            presenter.addNeedRefreshView(CourseListPresenter2.EduMainRefreshType.refreshBoughtList);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null){
            // Runs any refreshes queued by events received while the fragment was not resumed.
            presenter.checkAllNeedRefresh();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The bundle is passed on before the adapter is attached and the first request is made.
        presenter.initRequestData(bundle);
        contentRecycler.setAdapter(presenter.getListAdapter(getContext()));
        onRequestRefresh();
    }






    public void refreshListContent(){
        if (refreshLayout != null) {
            // An already running refresh is not restarted.
            if (!refreshLayout.isRefreshing()){
                refreshLayout.autoRefresh();
            }
        }
        needRefresh = true;
    }

    private boolean isVisible(final View view) {
        // getLocalVisibleRect returns true when any part of the view is within the visible area.
        return view.getLocalVisibleRect(new Rect());
    }


    public CourseListPresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void onRequestRefresh() {
        presenter.requestRefreshData();

    }

    @Override
    public void onRequestLoadMore() {
        // With no further pages, the footer shows its no-more state instead of sending a request.
        if (presenter.hasMore()) {
            presenter.requestLoadMoreData();
        } else {
            dismissLoadMoreWithNoMore();
        }
    }
}

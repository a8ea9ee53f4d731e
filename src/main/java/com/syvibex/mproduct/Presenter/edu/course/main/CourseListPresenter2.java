/*
 * Drives a paged course list for a fragment: it builds the adapter and layout manager lazily and
 * keeps one request bean whose page number moves forward after each successful page. A refresh
 * resets to page 0 and replaces the list, while load-more appends to it. Load-more also sends an
 * event bus message that blocks sort-triggered refreshes until the request ends. Course type and
 * the classify flag come from the fragment bundle in initRequestData, which should run before the
 * request bean or adapter are first created, because both copy those values only at creation. Type
 * 1 also reports whether the bought list has data and reloads on queued refresh markers. Item
 * clicks fetch course details and open the catalogue with a title chosen from type and category.
 */
package com.syvibex.mproduct.Presenter.edu.course.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.CourseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCataloguePresenter;
import com.syvibex.mproduct.Model.edu.home.CourseMainListModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.event.UwaRefreshEventSetUtil;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.edu.course.HomeCourseListAdapter2;
import com.syvibex.mproduct.View.edu.course.main.CourseListFragment2;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseListPresenter2
        extends BasePresenter<CourseListFragment2,CourseMainListModel> {
    /**
     * Built by getListAdapter. The data callbacks use it without a null check, so getListAdapter
     * must have run before any page arrives.
     */
    protected HomeCourseListAdapter2 listAdapter=null;
    protected UwaLinearLayoutManager listManager=null;
    private View headerView =null;

    /**
     * Index of the first page. Every refresh and every new request bean start here.
     */
    private final int startPageNo=0;
    private CourseApi.CourseRequestBean requestBean=null;

    /**
     * Copied into the adapter only when the adapter is created, so a later bundle value does not
     * reach an existing adapter.
     */
    private Boolean needClassify=false;
    /**
     * Defaults to 1. Type 1 turns on bought-course events and reacts to the bought-list refresh
     * marker, and type 2 changes the catalogue title.
     */
    private int courseType = 1;

    private UwaRefreshEventSetUtil<EduMainRefreshType> refreshEventSetUtil=null;
    /**
     * Marker queued by addNeedRefreshView and handled when checkAllNeedRefresh runs.
     */
    public enum EduMainRefreshType{
        refreshBoughtList,
    }

    /**
     * Returns false once the view has detached; otherwise it returns the model's flag, which
     * refreshRequestBean sets back to true.
     */
    public boolean hasMore(){
        if(getView()==null)return false;

        return getModel().isHasMoreJobInfo();
    }
    protected HomeCourseListAdapter2 initListAdapter(Context context){
        final HomeCourseListAdapter2 adapter=new HomeCourseListAdapter2();
        adapter.setNeedClassify(needClassify);
        // Positions without an item are ignored. Otherwise the item is marked through
        // upCourseNesState and then its details are loaded.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                if(getView()==null)return;
                CourseApi.CourseResultBean.CourseListBean data = adapter.getItemOrNull(position);
                if(data==null)return;
                adapter.upCourseNesState(position);
                getCourseInfoAndGoToCourseInfoView(data);
            }
        });
        return adapter;
    }
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context);
    }
    public HomeCourseListAdapter2 getListAdapter(Context context){
        if(listAdapter==null)listAdapter=initListAdapter(context);
        return listAdapter;
    }
    public UwaLinearLayoutManager getListManager(Context context){
        if(listManager==null)listManager=initListManager(context);
        return listManager;
    }

    /**
     * A refresh resets paging, then replaces the list on success. For type 1 it reports has-data;
     * a failure still reports no data.
     */
    public void requestRefreshData(){
        if(getView()==null)return;

        controlViewShowLoadingDialog();
        refreshRequestBean();
        getModel().getCourseResult(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<CourseApi.CourseResultBean>() {
            @Override
            public void modelSuccess(CourseApi.CourseResultBean result) {
                controlViewDismissLoadingDialog();
                refreshListData(result);
                // A null result skips the has-data event on this branch.
                if(result!=null)checkBoughtCourseSendHasDataEvent(result.getCourseList());
            }
            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());

                checkBoughtCourseSendHasDataEvent(null);
            }
        });
    }
    public void requestLoadMoreData(){
        if(getView()==null)return;

        // One event object is reused. It is posted as false before the request and set back to
        // true in both callbacks, so sort refresh comes back whatever the outcome.
        final UwaEventBus.EduCourseListCanRefreshBySortEvent event = new UwaEventBus.EduCourseListCanRefreshBySortEvent();
        event.setCanRefresh(false);
        EventBus.getDefault().post(event);

        // Requests the current page number, which the last successful load has already moved
        // forward.
        getModel().getCourseResult(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<CourseApi.CourseResultBean>() {
            @Override
            public void modelSuccess(CourseApi.CourseResultBean result) {
                if(getView()!=null)getView().dismissLoadMore();

                event.setCanRefresh(true);
                EventBus.getDefault().post(event);

                loadMoreListData(result);
            }
            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(getView()!=null)getView().dismissLoadMore();

                event.setCanRefresh(true);
                EventBus.getDefault().post(event);

                controlViewShowToast(errorBean.getMessage());
            }
        });
    }
    private void refreshListData(final CourseApi.CourseResultBean successResult){
        if(successResult==null)return;
        if(successResult.getCourseList()==null)return;

        // The page moves forward only when a non-null list arrived. For example, after page 0
        // loads the next request asks for page 1, while a null list leaves the page unchanged so
        // load-more repeats it.
        setNextRequestBean(getRequestBean().getPageNo());

        // 在主线程中更新列表，此时界面可能已销毁
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null)return;

                listAdapter.setList(successResult.getCourseList());
            }
        });
    }
    /**
     * Does nothing unless courseType is 1. A null list and an empty list both report hasData
     * false.
     */
    private void checkBoughtCourseSendHasDataEvent(List<CourseApi.CourseResultBean.CourseListBean> list){
        if(courseType!= 1)return;

        CourseMainFragment2.BoughtCourseDataChangeEvent event = new CourseMainFragment2.BoughtCourseDataChangeEvent();
        if(list!=null&&list.size()>0){
            event.setHasData(true);
        }else{
            event.setHasData(false);
        }
        EventBus.getDefault().post(event);
    }
    private void loadMoreListData(final CourseApi.CourseResultBean successResult){
        if(successResult==null)return;
        if(successResult.getCourseList()==null)return;

        // Uses the same forward rule as a refresh, but the posted step appends instead of
        // replacing.
        setNextRequestBean(getRequestBean().getPageNo());
        // 在主线程中追加数据，此时界面可能已销毁
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null)return;

                listAdapter.addData(successResult.getCourseList());
            }
        });
    }
    /**
     * A new sort always restarts from page 0, because it goes through requestRefreshData.
     */
    public void upDataRequestBeanWithCourseSort(int sort) {
        getRequestBean().setSort(sort);
        requestRefreshData();
    }

    /**
     * A missing key, or one equal to -1, falls back to type 1. A null bundle keeps the current
     * courseType and needClassify. In every case the sort is reset to 0, and that call also
     * creates the request bean with the chosen type.
     */
    public void initRequestData(Bundle bundle) {
        if(bundle!=null){
            courseType=-1;
            try {
                courseType=bundle.getInt(StringUtil.getStringFromRes(R.string.bundle_flag_course_type),-1);
                needClassify = bundle.getBoolean("needClassify",false);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(courseType==-1)courseType=1;
        }
        setCourseTypeAndCourseSort(courseType,0);
    }
    private void setCourseTypeAndCourseSort(int courseType, int sort) {
        this.courseType=courseType;
        getRequestBean().setSort(sort);
    }

    /**
     * The type is copied from courseType once, when the bean is created. Later changes to
     * courseType do not alter the type that is sent.
     */
    public CourseApi.CourseRequestBean getRequestBean(){
        if ( null == requestBean ) {
            requestBean = new CourseApi.CourseRequestBean();
            requestBean.setType(courseType);
            requestBean.setPageNo(startPageNo);
        }
        return requestBean;
    }
    /**
     * With no view this returns before resetting the page or the has-more flag.
     */
    private void refreshRequestBean(){
        if(getView()==null)return;

        getRequestBean().setPageNo(startPageNo);
        getModel().setHasMoreJobInfo(true);
        getView().resetNoMoreData();
    }
    private void setNextRequestBean(int currentPageNo) {
        getRequestBean().setPageNo(currentPageNo+1);
    }

    /**
     * The category is captured here so that the callback can pick the title.
     */
    private void getCourseInfoAndGoToCourseInfoView(CourseApi.CourseResultBean.CourseListBean dataBean){
        final Integer courseId=dataBean.getId();
        final Integer category=dataBean.getCategory();

        // dataBean为每一条课程item
        if(courseId==null)return;

        controlViewShowLoadingDialog();

        getModel().getCourseInfoResult(getCourseInfoRequestBean(courseId), new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CourseInfoApi.CourseInfoBean courseInfoBean) {

                controlViewDismissLoadingDialog();
                startCourseInfoView(courseInfoBean,category);
            }
        });
    }
    /**
     * A new bean is made for each click, so overlapping lookups never share a course id.
     */
    private CourseInfoApi.CourseInfoRequestBean getCourseInfoRequestBean(int courseId) {
        CourseInfoApi.CourseInfoRequestBean requestBean = new CourseInfoApi.CourseInfoRequestBean();
        requestBean.setCourseId(courseId);
        return requestBean;
    }
    private void startCourseInfoView(final CourseInfoApi.CourseInfoBean courseInfoBean,final Integer category) {
        if(courseInfoBean==null)return;
        if(getView()==null)return;
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 1 with category 0 gets the second title, while category 1, a null category
                // or any other value keeps the default. Type 2 gets its own title, and any other
                // type keeps the default.
                String title = "我的课程";
                try {
                    if(courseType==1){
                        if(category != null && category != 1){
                            if(category==0){
                                title= "我的课程其他";
                            }
                        }
                    }else if(courseType==2){
                        title="全部课程";
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                // The view can detach between posting and running, so it is checked again before
                // launching.
                if(getView()==null)return;
                CourseCatalogueActivity.launcherActivity(getView().getActivity(), String.valueOf(courseInfoBean.getCourse().getId()), title);
            }
        });
    }

    /**
     * Queues a marker. When checked, the listener below reloads only for refreshBoughtList while
     * the request type is 1.
     */
    public void addNeedRefreshView(EduMainRefreshType pageInt) {
        getRefreshEventSetUtil().addRefreshAction(pageInt);
    }
    public void checkAllNeedRefresh() {
        getRefreshEventSetUtil().checkAllActionAndClear();
    }
    private UwaRefreshEventSetUtil<EduMainRefreshType> getRefreshEventSetUtil() {
        if(refreshEventSetUtil==null){
            refreshEventSetUtil=new UwaRefreshEventSetUtil<>();
            refreshEventSetUtil.setListener(new UwaRefreshEventSetUtil.CheckHasEventListener() {
                @Override
                public void hasEvent(Object refreshData) {
                    // This checks the request bean's type, not the courseType field, and the two
                    // can differ if the bean was built before initRequestData ran.
                    if(refreshData==EduMainRefreshType.refreshBoughtList
                            &&getRequestBean().getType()== 1) {
                        requestRefreshData();
                    }
                }
            });
        }
        return refreshEventSetUtil;
    }

    /**
     * Does nothing if the adapter has not been created yet.
     */
    public void upDataCourseLearnState(CourseCataloguePresenter.CourseLearnStateUpDataEvent upDataEvent) {
        if(listAdapter!=null){
            listAdapter.upCourseState(upDataEvent);
        }
    }
}

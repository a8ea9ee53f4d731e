/*
 * Loads the course banner through the model, keeps the last result and draws it on the fragment
 * from the main thread. It also routes banner clicks by their style: style 0 opens the banner link
 * in a web page, and style 1 treats the info text as a course id. For style 1 it fetches that
 * course's details behind a loading dialog and then opens the course catalogue on the UI thread.
 * Model callbacks may arrive after the fragment has detached, so each step checks getView() again
 * before it touches the view. One lazily created course-info request bean is shared by every
 * course lookup.
 */
package com.syvibex.mproduct.Presenter.edu.course.main;

import android.os.Handler;
import android.os.Looper;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.BannerApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Model.edu.home.CourseMainBannerModel;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;

public class CourseBannerPresenter
        extends BasePresenter<CourseMainFragment2,CourseMainBannerModel> {
    /**
     * Created on first use by getCourseInfoRequestBean and reused afterwards. Each lookup
     * overwrites its course id, so two overlapping lookups share one object.
     */
    private CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean = null;
    /**
     * Holds the latest successful banner result. It is written only in the success callback and
     * read straight back to render.
     */
    private BannerApi.BannerResultBean bannerResultBean = null;

    /**
     * On failure this shows the model's error message as a toast. On success it caches the result
     * and renders it.
     */
    public void upDataBanner(BannerApi.BannerRequestBean bannerRequestData){
        getModel().getBannerResult(bannerRequestData, new BaseUwaEduApi.UwaEduApiCallback<BannerApi.BannerResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(BannerApi.BannerResultBean reault) {
                // If the view is gone the result is not cached either, so a later render cannot
                // show stale data.
                if(getView()==null)return;

                setBannerResultBean(reault);

                setBannerImage(getBannerResultBean());
            }
        });
    }
    private void setBannerResultBean(BannerApi.BannerResultBean resultBean) {
        this.bannerResultBean=resultBean;
    }
    private BannerApi.BannerResultBean getBannerResultBean() {
        return bannerResultBean;
    }
    private void setBannerImage(final BannerApi.BannerResultBean resultBean){
        // Posting to the main looper lets the model answer on any thread. The view is checked
        // again inside because it can detach between the post and the run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null)return;
                getView().setBanner(resultBean);
            }
        });
    }

    public void onBannerItemOnclick(BannerApi.BannerResultBean.BannerListBean clickBannerBean) {
        onBannerClickGoWhere(clickBannerBean);
    }

    /**
     * Public so a caller can pass its own callback. The id is written into the shared bean before
     * the model reads it.
     */
    public void getCourseInfoBean(final int courseId, BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> courseInfoCallback) {
        getCourseInfoRequestBean().setCourseId(courseId);
        getModel().getCourseInfoResult(getCourseInfoRequestBean(),courseInfoCallback);
    }
    public CourseInfoApi.CourseInfoRequestBean getCourseInfoRequestBean() {
        if(courseInfoRequestBean==null)courseInfoRequestBean=new CourseInfoApi.CourseInfoRequestBean();
        return courseInfoRequestBean;
    }

    /**
     * A null bean does nothing, and so does any style other than 0 or 1. For example, style 1 with
     * info "42" loads course 42.
     */
    private void onBannerClickGoWhere(BannerApi.BannerResultBean.BannerListBean clickBannerBean) {
        if(clickBannerBean!=null) {
            int clickPosition= clickBannerBean.getStyle();
            switch (clickPosition){
                case 0:
                    goToH5(clickBannerBean);
                    break;
                case 1:
                    goToCourseInfoView(clickBannerBean);
                    break;
            }
        }
    }
    private void goToH5(BannerApi.BannerResultBean.BannerListBean clickBannerBean) {
        if(getView()==null)return;

        if(clickBannerBean!=null)UwaWebBannerActivity.launcherActivity(getView().getActivity(),clickBannerBean.getLink());
    }
    private void goToCourseInfoView(BannerApi.BannerResultBean.BannerListBean clickBannerBean) {
        if(clickBannerBean!=null) {
            // The info text must hold a decimal course id. Integer.parseInt throws
            // NumberFormatException for null or non-numeric text.
            getCourseInfoAndGoToCourseInfoView(Integer.parseInt(clickBannerBean.getInfo()));
        }
    }
    private void getCourseInfoAndGoToCourseInfoView(final int courseId) {
        // The dialog is shown before the request and dismissed in both callback branches, so it
        // cannot stay open after either outcome.
        controlViewShowLoadingDialog();
        getCourseInfoBean(courseId, new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CourseInfoApi.CourseInfoBean courseInfoBean) {
                controlViewDismissLoadingDialog();
                startCourseInfoView(courseInfoBean);
            }
        });
    }
    /**
     * A null result or a missing view means no navigation. runOnUiThread is used because the
     * callback thread is not fixed. The catalogue receives the course id as a string and a fixed
     * title.
     */
    private void startCourseInfoView(final CourseInfoApi.CourseInfoBean courseInfoBean) {
        if(courseInfoBean==null)return;
        if(getView()==null)return;
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getView()==null)return;
                CourseCatalogueActivity.launcherActivity(getView().getContext(), String.valueOf(courseInfoBean.getCourse().getId()),"推荐课程");
            }
        });
    }
}

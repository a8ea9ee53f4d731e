/*
 * Loads and shows the course recommendations on the course main screen, then opens a recommended
 * course. A fetched recommendation result is cached and passed to the view on the main looper. A
 * click on an item index logs an analytics event, fetches that course's info through a single
 * shared request bean behind a loading dialog, and launches the catalogue screen on the UI thread.
 */
package com.syvibex.mproduct.Presenter.edu.course.main;

import android.os.Handler;
import android.os.Looper;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.RecommendApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Model.edu.home.CourseMainRecommendModel;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;

public class CourseRecommendPresenter extends BasePresenter<CourseMainFragment2, CourseMainRecommendModel> {

    // 推荐信息
    private RecommendApi.RecommendResultBean recommendResultBean = null;

    // 课程信息
    private CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean = null;

    /*
     *
     * 课程推荐内容相关
     */
    // 更新推荐内容
    public void upDataRecommendation(RecommendApi.RecommendRequestBean requestBean) {
        // Failure shows a toast without checking the view; success caches the result only while
        // the view is attached.
        getModel().getRecommendResult(requestBean, new BaseUwaEduApi.UwaEduApiCallback<RecommendApi.RecommendResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(RecommendApi.RecommendResultBean resultBean) {
                if (getView() != null) {
                    setRecommendResultBean(resultBean);
                    // Posts the view update to the main looper, so it runs on the main thread
                    // whatever thread delivers this callback.
                    setRecommendImageWithGlide(resultBean);
                }
            }
        });
    }

    private void setRecommendResultBean(RecommendApi.RecommendResultBean resultBean) {
        this.recommendResultBean = resultBean;
    }

    private RecommendApi.RecommendResultBean getRecommendResultBean() {
        return this.recommendResultBean;
    }

    // 将推荐内容的图片设置到View上
    private void setRecommendImageWithGlide(final RecommendApi.RecommendResultBean recommendResultBean) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the posted runnable runs later, when the view may be gone.
                if (getView() != null) {
                    getView().setRecommendView(recommendResultBean);
                }
            }
        });
    }

    // 推荐内容跳转事件
    public void onRecommendItemClick(int index) {
        // Clicks before a result is cached are ignored; with three courses, index 3 returns here.
        if (getRecommendResultBean() == null || index >= getRecommendResultBean().getCourseList().size()) {
            return;
        }
        // Logs the clicked course title with analytics before fetching that course's info.
        SaHelper.getInstance().clickRecommendEvent(getRecommendResultBean().getCourseList().get(index).getTitle(), 91);
        getCourseInfoAndGoToCourseInfoView(getRecommendResultBean().getCourseList().get(index).getId());
    }

    /*
     * 课程信息相关
     */
    // 获取课程信息
    public void getCourseInfoBean(int courseId, BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> apiCallback) {
        // 绑定数据id
        getCourseInfoRequestBean().setCourseId(courseId);
        // Every call overwrites the course id on the one shared request bean before sending it.
        getModel().getCourseInfoResult(getCourseInfoRequestBean(), apiCallback);
    }

    // 请求体
    public CourseInfoApi.CourseInfoRequestBean getCourseInfoRequestBean() {
        // Created lazily and reused, so all course info requests share this instance.
        if (courseInfoRequestBean == null) {
            courseInfoRequestBean = new CourseInfoApi.CourseInfoRequestBean();
        }
        return courseInfoRequestBean;
    }


    // 获取课程信息并跳转
    private void getCourseInfoAndGoToCourseInfoView(int id) {
        // 显示加载框
        controlViewShowLoadingDialog();
        // Both outcomes dismiss the loading dialog before showing the toast or launching.
        getCourseInfoBean(id, new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CourseInfoApi.CourseInfoBean courseInfoBean) {
                controlViewDismissLoadingDialog();
                startCourseInfoView(courseInfoBean);
            }
        });
    }

    private void startCourseInfoView(final CourseInfoApi.CourseInfoBean courseInfoBean) {
        // With no course info or a detached view nothing launches; the dialog was already
        // dismissed.
        if (courseInfoBean == null || getView() == null) {
            return;
        }
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the nested course id as a string and "推荐课程" as the entry label.
                CourseCatalogueActivity.launcherActivity(getView().getContext(), String.valueOf(courseInfoBean.getCourse().getId()), "推荐课程");
            }
        });
    }

}

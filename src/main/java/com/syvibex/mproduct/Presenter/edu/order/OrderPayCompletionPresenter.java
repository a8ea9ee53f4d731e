/*
 * After a payment succeeds, fetches the paid course's info, then opens that course's catalogue
 * screen and closes the current one. A caller must first store the course id with
 * setSuccessPayCourseId, because the request, the catalogue launch and one refresh event all read
 * it. paySuccess shows a loading dialog and asks the model for course info. On success,
 * gotoCourseInfoView posts to the main thread, broadcasts refresh events over EventBus, launches
 * the catalogue and finishes the view. On failure, the dialog is dismissed and the server's
 * message is toasted.
 */
package com.syvibex.mproduct.Presenter.edu.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.KnowledgeCoursesPresenter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.KnowledgeSkillListPresenter;
import com.syvibex.mproduct.Model.edu.order.OrderPayCompletionModel;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.edu.order.OrderPayCompletionActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderPayCompletionPresenter extends BaseUwaBarPresenter<OrderPayCompletionActivity, OrderPayCompletionModel> {

    /**
     * Created lazily by getRequestBean and reused on every call; paySuccess overwrites its course
     * id each time.
     */
    private CourseInfoApi.CourseInfoRequestBean requestBean = null;

    /**
     * Stays 0 until setSuccessPayCourseId is called, so it must be set before paySuccess or the
     * back click runs.
     */
    private int successPayCourseId;

    /**
     * Going back does not simply close the screen; it runs the same fetch-and-navigate flow as
     * paySuccess.
     */
    public void onBarBackClick() {
        paySuccess();
    }

    public void paySuccess() {
        getRequestBean().setCourseId(getSuccessPayCourseId());
        controlViewShowLoadingDialog();
        getModel().getCourseInfoResult(getRequestBean(), new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
            @Override
            public void onSuccess(CourseInfoApi.CourseInfoBean courseInfoBean) {
                gotoCourseInfoView(courseInfoBean);
            }

            @Override
            public void onFailure(UwaEduErrorModelBean uwaEduErrorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(uwaEduErrorModelBean.getErrorModelMessage());
            }
        });
    }

    public CourseInfoApi.CourseInfoRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new CourseInfoApi.CourseInfoRequestBean();
        }
        return requestBean;
    }

    public int getSuccessPayCourseId() {
        return successPayCourseId;
    }

    public void setSuccessPayCourseId(int successPayCourseId) {
        this.successPayCourseId = successPayCourseId;
    }

    /**
     * 课程内容列表
     */
    public void gotoCourseInfoView(final CourseInfoApi.CourseInfoBean mCouParams) {
        // A null course result or a detached view ends the flow silently, with no navigation.
        if (mCouParams == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        // Posting through the main looper makes the event posts, the activity launch and finish()
        // run on the UI thread, whatever thread delivered the callback.
        Handler mViewHandler = new Handler(Looper.getMainLooper());
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                sendNeedRefreshBoughtHandler();
                // The catalogue is opened with the stored course id, turned into a string, not
                // with an id read from the fetched bean.
                CourseCatalogueActivity.launcherActivity((Context) getView(), String.valueOf(successPayCourseId), "我的课程");
                getView().finish();
            }
        });
    }


    /**
     * Tells other screens to reload: the course catalogue, the bought-course list, the knowledge
     * selection state, and the knowledge course matching the paid course id.
     */
    private void sendNeedRefreshBoughtHandler() {
        EventBus.getDefault().post(new CourseCatalogueActivity.RefreshCourseCatalogueInfoEvent());
        EventBus.getDefault().post(new UwaEventBus.RefreshBoughtCourseListEvent());

        EventBus.getDefault().post(new KnowledgeSkillListPresenter.RefreshKnowledgeSelectStateEvent());
        KnowledgeCoursesPresenter.RefreshKnowledgeCourseEvent refreshKnowledgeCourseEvent = new KnowledgeCoursesPresenter.RefreshKnowledgeCourseEvent();
        refreshKnowledgeCourseEvent.setCourseId(getSuccessPayCourseId());
        EventBus.getDefault().post(refreshKnowledgeCourseEvent);
    }


}

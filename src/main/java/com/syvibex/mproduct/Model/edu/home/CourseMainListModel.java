/*
 * Loads pages of courses and tracks whether more pages remain. getCourseResult records the
 * requested page size and wraps the caller's callback. On success it sets hasMoreJobInfo by
 * comparing the returned list size with that page size before handing the result on; failures are
 * forwarded untouched. The flag reflects the most recently completed response, and course details
 * go separately through a lazily built CourseInfoApi.
 */
package com.syvibex.mproduct.Model.edu.home;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.CourseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * 课程信息页面的Model
 */
public class CourseMainListModel extends BaseRecruitmentModel {
    /**
     * 是否有更多岗位信息
     */
    private boolean hasMoreJobInfo = true;

    private CourseInfoApi courseInfoApi = null;

    private CourseApi courseApi = null;

    /**
     * 页面大小，用于判断是否还有更多
     */
    private int maxPageSize = 10;

    public void setHasMoreJobInfo(boolean hasMoreJobInfo) {
        this.hasMoreJobInfo = hasMoreJobInfo;
    }

    public boolean isHasMoreJobInfo() {
        return hasMoreJobInfo;
    }

    /**
     * 获取课程列表数据
     * @param courseRequestBean 请求参数
     * @param modelCallback 回调
     */
    public void getCourseResult(CourseApi.CourseRequestBean courseRequestBean, final BaseModelCallback<CourseApi.CourseResultBean> modelCallback){
        // Stored before the request so that checkHasMore compares against this page size; if a
        // newer request changes it first, that newer size is used instead.
        maxPageSize = courseRequestBean.getPageSize();
        getCourseApi().getCourse(courseRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseApi.CourseResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(CourseApi.CourseResultBean courseResultBean) {
                // A null result or a null list is read as no more data.
                if (courseResultBean != null && courseResultBean.getCourseList() != null) {
                    // With a page size of 10, a reply of 10 courses keeps paging on, while a reply
                    // of 7 stops it.
                    setHasMoreJobInfo(checkHasMore(courseResultBean.getCourseList().size()));
                } else {
                    setHasMoreJobInfo(false);
                }
                // The flag is set before the callback runs, so the caller can read
                // isHasMoreJobInfo inside modelSuccess.
                modelCallback.modelSuccess(courseResultBean);
            }
        });
    }

    /**
     * 获取 CourseApi 实例
     * @return CourseApi
     */
    private CourseApi getCourseApi() {
        if (courseApi == null) {
            courseApi = new CourseApi();
        }
        return courseApi;
    }

    /**
     * 判断 还有没有更多数据
     * @param size 返回的数据个数
     * @return 是否有更多
     */
    private boolean checkHasMore(int size) {
        // Uses >= so a full page counts as possibly having more; a page size of 0 makes every
        // reply, even an empty one, count as having more.
        return size >= maxPageSize;
    }

    /**
     * 获取课程信息
     * @param courseInfoRequestBean 请求参数
     * @param callback 回调
     */
    public void getCourseInfoResult(CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean,
                                    final BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> callback) {
        getCourseInfoApi().getCourseInfo(courseInfoRequestBean, callback);
    }


    private CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            courseInfoApi = new CourseInfoApi();
        }

        return courseInfoApi;
    }
}

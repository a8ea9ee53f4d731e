/*
 * Holds the course id taken from a Bundle and uses it to request the course's lesson information,
 * handing the String result or error to a caller's callback. initPresenter must run before
 * getCourseCatalogueLessonData, otherwise courseId is null and the request is skipped. Results
 * arriving after the presenter stops being active are dropped.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

public class CourseCatalogueLessonsPresenter extends BasePresenter2<CourseCatalogueLessonsFragment> {

    private String courseId;
    /**
     * One API instance reused for every request this presenter makes.
     */
    private CourseCatalogueApi courseCatalogueApi = new CourseCatalogueApi();

    public void initPresenter(Bundle bundle) {
        if (bundle != null) {
            // The fragment's String factory stores courseId with putSerializable; a String stored
            // that way is still returned by getString. A missing key gives "". A null bundle
            // leaves courseId null, which TextUtils.isEmpty also treats as empty.
            courseId = bundle.getString("courseId", "");
        }
    }

    public void getCourseCatalogueLessonData(final BaseRecruitmentModel.BaseModelCallback<String> callback) {
        // Returns without touching the callback at all, so a caller waiting for modelSuccess or
        // modelFail gets neither when no course id is known.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        CourseCatalogueApi.GetCourseCatalogueCourseInfoRequestBean requestBean = new CourseCatalogueApi.GetCourseCatalogueCourseInfoRequestBean();
        requestBean.setCourseId(courseId);

        courseCatalogueApi.getCourseCatalogueLessonInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // Drops the result once isActive() is false, for example after the view is
                // detached, so the callback never reaches a gone view.
                if (isActive()) {
                    callback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(String resolveBean) {
                if (isActive()) {
                    callback.modelSuccess(resolveBean);
                }
            }
        });
    }
}

/*
 * Fetches a course catalogue by course id through one lazily created client. The result becomes a
 * CourseVideoCatalogueInfoModel holding course details and one model per lesson. The lesson id
 * given by the caller is not sent to the server; it is used only during conversion, to mark the
 * matching lesson and record its title and id as the lesson to play. Results and errors go to the
 * callback if one is given. cancel, also run on lifecycle destroy, stops the client.
 */
package com.syvibex.mproduct.ApiServer.server;

import androidx.collection.ArrayMap;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.ApiServer.api.DataApiClient;
import com.syvibex.mproduct.ApiServer.common.ApiCallBack;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.LifecycleServerInterface;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.model.CourseVideoCatalogueInfoModel;
import com.syvibex.mproduct.ApiServer.response.CourseCatalogueResponse;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.lesson.CourseLessonInfoModel;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseVideoCatalogueInfoServer implements LifecycleServerInterface {
    /**
     * Built on first use by getCourseVideoInfoApi and reused afterwards.
     */
    private DataApiClient<CourseCatalogueResponse> courseVideoInfoApi;

    public CourseVideoCatalogueInfoServer() {
    }

    private DataApiClient<CourseCatalogueResponse> getCourseVideoInfoApi() {
        if (courseVideoInfoApi == null) {
            courseVideoInfoApi = new DataApiClient<>();
        }
        return courseVideoInfoApi;
    }

    /**
     * Only courseId is sent as a query parameter. With a null callback the request still runs, but
     * its outcome is dropped.
     */
    public void getCourseCatalogueInfo(String courseId, String lessonID, ApiServerCallBack<CourseVideoCatalogueInfoModel> serverCallBack) {
        Map<String, Object> map = new ArrayMap<>(1);
        map.put("courseId", courseId);
        getCourseVideoInfoApi().get(null,
                UwaApiNames.COURSE_CATALOGUE_COURSE_INFO_ALL,
                map,
                CourseCatalogueResponse.class,
                new ApiCallBack<CourseCatalogueResponse>() {
                    @Override
                    public void onSuccess(CourseCatalogueResponse data) {
                        if (serverCallBack != null) {
                            serverCallBack.onSuccess(getModel(lessonID, data));
                        }
                    }

                    @Override
                    public void onFail(SimpleErrorModel errorModel) {
                        if (serverCallBack != null) {
                            serverCallBack.onFail(errorModel);
                        }
                    }
                });
    }

    /**
     * Returns an empty model when data is null. Every lesson inherits the course's purchased flag
     * as bought, along with the course id. Matching compares String.valueOf of the lesson id with
     * lessonId, so lesson 42 matches "42" but not " 42". If several lessons match, the last one's
     * title wins; if none match, the lesson title and play id stay unset.
     */
    private CourseVideoCatalogueInfoModel getModel(String lessonId, CourseCatalogueResponse data) {
        CourseVideoCatalogueInfoModel model = new CourseVideoCatalogueInfoModel();
        if (data != null) {
            CourseCatalogueApi.CourseCatalogueCourseInfoBean dataModelBean = data.getData();
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean courseBean = dataModelBean.getCourse();
            model.setCourseTitle(courseBean.getTitle());
            model.setCourseId(String.valueOf(courseBean.getId()));
            model.setAppLogo(courseBean.getAppLogo());
            model.setSummary(courseBean.getSummary());
            model.setPrice(courseBean.getPrice());
            List<CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean> beans = dataModelBean.getLessonList();
            // With a null or empty lesson list, setLessonInfoModels is never called.
            if (!EmptyHelper.isEmpty(beans)) {
                ArrayList<CourseLessonInfoModel> models = new ArrayList<>(beans.size());
                for (CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean listBean : beans) {
                    CourseLessonInfoModel lessonInfoModel = new CourseLessonInfoModel();
                    lessonInfoModel.setBought(courseBean.getPurchased());
                    lessonInfoModel.setFree(listBean.getFree());
                    lessonInfoModel.setId(listBean.getId());
                    lessonInfoModel.setCourseId(courseBean.getId());
                    lessonInfoModel.setUrl(listBean.getPageUrl());
                    lessonInfoModel.setTitle(listBean.getTitle());
                    // Every non-matching lesson is explicitly marked not learned, so at most the
                    // matching lessons carry the learn flag.
                    if (String.valueOf(listBean.getId()).equals(lessonId)) {
                        lessonInfoModel.setLearn(true);
                        model.setLessonTitle(listBean.getTitle());
                        model.setPlayLessonId(lessonId);
                    } else {
                        lessonInfoModel.setLearn(false);
                    }
                    models.add(lessonInfoModel);
                }
                model.setLessonInfoModels(models);
            }
        }
        return model;
    }

    @Override
    public void cancel() {
        getCourseVideoInfoApi().cancel();
    }
}

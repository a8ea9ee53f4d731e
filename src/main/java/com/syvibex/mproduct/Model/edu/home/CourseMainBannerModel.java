/*
 * Loads banner data and course details through a BannerApi and a CourseInfoApi, each created on
 * first use. The two request methods are independent, and both pass their callbacks straight to
 * the API without changing the results.
 */
package com.syvibex.mproduct.Model.edu.home;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.BannerApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * 课程信息页面的Model
 *
 */
public class CourseMainBannerModel extends BaseEduModel{
    /**
     * Each field is null until its own getter first runs, and the two are built independently of
     * each other.
     */
    private BannerApi bannerApi = null;
    private CourseInfoApi courseInfoApi = null;

    public void getBannerResult(BannerApi.BannerRequestBean bannerRequestBean,
                                final BaseUwaEduApi.UwaEduApiCallback<BannerApi.BannerResultBean> callback) {
        getBannerApi().getBanner(bannerRequestBean, callback);
    }

    /**
     * Same course-info call as in CourseMainModel, but it uses this model's own CourseInfoApi
     * instance.
     */
    public void getCourseInfoResult(CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean,
                                    final BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> callback) {
        getCourseInfoApi().getCourseInfo(courseInfoRequestBean, callback);
    }

    private BannerApi getBannerApi() {
        if (bannerApi == null) {
            bannerApi = new BannerApi();
        }

        return bannerApi;
    }

    private CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            courseInfoApi = new CourseInfoApi();
        }

        return courseInfoApi;
    }
}

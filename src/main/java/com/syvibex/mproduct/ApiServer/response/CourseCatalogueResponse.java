/*
 * Response whose data payload is a CourseCatalogueCourseInfoBean; it declares nothing of its own.
 */
package com.syvibex.mproduct.ApiServer.response;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.ApiServer.common.DataApiResponse;

public class CourseCatalogueResponse extends DataApiResponse<CourseCatalogueApi.CourseCatalogueCourseInfoBean> {
}

/*
 * Declares no members; everything it offers is inherited from BaseUwaRecruitmentApi.
 */
package com.syvibex.mproduct.Api.User;

import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class UserPersonInfoApi extends BaseUwaRecruitmentApi {
}

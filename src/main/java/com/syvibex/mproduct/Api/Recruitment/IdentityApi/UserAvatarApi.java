package com.syvibex.mproduct.Api.Recruitment.IdentityApi;

import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Api of the user's avatar (USER_AVATAR_INFO). Its only caller creates it and sends nothing; the
 * avatar is changed through RecruitmentUserInfoApi.editUserInfo.
 */
public class UserAvatarApi extends BaseUwaRecruitmentApi {
}

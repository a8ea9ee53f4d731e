/*
 * Fetches a boss's simple profile through BossSimpleInfoApi and reports the result to a model
 * callback. getBossSimpleInfo gets the API via getBossSimpleInfoApi, which creates it on first use
 * and reuses it afterwards. It then maps the API's failure and success callbacks one-to-one onto
 * modelFail and modelSuccess.
 */
package com.syvibex.mproduct.Model.recruitment.boss.center;

import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Description: 请求中心模型
 */
public class BossCenterModel extends BaseRecruitmentModel {

    private BossSimpleInfoApi bossSimpleInfoApi = null;

    public void getBossSimpleInfo(BossSimpleInfoApi.BossSimpleRequestBean requestBean, final BaseModelCallback<BossSimpleInfoApi.BossSimpleResultBean> modelCallback) {

        // The result comes back through modelCallback rather than as a return value, with the
        // error or result bean passed on untouched.
        getBossSimpleInfoApi().getBossSimpleInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossSimpleInfoApi.BossSimpleResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossSimpleInfoApi.BossSimpleResultBean simpleResultBean) {

                modelCallback.modelSuccess(simpleResultBean);
            }
        });
    }

    private BossSimpleInfoApi getBossSimpleInfoApi() {
        if (bossSimpleInfoApi == null) {
            bossSimpleInfoApi = new BossSimpleInfoApi();
        }
        return bossSimpleInfoApi;
    }
}

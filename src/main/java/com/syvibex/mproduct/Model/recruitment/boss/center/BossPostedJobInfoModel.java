/*
 * Requests a boss's posted job list and tracks whether the server reports further pages.
 * requestGetJobInfo sends the request through a BossCenterJobListApi that is created once and
 * reused. On success it updates hasMoreJobInfo from the result's more field before handing the
 * result to the caller, so a callback that reads isHasMoreJobInfo already sees the new value. A
 * failure leaves the flag unchanged.
 */
package com.syvibex.mproduct.Model.recruitment.boss.center;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Description: 请求boss的job列表
 */
public class BossPostedJobInfoModel extends BaseRecruitmentModel {

    /**
     * Starts true so that a first load is attempted before any response has been seen.
     */
    private boolean hasMoreJobInfo = true;

    private BossCenterJobListApi bossCenterJobListApi = null;

    public void requestGetJobInfo(BossCenterJobListApi.BossCenterJobListRequestBean requestBean, final BaseModelCallback<BossCenterJobListApi.BossCenterJobListResultBean> modelCallback) {

        getBossCenterJobListApi().requestGetJobInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossCenterJobListApi.BossCenterJobListResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossCenterJobListApi.BossCenterJobListResultBean resultBean) {

                // The flag must be set before modelSuccess runs; reversing these two lines would
                // let the callback read the previous page's value.
                setHasMoreJobInfo(checkHasMore(resultBean.getMore()));
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    private BossCenterJobListApi getBossCenterJobListApi() {
        if (bossCenterJobListApi == null) {
            bossCenterJobListApi = new BossCenterJobListApi();
        }
        return bossCenterJobListApi;
    }

    public void setHasMoreJobInfo(boolean hasMoreJobInfo) {
        this.hasMoreJobInfo = hasMoreJobInfo;
    }

    public boolean isHasMoreJobInfo() {
        return hasMoreJobInfo;
    }

    /**
     * Any nonzero value counts as more pages: 0 gives false, while 1 or -1 both give true.
     */
    private boolean checkHasMore(int more) {

        if (more == 0) {
            return false;
        } else {
            return true;
        }
    }
}

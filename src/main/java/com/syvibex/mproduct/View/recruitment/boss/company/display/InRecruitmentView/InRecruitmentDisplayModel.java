/*
 * Fetches pages of job info through a lazily created InRecruitmentDisplayApi. It also keeps one
 * flag saying whether the server reported further pages. A successful reply updates that flag
 * before the presenter's callback runs. A failure passes the error bean straight through and
 * leaves the flag as it was.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView;

import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class InRecruitmentDisplayModel extends BaseRecruitmentModel {

    /**
     * Starts as true, so a load-more is allowed before any reply has arrived.
     */
    private boolean hasMoreJobInfo = true;

    private InRecruitmentDisplayApi inRecruitmentDisplayApi = null;

    public void requestGetJobInfo(InRecruitmentDisplayApi.InRecruitmentDisplayRequestBean requestBean,
                                  BaseModelCallback<InRecruitmentDisplayApi.InRecruitmentDisplayResultBean> modelCallback){
        getInRecruitmentDisplayApi().requestGetInRecruitmentJobInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InRecruitmentDisplayApi.InRecruitmentDisplayResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean successResult) {
                // The flag is set before modelSuccess, so it already matches this reply when the
                // presenter reacts to it.
                setHasMoreJobInfo(checkHasMore(successResult.getMore()));
                modelCallback.modelSuccess(successResult);
            }
        });
    }

    private InRecruitmentDisplayApi getInRecruitmentDisplayApi(){
        if(inRecruitmentDisplayApi==null){
            inRecruitmentDisplayApi = new InRecruitmentDisplayApi();
        }
        return inRecruitmentDisplayApi;
    }

    public void setHasMoreJobInfo(boolean hasMoreJobInfo) {
        this.hasMoreJobInfo = hasMoreJobInfo;
    }

    public boolean isHasMoreJobInfo() {
        return hasMoreJobInfo;
    }

    /**
     * Any nonzero value counts as "more": 1 gives true, 0 gives false.
     */
    private boolean checkHasMore(int more){
        return more != 0;
    }
}

/*
 * Sends a user's advice request through one AdviceApi that is created on first use and then
 * reused, handing the caller's callback to it unchanged.
 */
package com.syvibex.mproduct.Model.center;

import com.syvibex.mproduct.Api.Center.AdviceApi.AdviceApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class UserAdviceModel extends BaseEduModel {
    private AdviceApi adviceApi=null;

    /**
     * Builds the AdviceApi on the first call and returns that same instance afterwards.
     */
    private AdviceApi getAdviceApi(){
        if(adviceApi==null){
            adviceApi=new AdviceApi();
        }

        return  adviceApi;
    }

    public void sedAdvice(AdviceApi.AdviceRequestBean adviceRequestBean
        ,BaseUwaEduApi.UwaEduApiCallback<AdviceApi.AdviceResultBean> callback){
        getAdviceApi().sedAdvice(adviceRequestBean,callback);
    }
}

/*
 * Forwards a registration request and a register-channel report to two lazily created API objects.
 * The fields start as null by Java default, so the first call to each method builds its API and
 * later calls reuse it; neither method depends on the other having run.
 */
package com.syvibex.mproduct.Model.login.create;

import com.syvibex.mproduct.Api.Login.CreatePasswordApi;
import com.syvibex.mproduct.Api.Login.ReportRegisterChannelApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class CreateUwaPasswordModel extends BaseEduModel {

    private CreatePasswordApi createPasswordApi;
    private ReportRegisterChannelApi registerChannelApi;

    public void request(CreatePasswordApi.RequestRegisterBean requestBean, BaseUwaEduApi.UwaEduApiCallback<CreatePasswordApi.ResponseRegisterBean> callback) {
        getCreatePasswordApi().request(requestBean, callback);
    }

    /**
     * The callback is typed with AbstractBaseApi.NullBean rather than a response bean specific to
     * this report.
     */
    public void report(ReportRegisterChannelApi.ReportRegisterRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<AbstractBaseApi.NullBean> callback) {
        getRegisterChannelApi().reportRegisterChannel(requestBean, callback);
    }

    private CreatePasswordApi getCreatePasswordApi() {
        if (createPasswordApi == null) {
            createPasswordApi = new CreatePasswordApi();
        }
        return createPasswordApi;
    }

    private ReportRegisterChannelApi getRegisterChannelApi() {
        if (registerChannelApi == null) {
            registerChannelApi = new ReportRegisterChannelApi();
        }
        return registerChannelApi;
    }
}

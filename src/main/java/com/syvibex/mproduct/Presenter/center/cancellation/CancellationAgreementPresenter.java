/*
 * Gives the agreement screen the location of the account-cancellation agreement, bundled as an
 * HTML asset; it holds no state and makes no requests.
 */
package com.syvibex.mproduct.Presenter.center.cancellation;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.View.center.cancellation.CancellationAgreementActivity;

public class CancellationAgreementPresenter extends BaseUwaBarPresenter<CancellationAgreementActivity, BaseEduModel> {

    public String getCancellationAgreementHtmlFileUrl() {
        return "file:android_asset/Uwa账号注销协议_8.27.html";
    }
}

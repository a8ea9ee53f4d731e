/*
 * Loads the list of useful expressions for the current user's role and hands it to a caller as
 * entry models. getAllList maps userType to an identity value (employee 2, boss 1) and asks
 * EditUsefulExpressionDataModel for every entry. Each returned bean's phrase and id are then
 * copied into an UsefulExpressionEntryModel. Success and failure reach the caller's callback only
 * while isActive() holds, so setUserType has to be called with a known role before getAllList.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.UsefulExpressionsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Chat.UsefulExpressions.Edit.EditUsefulExpressionDataModel;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.config.ConfigInfo;

import java.util.ArrayList;

public class UsefulPagePresenter extends BasePresenter2<UsefulPageFragment> {

    /**
     * Boxed Integer compared with equals against the role constants; the starting -1 stays in
     * place until setUserType is called.
     */
    private Integer userType = -1;

    private EditUsefulExpressionDataModel dataModel = new EditUsefulExpressionDataModel();
    private ArrayList<UsefulExpressionEntryModel> dataList = new ArrayList<>();

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }


    public void getAllList(BaseRecruitmentModel.BaseModelCallback<ArrayList<UsefulExpressionEntryModel>> modelCallback) {
        UsefulExpressionsApi.GetUsefulExpressionBan ban =
                new UsefulExpressionsApi.GetUsefulExpressionBan();

        // The constant is the receiver of equals, so a null userType falls through to the else
        // branch instead of throwing.
        if (ConfigInfo.UserType.employeeUser.equals(userType)) {
            ban.setIdentity(2);
        } else if (ConfigInfo.UserType.bossUser.equals(userType)) {
            ban.setIdentity(1);
        } else {
            // Unknown role: nothing is requested and modelCallback is never called, so the caller
            // gets neither success nor failure.
            return;
        }

        dataModel.getAll(ban, new BaseRecruitmentModel.BaseModelCallback<UsefulExpressionsApi.UsefulExpressionsListBean>() {
            @Override
            public void modelSuccess(UsefulExpressionsApi.UsefulExpressionsListBean response) {
                // When isActive() is false the response is dropped and the caller's callback is
                // not invoked.
                if (isActive()) {
                    ArrayList<UsefulExpressionEntryModel> entryModels = new ArrayList<>();
                    // One entry per bean, in response order; an empty list from the server yields
                    // an empty result list.
                    for (UsefulExpressionsApi.UsefulExpressionsListBean.UsefulExpressionBean bean : response.getList()) {
                        UsefulExpressionEntryModel entryModel = new UsefulExpressionEntryModel();
                        entryModel.setContent(bean.getPhrase());
                        entryModel.setId(bean.getId());
                        entryModels.add(entryModel);
                    }
                    modelCallback.modelSuccess(entryModels);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }
        });
    }
}

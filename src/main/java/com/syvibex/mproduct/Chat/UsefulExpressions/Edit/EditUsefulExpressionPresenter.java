/*
 * Holds the state of the add-or-edit screen and turns it into create or modify requests. The
 * activity sets action, user type and entry model first. requestEdit then picks requestCreate for
 * action 0 or requestModify for action 1. Each maps the user type to an identity code, sends the
 * text through EditUsefulExpressionDataModel, and on success posts a refresh event before
 * notifying the activity's callback. If any guard fails, the callback is never called.
 */
package com.syvibex.mproduct.Chat.UsefulExpressions.Edit;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.UsefulExpressionsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment.UsefulPageFragment;
import com.syvibex.mproduct.config.ConfigInfo;

import org.greenrobot.eventbus.EventBus;

public class EditUsefulExpressionPresenter extends BasePresenter2<EditUsefulExpressionActivity> {

    /**
     * Starts at -1, which fails the userType > 0 guard until setUserType supplies a positive
     * value.
     */
    private Integer userType = -1;
    private Integer action;// 0,添加，1，编辑

    private UsefulExpressionEntryModel entryModel;
    private EditUsefulExpressionDataModel dataModel = new EditUsefulExpressionDataModel();

    /**
     * Maximum phrase length; the activity applies it as an InputFilter and shows it as the
     * counter's limit.
     */
    private final int inputLimit = 200;

    /**
     * Copying userType makes the initial action -1, which the switch in requestEdit ignores until
     * setAction is called.
     */
    public EditUsefulExpressionPresenter() {
        action = userType;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public UsefulExpressionEntryModel getEntryModel() {
        return entryModel;
    }

    public void setEntryModel(UsefulExpressionEntryModel entryModel) {
        this.entryModel = entryModel;
    }

    private void requestModify(BaseRecruitmentModel.BaseModelCallback callback) {
        // A failed guard, an inactive view or an unknown user type each return without calling the
        // callback, which leaves the screen open with no message.
        if (userType > 0 && entryModel != null) {
            if (isActive() == false)
                return;
            UsefulExpressionsApi.EditUsefulExpressionBean bean = new UsefulExpressionsApi.EditUsefulExpressionBean();
            // Employee users send identity 2 and boss users send identity 1.
            if (ConfigInfo.UserType.employeeUser.equals(userType)) {
                bean.setIdentity(2);
            } else if (ConfigInfo.UserType.bossUser.equals(userType)) {
                bean.setIdentity(1);
            } else {
                return;
            }
            // The modify bean carries the new text plus the entry's id; the create bean below has
            // no id.
            bean.setPhrase(entryModel.getContent().toString());
            bean.setId(entryModel.getId());
            dataModel.modify(bean, new BaseRecruitmentModel.BaseModelCallback<String>() {
                @Override
                public void modelSuccess(String model) {
                    // The event is posted before the callback, so list screens that subscribe to
                    // it reload while this screen finishes.
                    EventBus.getDefault().post(new UsefulPageFragment.RefreshUsefulListEvent());
                    callback.modelSuccess(model);
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    callback.modelFail(errorBean);
                }
            });
        }
    }

    private void requestCreate(BaseRecruitmentModel.BaseModelCallback callback) {
        if (userType > 0 && entryModel != null) {
            if (isActive() == false)
                return;
            UsefulExpressionsApi.CreateUsefulExpressionBean bean = new UsefulExpressionsApi.CreateUsefulExpressionBean();
            if (ConfigInfo.UserType.employeeUser.equals(userType)) {
                bean.setIdentity(2);
            } else if (ConfigInfo.UserType.bossUser.equals(userType)) {
                bean.setIdentity(1);
            } else {
                return;
            }
            bean.setPhrase(entryModel.getContent().toString());

            dataModel.create(bean, new BaseRecruitmentModel.BaseModelCallback<String>() {
                @Override
                public void modelSuccess(String model) {
                    // Unlike modify, create checks isActive again when the response arrives and
                    // drops both outcomes if the view has gone.
                    if (isActive()) {
                        EventBus.getDefault().post(new UsefulPageFragment.RefreshUsefulListEvent());
                        callback.modelSuccess(model);
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if (isActive()) {
                        callback.modelFail(errorBean);
                    }
                }
            });
        }
    }

    public void requestEdit(BaseRecruitmentModel.BaseModelCallback callback) {
        // Unboxes action; any value other than 0 or 1 falls to the empty default and sends
        // nothing.
        switch (action) {
            case 0:
                requestCreate(callback);
                break;
            case 1:
                requestModify(callback);
                break;
            default:
        }
    }

    public int getInputLimit() {
        return inputLimit;
    }
}

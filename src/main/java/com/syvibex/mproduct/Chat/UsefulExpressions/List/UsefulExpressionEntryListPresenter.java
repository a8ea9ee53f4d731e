/*
 * Turns the screen's user type into an identity code and asks the data model to list, delete or
 * reorder phrases. Results reach the activity's callback only while the presenter is still active.
 * After a successful delete or sort it posts a refresh event, so the phrase page in the chat
 * keyboard reloads as well. Any user type other than the two known ones returns before a request
 * is made, and no callback is ever called in that case.
 */
package com.syvibex.mproduct.Chat.UsefulExpressions.List;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.UsefulExpressionsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Chat.UsefulExpressions.Edit.EditUsefulExpressionDataModel;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment.UsefulPageFragment;
import com.syvibex.mproduct.config.ConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UsefulExpressionEntryListPresenter extends BasePresenter2<UsefulExpressionEntryListActivity> {
    /**
     * -1 matches neither known user type, so requests are skipped until setUserType receives a
     * known one.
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
        UsefulExpressionsApi.GetUsefulExpressionBan ban = new UsefulExpressionsApi.GetUsefulExpressionBan();
        // An employee user sends identity 2 and a boss user sends identity 1. The same mapping is
        // repeated in deleteUseful and sortAllList.
        if (ConfigInfo.UserType.employeeUser.equals(userType)) {
            ban.setIdentity(2);
        } else if (ConfigInfo.UserType.bossUser.equals(userType)) {
            ban.setIdentity(1);
        } else {
            return;
        }
        dataModel.getAll(ban, new BaseRecruitmentModel.BaseModelCallback<UsefulExpressionsApi.UsefulExpressionsListBean>() {
            @Override
            public void modelSuccess(UsefulExpressionsApi.UsefulExpressionsListBean successResult) {
                // Drops the result once the view is no longer attached, so the activity's callback
                // cannot touch a finished screen.
                if (isActive()) {
                    ArrayList<UsefulExpressionEntryModel> list = new ArrayList<>();
                    // Keeps only the phrase text and id of each server entry, in the server's
                    // order.
                    for (UsefulExpressionsApi.UsefulExpressionsListBean.UsefulExpressionBean usefulExpressionBean : successResult.getList()) {
                        UsefulExpressionEntryModel usefulExpressionEntryModel = new UsefulExpressionEntryModel();
                        usefulExpressionEntryModel.setContent(usefulExpressionBean.getPhrase());
                        usefulExpressionEntryModel.setId(usefulExpressionBean.getId());
                        list.add(usefulExpressionEntryModel);
                    }
                    modelCallback.modelSuccess(list);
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

    public void deleteUseful(UsefulExpressionEntryModel entryModel, BaseRecruitmentModel.BaseModelCallback<String> modelCallback) {
        UsefulExpressionsApi.DeleteUsefulExpressionBean ban = new UsefulExpressionsApi.DeleteUsefulExpressionBean();
        if (ConfigInfo.UserType.employeeUser.equals(userType)) {
            ban.setIdentity(2);
        } else if (ConfigInfo.UserType.bossUser.equals(userType)) {
            ban.setIdentity(1);
        } else {
            return;
        }
        // The server identifies the phrase to remove only by this id.
        ban.setId(entryModel.getId());
        dataModel.delete(ban, new BaseRecruitmentModel.BaseModelCallback<String>() {
            @Override
            public void modelSuccess(String successResult) {
                if (isActive()) {
                    // The refresh event is posted before the activity's callback runs, so other
                    // listeners reload even if that callback changes nothing.
                    EventBus.getDefault().post(new UsefulPageFragment.RefreshUsefulListEvent());
                    modelCallback.modelSuccess(successResult);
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

    public void sortAllList(List<UsefulExpressionEntryModel> list, BaseRecruitmentModel.BaseModelCallback<String> modelCallback) {
        // A null or empty list sends nothing and calls back nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        UsefulExpressionsApi.SortUsefulExpressionsBean ban = new UsefulExpressionsApi.SortUsefulExpressionsBean();
        if (ConfigInfo.UserType.employeeUser.equals(userType)) {
            ban.setIdentity(2);
        } else if (ConfigInfo.UserType.bossUser.equals(userType)) {
            ban.setIdentity(1);
        } else {
            return;
        }
        ArrayList<UsefulExpressionsApi.SortUsefulExpressionsBean.SortBean> sortBeans = new ArrayList<>();
        // Positions are 1-based and follow the list order. For a list [A, B, C], A is sent with
        // sort 1, B with 2 and C with 3.
        int i = 1;
        for (UsefulExpressionEntryModel usefulExpressionEntryModel : list) {
            UsefulExpressionsApi.SortUsefulExpressionsBean.SortBean sortBean = new UsefulExpressionsApi.SortUsefulExpressionsBean.SortBean();
            sortBean.setId(usefulExpressionEntryModel.getId());
            sortBean.setSort(i);
            sortBeans.add(sortBean);
            i++;
        }
        ban.setList(sortBeans);
        dataModel.sort(ban, new BaseRecruitmentModel.BaseModelCallback<String>() {
            @Override
            public void modelSuccess(String successResult) {
                if (isActive()) {
                    // As with delete, a successful reorder also tells the keyboard's phrase page
                    // to reload.
                    EventBus.getDefault().post(new UsefulPageFragment.RefreshUsefulListEvent());
                    modelCallback.modelSuccess(successResult);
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

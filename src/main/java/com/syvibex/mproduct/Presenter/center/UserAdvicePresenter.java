/*
 * Collects a feedback form and submits it. checkAndSendAdvice checks the input in order: a type
 * must have been set through setAdviceType, then the view's advice text must be non-null and
 * non-empty. It copies the text and the QQ field into fields, with a missing QQ becoming an empty
 * string, and calls sendAdvice. sendAdvice fills the lazily created request bean, sends it through
 * the model and shows a loading dialog. Success thanks the user and finishes the activity; failure
 * shows the server's error message.
 */
package com.syvibex.mproduct.Presenter.center;

import com.syvibex.mproduct.Api.Center.AdviceApi.AdviceApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Model.center.UserAdviceModel;
import com.syvibex.mproduct.View.center.UserAdviceActivity;

import java.util.ArrayList;

public class UserAdvicePresenter extends BaseUwaBarPresenter<UserAdviceActivity, UserAdviceModel> {

    private ArrayList<String> adviceTypeList = null;
    private AdviceApi.AdviceRequestBean requestBean = null;

    /**
     * -1 means no type has been chosen, and checkAndSendAdvice refuses to send while it holds this
     * value.
     */
    private int adviceType = -1;
    private String adviceContent = null;
    private String qqContent = null;

    /**
     * Built once with four fixed category labels in display order, then reused.
     */
    public ArrayList<String> getAdviceTypeList() {
        if (adviceTypeList == null) {
            adviceTypeList = new ArrayList<>();
            adviceTypeList.add("课程购买相关");
            adviceTypeList.add("改进意见");
            adviceTypeList.add("bug反馈");
            adviceTypeList.add("其他");
        }

        return adviceTypeList;
    }

    private int getAdviceType() {
        return adviceType;
    }

    public void setAdviceType(int adviceType) {
        this.adviceType = adviceType;
    }

    private String getAdviceContent() {
        return adviceContent;
    }

    private void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    private String getQqContent() {
        return qqContent;
    }

    private void setQqContent(String qqContent) {
        this.qqContent = qqContent;
    }

    private void sendAdvice() {
        getRequestBean().setType(getAdviceType());
        getRequestBean().setContent(getAdviceContent());
        getRequestBean().setQq(getQqContent());

        controlViewShowLoadingDialog();
        getModel().sedAdvice(getRequestBean(), new BaseUwaEduApi.UwaEduApiCallback<AdviceApi.AdviceResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean bean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(bean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(AdviceApi.AdviceResultBean bean) {
                // The dialog is dismissed before the check below, so it closes even for a null
                // result; the thanks toast and finish happen only with a result and a live view.
                controlViewDismissLoadingDialog();

                if (getView() != null && bean != null) {
                    controlViewShowToast("感谢您的反馈");
                    getView().finish();
                }
            }
        });
    }

    private AdviceApi.AdviceRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new AdviceApi.AdviceRequestBean();
        }

        return requestBean;
    }

    public void checkAndSendAdvice() {
        if (getAdviceType() == -1) {
            controlViewShowToast("请选择反馈类型");

            return;
        }

        // A null advice text gets the same prompt as an empty one, and in both cases nothing is
        // sent.
        if (getView().getAdviceEdit() != null) {
            if (getView().getAdviceEdit().isEmpty()) {
                controlViewShowToast("请输入反馈内容");

                return;
            } else {
                setAdviceContent(getView().getAdviceEdit());

                // A missing QQ value becomes an empty string, so the request never carries null
                // for it.
                if (getView().getQqEdit() == null) {
                    setQqContent("");
                } else {
                    setQqContent(getView().getQqEdit());
                }

                sendAdvice();
            }
        } else {
            controlViewShowToast("请输入反馈内容");
        }
    }

}

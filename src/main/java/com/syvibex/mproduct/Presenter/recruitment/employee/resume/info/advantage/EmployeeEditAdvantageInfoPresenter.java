/*
 * Backs a resume screen for free-text "personal advantage", serving both a create and an edit
 * activity and picking between them with instanceof checks before calling the view. Text arrives
 * either from a preview bean in the launching intent or from a server request, and the server text
 * is pushed into the view's edit box. An unsaved-changes flag is set through setDataChange,
 * cleared after a successful load or a successful save that moves on, and read by the back handler
 * to decide whether to ask for confirmation. Three save entry points share one length check and
 * one save request, and differ only in what follows success: finish with RESULT_OK, open the
 * project-experience create list, or open its edit list.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.advantage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeAdvantageApi.EditGetAllRequestBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeAdvantageApi.EditGetAllResultBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeAdvantageApi.EditSaveDataRequestBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeAdvantageApi.EditSaveDataResultBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel.BaseModelCallback;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.advantage.EditEmployeeAdvantageModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.View.recruitment.employee.resume.advantage.EmployeeCreateAdvantageInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.advantage.EmployeeEditAdvantageInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.projectExp.EmployeeCreateProjectExpInfoListActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.projectExp.EmployeeEditProjectExpInfoListActivity;

public class EmployeeEditAdvantageInfoPresenter extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EditEmployeeAdvantageModel> implements BaseDataEditPresenterInterface {
    /**
     * Maximum text length handed to the view through getLengthLimit; nothing in this class checks
     * input against it.
     */
    private int lengthLimit = 1000;
    //显示服务端文本域
    private String content = "";
    /**
     * True once setDataChange is called; refreshDataChangeState clears it, and
     * onBackWithCheckDataChange reads it to choose between a confirmation dialog and leaving at
     * once.
     */
    private boolean isDataChange = false;

    /**
     * 设置是否是在校生
     */
    private void setStudent(final boolean isStudent) {
        // Only a true value changes the view; a false one leaves it untouched, so the skip button
        // is never hidden from here.
        if (isStudent) {
            // Reached from a model callback, so the view is touched inside a posted Runnable; any
            // exception while calling the activity is printed and swallowed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the two advantage activities have showSkipButton; any other view
                        // type gets no button.
                        if (getView() instanceof EmployeeCreateAdvantageInfoActivity) {
                            ((EmployeeCreateAdvantageInfoActivity) getView()).showSkipButton();
                        } else if (getView() instanceof EmployeeEditAdvantageInfoActivity) {
                            ((EmployeeEditAdvantageInfoActivity) getView()).showSkipButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取人群身份类型
     */
    public void getEmployeeUserType() {
        // Sends no request body; when the result is null nothing happens and the skip button stays
        // hidden.
        getModel().requestGetEmployeeInfo(null, new BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void modelSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean data) {
                if (data != null) {
                    Integer jobIdentity = data.getJobIdentity();
                    // jobIdentity 0 is a student (1 a working person); a null counts as not a
                    // student.
                    setStudent(Integer.valueOf(0).equals(jobIdentity));
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // On failure the user only sees the error message, and the skip button stays
                // hidden.
                controlViewShowToast(error.getMessage());
            }
        });
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        // 获取基本信息数据源
        if (intent != null) {
            try {
                // The extra key comes from a string resource; a missing extra leaves content at
                // its "" default, and a failed cast is caught and printed. A non-null bean whose
                // advantage is null sets content to null.
                EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean resumePreview = (EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Base_Info));
                if (resumePreview != null) {
                    //获取个人优势
                    content = resumePreview.getAdvantage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 填写资料有变化时标记状态
     */
    public void setDataChange() {
        // Marks unsaved edits, so a later back press asks for confirmation.
        this.isDataChange = true;
    }

    /**
     * 填写资料状态刷新
     */
    private void refreshDataChangeState() {
        this.isDataChange = false;
    }


    /**
     * 获取文本域
     */
    public String getContent() {
        return content;
    }

    /**
     * 带着提示回退
     */
    public void onBackWithCheckDataChange() {
        // With no view there is nothing to finish, so the back press is dropped.
        if (getView() == null) return;
        // With unsaved edits a dialog decides: cancel just closes it and stays on the screen, quit
        // reports RESULT_CANCELED and finishes.
        if (isDataChange) {
            UwaEditNoSaveTipDialog editNoSaveTipDialog = new UwaEditNoSaveTipDialog(getView());
            editNoSaveTipDialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void quit(Dialog dialog) {
                    // The result is set before finish so the calling activity receives
                    // RESULT_CANCELED.
                    setDataChangeMessage(Activity.RESULT_CANCELED, null);
                    dialog.dismiss();
                    getView().finish();
                }
            });
            editNoSaveTipDialog.show();
        } else {
            // Nothing changed, so the screen closes at once, still reporting RESULT_CANCELED.
            setDataChangeMessage(Activity.RESULT_CANCELED, null);
            getView().finish();
        }
    }

    @Override
    public boolean checkDataIsAccomplish() {
        // The interface check always passes; the real length check is the private overload that
        // takes the text.
        return true;
    }

    /**
     * 这个页面不通过这些接口方法获取和保存编辑资料
     * 请使用下面的专用方法
     */

    @Override
    public void saveDataToService() {
    }

    @Override
    public void deleteDataToService() {
    }

    @Override
    public void getDataFromService() {
    }

    /**
     * Checks the text, shows the loading dialog and sends it; on success the screen finishes with
     * RESULT_OK, and on failure an error toast appears while the screen stays open. For example,
     * "good" (4 chars) only shows the minimum-length toast and sends nothing.
     */
    public void finishAfterSaveData(CharSequence clissues) {
        if (getView() == null) return;
        if (checkDataIsAccomplish(clissues)) {
            controlViewShowLoadingDialog();
            //设置个人优势
            EditSaveDataRequestBean editSaveDataRequestBean = new EditSaveDataRequestBean();
            // The text is sent as typed with no trimming, so spaces count toward the 10-character
            // minimum.
            editSaveDataRequestBean.setAdvantage(clissues.toString());
            getModel().requestSaveEditAdvantage(editSaveDataRequestBean, new BaseModelCallback<EditSaveDataResultBean>() {
                @Override
                public void modelSuccess(EditSaveDataResultBean data) {
                    // The activity may be gone by the time the response arrives, so each callback
                    // checks the view before touching it.
                    if (getView() == null) return;
                    controlViewDismissLoadingDialog();
                    setActivityResultOk();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    if (getView() == null) return;
                    controlViewShowToast(error.getMessage());
                    controlViewDismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Same save as finishAfterSaveData, but on success it opens the project-experience create list
     * and leaves this activity open underneath.
     */
    public void goNextAfterSaveData(CharSequence clissues) {
        if (getView() == null) return;
        if (checkDataIsAccomplish(clissues)) {
            //设置个人优势
            EditSaveDataRequestBean editSaveDataRequestBean = new EditSaveDataRequestBean();
            editSaveDataRequestBean.setAdvantage(clissues.toString());
            getModel().requestSaveEditAdvantage(editSaveDataRequestBean, new BaseModelCallback<EditSaveDataResultBean>() {
                @Override
                public void modelSuccess(EditSaveDataResultBean data) {
                    if (getView() == null) return;
                    controlViewDismissLoadingDialog();
                    // Clearing the flag means returning here and pressing back exits without the
                    // dialog, since the saved text counts as current.
                    refreshDataChangeState();
                    gotoNextView();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    if (getView() == null) return;
                    controlViewShowToast(error.getMessage());
                    controlViewDismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Same save again; on success it clears the flag and opens the project-experience edit list
     * instead of the create list.
     */
    public void goEditProjectAfterSaveData(CharSequence clissues) {
        if (getView() == null) return;
        if (checkDataIsAccomplish(clissues)) {
            //设置个人优势
            EditSaveDataRequestBean editSaveDataRequestBean = new EditSaveDataRequestBean();
            editSaveDataRequestBean.setAdvantage(clissues.toString());
            getModel().requestSaveEditAdvantage(editSaveDataRequestBean, new BaseModelCallback<EditSaveDataResultBean>() {
                @Override
                public void modelSuccess(EditSaveDataResultBean data) {
                    if (getView() == null) return;
                    controlViewDismissLoadingDialog();
                    refreshDataChangeState();
                    gotoEditProjectView();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    if (getView() == null) return;
                    controlViewShowToast(error.getMessage());
                    controlViewDismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Loads the saved advantage text for display; the loading dialog shown here is dismissed in
     * every callback path that runs while a view exists.
     */
    public void getDataFromServe() {
        if (getView() == null) return;
        controlViewShowLoadingDialog();

        EditGetAllRequestBean requestBean = new EditGetAllRequestBean();
        //获取个人优势
        getModel().requestGetAdvantage(requestBean, new BaseModelCallback<EditGetAllResultBean>() {
            @Override
            public void modelSuccess(EditGetAllResultBean data) {
                if (getView() == null) return;
                // With a null body the handler dismisses the loading dialog and returns before
                // the flag is reset.
                if (data == null) {
                    controlViewDismissLoadingDialog();
                    return;
                }
                //更新文本框内容
                setAdvantageView(data.getAdvantage());
                // Cleared after the text is placed, so the loaded text is the unchanged starting
                // point.
                refreshDataChangeState();
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) return;
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * 显示服务端文本域
     */
    private void setAdvantageView(final String content) {
        // The field is updated even when content is null, so getContent can return null, while the
        // edit box keeps its old text because the view update below needs non-null content.
        this.content = content;

        if (getView() != null && content != null) {
            // The activity's runOnUiThread is used because the model callback may deliver off the
            // UI thread.
            getView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is checked again inside the Runnable, as it is read when the
                    // Runnable runs; other view types are ignored.
                    if (getView() instanceof EmployeeCreateAdvantageInfoActivity) {
                        ((EmployeeCreateAdvantageInfoActivity) getView()).initContentEditText(content);
                    } else if (getView() instanceof EmployeeEditAdvantageInfoActivity) {
                        ((EmployeeEditAdvantageInfoActivity) getView()).initContentEditText(content);
                    }
                }
            });
        }
    }


    /**
     * Sets the result before finish so the caller sees RESULT_OK after a save.
     */
    private void setActivityResultOk() {
        if (getView() != null) {
            getView().setResult(Activity.RESULT_OK);
            getView().finish();
        }
    }

    private void setActivityResultCanceled() {
        if (getView() != null) {
            getView().setResult(Activity.RESULT_CANCELED);
            getView().finish();
        }
    }

    //点击下一步去创建项目经验
    public void gotoNextView() {
        if (getView() == null) {
            return;
        }
        // The new activity is started without finishing this one, so back returns here.
        Intent intent = new Intent(getView(), EmployeeCreateProjectExpInfoListActivity.class);
        getView().startActivity(intent);
    }

    public void gotoEditProjectView() {
        if (getView() == null) {
            return;
        }
        Intent intent = new Intent(getView(), EmployeeEditProjectExpInfoListActivity.class);
        getView().startActivity(intent);
    }

    private boolean checkDataIsAccomplish(CharSequence clissues) {
        if (getView() == null) return false;
        // Length counts UTF-16 chars, so 9 characters shows a toast asking for at least 10
        // characters and returns false, while exactly 10 passes.
        if (clissues.length() < 10) {
            ToastUtil.showCenterTextToast("请最少输入10个字");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setDataChangeMessage(int code, Intent data) {
        if (getView() == null) return;

        // The one-argument setResult is used when there is no data Intent to attach.
        if (data == null) {
            getView().setResult(code);
        } else {
            getView().setResult(code, data);
        }
    }

    /**
     * Returns the fixed limit of 1000 for the view to apply.
     */
    public int getLengthLimit() {
        return lengthLimit;
    }
}

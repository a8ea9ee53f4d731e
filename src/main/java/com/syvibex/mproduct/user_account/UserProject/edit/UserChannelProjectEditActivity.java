/*
 * Screen for filling in or changing one user channel project: its cover image, name, state and
 * description. The injected presenter holds the project values. Each edit handler writes its value
 * into the presenter and sets hasEdit. Name and description are edited in EditInfoTextActivity and
 * come back through onActivityResult into the single pending callBack. When a project id is
 * supplied, the current values are fetched and shown first. Saving uploads a local cover before
 * sending the other fields, then posts an EditProjectInfoEvent on EventBus and finishes.
 */
package com.syvibex.mproduct.user_account.UserProject.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllDialog;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.user_account.UserInfo.EditInfoPresenter;
import com.syvibex.mproduct.user_account.UserInfo.EditInfoTextActivity;
import com.syvibex.mproduct.user_account.UserProject.list.ProjectViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目编辑
 */
public class UserChannelProjectEditActivity extends AbstractBaseSingleChildrenActivity2 {

    /**
     * Puts the id under "projectIdKey" and starts the editor. A null context makes this a no-op.
     * The presenter reads this intent in init, and setListeners fetches project data only when
     * presenter.getProjectId() is non-empty.
     */
    public static void launcherActivity(Context context, @Nullable String projectId){
        if (context == null){
            return;
        }
        Intent intent = new Intent(context, UserChannelProjectEditActivity.class);
        intent.putExtra("projectIdKey", projectId);
        context.startActivity(intent);
    }

    /**
     * Must be set before init runs, because init and setListeners call it without a null check.
     */
    @InjectPresenter2
    private UserChannelProjectEditPresenter presenter;
    /**
     * Only one text edit is pending at a time: goEditName and goEditDesc each replace this, and a
     * matching result clears it. onActivityResult forwards results only while it is non-null.
     */
    private EditInfoPresenter.OnTextEditCallBack<String> callBack = null;
    /**
     * Set by every user edit and by the save step. checkBack reads it to decide whether leaving
     * needs confirmation. Loading existing data does not set it.
     */
    private boolean hasEdit = false;


    /* 封面展示 */
    private View noCoverView;
    private View hasCoverView;
    private ImageView selectCoverView;
    private ImageView coverView;
    private ImageView deleteCover;

    // 名称
    private View nameEditLayout;
    private TextView nameTip;
    private TextView nameEdit;

    // 项目状态
    private View stateEditLayout;
    private TextView stateTip;
    private TextView stateEdit;

    // 描述
    private View descEditLayout;
    private TextView descTip;
    private TextView descEdit;


    @Override
    protected View initChildrenView(Intent intent) {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_user_channel_project_info, null, false);
    }

    @Override
    protected void init() {
        super.init();
        // The presenter takes the launch intent first, so later calls such as getProjectId in
        // setListeners see the project id.
        presenter.initPresenterData(getIntent());

        // 标题栏初始化
        titleText.setText("新项目");
        titleText.setTextSize(17);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextColor(getResources().getColor(R.color.uwa_black_2F, null));

        // The right-hand title text serves as the Save button; setListeners attaches saveDataCheck
        // to it.
        allView.setBackgroundResource(R.color.uwa_gray_F5F6);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");

        // 封面
        noCoverView = findViewById(R.id.no_project_icon_layout);
        hasCoverView = findViewById(R.id.has_project_icon_layout);
        selectCoverView = findViewById(R.id.no_project_icon);
        coverView = findViewById(R.id.has_project_icon);
        deleteCover = findViewById(R.id.delete_project_icon);

        // 封面
        selectCoverView = findViewById(R.id.no_project_icon);
        selectCoverView = findViewById(R.id.no_project_icon);

        // 名称
        nameEditLayout = findViewById(R.id.name_edit_layout_view);
        // The three rows reuse one row layout. The label id textView76 and value id textView77 are
        // therefore looked up inside each row view, not on the activity.
        nameTip = nameEditLayout.findViewById(R.id.textView76);
        nameEdit = nameEditLayout.findViewById(R.id.textView77);
        nameTip.setText("项目名称");
        nameEdit.setHint("请编辑");

        // 状态
        stateEditLayout = findViewById(R.id.state_edit_layout_view);
        stateTip = stateEditLayout.findViewById(R.id.textView76);
        stateEdit = stateEditLayout.findViewById(R.id.textView77);
        stateTip.setText("项目状态");
        stateEdit.setHint("请选择");

        // 描述
        descEditLayout = findViewById(R.id.desc_edit_layout_view);
        descTip = descEditLayout.findViewById(R.id.textView76);
        descEdit = descEditLayout.findViewById(R.id.textView77);
        descTip.setText("项目简介");
        descEdit.setHint("请编辑");
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        // Every handler below also reports the click to SensorsDataAutoTrackHelper after acting.
        rightText.setOnClickListener((v -> {
            saveDataCheck();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        selectCoverView.setOnClickListener((v -> {
            showModifyProjectPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        // Tapping an existing cover offers the same source choice as the empty placeholder, so the
        // image can be replaced.
        coverView.setOnClickListener((v -> {
            showModifyProjectPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        deleteCover.setOnClickListener((v -> {
            deleteCoverData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        nameEditLayout.setOnClickListener((v -> {
            goEditName();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        descEditLayout.setOnClickListener((v -> {
            goEditDesc();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        stateEditLayout.setOnClickListener((v -> {
            goEditSate();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        // A new project, with an empty or null id, starts with blank rows and skips the fetch.
        if (!TextUtils.isEmpty(presenter.getProjectId())){
            requestViewData();
        }
    }

    /**
     * Silently does nothing without a presenter or view model. The loading dialog stays up across
     * both steps, and saveData or a failure path dismisses it.
     */
    private void saveDataCheck() {
        if (presenter == null){
            return;
        }

        final ProjectViewModel viewModel = presenter.getProjectViewModel();
        if (viewModel == null){
            return;
        }
// 加载loading框
        showLoadingDialog();
// 本地封面需先上传
        if (TextUtils.isEmpty(presenter.getCover())){
            saveData();
        }else {
            // A cover not starting with "http" is treated as a local picker path and uploaded
            // first. saveData runs only after that upload succeeds. Both an empty cover and a
            // value starting with "http" go straight to saveData.
            if (!presenter.getCover().startsWith("http")){
                presenter.modifyProjectCover(presenter.getCover(), new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                        // saveData is posted to the UI thread; runOnUiThread runs it at once if
                        // the callback is already there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveData();
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                        // On upload failure the other fields are not sent, and the screen stays
                        // open with the server message shown.
                        showToast(errorResult.getMessage());
                        dismissLoadingDialog();
                    }
                });
            }else {
                saveData();
            }
        }
    }

    /**
     * 已确保封面一定更新（上一步骤已处理） 这里进行其他元素修改时用
     */
    private void saveData() {
        // Sends the fields the presenter holds. On success the dialog is hidden and the
        // event-and-finish step is posted to the UI thread. On failure the screen stays open and
        // the message is shown.
        presenter.editProjectData(new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendEditEventAndFinish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                dismissLoadingDialog();
                showToast(errorResult.getMessage());
            }
        });
    }

    // 移除封面了
    private void deleteCoverData() {
        // An empty value shows the placeholder and clears the presenter's cover. A later save then
        // skips the upload branch.
        upDataProjectCover("");
        hasEdit = true;
    }

    //项目状态
    private void goEditSate(){
        // The presenter stores the picked position, while the row only displays the picked label.
        InputInfoPickerUtil.showProjectStatusPicker("", this, new SingleBottomAlertPicker.PickerListener() {
            @Override
            public void onAccomplish(BaseBottomWithBarAlertPicker pickerItem, int position, String value) {
                pickerItem.dismiss();
                presenter.setProjectState(position);
                stateEdit.setText(value);
                hasEdit = true;
            }
        });
    }

    // 描述修改
    private void goEditDesc() {
        // The editor opens only while the presenter holds a non-null description. Request code 121
        // tags its result.
        if (presenter == null || presenter.getProjectDes() == null) return;
        EditInfoTextActivity.launcherActivityForResult(this, 121, presenter.getProjectDes(), "editProjectDesContentType");

        // Registered right after launching, this callback only runs from onActivityResult. It
        // ignores any request code other than 121, because onActivityResult passes every OK
        // result's code along.
        callBack = new EditInfoPresenter.OnTextEditCallBack<String>() {
            @Override
            public void onEdit(String value, int type) {
                if (type != 121) return;
                if (presenter == null) return;

                descEdit.setText(value);
                presenter.setProjectDes(value);
                callBack = null;
                hasEdit = true;
            }
        };
    }

    // 名字修改
    private void goEditName() {
        // Same flow as the description edit, using request code 111 and the project name.
        if (presenter == null || presenter.getProjectName() == null) return;
        EditInfoTextActivity.launcherActivityForResult(this, 111, presenter.getProjectName(), "editProjectNameContentType");

        callBack = new EditInfoPresenter.OnTextEditCallBack<String>() {
            @Override
            public void onEdit(String value, int type) {
                // A result tagged 121 from an earlier description edit cannot overwrite the name.
                if (type != 111) return;
                if (presenter == null) return;

                nameEdit.setText(value);
                presenter.setProjectName(value);
                callBack = null;
                hasEdit = true;
            }
        };
    }


    /** 修改封面
     *  来源选择
     * */
    private void showModifyProjectPopup() {
        // Each of the three listeners dismisses the popup before acting, so any picker opens with
        // the popup already closed.
        AllPopupWindow popupWindow = new AllPopupWindow(this, "normalImagePickerType");
        // 从相册中选
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                modifyProjectCoverByPhoto();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //从文件中选择
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                modifyProjectCoverByImage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // 取消
            }
        });

        // Shown at the bottom of the root view, with no offset.
        popupWindow.showAtLocation(allView, Gravity.BOTTOM,0,0);
    }

    // 图片
    private void modifyProjectCoverByImage(){
        // Only the first picked item is used. A cancelled pick changes nothing.
        ImagePickerHelper.pickerImage(this, 30000, 1, false, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // A null or empty result leaves the cover unchanged. The compressed path is
                // preferred when present. Either path is local, so saveDataCheck uploads it before
                // saving.
                if (result == null || result.isEmpty()){return;}
                final LocalMedia localMedia = result.get(0);
                String path = localMedia.isCompressed()? localMedia.getCompressPath() : localMedia.getRealPath();
                upDataProjectCover(path);
                hasEdit = true;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 相册
    private void modifyProjectCoverByPhoto(){
        // Same result handling as the file picker, but through pickerPhotoImage.
        ImagePickerHelper.pickerPhotoImage(this, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.isEmpty()){return;}
                final LocalMedia localMedia = result.get(0);
                String path = localMedia.isCompressed()? localMedia.getCompressPath() : localMedia.getRealPath();
                upDataProjectCover(path);
                hasEdit = true;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 更新封面
    private void upDataProjectCover(@Nullable String coverUrl){
        // Keeps both cover layouts and the presenter's cover in step. For null or "", the
        // placeholder is shown and "" is stored. Any other value is loaded into coverView and
        // stored as given, whether it is a fetched URL or a local path. Without a presenter
        // nothing changes, not even the views.
        if (presenter == null) return;
        if (TextUtils.isEmpty(coverUrl)){
            hasCoverView.setVisibility(View.GONE);
            noCoverView.setVisibility(View.VISIBLE);
            presenter.setProjectCover("");
        }else {
            hasCoverView.setVisibility(View.VISIBLE);
            noCoverView.setVisibility(View.GONE);
            ImageLoaderUtil.loadImageOrUri(coverUrl, coverView, 8);
            presenter.setProjectCover(coverUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reaches the pending callback, with the request code passed as its type. A
        // cancelled editor leaves callBack set until the next edit replaces it.
        if (callBack != null && resultCode == Activity.RESULT_OK){
            // The edited text comes back under "editContentResultKey".
            String content = data.getStringExtra("editContentResultKey");
            callBack.onEdit(content, requestCode);
        }
    }

    // 请求项目数据信息
    private void requestViewData() {
        // The loading dialog covers the fetch, and both outcomes dismiss it. On success the rows
        // are filled on the UI thread.
        if (this.presenter != null){
            showLoadingDialog();
            this.presenter.getProjectInfo(new BaseRecruitmentModel.BaseModelCallback<ProjectViewModel>() {
                @Override
                public void modelSuccess(ProjectViewModel successResult) {
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initViewData(successResult);
                        }
                    });

                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    dismissLoadingDialog();
                    showToast(errorResult.getMessage());
                }
            });
        }

    }

    // 显示视图数据
    private void initViewData(ProjectViewModel data) {
        // Only the cover passes back into the presenter, via upDataProjectCover. Name, state and
        // description are only written to the text views here, and hasEdit stays as it was.
        upDataProjectCover(data.getCoverUrl());
        nameEdit.setText(data.getTitle());
        stateEdit.setText(data.getStateTip());
        descEdit.setText(data.getDescriptionText());
    }

    @Override
    protected void onBarBackClick() {
        // When checkBack has shown the confirmation dialog, normal back handling is skipped and
        // finishing is left to the dialog's positive button.
        if (checkBack()) return;
        super.onBarBackClick();
    }

    /**
     * Returns hasEdit unchanged. When it is true, this also shows a dialog whose positive button
     * finishes the activity and whose negative button only closes the dialog.
     */
    private boolean checkBack(){
        if (hasEdit){
            AllDialog dialog = new AllDialog(this, "normalDialog");
            dialog.setMessageText("操作提示");
            dialog.setMessageText("内容未保存，确定要退出吗？");
            dialog.setNegativeText("取消");
            dialog.setPositiveText("确定");
            dialog.setListener(new AllDialog.InfoTipDialogListener() {
                @Override
                public void positive(Dialog alert) {
                    alert.dismiss();
                    finish();
                }

                @Override
                public void negative(Dialog alert) {
                    alert.dismiss();
                }
            });
            dialog.setFull(false);
            dialog.show();
        }
        return hasEdit;
    }

    private void sendEditEventAndFinish() {
        // Posts EditProjectInfoEvent on the default EventBus for any subscriber, then closes the
        // screen.
        hasEdit = true;
        EventBus.getDefault().post(new UserChannelProjectEditPresenter.EditProjectInfoEvent());
        finish();
    }


    @Override
    protected void onStart() {
        // Runs on every onStart, so the white status bar is applied again on return from the text
        // editor or the image picker.
        super.onStart();
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * The empty body means none of the base class's setFullBang handling runs for this screen.
     */
    @Override
    protected void setFullBang(View view) {

    }

    /**
     * The empty body means none of the base class's fullScreen handling runs for this screen.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }
}

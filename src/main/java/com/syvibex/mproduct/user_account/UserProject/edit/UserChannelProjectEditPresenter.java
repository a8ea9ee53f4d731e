/*
 * Backs the screen that creates or edits a single channel project. initPresenterData reads the
 * project id from the launching intent. A non-null intent with no id, or an empty one, means a new
 * project and creates a blank ProjectViewModel at once. A non-empty id leaves the model null until
 * getProjectInfo fetches the project and converts the first returned entry. The setters write user
 * edits into that shared model, modifyProjectCover uploads an image and stores the returned URL as
 * the cover, and editProjectData sends the model's fields as one ProjectBean; each network
 * callback is dropped unless isActive() still holds.
 */
package com.syvibex.mproduct.user_account.UserProject.edit;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Api.User.ProjectBean;
import com.syvibex.mproduct.Api.User.ProjectEditApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.user_account.UserProject.list.ProjectViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道设置中单个项目的编辑和新建
 */
public class UserChannelProjectEditPresenter extends BasePresenter2<UserChannelProjectEditActivity> {

    /**
     * Intent extra key under which the caller passes the project id; an absent or empty value
     * selects new-project mode.
     */
    public static final String projectIdKey = "projectIdKey";

    /**
     * Empty means new project; it stays empty when initPresenterData gets a null intent, but then
     * no model is created either.
     */
    private String projectId = "";

    /**
     * Shared state read by the getters and written by the setters, by getProjectInfo's success and
     * by modifyProjectCover; while it is null the setters do nothing, the getters return null and
     * editProjectData fails.
     */
    private ProjectViewModel projectViewModel;
    private ProjectEditApi projectEditApi;
    public String getProjectId(){
        return projectId;
    }

    public static class EditProjectInfoEvent{

    }

    /**
     * Created lazily on first use and reused for both the fetch and the save.
     */
    private ProjectEditApi getProjectEditApi(){
        if (projectEditApi == null){
            projectEditApi = new ProjectEditApi();
        }
        return projectEditApi;
    }

    /**
     * getStringExtra yields null for a missing extra, and TextUtils.isEmpty treats null and ""
     * alike, so both start a new project; a non-empty id leaves the model null here.
     */
    public void initPresenterData(Intent intent) {
        if (intent != null){
            projectId = intent.getStringExtra(projectIdKey);
            if (TextUtils.isEmpty(projectId)){
                // new ProjectViewModel
                projectViewModel = new ProjectViewModel();
                return;
            }
        }
    }

    public ProjectViewModel getProjectViewModel(){
        return projectViewModel;
    }

    /**
     * Returns null both when no model exists and when the model has no cover yet.
     */
    public String getCover(){
        if (projectViewModel != null){
            return projectViewModel.getCoverUrl();
        }
        return null;
    }

    /**
     * An existing project gets an empty string, not its name.
     */
    public String getProjectEditTitle(){
        if (TextUtils.isEmpty(projectId)){
            return "新项目";
        }
        return  "";
    }


    private UpDataToOssApi upDataToOssApi = null;

    private UpDataToOssApi getUpDataToOssApi(){
        if (upDataToOssApi == null){
            upDataToOssApi = new UpDataToOssApi();
        }
        return upDataToOssApi;
    }


    public void setProjectCover(String coverUrl){
        if (projectViewModel != null){
            projectViewModel.setCoverUrl(coverUrl);

        }
    }
    public void setProjectName(String name){
        if (projectViewModel != null){
            projectViewModel.setTitle(name);
        }
    }

    /**
     * Returns null when there is no model, but "" when the model has no title, so callers can tell
     * the two apart.
     */
    public String getProjectName(){
        if (projectViewModel != null){
            return projectViewModel.getTitle() == null?"":projectViewModel.getTitle();
        }
        return null;
    }

    /**
     * The model keeps the state as display text rather than as a number; a null state leaves the
     * old one, and an index outside the status array clears it.
     */
    public void setProjectState(Integer state){
        if (projectViewModel != null){
            projectViewModel.setStateCode(state);
        }
    }

    public void setProjectDes(String description){
        if (projectViewModel != null){
            projectViewModel.setDescriptionText(description);
        }
    }
    /**
     * Same null-versus-empty rule as getProjectName.
     */
    public String getProjectDes(){
        if (projectViewModel != null){
            return projectViewModel.getDescriptionText() == null?"":projectViewModel.getDescriptionText();
        }
        return null;
    }




    /**
     * 获取项目的具体信息
     * @param modelCallback
     */
    public void getProjectInfo(final BaseRecruitmentModel.BaseModelCallback<ProjectViewModel> modelCallback){
        // New-project mode has nothing to fetch, so the caller is failed synchronously with a
        // generic message instead of calling the API.
        if (TextUtils.isEmpty(projectId)){
            UwaRecruitmentDataBean.ErrorBean error = new UwaRecruitmentDataBean.ErrorBean();
            error.setMessage("请求异常");
            modelCallback.modelFail(error);
            return;
        }
        ProjectEditApi.GetProjectListRequestBean requestBean = new ProjectEditApi.GetProjectListRequestBean();
        // The request field takes project ids; only this one id is passed.
        requestBean.setProjectIdList(projectId);
        getProjectEditApi().getProjects(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ProjectEditApi.ProjectListResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ProjectEditApi.ProjectListResultBean projectListResultBean) {
                if (isActive()){
                    // Replaces the model outright, discarding edits made through the setters
                    // before the response arrived; the result is non-null even when the response
                    // held no project.
                    projectViewModel = getProjectViewModel(projectListResultBean);
                    modelCallback.modelSuccess(projectViewModel);
                }
            }
        });
    }

    /**
     * 上传封面图片到oss
     * @param filePath
     */
    public void modifyProjectCover(String filePath, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback){
        // The millisecond time keeps upload names distinct; a time of 12345 gives
        // "ChannelProjectCover-12345-Android.jpeg".
        long currentTime = System.currentTimeMillis();
        String fileName = "ChannelProjectCover-"+currentTime+"-Android.jpeg";
        getUpDataToOssApi().upFileToALiOssWithApi(0, "7", fileName,filePath, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(UpDataToOssApi.UpDataToOssResultBean upResultBean) {
                if (isActive()){
                    // A null result triggers neither callback.
                    if (upResultBean != null){
                        // Only the local model changes here; the cover reaches the server when
                        // editProjectData is called, and if no model exists yet the URL is
                        // dropped.
                        setProjectCover(upResultBean.getFileUrl());
                        modelCallback.modelSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * 编辑和新建项目信息
     * @param modelCallback
     */
    public void editProjectData(final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback){

        // Covers an existing project whose getProjectInfo has not yet succeeded, and a null
        // intent.
        if (projectViewModel == null){
            UwaRecruitmentDataBean.ErrorBean error = new UwaRecruitmentDataBean.ErrorBean();
            error.setMessage("请求异常");
            modelCallback.modelFail(error);
            return;
        }

        ProjectBean projectBean = new ProjectBean();
        projectBean.setIcon(projectViewModel.getCoverUrl());
        // A new project's model never gets an id, so the same call carries a null id for creation.
        projectBean.setId(projectViewModel.getId());
        projectBean.setTitle(projectViewModel.getTitle());
        projectBean.setIntroduction(projectViewModel.getDescriptionText());
        // String.valueOf on a null Integer yields the text "null", which is what gets sent when no
        // valid state is set.
        projectBean.setStatus(String.valueOf(projectViewModel.getStateCode()));
        getProjectEditApi().editProject(projectBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ProjectEditApi.EditProjectResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ProjectEditApi.EditProjectResultBean editProjectResultBean) {

                if (isActive()){
                    // 通知埋点更新数据
                    SaHelper.getInstance().projectBuildEvent(projectViewModel, editProjectResultBean);
                    // 通知频道页面刷新数据
                    EventBus.getDefault().post(new ChannelSettingInfoApi.ChannelInfoSettingEvent());
                    modelCallback.modelSuccess(null);
                }
            }
        });
    }


    /**
     * 项目的数据类型Model转换
     * @param bean 网络接口的数据
     * @return 转换后的ProjectViewModel
     */
    private ProjectViewModel getProjectViewModel(ProjectEditApi.ProjectListResultBean bean){
        // Always returns a model; it stays empty when the bean is null or its list is empty.
        ProjectViewModel viewModel = new ProjectViewModel();
        if (bean != null){
            List<ProjectBean> projectBeans = bean.getProjectList();
            if (projectBeans != null && projectBeans.size() >0){
                // Only the first entry is used; any further entries are ignored.
                ProjectBean temp = projectBeans.get(0);
                try {
                    viewModel.setDescriptionText(temp.getIntroduction());
                    // Integer.valueOf throws on a null or non-numeric status, and the catch then
                    // leaves id, title, cover and opened unset while the description has already
                    // been copied.
                    viewModel.setStateCode(Integer.valueOf(temp.getStatus()));
                    viewModel.setId(temp.getId());
                    viewModel.setTitle(temp.getTitle());
                    viewModel.setCoverUrl(temp.getIcon());
                    viewModel.setOpened(temp.isDisplayed());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return viewModel;
    }
}

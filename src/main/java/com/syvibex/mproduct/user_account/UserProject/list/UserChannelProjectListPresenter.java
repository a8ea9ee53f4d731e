/*
 * Presenter for a paged list of the user's projects. It fetches pages through one ProjectEditApi,
 * using a page token kept in a single reused request bean, and turns each response into a list of
 * ProjectViewModel. It also copies the displayed and total counts from each response's append
 * info. refreshProjectInfo resets the token and fetches from the start, and loadMoreProjectInfo
 * sends whatever token the previous response left. Visibility changes and imports go through the
 * same API. Callers hear back only while isActive() is true.
 */
package com.syvibex.mproduct.user_account.UserProject.list;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Api.User.ProjectBean;
import com.syvibex.mproduct.Api.User.ProjectEditApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserChannelProjectListPresenter extends BasePresenter2<UserChannelProjectListActivity> {

    private ProjectEditApi projectEditApi = new ProjectEditApi();

    /**
     * Both counts start at 0 and are overwritten by upDataCountInfo from list or visibility
     * responses; the setters parse the server's strings with ObjectValueUtil.stringToInt.
     */
    private Integer displayCount = 0;
    private Integer allCount = 0;

    public Integer getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(String displayCount) {
        this.displayCount = ObjectValueUtil.stringToInt(displayCount);
    }

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = ObjectValueUtil.stringToInt(allCount);
    }

    //-----------------------列表获取模块----------------------------//
    private boolean hasMoreContent = true;

    public void setHasMoreContent(boolean hasMoreContent) {
        this.hasMoreContent = hasMoreContent;
    }

    public boolean isHasMoreContent() {
        return this.hasMoreContent;
    }


    /**
     * The one request bean shared by refresh and load-more; its page token is the paging cursor,
     * so both paths must go through getContentRequestBean rather than building their own bean.
     */
    private ProjectEditApi.GetProjectListRequestBean requestBean = null;

    /**
     * Creating the bean lazily also runs the reset, so a first call yields an empty token and
     * hasMoreContent set to true.
     */
    private ProjectEditApi.GetProjectListRequestBean getContentRequestBean() {
        if (this.requestBean == null) {
            refreshContentRequestBean();
        }
        return requestBean;
    }

    /**
     * Resets both a new and an existing bean to an empty token and marks that more content is
     * available, so the next request starts paging over.
     */
    private void refreshContentRequestBean() {
        if (this.requestBean == null) {
            this.requestBean = new ProjectEditApi.GetProjectListRequestBean();
            this.requestBean.setPageToken("");
        }
        this.requestBean.setPageToken("");
        setHasMoreContent(true);

    }

    /**
     * Expects requestBean to exist, which holds here because it runs only after
     * getContentRequestBean. Example: token "abc" is stored and the next load-more sends "abc". A
     * null or empty token leaves the old token in place but sets hasMoreContent to false, so
     * load-more does nothing until a refresh.
     */
    private void setNextContentRequestBean(String nextPageToken) {
        if (TextUtils.isEmpty(nextPageToken)) {
            setHasMoreContent(false);
        } else {
            this.requestBean.setPageToken(nextPageToken);
            setHasMoreContent(true);
        }
    }

    /**
     * Counts are updated first, then the cursor, then modelSuccess, so the caller already sees the
     * new counts and hasMoreContent when its callback runs.
     */
    public void refreshProjectInfo(final BaseRecruitmentModel.BaseModelCallback<List<ProjectViewModel>> modelCallback) {
        refreshContentRequestBean();
        projectEditApi.getProjects(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ProjectEditApi.ProjectListResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // When the presenter is no longer active, the failure is dropped and the callback
                // is never invoked.
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ProjectEditApi.ProjectListResultBean resultBean) {
                if (isActive()) {
                    // A null result calls neither modelSuccess nor modelFail.
                    if (resultBean != null) {
                        upDataCountInfo(resultBean.getAppendInfoBean());
                        setNextContentRequestBean(resultBean.getNextPageToken());
                        modelCallback.modelSuccess(getProjectViewModel(resultBean));
                    }
                }
            }
        });
    }

    //加载更多项目
    public void loadMoreProjectInfo(final BaseRecruitmentModel.BaseModelCallback<List<ProjectViewModel>> modelCallback) {
        // When no pages remain, no request is made and the callback is never invoked, so the
        // caller must not wait on it.
        if (isHasMoreContent()) {
            projectEditApi.getProjects(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ProjectEditApi.ProjectListResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if (isActive()) {
                        modelCallback.modelFail(errorBean);
                    }
                }

                @Override
                public void onSuccess(ProjectEditApi.ProjectListResultBean resultBean) {
                    if (isActive()) {
                        if (resultBean != null) {
                            upDataCountInfo(resultBean.getAppendInfoBean());
                            setNextContentRequestBean(resultBean.getNextPageToken());
                            modelCallback.modelSuccess(getProjectViewModel(resultBean));
                        }
                    }
                }
            });
        }
    }

    /**
     * A null info leaves both counts unchanged; otherwise both are replaced together.
     */
    private void upDataCountInfo(ProjectEditApi.AppendInfoBean info) {
        if (info == null) {
            return;
        }

        setDisplayCount(info.getDisplayCount());
        setAllCount(info.getAllCount());

    }

    /**
     * Never returns null: a null result or a null or empty project list gives an empty list, and
     * null entries are skipped. The introduction becomes the description text, the icon becomes
     * the cover URL, and isDisplayed becomes the opened flag.
     */
    private List<ProjectViewModel> getProjectViewModel(ProjectEditApi.ProjectListResultBean resultBean) {
        List<ProjectViewModel> projectViewModelList = new ArrayList<>();
        if (resultBean == null) {
            return projectViewModelList;
        }

        List<ProjectBean> projectBeanList = resultBean.getProjectList();
        if (projectBeanList != null && projectBeanList.size() > 0) {
            for (ProjectBean projectBean : projectBeanList) {
                if (projectBean == null) {
                    continue;
                }
                ProjectViewModel viewModel = new ProjectViewModel();
                viewModel.setDescriptionText(projectBean.getIntroduction());
                viewModel.setTitle(projectBean.getTitle());
                viewModel.setCoverUrl(projectBean.getIcon());
                viewModel.setOpened(projectBean.isDisplayed());
                viewModel.setId(projectBean.getId());
                projectViewModelList.add(viewModel);
            }
        }

        return projectViewModelList;
    }


    /**
     * Sends the project id with the requested state. The passed view model is not changed here, so
     * the caller must update it on success.
     */
    public void changeProjectVisibility(ProjectViewModel viewModel, boolean isOpened, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {

        ProjectEditApi.ProjectVisibilityRequestBean requestBean = new ProjectEditApi.ProjectVisibilityRequestBean();
        requestBean.setProjectId(viewModel.getId());
        requestBean.setVisibilityStatus(isOpened);


        projectEditApi.changeProjectVisibility(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ProjectEditApi.ProjectVisibilityResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }

            }

            @Override
            public void onSuccess(ProjectEditApi.ProjectVisibilityResultBean resultBean) {

                if (isActive()) {
                    if (resultBean != null) {
                        // On success the counts are refreshed first, then a
                        // ChannelInfoSettingEvent is posted on the default EventBus for its
                        // subscribers, and the caller receives null as the result.
                        upDataCountInfo(resultBean.getAppendInfoBean());

                        ChannelSettingInfoApi.ChannelInfoSettingEvent event = new ChannelSettingInfoApi.ChannelInfoSettingEvent();
                        EventBus.getDefault().post(event);

                        modelCallback.modelSuccess(null);
                    }
                }
            }
        });
    }


    /**
     * Unlike the list calls, the import result is passed on even when it is null.
     */
    public void importProjectFromUwa(final BaseRecruitmentModel.BaseModelCallback<ProjectEditApi.ImportProjectResultBean> modelCallback) {
        projectEditApi.importProjectFromUwa(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ProjectEditApi.ImportProjectResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ProjectEditApi.ImportProjectResultBean resultBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(resultBean);
                }
            }
        });
    }
}

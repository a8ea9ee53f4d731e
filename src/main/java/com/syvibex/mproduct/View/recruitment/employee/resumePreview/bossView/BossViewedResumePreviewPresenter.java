/*
 * Loads one resume for a boss to preview and turns it into an ordered list of section view models
 * for the list adapter. The activity must call setRequestData first to store the post and resume
 * ids from the intent, then getInfoListAdapter, then requestPreviewData. requestPreviewData sends
 * the ids through the model, and its success callback builds the sections and swaps them into the
 * adapter on the UI thread. requestPhotoEmployeeResume checks the storage write permission and,
 * once it is granted, renders the list into a bitmap, saves it to the gallery and records a
 * screenshot event for the resume id.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview.bossView;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.CapturePictureUtils;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PermissionUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.EmployeePreviewResumeAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.EmployeePreviewResumeBaseInfoViewModel;

import java.util.ArrayList;

public class BossViewedResumePreviewPresenter extends BasePresenter<BossViewedResumePreviewActivity, BossViewedResumePreviewModel> {
    /**
     * 请求数据用的 post id
     */
    private String postId = "";
    /**
     * 请求数据用的 resume id
     */
    private String resumeId = "";
    /**
     * recycler view adapter
     */
    private EmployeePreviewResumeAdapter infoListAdapter = null;

    /**
     * 获取adapter
     * @return adapter
     */
    public EmployeePreviewResumeAdapter getInfoListAdapter() {
        // The adapter is built once. setResumeViewData uses the field directly, so this getter
        // must have run before any data arrives, or the field would still be null.
        if (infoListAdapter == null) {
            infoListAdapter = initAdapter();
        }
        return infoListAdapter;
    }

    /**
     * 初始化adapter
     * @return 新的对象
     */
    private EmployeePreviewResumeAdapter initAdapter() {
        // The adapter is given the bound activity. When the activity calls this from initView,
        // that view is already attached.
        return new EmployeePreviewResumeAdapter(getView());
    }

    /**
     * 预览简历需要的信息
     */
    public void setRequestData(Intent reqBean) {
        // A null intent leaves both ids at their empty-string defaults.
        if (reqBean == null) {
            return;
        }
        try {
            // getStringExtra returns null for a missing key, so an id can become null here. The
            // activity's TextUtils.isEmpty check treats null and empty alike.
            postId = reqBean.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_PostId));
            resumeId = reqBean.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_ResumeId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前的resume id
     * @return 具体的value
     */
    public String getResumeId() {
        return resumeId;
    }

    /**
     * 请求简历需要的数据
     */
    public void requestPreviewData() {
        // Without a bound view nothing is sent and no loading dialog is shown.
        if (getView() == null) {
            return;
        }
        // The loading dialog is shown before the request, and each callback path dismisses it.
        controlViewShowLoadingDialog();
        BossGetResumeApi.BossGetResumeRequestBean requestBean = new BossGetResumeApi.BossGetResumeRequestBean();
        requestBean.setResumeId(resumeId);
        requestBean.setPostId(postId);
        getModel().requestGetResumeInfoWithBoss(requestBean, new BaseRecruitmentModel.BaseModelCallback<BossGetResumeApi.BossGetResumeResultBean>() {
            @Override
            public void modelSuccess(BossGetResumeApi.BossGetResumeResultBean result) {
                // The list is bound before the dialog is hidden.
                setResumeViewData(result);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                // The server's error message is shown as a toast.
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 把简历保存为图片
     * @param list 保存的recycler view
     */
    public void requestPhotoEmployeeResume(RecyclerView list) {
        if (getView() == null) {
            return;
        }
        // Saving starts only after the write-storage permission is granted. Nothing happens here
        // on the other paths.
        PermissionUtil.checkWriteStoragePermission(getView(), new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess() {
                saveResumePreviewAsImage(list);
            }
        });
    }

    /**
     * 把简历保存为图片
     * @param view 保存为图片的view
     */
    private void saveResumePreviewAsImage(RecyclerView view) {
        if (getView() == null) {
            return;
        }
        // The capture and the save run on the calling thread, between showing and dismissing the
        // dialog. The toast and the screenshot event for resumeId follow without checking what the
        // save returned.
        controlViewShowLoadingDialog();
        Bitmap bitmap = CapturePictureUtils.snapshotByRecyclerView(view);
        CapturePictureUtils.saveImageToGallery(bitmap, getView());
        controlViewDismissLoadingDialog();
        ToastUtil.showCenterTextToast("简历截图完成，请前往图库查看");
        SaHelper.getInstance().ResumeScreenshotEvent(resumeId);
    }

    /**
     * 绑定数据
     * @param infoBean 基础数据
     */
    private void setResumeViewData(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        // A missing view or a null result leaves the list as it was.
        if (getView() == null || infoBean == null) {
            return;
        }
        ArrayList<Object> dataList = getViewDataList(infoBean);
        // The replacement is posted with runOnUiThread, so the adapter changes on the main thread
        // whichever thread the model callback uses.
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoListAdapter.replaceViewDataListItems(dataList);
            }
        });
    }

    /**
     * 获取展示用的数据
     * @param infoBean 原始数据
     * @return 展示用的数据
     */
    private ArrayList<Object> getViewDataList(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        // The sections go in this order: base info, advantage, job expectation, work, projects,
        // education. The base info and job expectation builders never return null, so those two
        // are always added. For example, a resume with no advantage text and no projects gives
        // four items.
        ArrayList<Object> viewDataList = new ArrayList<>();
        EmployeePreviewResumeBaseInfoViewModel photoBaseInfoViewModel = getPhotoBaseInfoViewModel(infoBean);
        if (photoBaseInfoViewModel != null) {
            viewDataList.add(photoBaseInfoViewModel);
        }
        EmployeeAdvantageInfoViewModel advantageInfoViewModel = getAdvantageInfoViewModel(infoBean);
        // The advantage section is added only when its text is non-empty.
        if (!advantageInfoViewModel.getAdvantage().isEmpty()) {
            viewDataList.add(advantageInfoViewModel);
        }
        EmployeeJobExpectationInfoViewModel photoJobInfoExpectationViewModel = getPhotoJobInfoExpectationViewModel(infoBean);
        if (photoJobInfoExpectationViewModel != null) {
            viewDataList.add(photoJobInfoExpectationViewModel);
        }
        EmployeeWorkInfoListViewModel photoWorkInfoListViewModel = getPhotoWorkInfoListViewModel(infoBean);
        if (photoWorkInfoListViewModel != null) {
            viewDataList.add(photoWorkInfoListViewModel);
        }
        EmployeeProjectInfoListViewModel photoProjectInfoListViewModel = getPhotoProjectInfoListViewModel(infoBean);
        if (photoProjectInfoListViewModel != null) {
            viewDataList.add(photoProjectInfoListViewModel);
        }
        EmployeeEduInfoListViewModel photoEmployeeEduInfoListViewModel = getPhotoEmployeeEduInfoListViewModel(infoBean);
        if (photoEmployeeEduInfoListViewModel != null) {
            viewDataList.add(photoEmployeeEduInfoListViewModel);
        }
        return viewDataList;
    }

    /**
     * The job expectation section reads from the same base info bean as the advantage section.
     */
    private EmployeeJobExpectationInfoViewModel getPhotoJobInfoExpectationViewModel(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean baseInfoBean = infoBean.getEmployeeBaseInfoBean();
        EmployeeJobExpectationInfoViewModel jobExpectationInfoViewModel = new EmployeeJobExpectationInfoViewModel();
        jobExpectationInfoViewModel.setEmployeeBaseInfoBean(baseInfoBean);
        return jobExpectationInfoViewModel;
    }

    private EmployeeAdvantageInfoViewModel getAdvantageInfoViewModel(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        EmployeeAdvantageInfoViewModel advantageInfoViewModel = new EmployeeAdvantageInfoViewModel();
        advantageInfoViewModel.setBaseInfoBean(infoBean.getEmployeeBaseInfoBean());
        return advantageInfoViewModel;
    }


    /**
     * Unlike the other builders, this one gets the whole result bean rather than a sub-bean.
     */
    private EmployeePreviewResumeBaseInfoViewModel getPhotoBaseInfoViewModel(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        EmployeePreviewResumeBaseInfoViewModel baseInfoViewModel = new EmployeePreviewResumeBaseInfoViewModel();
        baseInfoViewModel.setEmployeeBaseInfoBean(infoBean);
        return baseInfoViewModel;
    }

    private EmployeeWorkInfoListViewModel getPhotoWorkInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean jobExperienceBean = infoBean.getJobExperience();
        // A null or empty work list returns null, so getViewDataList leaves the section out.
        if (jobExperienceBean == null || jobExperienceBean.getList().isEmpty()) {
            return null;
        }
        EmployeeWorkInfoListViewModel viewModel = new EmployeeWorkInfoListViewModel();
        ArrayList<EmployeeWorkExpInfoViewModel> infoViewModels = new ArrayList<>();
        for (BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean.JobBean jobBean : jobExperienceBean.getList()) {
            EmployeeWorkExpInfoViewModel workExpInfoViewModel = new EmployeeWorkExpInfoViewModel();
            workExpInfoViewModel.setBJobExpBean(jobBean);
            // The arrow is hidden on every row, since the rows here only display data.
            workExpInfoViewModel.setShowArrow(false);
            infoViewModels.add(workExpInfoViewModel);
        }
        viewModel.setViewModels(infoViewModels);
        return viewModel;
    }

    private EmployeeProjectInfoListViewModel getPhotoProjectInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean projectExperienceBean = infoBean.getProjectExperience();
        // A null or empty project list returns null, so the project section is left out.
        if (projectExperienceBean == null || projectExperienceBean.getList().isEmpty()) {
            return null;
        }
        EmployeeProjectInfoListViewModel viewModel = new EmployeeProjectInfoListViewModel();
        ArrayList<EmployeeProjectExpInfoViewModel> infoViewModels = new ArrayList<>();
        for (BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean.ProjectBean projectBean : projectExperienceBean.getList()) {
            EmployeeProjectExpInfoViewModel projectExpInfoViewModel = new EmployeeProjectExpInfoViewModel();
            projectExpInfoViewModel.setBExpBean(projectBean);
            projectExpInfoViewModel.setShowArrow(false);
            infoViewModels.add(projectExpInfoViewModel);
        }
        viewModel.setViewModels(infoViewModels);
        return viewModel;
    }

    private EmployeeEduInfoListViewModel getPhotoEmployeeEduInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean infoBean) {
        BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean educationExperienceBean = infoBean.getEducationExperience();
        // A null or empty education list returns null, so the education section is left out.
        if (educationExperienceBean == null || educationExperienceBean.getList().isEmpty()) {
            return null;
        }
        EmployeeEduInfoListViewModel viewModel = new EmployeeEduInfoListViewModel();
        ArrayList<EmployeeEduExpInfoViewModel> infoViewModels = new ArrayList<>();
        for (BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean eduBean : educationExperienceBean.getList()) {
            EmployeeEduExpInfoViewModel eduExpInfoViewModel = new EmployeeEduExpInfoViewModel();
            eduExpInfoViewModel.setBExpBean(eduBean);
            // Each education row hides its arrow, as the work and project rows do.
            eduExpInfoViewModel.setShowArrow(false);
            infoViewModels.add(eduExpInfoViewModel);
        }
        viewModel.setViewModels(infoViewModels);
        return viewModel;
    }
}

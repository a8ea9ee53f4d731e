/*
 * Drives the recruiter main screen: a view pager with one page per posted job, the recruiter's
 * avatar, IM login, and opening a chat from a notification. getUwaViewPagerAdapter builds the
 * adapter around the shared title and fragment lists. requestPostedJobs refills those lists in
 * place and then starts IM login. IM login asks for a token after every successful job refresh
 * unless ImChatHelper already reports a login, and on success loads chat status. requestChat turns
 * a notification's post and job-seeker ids into chat info and opens BossChatActivity.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.BossPostedJobInfoListApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossMainModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainFragment2;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.BossChatActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;

import java.util.ArrayList;

/**
 * Presenter for the recruiter main screen: one page per open posted job, plus user head, IM login
 * and cached chat state (top / deleted conversations, closed jobs).
 */
public class BossMainPresenter extends BasePresenter<BossMainFragment2, BossMainModel> {

    /**
     * Titles and fragments are parallel lists: index i of each belongs to the same job. Both are
     * handed to the adapter and then refilled in place, never reassigned.
     */
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();
    protected UwaViewPagerAdapter uwaViewPagerAdapter;

    /**
     * Created once; later calls return the same adapter and ignore fm. This must run before a
     * requestPostedJobs success arrives, because that callback calls uwaViewPagerAdapter without a
     * null check.
     */
    public UwaViewPagerAdapter getUwaViewPagerAdapter(FragmentManager fm) {
        if (uwaViewPagerAdapter == null) {
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fm, itemTitles, itemFragments);
        }
        return uwaViewPagerAdapter;
    }

    public void requestBossHead() {
        getModel().getBossSimpleInfo(new BossSimpleInfoApi.BossSimpleRequestBean(), new BaseRecruitmentModel.BaseModelCallback<BossSimpleInfoApi.BossSimpleResultBean>() {
            @Override
            public void modelSuccess(BossSimpleInfoApi.BossSimpleResultBean result) {
                runOnUiThread(() -> {
                    // Only values beginning with "http" are loaded, which includes https; a null,
                    // empty or relative value leaves the current head image in place.
                    if (getView() != null && result != null && result.getAvatarUrl() != null && result.getAvatarUrl().startsWith("http")) {
                        ImageLoaderUtil.loadUserHead(result.getAvatarUrl(), getView().getHeadImage());
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // A failure shows only the message; the head image is not touched.
                controlViewShowToast(error.getMessage());
            }
        });
    }

    /**
     * Rebuilds the pager with one page per posted job, then logs in to IM once the pages exist.
     */
    public void requestPostedJobs() {
        // The dialog is closed in both callbacks; on success it closes before the pages are
        // rebuilt on the UI thread.
        controlViewShowLoadingDialog();
        getModel().requestBossPostJobInfo(new BossPostedJobInfoListApi.BossPostedJobInfoListRequestBean(), new BaseRecruitmentModel.BaseModelCallback<BossPostedJobInfoListApi.BossPostedJobInfoListResultBean>() {
            @Override
            public void modelSuccess(BossPostedJobInfoListApi.BossPostedJobInfoListResultBean result) {
                controlViewDismissLoadingDialog();
                runOnUiThread(() -> {
                    // With no view, no result or no job list, the existing pages are kept, not
                    // cleared.
                    if (getView() == null || result == null || result.getResult() == null) {
                        return;
                    }
                    itemTitles.clear();
                    itemFragments.clear();
                    // The adapter is notified once with the emptied lists before any new page is
                    // added, and again after the loop.
                    uwaViewPagerAdapter.notifyDataSetChanged();
                    for (BossPostedJobInfoListApi.BossPostedJobInfoListResultBean.BossPostedJobInfoBean job : result.getResult()) {
                        Bundle bundle = new Bundle();
                        // Each page receives its job's postId under the key taken from
                        // R.string.bundle_flag_post_id.
                        bundle.putString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id), job.getPostId());
                        BossMainFragment2.BossMainItemFragment2 fragment = new BossMainFragment2.BossMainItemFragment2();
                        fragment.setArguments(bundle);
                        // The title and fragment are added in the same iteration, so the lists
                        // stay aligned: for jobs A and B the pages are [A, B] with titles [A's
                        // name, B's name].
                        itemTitles.add(job.getName());
                        itemFragments.add(fragment);
                    }
                    uwaViewPagerAdapter.notifyDataSetChanged();
                    getView().refreshOnShowTabLayout();
                    // Called after every successful refresh, not only the first; checkLoginIm
                    // returns at once while ImChatHelper.isOnLogin() is true.
                    checkLoginIm();
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(error.getMessage());
            }
        });
    }

    /**
     * True until the first IM init success. It is passed as the last argument of
     * checkAndRequestImTokenFromServer, so only attempts before that success pass true; a failed
     * init leaves it true.
     */
    private boolean isFirst = true;

    private void checkLoginIm() {
        if (ImChatHelper.isOnLogin()) {
            return;
        }
        ImChatHelper.getInstance().checkAndRequestImTokenFromServer(new ImChatHelper.ImLoginCallBack() {
            @Override
            public void onImInitSuccess() {
                // Cleared before the chat status request, so every later login attempt passes
                // false.
                isFirst = false;
                // Top, deleted and closed-job conversation data are paged in and saved locally.
                getModel().requestChatStatusInfo("", 1, new BaseRecruitmentModel.BaseModelCallback<com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatStatusInfoApi.ChatStatusInfoResultBean>() {
                    // The result is not read here; only a failure reaches the user, as a toast.
                    @Override
                    public void modelSuccess(com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatStatusInfoApi.ChatStatusInfoResultBean result) {
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                        controlViewShowToast(error.getMessage());
                    }
                });
            }

            @Override
            public void onImInitFail(String reason) {
                // The reason is shown as is, and isFirst is left unchanged, so the next attempt
                // passes the same flag.
                controlViewShowToast(reason);
            }
        }, isFirst);
    }

    /**
     * Opens the conversation a chat notification belongs to.
     */
    public void requestChat(ChatMessageReceiverBean chatMessageReceiverBean) {
        // Returns quietly, with no dialog and no message, when no view is attached or no
        // notification data is given.
        if (getView() == null || chatMessageReceiverBean == null) {
            return;
        }
        String postId = chatMessageReceiverBean.getPostId();
        String jobUserId = chatMessageReceiverBean.getJobUserId();
        // Both ids are required; an empty or null one ends the call silently.
        if (TextUtils.isEmpty(postId) || TextUtils.isEmpty(jobUserId)) {
            return;
        }
        BossChatInfoApi.BossChatInfoRequestBean requestBean = new BossChatInfoApi.BossChatInfoRequestBean();
        requestBean.setPostId(postId);
        // Integer.valueOf parses the string id; a non-numeric value such as "12a" throws
        // NumberFormatException here, before the loading dialog appears.
        requestBean.setJobSeekerUserId(Integer.valueOf(jobUserId));
        controlViewShowLoadingDialog();
        getModel().requestChatInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<BossChatInfoApi.BossChatInfoResultBean>() {
            @Override
            public void modelSuccess(BossChatInfoApi.BossChatInfoResultBean result) {
                // Closed before switching to the UI thread, on every success.
                controlViewDismissLoadingDialog();
                runOnUiThread(() -> {
                    // getActivity() is checked as well, since it returns null for a fragment not
                    // attached to an activity.
                    if (getView() != null && getView().getActivity() != null && result != null) {
                        BossChatActivity.actionStart(getView().getActivity(), result);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(error.getMessage());
            }
        });
    }
}

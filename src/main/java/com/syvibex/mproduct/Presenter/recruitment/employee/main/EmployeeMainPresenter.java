/*
 * Drives the job seeker's main screen. It loads the expected position and rebuilds a one-page
 * outer ViewPager whose page is an item fragment keyed by the post category id. After that rebuild
 * it logs in to IM if needed, then syncs pinned conversations, deleted-conversation markers and
 * unread counts. It also loads the avatar, opens a chat from an incoming message, and forwards tab
 * selection and delete-mode calls to the item fragment at an index. Queued refresh actions re-run
 * the user-info or expected-job request when checked. getUwaViewPagerAdapter must be called before
 * an expected-job result arrives, because the refresh uses the adapter field without a null check.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobExceptionApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.recruitment.employee.main.EmployeeMainModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaRefreshEventSetUtil;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainItemFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class EmployeeMainPresenter extends BasePresenter<EmployeeMainFragment2, EmployeeMainModel> {

    //TabLayout的title及对应的Item展示View
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    /**
     * Parallel lists: the title at index i belongs to the item fragment at index i.
     */
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();
    protected UwaViewPagerAdapter uwaViewPagerAdapter;

    /**
     * Both fields hold the latest successful result of their request, and each is null until its
     * first success.
     */
    private EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean jobExceptionResultBean = null;
    private GetEmployeeInfoApi.GetEmployeeInfoResultBean employeeInfoResultBean = null;

    public UwaViewPagerAdapter getUwaViewPagerAdapter(FragmentManager fm) {
        if (uwaViewPagerAdapter == null) {
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fm, itemTitles, itemFragments);
        }
        return uwaViewPagerAdapter;
    }


    /**
     * The post id is stored in the fragment's arguments under the key the caller passes in.
     * refreshMainViewPagerData takes that key from a string resource.
     */
    protected EmployeeMainItemFragment2 getMainItemFragment(String bundleKeyPostId, String postId) {
        Bundle bundle = new Bundle();
        bundle.putString(bundleKeyPostId, postId);
        EmployeeMainItemFragment2 employeeMainItemFragment = new EmployeeMainItemFragment2();
        employeeMainItemFragment.setArguments(bundle);
        return employeeMainItemFragment;
    }

    public void requestChat(ChatMessageReceiverBean chatMessageReceiverBean) {
        if (getView() == null || chatMessageReceiverBean == null) {
            return;
        }

        // -1 and "" act as "missing" markers. An empty post id, or a job user id that parses to
        // -1, returns before any request. A job user id that is not numeric makes Integer.valueOf
        // throw here, and nothing here catches it.
        Integer jobSeekerId = -1;
        String postPositionId = "";
        if (chatMessageReceiverBean != null) {
            postPositionId = chatMessageReceiverBean.getPostId();
            jobSeekerId = Integer.valueOf(chatMessageReceiverBean.getJobUserId());
        }
        if (TextUtils.isEmpty(postPositionId) || jobSeekerId == -1) {
            return;
        }
        EmployeeChatInfoApi.EmployeeChatInfoRequestBean requestBean = new EmployeeChatInfoApi.EmployeeChatInfoRequestBean();
        requestBean.setPostId(postPositionId);
        requestBean.setJobSeekerUserId(jobSeekerId);

        // Both callbacks dismiss the loading dialog before they navigate or show a toast.
        controlViewShowLoadingDialog();
        getModel().requestChatInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean>() {
            @Override
            public void modelSuccess(EmployeeChatInfoApi.EmployeeChatInfoResultBean result) {
                controlViewDismissLoadingDialog();
                goToEmployeeChat(result);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(error.getMessage());
            }
        });
    }

    /**
     * The chat activity is started inside runOnUiThread, whichever thread the model callback
     * arrives on. Request code 10 is the value the fragment later receives with the activity's
     * result.
     */
    private void goToEmployeeChat(EmployeeChatInfoApi.EmployeeChatInfoResultBean successResult) {
        if (getView() == null || successResult == null) {
            return;
        }
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmployeeChatActivity.actionStartForResult(getView(), successResult, 10);
            }
        });

    }


    public void coordinationSelectPosition(int viewPagerPosition, int tabPosition) {
        try {
            // A position out of range, a page that is not an item fragment, or a null tab makes
            // this throw. The exception is caught and printed, and no tab is selected.
            EmployeeMainItemFragment2 employeeMainItemFragment = (EmployeeMainItemFragment2) itemFragments.get(viewPagerPosition);
            employeeMainItemFragment.getRealTab().getTabAt(tabPosition).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestGetUserInfo() {
        controlViewShowLoadingDialog();
        GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestBean = new GetEmployeeInfoApi.GetEmployeeInfoRequestBean();
        getModel().requestGetEmployeeInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void modelSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean result) {
                refreshUserHead(result);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    private void refreshUserHead(GetEmployeeInfoApi.GetEmployeeInfoResultBean successResult) {
        if (getView() == null || successResult == null) {
            return;
        }
        employeeInfoResultBean = successResult;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (employeeInfoResultBean.getAvatarUrl().startsWith("http")) {
                    ImageLoaderUtil.loadUserHead(successResult.getAvatarUrl(), getView().getHeadImage());
                }
            }
        });
    }

    //获取期望职位信息
    public void requestGetExceptJob() {
        controlViewShowLoadingDialog();
        EditEmployeeJobExceptionApi.GetEmployeeJobExceptionRequestBean requestBean = new EditEmployeeJobExceptionApi.GetEmployeeJobExceptionRequestBean();
        getModel().requestGetEmployeeJobException(requestBean, new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean>() {
            @Override
            public void modelSuccess(EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean result) {
                // When the view is gone, the callback returns without dismissing the dialog,
                // because there is no screen left to update.
                if (getView() == null) {
                    return;
                }
                refreshMainViewPagerData(result);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) {
                    return;
                }
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    private void refreshMainViewPagerData(EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean result) {
        // Runs on the UI thread because it changes adapter data and the tab layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null || result == null) {
                    return;
                }
                getView().refreshOnShowTabLayout();
                jobExceptionResultBean = result;
                itemTitles.clear();
                itemFragments.clear();
                // Notifying with empty lists drops the old page before the new item fragment is
                // added.
                uwaViewPagerAdapter.notifyDataSetChanged();
                itemTitles.add(jobExceptionResultBean.getPositionName());
                // The outer pager always ends with exactly one page, titled with the position name
                // and built for its post category id.
                itemFragments.add(getMainItemFragment(StringUtil.getStringFromRes(R.string.bundle_flag_post_id), jobExceptionResultBean.getPostCategoryId()));
                uwaViewPagerAdapter.notifyDataSetChanged();
                // IM login is checked after every expected-job refresh, and checkLoginIm returns
                // at once when already logged in.
                checkLoginIm();
            }
        });
    }

    /**
     * Passed to checkAndRequestImTokenFromServer. It is true until the first successful IM init
     * and false after that.
     */
    private boolean isFirst = true;

    private void checkLoginIm() {
        // The three sync steps below run only when this method performs a fresh login, not when
        // ImChatHelper already reports a login.
        if (ImChatHelper.isOnLogin()) {
            return;
        }
        controlViewShowLoadingDialog();
        ImChatHelper.getInstance().checkAndRequestImTokenFromServer(new ImChatHelper.ImLoginCallBack() {
            @Override
            public void onImInitSuccess() {
                //只执行一次
                isFirst = false;
                controlViewDismissLoadingDialog();

                // Pinned data and deleted-conversation data are requested before unread counts are
                // initialised.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //1.保存置顶数据
                        requestAndSaveTopChatData();
                        //2.保存已删除Id数据
                        requestAndSaveDeleteConversationData();
                        //3.初始化所有会话的未读数据
                        ImChatHelper.getInstance().initEmployeeAllConversationChatUnRead();
                    }
                });

            }

            @Override
            public void onImInitFail(String reason) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(reason);
            }
        }, isFirst);
    }


    /**
     * 对于置顶信息，都是以网络请求到的为准
     */
    private void requestAndSaveTopChatData() {
        controlViewShowLoadingDialog();
        TopConversationApi.GetTopConversationRequestBean requestBean = new TopConversationApi.GetTopConversationRequestBean();
        getModel().requestGetTopConversations(requestBean, new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.TopConversationBean>() {
            @Override
            public void modelSuccess(TopConversationApi.TopConversationBean result) {
                // On success the whole result is saved. On failure nothing is saved, and a toast
                // is shown.
                LocalSharePreference.saveTopConversations(result);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * 对于删除对话数据，分页请求用户删除的对话数据，全部取完后保存本地
     */
    private void requestAndSaveDeleteConversationData() {
        DeleteConversationApi.GetDeleteConversationRequestBean requestBean = new DeleteConversationApi.GetDeleteConversationRequestBean();
        // deleteData gathers entries across every page request. A single loading dialog covers the
        // whole chain and is dismissed when the last page arrives or when a request fails.
        JSONObject deleteData = new JSONObject();
        controlViewShowLoadingDialog();
        requestGetDeleteConversation(requestBean, deleteData);
    }

    private void requestGetDeleteConversation(DeleteConversationApi.GetDeleteConversationRequestBean requestBean, JSONObject deleteData) {
        getModel().requestGetDeleteInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<DeleteConversationApi.GetDeleteConversationResultBean>() {
            @Override
            public void modelSuccess(DeleteConversationApi.GetDeleteConversationResultBean result) {
                if (getView() == null) {
                    return;
                }
                // Entries are keyed by chat id, so a chat id that appears again on a later page
                // overwrites the earlier message id, as JSONObject.put replaces existing keys.
                for (DeleteConversationApi.GetDeleteConversationResultBean.UpDataDeleteConversationBean data : result.getResult()) {
                    try {
                        deleteData.put(data.getChatId(), data.getMsgId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The same request bean is reused, with only currentId advanced. For example, page
                // 1 returns 2 entries with hasMore true and nextStart X, so the next request uses
                // currentId X. If page 2 returns 1 entry with hasMore false, 3 entries are saved.
                if (result.isHasMore()) {
                    requestBean.setCurrentId(result.getNextStart());
                    requestGetDeleteConversation(requestBean, deleteData);
                } else {
                    LocalSharePreference.saveDeleteConversationInfo(deleteData);
                    controlViewDismissLoadingDialog();
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
                // A failure after some pages saves the entries gathered so far. A failure on the
                // first page makes no save call.
                if (deleteData.length() > 0) {
                    LocalSharePreference.saveDeleteConversationInfo(deleteData);
                }
            }
        });
    }

    //需要刷新的操作
    private UwaRefreshEventSetUtil<EmployeeMainRefreshType> refreshEventSetUtil = null;

    /**
     * refreshBaseInfo leads to requestGetUserInfo, and refreshPostJobInfo leads to
     * requestGetExceptJob, through the listener set up in getRefreshEventSetUtil.
     */
    public enum EmployeeMainRefreshType {
        refreshBaseInfo, refreshPostJobInfo
    }

    public void addNeedRefreshView(EmployeeMainRefreshType EmployeeMainRefreshType) {
        // The helper is created on first use, so actions can be queued before any check runs.
        UwaRefreshEventSetUtil eventSetUtil = getRefreshEventSetUtil();
        eventSetUtil.addRefreshAction(EmployeeMainRefreshType);
    }


    public void checkAllNeedRefresh() {
        UwaRefreshEventSetUtil eventSetUtil = getRefreshEventSetUtil();
        // Each event reported by the helper is routed by the listener in getRefreshEventSetUtil to
        // its request method.
        eventSetUtil.checkAllActionAndClear();
    }

    public void clearAllNeedRefresh() {
        // Reads the field directly, so clearing never creates the helper. If nothing was ever
        // queued, the call does nothing.
        UwaRefreshEventSetUtil eventSetUtil = refreshEventSetUtil;
        if (eventSetUtil != null) {
            eventSetUtil.clearAllRefreshEvent();
        }
    }

    private UwaRefreshEventSetUtil<EmployeeMainRefreshType> getRefreshEventSetUtil() {
        if (refreshEventSetUtil == null) {
            refreshEventSetUtil = new UwaRefreshEventSetUtil<>();
            refreshEventSetUtil.setListener(new UwaRefreshEventSetUtil.CheckHasEventListener() {
                @Override
                public void hasEvent(Object refreshSet) {
                    // Values other than the two enum constants match neither branch and trigger no
                    // request.
                    if (EmployeeMainRefreshType.refreshBaseInfo.equals(refreshSet)) {
                        requestGetUserInfo();
                    } else if (EmployeeMainRefreshType.refreshPostJobInfo.equals(refreshSet)) {
                        requestGetExceptJob();
                    }
                }
            });
        }
        return refreshEventSetUtil;
    }

    /*************
     * 删除
     **********************/
    public void showChatFragmentDeleteMoreView(int position) {
        try {
            // Forwards delete mode to the item fragment at this pager index. A bad index or wrong
            // page type is caught and printed.
            EmployeeMainItemFragment2 employeeMainItemFragment = (EmployeeMainItemFragment2) itemFragments.get(position);
            employeeMainItemFragment.showChatFragmentDeleteMoreView();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void dismissChatFragmentDeleteMoreView(int position) {
        try {
            // Same forwarding and caught failures as showChatFragmentDeleteMoreView, but hides
            // delete mode instead.
            EmployeeMainItemFragment2 employeeMainItemFragment = (EmployeeMainItemFragment2) itemFragments.get(position);
            employeeMainItemFragment.dismissChatFragmentDeleteMoreView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

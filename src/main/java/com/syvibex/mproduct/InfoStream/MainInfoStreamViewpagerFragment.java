/*
 * Hosts a three-tab info stream made of a horizontal tab strip and a view pager whose pages are
 * keyed by type strings in the same order, so a tab position is also a page index. A tab click
 * either switches pages or, if the tab is already selected, posts a refresh event carrying that
 * page's type. A RefreshPopupEvent received on the main thread fetches popup data, queues the home
 * popup dialog, shows or hides the floating image, and then posts a home popup refresh event.
 * Clicking the floating image dispatches on its end point kind to an activity or the browser.
 */
package com.syvibex.mproduct.InfoStream;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupInfoBean;
import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupsApi;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerFragment;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentLauncherModel;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerAdapter;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerTabListAdapter;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.SearchActivity;
import com.syvibex.mproduct.Utils.Helper.Popup.ActivityPopupHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.scan.UwaZxingScanActivity;
import com.syvibex.mproduct.UwaWidget.widget.AllDialog;
import com.syvibex.mproduct.View.center.coupon.CouponActivity;
import com.syvibex.mproduct.View.common.popups.PopupsViewModel;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainInfoStreamViewpagerFragment extends BaseViewPagerFragment {

    private InfoStreamViewpagerTabListAdapter tabListAdapter;
    private InfoStreamViewpagerAdapter viewPagerAdapter;
    private ActivityPopupsApi popupsApi = new ActivityPopupsApi();
    /**
     * Set to true once a popup response has been applied on the UI thread.
     */
    private boolean isShowPopup = false;
    /**
     * Last floating popup shown. It lets a repeat of the same popup id skip reloading, and it is
     * cleared when the floating image is hidden.
     */
    private ActivityPopupInfoBean lastActivityFloatingInfoBean = null;
    /**
     * Index of the selected tab, changed only by tab clicks in this class. The search button reads
     * it to choose question search at index 2.
     */
    int pageIndex = 0;

    @Override
    protected void init() {
        super.init();
        setFullBang(layoutView);

        // Pads the end of the tab bar by 15dp, converted to pixels for the device density.
        int endPadding = PxUtil.dipToPx(15f);
        tabBarLayout.setPadding(0, 0, endPadding, 0);

        layoutView.setBackgroundResource(R.color.uwa_gray_F5F6);

        endExtImage.setVisibility(View.VISIBLE);
        endExtImage.setImageResource(R.mipmap.search_tip_icon);

        endExtImage2.setVisibility(View.VISIBLE);
        endExtImage2.setImageResource(R.mipmap.scan_icon);

        // 4dp of padding on every side of both icons, so the drawn image is inset from the touch
        // area.
        int min = PxUtil.dipToPx(4f);
        endExtImage.setPadding(min,min,min,min);
        endExtImage2.setPadding(min,min,min,min);

        // With clipping off, tab items can draw into the tab list's padding area instead of being
        // cut at its edge.
        tabList.setClipToPadding(false);

        // Tab titles. Their order must match typeList below, because a clicked position is used
        // both as the pager page and to look up the page type.
        List<String> tabTypeList = new ArrayList<>();
        tabTypeList.add("推荐");
        tabTypeList.add("关注");
        tabTypeList.add("问答");

        tabListAdapter = new InfoStreamViewpagerTabListAdapter(tabTypeList);
        tabList.setAdapter(tabListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabList.setLayoutManager(linearLayoutManager);

        // Page types aligned by index with the tabs: 0 is recommend, 1 is focus and 2 is
        // questions.
        List<String> typeList = new ArrayList<>(2);
        typeList.add(InfoStreamPresenter.recommendInfoType);
        typeList.add(InfoStreamPresenter.focusInfoType);
        typeList.add(InfoStreamPresenter.homeQuestionsType);

        viewPagerAdapter = new InfoStreamViewpagerAdapter(getActivity(), typeList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        tabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clicking the tab that is already selected keeps the current page and posts a
                // RefreshInfoStreamEvent tagged with that page's type, so subscribers can tell
                // which stream to reload.
                if (tabListAdapter.isSameSelectPosition(position)) {
                    // 刷新相同一页
                    InfoStreamFragment.RefreshInfoStreamEvent messageEvent = new InfoStreamFragment.RefreshInfoStreamEvent();
                    String infoStreamPageType = viewPagerAdapter.getPagerTypeListItem(position);
                    messageEvent.setInfoStreamPageType(infoStreamPageType);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    // Selection, pager page and pageIndex are updated together. Passing false to
                    // setCurrentItem switches pages without the scroll animation.
                    tabListAdapter.setSelectedPosition(position);
                    viewPager.setCurrentItem(position, false);
                    pageIndex = position;
                }
            }
        });

        endExtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 2 is the questions page in typeList, so that tab opens question search and
                // every other tab opens the info stream search.
                if (pageIndex == 2) {
                    // 问答搜索
                    SearchActivity.launcherActivityFromQuestion(getActivity());

                } else {
                    // 普通搜索
                    SearchActivity.launcherActivityFromInfoStream(getActivity());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        endExtImage2.setOnClickListener(view -> {
            // test debug model
            if (UwaApiNames.getDebugModel()) {
                testModel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            UwaZxingScanActivity.launcherActivity(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Opens the course video screen through its normal launcher with a fixed pair of ids, for the
     * debug path only.
     */
    private void testModel() {
        CourseVideoContentLauncherModel model = new CourseVideoContentLauncherModel("375", "1511");
        CourseVideoContentActivity.launcherByNormal(getActivity(), model);
    }

    @Override
    protected boolean isSingleContentPage() {
        // False because this page hosts several pager pages rather than a single content page.
        return false;
    }

    @Override
    protected boolean needRegisterEventBus() {
        // True so this fragment is registered and onMessageEvent can receive RefreshPopupEvent.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds the bean to the shared popup manager's list and asks it to show the next popup once the
     * current one is dismissed, so dialogs queue instead of stacking.
     */
    private void showActivityDialog(final ActivityPopupInfoBean activityPopupInfoBean) {
        PopupManagerUtilHelper.getInstance().addToPopupList(activityPopupInfoBean);
        PopupManagerUtilHelper.getInstance().showNextPopupAfterLastPopupDismiss();
    }

    private void showActivityFloating(final ActivityPopupInfoBean activityPopupInfoBean) {

        // A popup without image data is ignored, and so is any popup when the layout has no
        // floating image view.
        if (activityPopupInfoBean == null || activityPopupInfoBean.getImageInfoBean() == null) {
            return;
        }

        if (activityFloatingImage == null) {
            return;
        }

        // The last shown bean is stored here and replaced whenever a different popup is shown.
        // Every later check compares against the last popup id, and a null id on it never matches.
        if (lastActivityFloatingInfoBean == null) {
            // 初次赋值
            lastActivityFloatingInfoBean = activityPopupInfoBean;
        } else {
            String lastPopupId = lastActivityFloatingInfoBean.getPopupId();
            if (lastPopupId != null && lastPopupId.equals(activityPopupInfoBean.getPopupId())) {
                // 相同数据
                return;
            }
            lastActivityFloatingInfoBean = activityPopupInfoBean;
        }

        // The image is made visible before the load starts, and it stays visible until
        // dismissActivityFloating hides it.
        activityFloatingImage.setVisibility(View.VISIBLE);
        ImageLoaderUtil.loadImage(activityPopupInfoBean.getImageInfoBean().getUrl(), activityFloatingImage);

        // The listener captures this bean, so each newly shown popup replaces the click target.
        // The analytics call records the popup title with position 0.
        activityFloatingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //埋点
                SaHelper.getInstance().clickRecommendEvent(activityPopupInfoBean.getTitle(), 0);

                startAction(activityPopupInfoBean.getEndPoint());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // Passes the shown popup to ActivityPopupHelper, which records its show information.
        ActivityPopupHelper.upDataPopupShowInfo(activityPopupInfoBean);
    }

    /**
     * Clearing the last bean means the next floating popup is loaded and shown again, even if its
     * id is the same.
     */
    private void dismissActivityFloating() {
        lastActivityFloatingInfoBean = null;
        if (activityFloatingImage != null) {
            activityFloatingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full, non-cancelable dialog with the cancel button hidden, so the positive button
     * is the only way to close it.
     */
    private void showNormalDialog(CharSequence textMessage, boolean isTwoString) {
        AllDialog allDialog = new AllDialog(getActivity(), "normalDialog");
        allDialog.setMessageText(textMessage);
        allDialog.setFull(true);
        allDialog.setCancelable(false);
        allDialog.setTextCancelButtonVisible(false);
        allDialog.setListener(new AllDialog.InfoTipDialogListener() {

            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                ToastUtil.showCenterTextToast("TODO");
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        allDialog.show();
    }

    /**
     * Returns at once when the fragment has no activity. Otherwise it fetches popup data and
     * applies it inside runOnUiThread, since applying it changes views.
     */
    private void showPopupWindow() {
        if (getActivity() == null) {
            return;
        }

        getPopupInfo(new BaseRecruitmentModel.BaseModelCallback<PopupsViewModel>() {
            @Override
            public void modelSuccess(final PopupsViewModel successResult) {
                if(successResult == null){
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the first entry of each popup list is used. Any exception while
                            // applying is caught and printed, so it does not escape the Runnable.
                            if (successResult.hasHomePopup()) {
                                showActivityDialog(successResult.getHomePopup().get(0));
                            }

                            if (successResult.hasInfoStreamFloating()) {
                                showActivityFloating(successResult.getInfoStreamFloating().get(0));
                            } else {

                                // A response with no floating popup hides the image and resets the
                                // last-shown bean.
                                dismissActivityFloating();
                            }
                            isShowPopup = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {


            }
        });
    }

    /**
     * Sends an empty request bean. On success the raw result is wrapped in a PopupsViewModel, but
     * only while the fragment still has an activity. A failure returns without calling the
     * callback.
     */
    private void getPopupInfo(final BaseRecruitmentModel.BaseModelCallback<PopupsViewModel> popupsViewModelCallback) {
        if (popupsApi == null) {
            return;
        }
        ActivityPopupsApi.PopupsRequestBean popupsRequestBean = new ActivityPopupsApi.PopupsRequestBean();


        popupsApi.getPopupsInfo(popupsRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ActivityPopupsApi.PopupsResultBean>() {
            @Override
            public void onSuccess(ActivityPopupsApi.PopupsResultBean dataBean) {
                if (getActivity() == null) {
                    return;
                }
                popupsViewModelCallback.modelSuccess(new PopupsViewModel(dataBean));
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
            }
        });
    }

    /**
     * Dispatches on the end point kind. The kinds webview, channelWebview, course, coupons and
     * browser each open their own target, while a null end point, an empty kind or any other kind
     * does nothing.
     */
    private void startAction(EndPoint endPoint) {
        if (endPoint == null) {
            return;
        }
        String type = endPoint.getKind();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("webview".equals(type)) {
            UwaWebBannerActivity.launcherActivity(getActivity(), endPoint.getUrl());

        } else if ("channelWebview".equals(type)) {
            H5CommonActivity.launcherActivity(getActivity(), endPoint.getUrl());

        } else if ("course".equals(type)) {
            // Opens the course catalogue with the end point's course id and a fixed title.
            CourseCatalogueActivity.launcherActivity(getActivity(), endPoint.getCourseId(), "学堂课程");

        } else if ("coupons".equals(type)) {
            CouponActivity.launcherActivity(getActivity());

        } else if ("browser".equals(type)) {
            openBrowser(endPoint.getUrl());
        }
    }

    /**
     * Opens the url with ACTION_VIEW, so the system chooses an app that can handle it. A missing
     * activity or an empty url returns without doing anything.
     */
    private void openBrowser(String url) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. Each of the three page types triggers the same steps: fetch and
     * show popups, then post HomePopupRefreshEvent. A null or unknown source does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPopupEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }

        if (InfoStreamPresenter.recommendInfoType.equals(messageEvent.getComeFromRefresh())) {
            showPopupWindow();
            sendShowPopupEvent();
        } else if (InfoStreamPresenter.focusInfoType.equals(messageEvent.getComeFromRefresh())) {
            showPopupWindow();
            sendShowPopupEvent();
        } else if (InfoStreamPresenter.homeQuestionsType.equals(messageEvent.getComeFromRefresh())) {
            showPopupWindow();
            sendShowPopupEvent();
        }
    }

    /**
     * Posts a HomePopupRefreshEvent on the default EventBus for the home activity's subscribers.
     */
    private void sendShowPopupEvent() {
        UwaHomeActivity.HomePopupRefreshEvent homePopupRefreshEvent = new UwaHomeActivity.HomePopupRefreshEvent();
        EventBus.getDefault().post(homePopupRefreshEvent);
    }

    /**
     * Asks this fragment to refresh its popups. comeFromRefresh holds the page type that triggered
     * the refresh and is compared against the three InfoStreamPresenter types.
     */
    public static class RefreshPopupEvent {
        private String comeFromRefresh;

        public String getComeFromRefresh() {
            return comeFromRefresh;
        }

        public void setComeFromRefresh(String comeFromRefresh) {
            this.comeFromRefresh = comeFromRefresh;
        }


    }
}

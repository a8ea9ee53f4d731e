/*
 * Lists the user's channel projects in pages, each row with a switch that changes the project's
 * visibility on the server. The presenter keeps the paging state and the visible and total counts.
 * This screen calls it for a refresh (first load, pull, import, or an edit event), for more pages,
 * and for each toggle, then reflects the result in the adapter. A visibility change updates the
 * row's model only after the server accepts it. A failed change redraws the rows so the switch
 * shows the stored state again.
 */
package com.syvibex.mproduct.user_account.UserProject.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.User.ProjectEditApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewActivity;
import com.syvibex.mproduct.Base.BaseTypeView.List.Decoration.LinearSpacingItemDecoration;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.user_account.UserProject.edit.UserChannelProjectEditActivity;
import com.syvibex.mproduct.user_account.UserProject.edit.UserChannelProjectEditPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 我的项目: the user's channel projects with a visibility switch each; add by import from UWA or by
 * editing a new one. The visible / total counts are posted as ProjectVisibleEvent after each change.
 */
public class UserChannelProjectListActivity extends BaseListTypeViewActivity {

    /**
     * A null context starts nothing; the screen takes no extras.
     */
    public static void launcherActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, UserChannelProjectListActivity.class));
        }
    }

    @InjectPresenter2
    private UserChannelProjectListPresenter presenter;
    /**
     * Created in init and used by the callbacks below to replace, append or redraw rows.
     */
    private BaseQuickAdapter<ProjectViewModel, BaseViewHolder> adapter;

    @Override
    protected void init() {
        // Runs first because titleText, rightText and contentList are inherited fields that are
        // not declared in this class.
        super.init();
        setTextTypeData(titleText, "我的项目", R.color.uwa_black_2F, 17, true);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("添加");

        adapter = new BaseQuickAdapter<ProjectViewModel, BaseViewHolder>(R.layout.rv_item_channel_project_list) {
            @Override
            protected void convert(BaseViewHolder holder, ProjectViewModel item) {
                ImageView cover = holder.findView(R.id.project_cover);
                // A row with no cover url hides the image view instead of showing an empty one.
                if (TextUtils.isEmpty(item.getCoverUrl())) {
                    holder.setGone(R.id.project_cover, true);
                } else {
                    holder.setGone(R.id.project_cover, false);
                    ImageLoaderUtil.loadImage(item.getCoverUrl(), cover);
                }
                holder.setText(R.id.project_title, item.getTitle());
                holder.setText(R.id.project_desc, item.getDescriptionText());
                CompoundButton visible = holder.findView(R.id.project_visible);
                // The listener is cleared before the state is set, so binding a recycled row sends
                // no request.
                visible.setOnCheckedChangeListener(null);
                visible.setChecked(item.isOpened());
                // The listener captures this row's item, so a user toggle sends that item and the
                // new checked state to changeVisibility.
                visible.setOnCheckedChangeListener((button, isChecked) -> changeVisibility(item, isChecked));
            }
        };
        // Opens the editor with the tapped project's id; creating a new project passes null
        // instead.
        adapter.setOnItemClickListener((a, view, position) ->
                UserChannelProjectEditActivity.launcherActivity(this, adapter.getItem(position).getId()));
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(adapter);
        contentList.addItemDecoration(new LinearSpacingItemDecoration(14, 12));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The "添加" text opens the create popup, and the click is reported to the analytics helper.
        rightText.setOnClickListener(v -> {
            showCreatePopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        refreshLayout.setOnRefreshListener(refresh -> requestRefresh());
        refreshLayout.setOnLoadMoreListener(refresh -> requestLoadMore());
        // The first page is requested here, once the refresh and load-more listeners exist; init
        // loads no data.
        requestRefresh();
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    protected boolean needRegisterEventBus() {
        // onMessageEvent below depends on this activity being registered with EventBus.
        return true;
    }

    /**
     * A project saved in the editor changes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserChannelProjectEditPresenter.EditProjectInfoEvent event) {
        // Reloads from the first page, which also posts the counts again.
        requestRefresh();
    }

    private void showCreatePopup() {
        // Each listener dismisses the popup before acting; they are registered in the order close,
        // import, edit.
        AllPopupWindow popupWindow = new AllPopupWindow(this, AllPopupWindow.CREATE_CHANNEL_PROJECT);
        popupWindow.addViewListener(close -> popupWindow.dismiss());
        popupWindow.addViewListener(fromUwa -> {
            popupWindow.dismiss();
            importFromUwa();
        });
        popupWindow.addViewListener(fromEdit -> {
            popupWindow.dismiss();
            UserChannelProjectEditActivity.launcherActivity(this, null);
        });
        // Shown at the bottom of the activity's root view.
        popupWindow.showAtLocation(allView, Gravity.BOTTOM, 0, 0);
    }

    private void importFromUwa() {
        // Both outcomes dismiss this dialog before doing anything else.
        showLoadingDialog();
        presenter.importProjectFromUwa(new BaseRecruitmentModel.BaseModelCallback<ProjectEditApi.ImportProjectResultBean>() {
            @Override
            public void modelSuccess(ProjectEditApi.ImportProjectResultBean result) {
                dismissLoadingDialog();
                // The server's import message is shown only when present; the list is refreshed
                // either way.
                if (result != null && !TextUtils.isEmpty(result.getImportMsg())) {
                    showToast(result.getImportMsg());
                }
                requestRefresh();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * The switch already shows the new state, but the item keeps the old one until the server
     * answers.
     */
    private void changeVisibility(ProjectViewModel item, boolean isOpened) {
        presenter.changeProjectVisibility(item, isOpened, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean result) {
                // The model changes only on success, then the counts are posted so the profile row
                // matches.
                item.setOpened(isOpened);
                postCounts();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // item.isOpened was not changed, so the rebind below draws the old state, and
                // convert clears the listener first so that redraw sends no new request.
                showToast(error.getMessage());
                // Puts the switch back to the state the server still has.
                runOnUiThread(() -> adapter.notifyDataSetChanged());
            }
        });
    }

    private void requestRefresh() {
        presenter.refreshProjectInfo(new BaseRecruitmentModel.BaseModelCallback<List<ProjectViewModel>>() {
            @Override
            public void modelSuccess(List<ProjectViewModel> list) {
                // The whole list is replaced on the UI thread; the flag passed to dismissRefresh
                // comes from the presenter and tells the layout whether more pages remain.
                runOnUiThread(() -> adapter.setList(list));
                dismissRefresh(presenter.isHasMoreContent());
                // The counts come from the presenter, not the adapter, so posting them before the
                // UI thread applies setList still sends the new values.
                postCounts();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                showToast(error.getMessage());
                dismissRefresh();
            }
        });
    }

    private void requestLoadMore() {
        // With no more pages, no request is made and the footer is closed at once.
        if (!presenter.isHasMoreContent()) {
            dismissLoadMore(false);
            return;
        }
        presenter.loadMoreProjectInfo(new BaseRecruitmentModel.BaseModelCallback<List<ProjectViewModel>>() {
            @Override
            public void modelSuccess(List<ProjectViewModel> list) {
                // Appends the page to the rows already shown.
                runOnUiThread(() -> adapter.addData(list));
                dismissLoadMore(presenter.isHasMoreContent());
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                showToast(error.getMessage());
                // A failure closes the footer without changing the presenter's more-pages state,
                // so a later pull can retry.
                dismissLoadMore();
            }
        });
    }

    private void postCounts() {
        // Posted after every refresh and every accepted visibility change.
        EventBus.getDefault().post(new ProjectVisibleEvent(presenter.getDisplayCount(), presenter.getAllCount()));
    }

    /**
     * Visible and total project counts, for the profile screen's project row.
     */
    public static class ProjectVisibleEvent {
        /**
         * Number of projects the presenter reports as displayed.
         */
        private final int viewCount;
        /**
         * Number of all the user's projects, visible or not.
         */
        private final int allCount;

        public ProjectVisibleEvent(int viewCount, int allCount) {
            this.viewCount = viewCount;
            this.allCount = allCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public int getAllCount() {
            return allCount;
        }
    }
}

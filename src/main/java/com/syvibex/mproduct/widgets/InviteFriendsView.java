/*
 * Activity that binds an invite-friends layout to a small view model holding a cover URL and a
 * share URL. A single click handler closes the page, shows a share toast, or copies the share URL
 * to the clipboard. Every click is then reported to the Sensors Data tracking helper.
 */
package com.syvibex.mproduct.widgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.base_mvvm.state.State;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;
import com.syvibex.mproduct.base_mvvm.ui.AbsBaseActivity;
import com.syvibex.mproduct.base_mvvm.ui.DataBindingConfig;

public class InviteFriendsView extends AbsBaseActivity {
    private InviteFriendsViewModel viewModel;

    /**
     * Does nothing when given a null activity.
     */
    public static void launcherActivity(Activity context) {
        if (context != null) {
            context.startActivity(new Intent(context, InviteFriendsView.class));
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = getActivityScopeViewModel(InviteFriendsViewModel.class);
    }

    /**
     * Passes the viewModel field, so initViewModel must already have set it when this runs, or
     * null is bound.
     */
    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // data binding variable ids: 2 = view model, 1 = click handler
        return new DataBindingConfig(R.layout.widget_layout_invite_friends,
                2, viewModel)
                .addBindingParam(1, new InviteFriendsHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackFontBarColor(R.color.D2EAFF);
    }

    public static class InviteFriendsViewModel extends StateHolder {
        public final State<String> coverUrl = new State<>("");
        public final State<String> shareUrl = new State<>("https://www.baidu.com");
    }

    /**
     * Inner rather than static so it can reach the activity's viewModel, onFinish and
     * copyToClipboard.
     */
    public class InviteFriendsHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.bar_finish_back) {
                onFinish();
            } else if (viewId == R.id.share_menu_button) {
                ToastUtil.showCenterTextToast("分享");
            } else if (viewId == R.id.share_link_button) {
                // The toast shown depends on the boolean returned by copyToClipboard.
                if (copyToClipboard(viewModel.shareUrl.get())) {
                    ToastUtil.showCenterTextToast("复制链接成功");
                } else {
                    ToastUtil.showCenterTextToast("复制链接失败");
                }
            }

            // Runs for every click, including ids that match none of the branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}

/*
 * Drives the daily sign-in screen through data binding, binding the layout to a view model of
 * observable states and a click handler. On create it records locally that today's sign-in view
 * was seen, then fetches sign-in info. That info sets the monthly day count, the month's points,
 * the button state and the milestone bonus bar. The sign-in button sends at most one request at a
 * time. Its result updates the counts and disables the button, and shows a toast when the server
 * returns a nonzero check code.
 */
package com.syvibex.mproduct.user_account.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.User.sigin.BonusBean;
import com.syvibex.mproduct.Api.User.sigin.SignInApi;
import com.syvibex.mproduct.Api.User.sigin.SignInInfoBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;
import com.syvibex.mproduct.base_mvvm.state.State;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;
import com.syvibex.mproduct.base_mvvm.ui.AbsBaseActivity;
import com.syvibex.mproduct.base_mvvm.ui.DataBindingConfig;
import com.syvibex.mproduct.widgets.SignInBarView;

import java.util.ArrayList;
import java.util.List;

//签到页面
public class UserSignActivity extends AbsBaseActivity {

    /**
     * A null context is ignored instead of failing on startActivity.
     */
    public static void launcherActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, UserSignActivity.class));
    }

    private UserSignViewModel viewModel;
    private SignInApi api = new SignInApi();
    /**
     * Set before a sign-in request is sent and cleared in either callback, but only while the
     * screen is active.
     */
    boolean onRequestSignIn = false;

    @Override
    protected void initViewModel() {
        viewModel = getActivityScopeViewModel(UserSignViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Passes the view model and a UserSignHandler to the layout binding, so the layout's
        // clicks can reach the handler.
        return new DataBindingConfig(R.layout.activity_sign_in, 7, viewModel)
                .addBindingParam(6, new UserSignHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteFontBarColor(R.color.uwa_blue_03);
        // Recorded before the fetch, whether or not the fetch later succeeds.
        AppStateManagerHelper.getInstance().setViewTodaySignInViewToLocal(true);
        getSignInData();
    }

    private void getSignInData() {
        if (api == null) return;
        api.getSignInInfo(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<SignInInfoBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // On failure the view model keeps its defaults and only a toast is shown.
                if (isActive()) {
                    showToast(errorBean.getMessage());
                }
            }

            @Override
            public void onSuccess(SignInInfoBean bean) {
                if (isActive()) setViewModelData(bean);
            }
        });
    }

    private void signIn() {
        // A second tap while a request is pending returns here without sending anything.
        if (api == null || onRequestSignIn) return;
        onRequestSignIn = true;
        api.signIn(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<SignInInfoBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    showToast(errorBean.getMessage());
                    onRequestSignIn = false;
                }
            }

            @Override
            public void onSuccess(SignInInfoBean bean) {
                if (isActive()) {
                    setProgressData(bean);
                    onRequestSignIn = false;
                }
            }
        });
    }

    private void setViewModelData(SignInInfoBean bean) {
        if (viewModel == null || bean == null) return;
        viewModel.signInDay.set(ObjectValueUtil.integerValue(bean.getCheckCountMonthly()));
        // The button is enabled only when the server says a check-in is allowed and it has not
        // already been done today.
        viewModel.signInButtonEnable.set(ObjectValueUtil.booleanValue(bean.getCanCheck()) && !ObjectValueUtil.booleanValue(bean.getChecked()));
        // The leading space matches the default " ***" placeholder.
        viewModel.monthPointsTip.set(" " + ObjectValueUtil.stringValue(bean.getRewardPointsMonthly()));
        viewModel.signInTip.set(viewModel.getSignInTip(viewModel.signInDay.get()));
        List<SignInBarView.Bonus> bonuses = new ArrayList<>();
        if (bean.getBonus() != null) {
            // Exactly three server bonuses get a leading day-1 entry with no points. For example,
            // milestones at 10, 15 and 20 days become 1, 10, 15 and 20. Any other count gets no
            // extra entry.
            if (bean.getBonus().size() == 3) {
                SignInBarView.Bonus bonus = new SignInBarView.Bonus();
                bonus.setRewardPointsTip("");
                bonus.setCheckCount(1);
                bonus.setCheckOutTip("签到" + 1 + "天");
                bonuses.add(bonus);
            }

            for (BonusBean item : bean.getBonus()) {
                SignInBarView.Bonus bonus = new SignInBarView.Bonus();
                bonus.setRewardPointsTip("+" + ObjectValueUtil.stringValue(item.getRewardPoints()));
                int checkCount = ObjectValueUtil.integerValue(item.getCheckCount());
                bonus.setCheckCount(checkCount);
                bonus.setCheckOutTip("签到" + checkCount + "天");
                bonuses.add(bonus);
            }
        }
        // The bar is shown only with exactly four entries; otherwise it is hidden and the previous
        // bonus list stays in the state.
        if (bonuses.size() == 4) {
            viewModel.bonus.set(bonuses);
            viewModel.visibility.set(true);
        } else {
            viewModel.visibility.set(false);
        }
    }

    private void setProgressData(SignInInfoBean bean) {
        if (viewModel == null || bean == null) return;
        // A null or zero check code counts as success and fires the analytics event; a nonzero
        // code shows the server's message instead.
        if (bean.getCheckCode() != null && bean.getCheckCode() != 0) {
            showToast(bean.getCheckMessage());
        } else {
            SaHelper.getInstance().signInImmediatelyEvent(bean);
        }
        viewModel.signInDay.set(ObjectValueUtil.integerValue(bean.getCheckCountMonthly()));
        // The button is disabled after any successful response, including one carrying a nonzero
        // check code.
        viewModel.signInButtonEnable.set(false);
        viewModel.monthPointsTip.set(" " + ObjectValueUtil.stringValue(bean.getRewardPointsMonthly()));
        viewModel.signInTip.set(viewModel.getSignInTip(viewModel.signInDay.get()));
    }

    /**
     * Builds a fixed four-entry bonus list in the same shape setViewModelData produces, with a
     * first day-1 entry that carries no reward text.
     */
    private List<SignInBarView.Bonus> getBonuses() {
        List<SignInBarView.Bonus> bonuses = new ArrayList<>();

        bonuses.add(getBonus(1, "签到1天", ""));
        bonuses.add(getBonus(10, "签到10天", "+2"));
        bonuses.add(getBonus(15, "签到15天", "优惠卷"));
        bonuses.add(getBonus(20, "签到20天", "+8"));

        return bonuses;
    }

    private SignInBarView.Bonus getBonus(int checkCount, String checkOutTip, String rewardPointsTip) {
        SignInBarView.Bonus bonus = new SignInBarView.Bonus();
        bonus.setCheckCount(checkCount);
        bonus.setCheckOutTip(checkOutTip);
        bonus.setRewardPointsTip(rewardPointsTip);
        return bonus;
    }

    /**
     * Holds the states bound to the layout. Before any data arrives it shows a hidden bonus bar,
     * day 0, " ***" points, tip "0" and an enabled button.
     */
    public static class UserSignViewModel extends StateHolder {

        public final State<Boolean> visibility = new State<>(false);
        public final State<Integer> signInDay = new State<>(0);
        public final State<CharSequence> monthPointsTip = new State<>(" ***");
        /**
         * Field initializers run in declaration order, so signInDay must stay above this line; if
         * it moved below, it would still be null here and this line would throw.
         */
        public final State<CharSequence> signInTip = new State<>(getSignInTip(signInDay.get()));
        public final State<Boolean> signInButtonEnable = new State<>(true);
        public final State<List<SignInBarView.Bonus>> bonus = new State<>(new ArrayList<>());

        /**
         * The tip is just the day count as text, so 5 becomes "5".
         */
        public CharSequence getSignInTip(Integer signInDay) {
            return String.valueOf(signInDay);
        }
    }

    /**
     * A non-static inner class, so it can call the activity's signIn and onFinish.
     */
    public class UserSignHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.bar_finish_back) {
                onFinish();
            } else if (viewId == R.id.signin_button) {
                signIn();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}

package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.main.BossChatMainFragment;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.FragmentBackHandler;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;

/**
 * Hosts the boss's chat with one job seeker (BossChatFragment, chat info under extra "boss"); the
 * title is the job seeker's name and the right button reports them.
 */
public class BossChatActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    /**
     * Result asking the conversation list to reload (see BossChatPresenter.onActivityResult).
     */
    public static final int RESULT_REFRESH = 11;

    /**
     * Plain start; no result comes back to a caller.
     */
    public static void actionStart(Context context, BossChatInfoApi.BossChatInfoResultBean chatInfo) {
        context.startActivity(getIntent(context, chatInfo));
    }

    /**
     * Started from the fragment, so RESULT_REFRESH reaches BossChatMainFragment.onActivityResult,
     * which passes it to the presenter.
     */
    public static void actionStartForResult(BossChatMainFragment fragment, BossChatInfoApi.BossChatInfoResultBean chatInfo, int requestCode) {
        fragment.startActivityForResult(getIntent(fragment.getContext(), chatInfo), requestCode);
    }

    private static Intent getIntent(Context context, BossChatInfoApi.BossChatInfoResultBean chatInfo) {
        Intent intent = new Intent(context, BossChatActivity.class);
        // The whole extras bundle later becomes BossChatFragment's arguments, so it reads the chat
        // info under the same "boss" key.
        intent.putExtra("boss", chatInfo);
        return intent;
    }

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_chat_conversation, null, false);
        BossChatInfoApi.BossChatInfoResultBean chatInfo = (BossChatInfoApi.BossChatInfoResultBean) intent.getSerializableExtra("boss");
        // Without chat info or résumé info the title stays unchanged and no report button appears.
        if (chatInfo != null && chatInfo.getResumeChatInfo() != null) {
            titleText.setText(chatInfo.getResumeChatInfo().getUserName());
            // Read once, here. A null id sends a null user to ReportActivity instead of the string
            // "null".
            Integer userId = chatInfo.getResumeChatInfo().getUserId();
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("举报");
            rightText.setOnClickListener(v -> {
                ReportActivity.actionStart(this, userId == null ? null : String.valueOf(userId));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container) == null) {
            Fragment fragment = new BossChatFragment();
            // The fragment gets all of this activity's extras, not only "boss".
            fragment.setArguments(intent.getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_fragment_container, fragment).commit();
        }
        return view;
    }

    /**
     * The chat fills the screen under the bar: the bar's scroll container is stretched to the
     * window, so the message list gets the height the menus and input bar leave.
     */
    @Override
    protected void addViewToParent(View childrenView) {
        super.addViewToParent(childrenView);
        ((LinearLayout.LayoutParams) getLinearLayout().getLayoutParams()).weight = 1;
        ((ScrollView) getLinearLayout().getParent().getParent()).setFillViewport(true);
    }

    public void setRefreshRequest() {
        // Only sets the result; it is delivered when the activity finishes, and only a caller that
        // used actionStartForResult receives it.
        setResult(RESULT_REFRESH);
    }

    @Override
    protected void onBarBackClick() {
        // The bar's back button takes the same route as the system back key, so the fragment gets
        // the first chance to handle it.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The fragment first closes its expression panel, if one is open.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container);
        // A fragment that consumed the back press keeps the activity open.
        if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

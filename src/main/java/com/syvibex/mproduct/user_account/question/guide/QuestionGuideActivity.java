/*
 * Shows a guide screen before the user asks a question. On creation it binds a web view and three
 * clickable views, then asks the presenter for guide content and uses it to fill two text views
 * and the web view. A loading dialog opens before the request and closes in either callback.
 * Clicks either go back, open the question editor and close this screen, or open search. The web
 * view is destroyed and its reference cleared in onDestroy.
 */
package com.syvibex.mproduct.user_account.question.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.UserContent.QuestionGuideApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.SearchActivity;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.user_account.question.edit.EditQuestionActivity;

public class QuestionGuideActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * A null context is ignored instead of failing on startActivity.
     */
    public static void launcherActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, QuestionGuideActivity.class));
    }

    /**
     * Never assigned in this class, yet initGuideData dereferences it, so it must be populated
     * before setRootView calls initGuideData.
     */
    @InjectPresenter2
    private QuestionGuidePresenter presenter;

    private UwaWebView webView;
    private View searchBox;
    private View backImage;
    private View continueButton;
    private TextView searchTopText;
    private TextView searchBottomText;

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_check);

        webView = findViewById(R.id.search_edit_tip);
        webView.setDisplayProgress(false);
        // TEXT_AUTOSIZING exists only from API 19 (KITKAT), so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        searchBox = findViewById(R.id.search_edit_box_layout);
        // All three views share this activity's onClick, which tells them apart by view id.
        searchBox.setOnClickListener(this::onClick);
        backImage = findViewById(R.id.bar_finish_back);
        backImage.setOnClickListener(this::onClick);
        continueButton = findViewById(R.id.continue_edit_question);
        continueButton.setOnClickListener(this::onClick);

        // Top and bottom lines of the search box, filled from the guide's searchbox title and
        // description text.
        searchTopText = findViewById(R.id.textView141);
        searchBottomText = findViewById(R.id.textView143);

        initGuideData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the web view must not be used again; clearing the field also makes a
        // repeated call do nothing.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bar_finish_back) {
            onFinish();
        } else if (viewId == R.id.continue_edit_question) {
            // The editor opens with an empty string argument, and finishing here means pressing
            // back in the editor does not return to this guide.
            EditQuestionActivity.launcherActivity(this, "");
            finish();
        } else if (viewId == R.id.search_edit_box_layout) {
            SearchActivity.launcherActivityFromQuestion(this);
        }
        // Tracking runs on every click, including ids that none of the branches match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initGuideData() {
        showLoadingDialog();
        presenter.getQuestionGuide(new BaseRecruitmentModel.BaseModelCallback<QuestionGuideApi.QuestionGuideBean>() {
            @Override
            public void modelSuccess(QuestionGuideApi.QuestionGuideBean successResult) {
                // The dialog is dismissed on the callback's thread, while the view updates below
                // are posted to the UI thread.
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves the views as laid out, with the dialog already
                        // gone.
                        if (successResult == null) return;
                        QuestionGuideApi.SearchboxBean searchbox = successResult.getSearchbox();
                        if (searchbox != null) {
                            searchTopText.setText(searchbox.getTitle());
                            searchBottomText.setText(searchbox.getDescriptionText());
                        }
                        String content = successResult.getText();
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        // The analytics helper is given the same arguments as the load call above
                        // it.
                        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, content, "text/html", "utf-8", null);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // On failure only the server's message is shown; the text views and web view keep
                // their layout defaults.
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }
}

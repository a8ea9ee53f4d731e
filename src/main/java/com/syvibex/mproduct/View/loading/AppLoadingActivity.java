/*
 * Runs the launch screen. Before the base class is created, it records app state code 1, then
 * shows the loading layout in full screen. Chat data found in the launch intent is only logged.
 * Intent data starting with "zailiapp" is forwarded to the web banner screen, and this screen
 * closes. While the screen is visible, the presenter's move to the next view is started and then
 * stopped again when it is hidden. Back presses are ignored.
 */
package com.syvibex.mproduct.View.loading;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.Presenter.loading.AppLoadingPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.receiver.ImReceiverHelper;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;

public class AppLoadingActivity extends BaseActivity {
    private static final String TAG="IntentGet";
    @InjectPresenter
    private AppLoadingPresenter presenter;

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the state code is already set while the base class
        // creates itself.
        setAppStateCode();
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_app_loading);

        Intent intent=getIntent();
        // The resolved bundle and its chat bean are used only for logging here.
        Bundle receiverBundle=ImReceiverHelper.intentResolver(intent);
        if(receiverBundle!=null){
            ChatMessageReceiverBean chatBean= (ChatMessageReceiverBean) receiverBundle.getSerializable(getString(R.string.intent_name_ChatReceiverBean));
            Log.i(TAG, "onCreate: bundle  test "+receiverBundle.toString());
            if(chatBean!=null){
                Log.i(TAG, "onCreate: bean "+chatBean.getPostId()+" "+chatBean.getJobUserId());
            }
        }

        if(intent!=null){
            String scheme=intent.getDataString();

            if(scheme!=null&&scheme.startsWith("zailiapp")){
                Intent dataIntent=new Intent(this, UwaWebBannerActivity.class);
                dataIntent.putExtra(getString(R.string.intent_name_Scheme),scheme);
                startActivity(dataIntent);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAction();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means that leaving the app during loading does not later move to the next
        // view; onStart starts it again on return.
        removeAction();
    }

    /**
     * The empty body keeps the back key from closing the loading screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void startAction(){
        presenter.startNextView();
    }

    private void removeAction(){
        presenter.stopNextView();
    }

    private void setAppStateCode(){
        BaseApplication.setAppStateCode(1);
    }
}

/*
 * Decides which screen follows the splash screen and opens it after a fixed delay. init keeps a
 * deep link from the launching intent. startNextView then picks a message code and posts it to a
 * Handler three seconds later: 2 for a deep link, 0 for a logged-in user, 1 otherwise. The handler
 * starts the matching activity in a cleared task and finishes the splash view, and stopNextView
 * cancels the pending message.
 */
package com.syvibex.mproduct.Presenter.loading;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.loading.AppLoadingModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

public class AppLoadingPresenter extends BasePresenter<SplashActivity, AppLoadingModel> {
    /**
     * The delay in milliseconds before the next screen opens: 3 * 1000 = 3000.
     */
    private long showAppLoadingTime = 3 * 1000;
    private String url = "";
    /**
     * startNextView and stopNextView share this code, so the cancel removes the same code that was
     * posted.
     */
    private int what = 1;

    public void init(Intent intent){
        if(intent != null) {
            String schemeUrl = intent.getDataString();
            // Only deep links using the app's own scheme are kept
            if(schemeUrl != null && schemeUrl.startsWith("zailiapp")){
                url = schemeUrl;
            }
        }
    }

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that creates the
     * presenter.
     */
    private Handler handler = new StartViewHandler();
    public class StartViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (getView() != null) {
                        Intent intent = new Intent(getView(), UwaHomeActivity.class);
                        startView(intent);
                    }
                    break;
                case 1:
                    if (getView() != null) {
                        Intent intent = new Intent(getView(), WelcomeUwaActivity.class);
                        startView(intent);
                    }
                    break;
                case 2:
                    Intent intent = new Intent(getView(), UwaWebBannerActivity.class);
                    // Passes the stored deep link to the web banner screen under the scheme extra.
                    intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Scheme), url);
                    startView(intent);
                    break;
            }
        }
    }

    private void startView(Intent intent) {
        // NEW_TASK with CLEAR_TASK drops the splash from the back stack, so pressing back cannot
        // return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if(getView() != null) {
            getView().startActivity(intent);
            getView().finish();
        }
    }

    public void startNextView(){
        // A deep link wins over login state. For example, a stored "zailiapp..." url yields code 2
        // even for a logged-in user.
        if (url != null && !url.isEmpty()) {
            what = 2;
        }else if(getModel().isLogin()){
            what = 0;
        }else{
            what = 1;
        }
        handler.sendEmptyMessageDelayed(what, showAppLoadingTime);
    }

    public void stopNextView(){
        // Removes only messages with the current code, which startNextView may have changed.
        handler.removeMessages(what);
    }


}

/*
 * Checks how the two base API classes hand server answers to their callers, for each base class in
 * turn. Each call's callback writes a string into an AtomicReference: "ok:" plus the data on
 * success, or "fail:" plus code and message on failure. await then runs the main looper until that
 * string is set. Each test makes one successful call, then one the server refuses, then one with a
 * login token the server doesn't know. That last call must clear the stored tokens and open the
 * welcome screen instead of calling back. AppTestRule starts a fresh server and app state for each
 * test, so the seed accounts start out the same.
 */
package com.syvibex.mproduct.Base.BaseApi;

import com.syvibex.mproduct.Api.Login.EduTokenApi;
import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Api.Login.UserTypeApi;
import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** How BaseUwaEduApi and BaseUwaRecruitmentApi hand the stand-in server's answers on: data, error, and session expiry (10001 / 20303). */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {

    /**
     * Gives each test its own local server, and resets the app's singletons afterwards.
     */
    @Rule
    public AppTestRule app = new AppTestRule();


    /** Completes with "ok:" + value, or "fail:" + code + " " + message. */
    private static <D> BaseUwaEduApi.UwaEduApiCallback<D> edu(AtomicReference<String> out) {
        // String concatenation turns null data into "ok:null", so a success with an empty body
        // still completes the reference.
        return new BaseUwaEduApi.UwaEduApiCallback<D>() {
            public void onSuccess(D value) { out.set("ok:" + value); }
            public void onFailure(UwaEduErrorModelBean e) { out.set("fail:" + e.getErrorModelCode() + " " + e.getErrorModelMessage()); }
        };
    }

    /**
     * Does the same for the recruitment API, whose error bean has its own code and message
     * getters.
     */
    private static <D> BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<D> recruitment(AtomicReference<String> out) {
        return new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<D>() {
            public void onSuccess(D value) { out.set("ok:" + value); }
            public void onFailure(UwaRecruitmentDataBean.ErrorBean e) { out.set("fail:" + e.getCode() + " " + e.getMessage()); }
        };
    }

    private static String await(AtomicReference<String> out) {
        // waitFor idles the main looper between checks, because the replies arrive on other
        // threads and are posted back to it.
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** The expired session clears the tokens and opens the welcome screen; the caller hears nothing. */
    private static void assertBackToWelcome(AtomicReference<String> out) {
        // Waiting on the cleared login token, rather than on the callback, is the only signal
        // here, since the expired path never calls back.
        waitFor(() -> LocalSharePreference.getLoginToken() == null);
        assertEquals(WelcomeUwaActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Null proves that neither onSuccess nor onFailure ran.
        assertNull(out.get());
    }

    @Test
    public void eduDataErrorAndExpiredSession() {
        AtomicReference<String> registered = new AtomicReference<>();
        UserTypeApi.RequestUserTypeDataBean account = new UserTypeApi.RequestUserTypeDataBean();
        account.setAccount("13800000001");
        // This callback is written out in full because it reports getRegistered() rather than the
        // whole bean, so a registered seed account yields "ok:1".
        new UserTypeApi().requestUserTypeData(account, new BaseUwaEduApi.UwaEduApiCallback<UserTypeApi.ResponseUserTypeDataBean>() {
            public void onSuccess(UserTypeApi.ResponseUserTypeDataBean value) { registered.set("ok:" + value.getRegistered()); }
            public void onFailure(UwaEduErrorModelBean e) { registered.set("fail:" + e.getErrorModelCode()); }
        });
        assertEquals("ok:1", await(registered));

        AtomicReference<String> sent = new AtomicReference<>();
        SendUwaSecurityCodeApi.RequestSendSecurityCodeBean code = new SendUwaSecurityCodeApi.RequestSendSecurityCodeBean();
        code.setMobile("13800000001");
        // Asks for a register code for a number that is already registered, so the server refuses
        // it.
        code.setUsage(SendUwaSecurityCodeApi.USAGE_REGISTER);
        new SendUwaSecurityCodeApi().requestSendUwaSecurity(code, edu(sent));
        // result != 1: the code is the result itself, the message the top-level one
        assertEquals("fail:0 该手机号已注册", await(sent));

        // The server doesn't know this token, so the next edu call takes the session-expiry path.
        LocalSharePreference.saveLoginToken("local-login-stale");
        AtomicReference<String> token = new AtomicReference<>();
        new EduTokenApi().requestUwaAccountEduToken(new EduTokenApi.EduTokenRequestBean(), edu(token));
        assertBackToWelcome(token);
    }

    @Test
    public void recruitmentDataErrorAndExpiredSession() {
        // The recruitment API needs a signed-in account, unlike the unauthenticated lookups of the
        // edu test.
        AppTestRule.signIn("13800000001");
        ChannelFocusApi api = new ChannelFocusApi();
        ChannelFocusApi.ChannelFocusRequestBean other = new ChannelFocusApi.ChannelFocusRequestBean();
        other.setChannelUserId("1002");
        AtomicReference<String> followed = new AtomicReference<>();
        api.requestFocus(true, other, recruitment(followed));
        // Following succeeds with no data, so the reference holds "ok:null".
        assertEquals("ok:null", await(followed));

        ChannelFocusApi.ChannelFocusRequestBean self = new ChannelFocusApi.ChannelFocusRequestBean();
        self.setChannelUserId("1001");
        AtomicReference<String> refused = new AtomicReference<>();
        api.requestFocus(true, self, recruitment(refused));
        // The refusal's code 20002 and its message both reach onFailure unchanged.
        assertEquals("fail:20002 不能关注自己", await(refused));

        // Overwrites the token signIn stored, so the same follow request now comes back as an
        // expired session.
        LocalSharePreference.saveLoginToken("local-login-stale");
        AtomicReference<String> expired = new AtomicReference<>();
        api.requestFocus(true, other, recruitment(expired));
        assertBackToWelcome(expired);
    }
}

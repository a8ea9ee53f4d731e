package com.syvibex.mproduct.UwaWidget.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.hyphenate.notification.EMNotificationMessage;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.telvevo.flutter_fai_umeng.MyPushIntentService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.SEEKER;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.signIn;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.skipTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push handlers, each reached the way the push SDK reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * The "e" extension names the chat act plus the post and job user it belongs to. The chat test
     * expects post p1 from it.
     */
    private static final String CHAT_PUSH = "{\"e\":{\"act\":\"IM_CHAT_NEW_MESSAGE\",\"param\":{\"postId\":\"p1\",\"jobUserId\":\"1001\"}}}";

    /** The IM SDK broadcasts the tap to the manifest's receiver; the app opens on the chat of the job. */
    @Test
    public void chatNotificationTapLandsOnTheChat() {
        signIn(SEEKER);
        // The broadcast makes the app start SplashActivity carrying the push's extras.
        Intent launch = tap(CHAT_PUSH);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // skipTo passes from the splash to the home screen, which routes on to the chat.
        UwaHomeActivity home = skipTo(splash, UwaHomeActivity.class);
        EmployeeChatActivity chat = skipTo(home, EmployeeChatActivity.class);
        EmployeeChatInfoApi.EmployeeChatInfoResultBean info = (EmployeeChatInfoApi.EmployeeChatInfoResultBean) chat.getIntent().getSerializableExtra("employee");
        // The chat must be opened for the post named in the push.
        assertEquals("p1", info.getPostChatInfo().getPostId());
    }

    /** A tap on a push without the extension only opens the app. */
    @Test
    public void tapWithoutExtensionOnlyOpensTheApp() {
        // With no extension text, the splash launch carries no "e" extra.
        assertFalse(tap("").hasExtra("e"));
    }

    /** The IM SDK's click broadcast, as the manifest's receiver gets it; returns the start it made. */
    private static Intent tap(String extras) {
        Application context = RuntimeEnvironment.getApplication();
        EMNotificationMessage message = new EMNotificationMessage();
        message.setExtras(extras);
        // setPackage keeps the broadcast to this app's own receivers.
        context.sendBroadcast(new Intent("com.hyphenate.notification.intent.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                .putExtra("event_type", 1).putExtra("message", message));
        // Idling runs the receiver before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch;
        do {  // passing over the sign-in's own start of the home screen
            launch = shadowOf(context).getNextStartedActivity();
        } while (launch != null && !SplashActivity.class.getName().equals(launch.getComponent().getClassName()));
        // Only a SplashActivity start counts as the tap's start.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /** HMS hands the service a new token, which goes to the IM SDK; an empty one is refused. */
    @Test
    public void huaweiTokenGoesToTheImSdk() {
        HuaWeiMsgReceiver service = Robolectric.buildService(HuaWeiMsgReceiver.class).create().get();
        service.onNewToken("hms-token-1");
        // An empty token is the refused case, logged as "token fail!".
        service.onNewToken("");
        // Both outcomes are checked through the log under the tag "HWHMSPush".
        String logs = ShadowLog.getLogsForTag("HWHMSPush").toString();
        assertTrue(logs, logs.contains("token success token:hms-token-1"));
        assertTrue(logs, logs.contains("token fail!"));
    }

    /** A Umeng message body is parsed and its click tracked, topic read from custom. */
    @Test
    public void umengMessageIsHandled() {
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        // There is no assertion: the test passes when handling the body throws nothing. The custom
        // field is an escaped JSON string inside it.
        service.onMessage(RuntimeEnvironment.getApplication(), new Intent().putExtra("body",
                "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新职位\",\"text\":\"有新的职位\",\"custom\":\"{\\\"topic\\\":\\\"jobs\\\"}\"}}"));
    }

    /** A vendor (Xiaomi) push's content gives the chat bundle the home screen routes. */
    @Test
    public void vendorPushGivesTheChatBundle() {
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"e\":{\"postId\":\"p1\",\"jobUserId\":\"1001\"}}");
        // miResolver reads the content's "e" object into a ChatMessageReceiverBean.
        Bundle bundle = ImReceiverHelper.miResolver(message);
        // The bundle key is the string resource intent_name_ChatReceiverBean.
        ChatMessageReceiverBean bean = (ChatMessageReceiverBean) bundle.getSerializable(RuntimeEnvironment.getApplication().getString(R.string.intent_name_ChatReceiverBean));
        assertEquals("p1", bean.getPostId());
        assertEquals("1001", bean.getJobUserId());
    }
}

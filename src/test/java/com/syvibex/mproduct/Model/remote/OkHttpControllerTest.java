/*
 * Runs one local server for the whole class and calls OkHttpController.getWithOkHttp through a
 * helper that turns its callback into a string. One test can then check three outcomes: the body
 * of a reply, the code of an HTTP error, and the code given when nothing is listening.
 */
package com.syvibex.mproduct.Model.remote;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How OkHttpController hands a reply, an HTTP error and a network error to its callback. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpControllerTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://localhost:" + LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    /** Completes with "ok:" + body, or "fail:" + code. */
    private static String get(String url) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        OkHttpController.getWithOkHttp(url, new HashMap<>(), new HashMap<>(), new OkHttpController.OkHttpResponseCallBack() {
            @Override
            public void okHttpFailure(OkHttpController.HttpErrorModelBean error) {
                result.complete("fail:" + error.getErrorModelCode());
            }

            @Override
            public void okHttpResponse(String responseString) {
                result.complete("ok:" + responseString);
            }
        });
        // Blocks for the callback for at most 20 seconds. If neither callback method fires, a
        // TimeoutException fails the test.
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void successPassesTheBodyAndErrorsMapToTheirCodes() throws Exception {
        assertTrue(get(base + "/edu/enroll_url.json").startsWith("ok:{"));
        assertEquals("fail:404", get(base + "/files/no-such-key"));

        // Starting on a fresh port and stopping at once leaves a port with no listener, so the
        // request fails at the network level and the controller reports code 555.
        int port = LocalServer.start(0);
        LocalServer.stop();
        assertEquals("fail:555", get("http://localhost:" + port + "/edu/enroll_url.json"));
        LocalServer.start(0);
    }
}

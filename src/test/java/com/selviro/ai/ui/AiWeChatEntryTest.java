/*
 * Feeds SendAuth responses straight into WXEntryActivity.onResp and records every report that
 * reaches a listener. The listener is added to the shared EmojiInstanceHolder list before each
 * test and removed after it, so reports never pile up across tests. A local backend runs for each
 * test and answers the token exchange that follows a granted code.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.audio.EmojiInstanceHolder;
import looks.Looks;
import server.BackendServer;

/**
 * WeChat's sign-in answer (the callback screen WeChat opens): a cancel or a denial is reported as the app's
 * message; a granted code is traded for a token, which WeChat's stand-in refuses, and the refusal is reported.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AiWeChatEntryTest {
    /**
     * A copy-on-write list, because the token exchange can report from a background thread while
     * the test thread reads it.
     */
    private final List<String> failures = new CopyOnWriteArrayList<>();
    private final androidx.emoji2.text.s_2.Listener listener = new androidx.emoji2.text.s_2.Listener() {
        @Override
        public void onAuthorized(String accessToken, String openId) {
            failures.add("authorized " + accessToken);
        }

        @Override
        public void onFail(String reason) {
            failures.add(reason);
        }
    };
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        EmojiInstanceHolder.instance.e.add(listener);
    }

    @After
    public void stop() {
        EmojiInstanceHolder.instance.e.remove(listener);
        server.stop();
    }

    /**
     * A fresh entry activity is built for each response, and onResp is called directly with the
     * given error code and code.
     */
    private WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void cancelAndDenialAreReportedAndAGrantedCodeIsRefused() throws Exception {
        WXEntryActivity cancelled = answer(-2, null);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(cancelled.getWindow().getDecorView()));
        assertTrue(cancelled.isFinishing());
        assertTrue(answer(-4, null).isFinishing());
        // Each of the two refusals reports exactly one reason, in call order, as the app's fixed
        // text; neither reaches the backend.
        assertEquals(List.of("\u5fae\u4fe1\u7528\u6237\u53d6\u6d88\u6388\u6743", "\u5fae\u4fe1\u7528\u6237\u62d2\u7edd\u6388\u6743"), failures);

        failures.clear();
        // A granted code makes the activity request a token from the local backend. The test waits
        // for a single report, which must be a failure rather than onAuthorized.
        answer(0, "code-from-wechat");
        RecordListActivityTest.waitUntil(() -> !failures.isEmpty());
        System.out.println("== WeChat token answer: " + failures);
        assertEquals(1, failures.size());
        assertTrue(failures.get(0), !failures.get(0).startsWith("authorized"));
    }
}

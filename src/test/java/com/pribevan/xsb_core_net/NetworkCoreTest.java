/*
 * Starts with no session, sends the search-hot request through CreateTaskFactory with a Tag as the
 * handler, and runs the main looper until one of the Tag's methods has stored a result. It then
 * checks the parsed answer and that a session id now exists, which shows the first request opened
 * a session before the answer was delivered. The Tag's @MvpNetResult methods receive the result:
 * ok receives the parsed HotWordResponse on success, and fail receives the message and code.
 */
package com.pribevan.xsb_core_net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.pribevan.mvp.Api;
import com.pribevan.mvp.bean.HotWordResponse;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** The network core: a request without a session first gets one, then its answer reaches the tag's handler. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * Each handler method stores what it receives in a field, so the test can poll hot and error
     * instead of blocking.
     */
    static class Tag extends NetCallBack {
        HotWordResponse hot;
        String error;

        @MvpNetResult
        public void ok(HotWordResponse response) {
            hot = response;
        }

        @MvpNetResult(isSuccess = false)
        public void fail(String msg, int code) {
            error = msg + " " + code;
        }
    }

    @Test
    public void requestOpensSessionThenDeliversAnswer() throws Exception {
        // Needs an application with no session yet; if one were already open, the session-opening
        // step would not be exercised.
        assertNull(XSBCoreApplication.getInstance().getSessionId());
        Tag tag = new Tag();
        CreateTaskFactory.createTask(tag, CreateTaskFactory.createService(Api.class).getSearchHot(), 0);
        // Up to 100 rounds of 50 ms looper time plus a 50 ms sleep, stopping as soon as either
        // field is set.
        for (int i = 0; i < 100 && tag.hot == null && tag.error == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(tag.error);
        assertNotNull(tag.hot);
        assertEquals(1, tag.hot.show_type);
        assertFalse(tag.hot.hot_word_list.isEmpty());
        assertNotNull(XSBCoreApplication.getInstance().getSessionId());
    }
}

package com.pribevan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pribevan.xsb_news.NewsNet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Face verification: the server starts a certification, the face SDK answers, the result reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class ZimFacadeHelperTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void certificationStartsAndTheSdkAnswerIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] result = new Object[2];
        new ZimFacadeHelper(activity, (code, msg) -> {
            result[0] = code;
            result[1] = msg;
            return kotlin.Unit.INSTANCE;
        }).doAuth(null);
        NewsNet.idleUntil(() -> result[0] != null);
        // the stand-in SDK has no camera check: it answers a system error (1001)
        assertEquals(ZimFacadeHelper.VERIFY_RESULT_FAIL, result[0]);
        assertEquals("系统错误", result[1]);
    }
}

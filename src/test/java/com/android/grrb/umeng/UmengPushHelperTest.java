/*
 * Builds UMessage objects from JSON, hands them to the push SDK's notification click handler, and
 * checks which activity the app starts. A go_url message opens its URL. For go_app and go_custom,
 * an extra without "aid" starts nothing. An extra with "aid" 2 starts a screen carrying an Article
 * whose file ID is 2.
 */
package com.android.grrb.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.grrb.GrrbTests;
import com.android.grrb.ReadApplication;
import com.android.grrb.home.bean.Article;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** Tapping a push notification, after the reader's consent has started the push SDK. */
@RunWith(RobolectricTestRunner.class)
public class UmengPushHelperTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * afterOpen becomes body.after_open, and extra is spliced in unquoted as the value of "extra".
     * Callers therefore pass either "null" or a JSON object string.
     */
    private static void tap(String afterOpen, String extra) throws Exception {
        ReadApplication app = ReadApplication.getInstance();
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"1\",\"display_type\":\"notification\",\"body\":{\"after_open\":\""
                + afterOpen + "\",\"title\":\"工人日报\",\"text\":\"要闻\",\"custom\":\"要闻\",\"url\":\"https://www.example.com/\"},\"extra\":" + extra + "}"));
        message.clickOrDismiss = true;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
    }

    @Test
    public void aNotificationOpensItsArticleOrItsLink() throws Exception {
        // initSDK runs before any tap, as the push SDK is started only once consent is given.
        ReadApplication.getInstance().initSDK();
        ShadowApplication app = Shadows.shadowOf(ReadApplication.getInstance());
        tap("go_url", "null");
        // The go_url case starts its activity at once, with the message URL as the intent's data
        // string.
        assertEquals("https://www.example.com/", app.getNextStartedActivity().getDataString());
        for (String afterOpen : new String[]{"go_app", "go_custom"}) {
            tap(afterOpen, "{\"ti\":\"要闻\"}");
            // The condition is never true, so this idles the main looper for the whole 1000 ms,
            // giving a late start time to show up before asserting that none happened.
            GrrbTests.idleUntil(() -> false, 1000);
            assertNull(app.getNextStartedActivity());
            tap(afterOpen, "{\"aid\":\"2\",\"ti\":\"市区新增三条公交线路 下周一起试运行\"}");
            // The article case may start its screen only after a request, so the test waits on
            // peek and then consumes the intent with get, leaving the queue empty for the next
            // loop.
            assertTrue(GrrbTests.idleUntil(() -> app.peekNextStartedActivity() != null, 10000));
            assertEquals(2, ((Article) app.getNextStartedActivity().getSerializableExtra("article")).getFileID());
        }
    }
}

/*
 * Each test logs IM in as xsb_1 with the first-install flag cleared, launches UriOpenActivity with
 * a notification-style intent, and checks whether a chat screen starts or a toast appears. tap
 * puts the receiverID inside a nested customData JSON string, scans every started activity for
 * TUIC2CChatActivity, and returns that intent's "imid" extra, or null when no chat starts. restore
 * puts the saved flag back and logs IM out, so the tests do not affect each other.
 */
package com.pribevan.xsb_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_main.UriOpenActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** UriOpenActivity's IM entry: a chat notification, once IM is found open, opens the chat with its sender if it is for the identity logged in. */
@RunWith(RobolectricTestRunner.class)
public class ImNotificationJobTest {
    /**
     * Keeps the value read in agreed so restore can put it back.
     */
    private boolean firstInstall;

    @BeforeClass
    public static void serve() {
        ImJobs.serve();
    }

    @Before
    public void agreed() {
        firstInstall = SPUtil.get().getBoolean("isFirstInstallKey", true);
        // Set to false so the launch behaves as it does after the first install; restore writes
        // the saved value back afterwards.
        SPUtil.get().put("isFirstInstallKey", false);
        TUILogin.login("xsb_1", "sig", null);
    }

    @After
    public void restore() {
        SPUtil.get().put("isFirstInstallKey", firstInstall);
        TUILogin.logout(null);
    }

    /** Taps a notification of a message from the help desk to receiverID; gives the screen it opens. */
    private static String tap(String receiverID) throws InterruptedException {
        // customData is a JSON string inside the JSON, so its quotes are escaped twice. The Java
        // text \\\" becomes \" in ext and " after the outer parse; for "xsb_1", customData reads
        // {"receiverID":"xsb_1"}.
        String ext = "{\"entity\":{\"sender\":\"xsb_desk\",\"nickname\":\"客服\",\"content\":\"您好\",\"customData\":\"{\\\"receiverID\\\":\\\"" + receiverID + "\\\"}\"}}";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.tencent.qcloud/detail"))
                .setClass(RuntimeEnvironment.getApplication(), UriOpenActivity.class).putExtra("ext", ext);
        Robolectric.buildActivity(UriOpenActivity.class, intent).setup();
        Intent[] chat = new Intent[1];
        ImJobs.until(() -> {
            // Drains every recorded start, because UriOpenActivity may start other screens before
            // the chat; only a TUIC2CChatActivity intent is kept.
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (TUIC2CChatActivity.class.getName().equals(next.getComponent().getClassName())) chat[0] = next;
            // Stops on either outcome: a chat intent, or any toast, which here means the chat was
            // refused.
            return chat[0] != null || ShadowToast.getTextOfLatestToast() != null;
        });
        return chat[0] == null ? null : chat[0].getStringExtra("imid");
    }

    @Test
    public void notificationOpensChatWithSender() throws Exception {
        assertEquals("xsb_desk", tap("xsb_1"));
    }

    @Test
    public void notificationForAnotherIdentityAsksToSwitch() throws Exception {
        // The receiverID xsb_1_r is not the logged-in xsb_1, so no chat opens and the toast asks
        // the user to switch.
        assertNull(tap("xsb_1_r"));
        assertEquals("此通知不是当前用户的消息，请切换用户", ShadowToast.getTextOfLatestToast());
    }
}

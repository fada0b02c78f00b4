/*
 * Signs in, opens ImMessageActivity and finds rows in its list by their content_tv text. The
 * system notice row must show its red point and the client notice row an unread count of 1.
 * Clicking the system row starts SingleMessageActivity, which is then built from that intent and
 * must list the welcome notice.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.activity.ImMessageActivity;
import com.pribevan.xsb_mine.activity.SingleMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The message centre: unread marks per kind from the server, a kind opens its notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * Scans only the rows the RecyclerView has laid out and returns the first whose content_tv
     * text equals title, or null; a row outside the laid-out range is not found.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.content_tv)).getText())) return row;
        }
        return null;
    }

    @Test
    public void unreadKindsAreMarkedAndOpenTheirNotices() throws Exception {
        MineScreens.logIn("13800000001", "123456");

        // visible() attaches the window, so the list lays out the child rows that row() reads.
        ImMessageActivity centre = Robolectric.buildActivity(ImMessageActivity.class).setup().visible().get();
        RecyclerView list = centre.findViewById(R.id.rv_data);
        // row is called twice in the condition, because the first call can still return null while
        // the list loads.
        MineScreens.waitFor(() -> row(list, "系统通知") != null && row(list, "系统通知").findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, "系统通知").findViewById(R.id.red_point).getVisibility());
        assertEquals("1", ((TextView) row(list, "客户端通知").findViewById(R.id.unread_count_tv)).getText().toString());

        row(list, "系统通知").performClick();
        // The click's intent is read from the centre's shadow and then used to build the notices
        // screen.
        Intent next = Shadows.shadowOf(centre).getNextStartedActivity();
        assertNotNull(next);
        SingleMessageActivity notices = Robolectric.buildActivity(SingleMessageActivity.class, next).setup().visible().get();
        View root = notices.getWindow().getDecorView();
        MineScreens.waitFor(() -> withText(root, "欢迎使用工人日报客户端") != null);
        assertNotNull(withText(root, "欢迎使用工人日报客户端"));
    }
}

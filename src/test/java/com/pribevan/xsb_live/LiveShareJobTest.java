/*
 * Signs in, opens room 101 with an "id" extra and reads its share count. A tap on the share button
 * shows a dialog. The view labelled with the copy-link text is found there and climbed to its
 * first clickable ancestor, then tapped. The clipboard must then hold a link ending with the
 * room's path and the count must have risen by one. A reopened room must show the raised count
 * from the server.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Share: the share sheet's "copy link" puts the room's link on the clipboard, counts the share and reports it (live/share). */
@RunWith(RobolectricTestRunner.class)
public class LiveShareJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    private static ActivityController<LiveRoomActivity> open() throws InterruptedException {
        return LiveScreens.open(LiveRoomActivity.class, "101", "欢迎来到直播间");
    }

    private static int shares(LiveRoomActivity a) {
        return Integer.parseInt(((TextView) a.findViewById(R.id.tvShareCount)).getText().toString());
    }

    @Test
    public void copyLinkCountsTheShare() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<LiveRoomActivity> c = open();
            int before = shares(c.get());
            LiveScreens.tap(c.get().findViewById(R.id.bm_share));
            // idle runs what the tap posted, so the share dialog is showing before getLatestDialog
            // reads it.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            View item = LiveScreens.labelled(sheet.getWindow().getDecorView(), "复制链接");
            while (!item.hasOnClickListeners()) item = (View) item.getParent();
            LiveScreens.tap(item);
            // A wait for absent text pumps the looper all 120 steps, so the share report can
            // complete before the clipboard and count are read.
            LiveScreens.waitFor(c.get(), "not shown");
            ClipboardManager clip = (ClipboardManager) c.get().getSystemService(Context.CLIPBOARD_SERVICE);
            String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
            assertTrue(copied, copied.endsWith("/live/room?id=101"));
            assertEquals(before + 1, shares(c.get()));
            c.pause().stop().destroy();
            ActivityController<LiveRoomActivity> again = open();
            // The count is read only after a full wait, because it is filled in once the room's
            // details arrive from the server.
            LiveScreens.waitFor(again.get(), "not shown");
            assertEquals(before + 1, shares(again.get()));
            again.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }
}

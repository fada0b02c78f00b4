package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Comment: a reader taps the input bar, writes in the input dialog and taps its send button; the room says it was sent, live/comment stores it and the room's comment list shows it. */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void sentCommentIsShown() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<LiveRoomActivity> c = LiveScreens.open(LiveRoomActivity.class, "101", "欢迎来到直播间");
            LiveRoomActivity room = c.get();
            room.findViewById(R.id.tv_text_hint).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View dialog = null;
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) dialog = f.getView();
            }
            String text = "车间里的工匠真了不起 " + System.nanoTime() % 1000;
            ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
            // the send button shows, with its word
            TextView send = dialog.findViewById(R.id.tv_submit);
            assertTrue(send.getHeight() > 0 && send.isEnabled());
            assertEquals("发送", send.getText().toString());
            send.performClick();
            LiveScreens.waitFor(room, "not shown");
            // (the room's player, which can't play here, may report its stream after it)
            assertTrue(ShadowToast.showedToast(room.getString(R.string.post_send_msg_tip)));
            c.pause().stop().destroy();
            // Shown once the room's comment list is read again.
            ActivityController<LiveRoomActivity> again = LiveScreens.open(LiveRoomActivity.class, "101", text);
            String shown = LiveScreens.waitFor(again.get(), text);
            assertTrue(shown, shown.contains(text));
            again.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }
}

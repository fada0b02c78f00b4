/*
 * Opens wish-wall rooms through LiveScreens.room and drives their wish features. The wishes helper
 * taps the wish entry and takes the child page at the given index under AllWishFragment. It waits
 * for the text there and climbs from the matching label to its RecyclerView row. One test checks
 * that the danmaku view and its settings icon show. Another opens the settings dialog, checks that
 * its controls are laid out, and checks that its switch hides the danmaku. The last signs in,
 * writes a wish, then likes, subscribes to and replies to it. It reopens room 706 and checks that
 * each was kept.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;
import com.pribevan.xsb_live.mvvm.view.fragment.AllWishFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A wish-wall live room opened from the list: the details set the wish features up, and a signed-in reader's wish, like, subscription and reply are kept. */
@RunWith(RobolectricTestRunner.class)
public class LiveWishRoomJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    /** Taps the wish entry and waits till page (0 all, 1 the reader's own) of the wish dialog shows text. */
    private static View wishes(LiveRoomActivity room, int page, String text) throws InterruptedException {
        // tap resets the double-tap guard and waits 600 ms, so back-to-back taps in these tests
        // are not dropped as double clicks.
        LiveScreens.tap(room.findViewById(R.id.ll_wish));
        // Waiting for text that never shows pumps all 120 steps, which gives the wish fragment and
        // its pages time to attach.
        LiveScreens.waitFor(room, "not shown");
        Fragment all = room.getSupportFragmentManager().findFragmentByTag(AllWishFragment.class.getSimpleName());
        // Child order picks the page, with index 0 holding all wishes and index 1 the reader's
        // own.
        View list = all.getChildFragmentManager().getFragments().get(page).getView();
        LiveScreens.waitFor(list, text);
        View row = LiveScreens.labelled(list, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void wishRoomShowsDanmakuItsSettingsAndWishes() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("103", "所有心愿");
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.danmaku_view).getVisibility());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.iv_danmaku_setting).getVisibility());
        wishes(c.get(), 0, "愿家人身体健康");
        c.pause().stop().destroy();
    }

    /** The danmaku settings dialog shows its switch and options; a tap on the switch hides the wishes' danmaku. */
    @Test
    public void danmakuSettingsTurnTheDanmakuOff() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("103", "所有心愿");
        LiveScreens.tap(c.get().findViewById(R.id.iv_danmaku_setting));
        // idle lets the dialog show, so getLatestDialog returns it and not an earlier one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = LiveScreens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "弹幕数量");
        // Option labels in the same group are consecutive visible texts, so the "|" join places
        // them side by side.
        assertTrue(shown, shown.contains("半屏|全屏") && shown.contains("多|少"));
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int id : new int[]{R.id.open_switcher, R.id.fl_close_dialog, R.id.fl_first_icon, R.id.fl_second_icon})
            assertTrue(settings.findViewById(id).getWidth() > 0 && settings.findViewById(id).getHeight() > 0);
        LiveScreens.tap(settings.findViewById(R.id.open_switcher));
        LiveScreens.waitFor(c.get(), "not shown");
        assertEquals(View.GONE, c.get().findViewById(R.id.danmaku_view).getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void readersWishLikeSubscriptionAndReplyAreKept() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<LiveRoomActivity> c = LiveScreens.room("706", "所有心愿");
            // The suffix is a number below 1000 taken from nanoTime, which makes it likely that
            // labelled finds this run's wish rather than one left by an earlier run.
            String wish = "愿车间平安无事故 " + System.nanoTime() % 1000;
            LiveScreens.tap(c.get().findViewById(R.id.tv_text_hint));
            LiveScreens.waitFor(c.get(), "not shown");
            // write searches the fragment tree, including child managers, for the shown
            // TextInputDialog, fills its input and taps send; false means no dialog was found.
            assertTrue(LiveScreens.write(c.get().getSupportFragmentManager(), wish));
            LiveScreens.waitFor(c.get(), "not shown");
            // Page 1 is the reader's own list, where a wish just written must appear.
            View row = wishes(c.get(), 1, wish);
            LiveScreens.tap(row.findViewById(R.id.itl_zan));
            LiveScreens.tap(row.findViewById(R.id.iv_subscribe));
            // Each tap waits 600 ms first; this last one opens the reply input that write fills
            // next.
            LiveScreens.tap(row.findViewById(R.id.ll_wish_comment));
            LiveScreens.waitFor(c.get(), "not shown");
            assertTrue(LiveScreens.write(c.get().getSupportFragmentManager(), "一起加油"));
            LiveScreens.waitFor(c.get(), "not shown");
            c.pause().stop().destroy();

            // A fresh room loads the wish again from the server, so the checks below see only what
            // was stored.
            ActivityController<LiveRoomActivity> again = LiveScreens.room("706", "所有心愿");
            row = wishes(again.get(), 1, wish);
            ImgTextLayout like = row.findViewById(R.id.itl_zan);
            assertTrue(like.isChoose());
            // A like count of 1 and a comment count of 1 hold because the wish is new to this run
            // and got exactly one like and one reply.
            assertEquals("1", like.getRtv_text().getText().toString());
            assertTrue(row.findViewById(R.id.iv_subscribe).isSelected());
            assertEquals("1", ((TextView) row.findViewById(R.id.rtv_wish_comment_count)).getText().toString());
            // the wish opened shows the reply
            LiveScreens.tap(row);
            LiveScreens.waitFor(again.get(), "not shown");
            String shown = LiveScreens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一起加油");
            assertTrue(shown, shown.contains("一起加油"));
            View opened = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (int id : new int[]{R.id.iv_close_wish, R.id.xrv_wish}) assertTrue(opened.findViewById(id).getWidth() > 0 && opened.findViewById(id).getHeight() > 0);
            again.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }
}

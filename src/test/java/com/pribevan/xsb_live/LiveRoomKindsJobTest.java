package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.dialog.ShareDialog;
import com.pribevan.xsb_live.mvvm.ExtendMethodKt;
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog;
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomTaskDetailDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The stand-in's other live rooms opened from the list: audio, picture-text and replay rooms, a recommend seat with its task, the poster share. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomKindsJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void audioPictureTextAndReplayRoomsShowTheirOwnLayout() throws Exception {
        // vertical audio, horizontal audio and picture-text show the room's cover in place of a video
        String[] rooms = {"701", "702", "703"};
        int[] covers = {R.id.verticalCover, R.id.ivCoverImg, R.id.ivCoverImg};
        for (int i = 0; i < rooms.length; i++) {
            ActivityController<LiveRoomActivity> c = LiveScreens.room(rooms[i], "主持人");
            // the cover follows the stream info, which comes after the details
            View cover = c.get().findViewById(covers[i]);
            for (int t = 0; t < 120 && !cover.isShown(); t++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            assertTrue(rooms[i], cover.isShown());
            c.pause().stop().destroy();
        }
        ActivityController<LiveRoomActivity> replay = LiveScreens.room("704", "主持人");
        assertEquals("回放", ((TextView) replay.get().findViewById(R.id.liveState)).getText().toString());
        replay.pause().stop().destroy();
    }

    /** Taps the image of the seat's centre pop-up and waits till the task sheet it opens shows text. */
    private static View tasks(LiveRoomActivity room, String shown) throws InterruptedException {
        Dialog centre = ShadowDialog.getLatestDialog();
        assertTrue(centre instanceof CenterDialog && centre.isShowing());
        LiveScreens.tap(centre.findViewById(R.id.imageView3));
        LiveScreens.waitFor(room, "not shown");
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveBottomTaskDetailDialogFragment) {
                LiveScreens.waitFor(f.getView(), shown);
                return f.getView();
            }
        }
        throw new AssertionError("no task sheet");
    }

    private static View row(View sheet, String name) {
        View row = LiveScreens.labelled(sheet, name);
        assertNotNull(name, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void seatShowsItsCentrePopUpAndTaskProgress() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<LiveRoomActivity> c = LiveScreens.room("705", "安全生产，人人有责");
            View like = row(tasks(c.get(), "去完成"), "为直播点赞");
            assertEquals(View.VISIBLE, like.findViewById(R.id.btn_task).getVisibility());
            LiveScreens.tap(like.findViewById(R.id.btn_task));
            LiveScreens.waitFor(c.get(), "not shown");
            c.pause().stop().destroy();

            ActivityController<LiveRoomActivity> again = LiveScreens.room("705", "安全生产，人人有责");
            View sheet = tasks(again.get(), "已完成");
            assertEquals(View.VISIBLE, row(sheet, "为直播点赞").findViewById(R.id.btn_task_status).getVisibility());
            assertEquals("/5分钟", ((TextView) row(sheet, "观看直播").findViewById(R.id.tv_total_time)).getText().toString());
            again.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }

    /** Opens a list sheet from the room's bar as a person does, turns the phone (the room is recreated) and reads the sheet shown then. */
    private static String sheetAfterTurn(int button, String tag, String shown) throws InterruptedException {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("101", "欢迎来到直播间");
        LiveScreens.tap(c.get().findViewById(button));
        LiveScreens.waitFor(c.get(), "not shown");
        c.recreate();
        Fragment sheet = c.get().getSupportFragmentManager().findFragmentByTag(tag);
        String texts = sheet == null ? "no sheet" : LiveScreens.waitFor(sheet.getView(), shown);
        c.pause().stop().destroy();
        return texts;
    }

    /** The room's goods, history and task sheets come back with their own lists after a turn of the phone. */
    @Test
    public void sheetsComeBackAfterATurn() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<LiveRoomActivity> c = LiveScreens.room("705", "安全生产，人人有责");
            tasks(c.get(), "观看直播");
            c.recreate();
            String shown = "no task sheet";
            for (Fragment f : c.get().getSupportFragmentManager().getFragments())
                if (f instanceof LiveBottomTaskDetailDialogFragment) shown = LiveScreens.waitFor(f.getView(), "观看直播");
            assertTrue(shown, shown.contains("观看直播"));
            c.pause().stop().destroy();

            String goods = sheetAfterTurn(R.id.bm_shoping, "LiveBottomDialogFragment", "纪念品 1");
            assertTrue(goods, goods.contains("工人日报直播：大国工匠进车间 纪念品 1"));
            String history = sheetAfterTurn(R.id.bm_history, "LiveHistoryRecommendDialogFragment", "劳模面对面：新时代产业工人");
            assertTrue(history, history.contains("往期回看") && history.contains("劳模面对面：新时代产业工人"));
        } finally {
            LiveScreens.logOut();
        }
    }

    @Test
    public void posterRoomOffersThePosterInTheShareSheet() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("704", "主持人");
        LiveScreens.tap(c.get().findViewById(R.id.bm_share));
        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() instanceof ShareDialog); i++) LiveScreens.waitFor(c.get(), "not shown");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof ShareDialog);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.flWebSnapshot).getVisibility());
        assertTrue(((ImageView) sheet.findViewById(R.id.img_web_shareCard)).getDrawable() instanceof BitmapDrawable);
        c.pause().stop().destroy();
    }

    /** A room theme's colour written short (#RGB, as a theme's chat or background colour may be) is read as that colour. */
    @Test
    public void shortThemeColourIsReadAsThatColour() {
        assertEquals(0xFFFF8800, ExtendMethodKt.parseColor("#f80"));
        assertEquals(0xFFFF8800, Color.parseColor(ExtendMethodKt.formatColor("#f80")));
    }

    /** Details that carry no start or end time (a room the server gives without them) still give the room a status, and no booking. */
    @Test
    public void detailsWithoutTimesStillGiveAStatus() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("701", "主持人");
        LiveDetailsBean details = c.get().getPortVM().getLiveData().getValue();
        c.pause().stop().destroy();
        details.setEndTime(null);
        assertEquals("直播中", ExtendMethodKt.getLiveStatus(details));
        details.setStartTime(null);
        assertEquals("直播中", ExtendMethodKt.getLiveStatus(details));
        assertFalse(ExtendMethodKt.shouldShowReservation(""));   // as the room asks it of a missing start time
    }

    /** A countdown to a room's start runs while the room is open, and goes with the room when it is left before the start. */
    @Test
    public void countdownGoesWithItsRoom() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("102", "距离开播");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        TextView title = c.get().findViewById(R.id.countdown_title);
        ExtendMethodKt.startCountdown(title, format.format(new Date(System.currentTimeMillis() + 2000)));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("直播开始", title.getText().toString());

        TextView time = c.get().findViewById(R.id.countdown_time);
        ExtendMethodKt.startCountdown(time, format.format(new Date(System.currentTimeMillis() + 5000)));
        c.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotEquals("直播开始", time.getText().toString());
    }
}

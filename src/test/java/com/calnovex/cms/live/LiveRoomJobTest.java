/*
 * Opens a live's detail screen straight from an intent while the local test server runs, then
 * polls the text of the whole view tree until both the host's post and the chat's welcome comment
 * show up.
 */
package com.calnovex.cms.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.cms.live.UI.LiveDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 直播: a live opens its room with the host's posts, and its chat with the comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobTest {

    @BeforeClass
    public static void startServer() {
        // Retrofit then takes its Android platform and answers on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // Started once for the class and stopped after it, so every job in the class shares this
        // one server.
        server.StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aLiveOpensWithItsPostsAndComments() throws Exception {
        Intent intent = new Intent().setClassName("com.grrb.news", LiveDetailsActivity.class.getName())
                .putExtra("LIVE_ID", 21).putExtra("is_live", true);
        LiveDetailsActivity room = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().get();
        View page = room.getWindow().getDecorView();
        String shown = "";
        // At most 100 rounds: each advances the main looper by 100 ms and sleeps 30 ms of real
        // time so answers from background threads can land, which gives up after about 3 s of real
        // waiting and leaves the asserts to report the text seen.
        for (int i = 0; i < 100 && !(shown.contains("参保人可在线提交报销申请。") && shown.contains("直播马上开始")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // The text is rebuilt from scratch each round, so views that have gone drop out of it.
            shown = texts(page, new StringBuilder()).toString();
        }
        // The loop only looks for the prefix 直播马上开始, while the assert wants the whole welcome
        // line, so a shorter line ends the wait but fails here with the collected text as the
        // message.
        assertTrue(shown, shown.contains("参保人可在线提交报销申请。"));
        assertTrue(shown, shown.contains("直播马上开始，欢迎大家留言！"));
    }

    /**
     * Walks the tree depth first and puts each TextView's text on its own line, subclasses such as
     * Button and EditText included; a ViewGroup is recursed into, and one that is also a TextView
     * gives both.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}

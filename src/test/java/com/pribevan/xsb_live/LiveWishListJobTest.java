/*
 * Signs in, opens InteractiveLiveActivity for room 103 and clicks the wish entry, which adds an
 * AllWishFragment tagged with its simple class name. The loop then reads that fragment's visible
 * texts until both a wish from the full list and the empty-page hint show, at most 100 rounds of
 * 50 ms. The asserts then require two known wishes and the hint.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pribevan.xsb_live.mvvm.view.InteractiveLiveActivity;
import com.pribevan.xsb_live.mvvm.view.fragment.AllWishFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The wish entry of a wish-wall room opens all its wishes (comment/listByScroll); the reader's own page has none yet. */
@RunWith(RobolectricTestRunner.class)
public class LiveWishListJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void wishEntryListsTheWishes() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<InteractiveLiveActivity> c = LiveScreens.open(InteractiveLiveActivity.class, "103", "所有心愿");
            // A plain performClick skips LiveScreens.tap's double-tap reset and pause; this is the
            // first tap on the screen.
            c.get().findViewById(R.id.ll_wish).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Fragment wishes = c.get().getSupportFragmentManager().findFragmentByTag(AllWishFragment.class.getSimpleName());
            String shown = "";
            // The loop stops as soon as both pages have content. It matches only a prefix of the
            // hint, and the asserts below recheck the full texts.
            for (int i = 0; i < 100 && !(shown.contains("暂无心愿") && shown.contains("愿家人身体健康")); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(50);
                shown = String.join("|", LiveScreens.texts(wishes.getView(), new ArrayList<>()));
            }
            assertTrue(shown, shown.contains("愿家人身体健康") && shown.contains("愿工作顺利、技能更上一层楼"));
            assertTrue(shown, shown.contains("暂无心愿哟~"));
            c.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }
}

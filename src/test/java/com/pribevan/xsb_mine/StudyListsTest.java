/*
 * Walks the study lists. ClassListFragment is hosted in a bare FragmentActivity, and a class row
 * is tapped; it must start FamilyEducationClassActivity. That captured intent is used to build the
 * class screen, so the screen gets the same extras the list supplied. On the class screen a course
 * row must start FamilyEducationCoursePicTextDetailActivity, which is checked only by class name.
 */
package com.pribevan.xsb_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.xsb_mine.fragment.ClassListFragment;
import com.torsadex.familyeducation.activity.FamilyEducationClassActivity;
import com.torsadex.familyeducation.activity.FamilyEducationCoursePicTextDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.Supplier;

/** The mine tab's study lists: the reader's classes, a class's courses, a course opens its task page. */
@RunWith(RobolectricTestRunner.class)
public class StudyListsTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * Finds the first TextView whose text matches exactly, searching depth first. It then climbs
     * to the nearest clickable ancestor, so the click reaches the row rather than the label. If
     * nothing clickable is found, it returns the topmost view reached before the parent stops
     * being a View.
     */
    private static View itemWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = itemWithText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls the window for up to 100 rounds. Each round advances the main looper 50 ms and sleeps
     * 50 ms of real time so other threads can progress, about 5 s at most. It fails with the text
     * as the message if the row never appears.
     */
    private static View waitForItem(Activity a, String text) throws InterruptedException {
        Supplier<View> item = () -> itemWithText(a.getWindow().getDecorView(), text);
        for (int i = 0; i < 100 && item.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull(text, item.get());
        return item.get();
    }

    @Test
    public void classOpensItsCoursesAndACourseItsTaskPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClassListFragment.newInstance()).commitNow();
        // The tap only records an intent in the shadow activity; nothing is launched, so the next
        // started activity is read back.
        waitForItem(host, "家庭教育基础班").performClick();
        Intent classPage = shadowOf(host).getNextStartedActivity();
        assertEquals(FamilyEducationClassActivity.class.getName(), classPage.getComponent().getClassName());

        Activity courses = Robolectric.buildActivity(FamilyEducationClassActivity.class, classPage).setup().visible().get();
        waitForItem(courses, "亲子沟通第一课").performClick();
        assertEquals(FamilyEducationCoursePicTextDetailActivity.class.getName(),
                shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
    }
}

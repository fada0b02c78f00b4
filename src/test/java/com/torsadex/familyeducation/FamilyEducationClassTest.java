/*
 * Opens the class activity and polls until a TextView with the expected course title appears, then
 * clicks that course's row and checks the route of the activity it starts. withText is a
 * depth-first search over the view tree that returns the first TextView whose text equals the
 * given string, or null when none does.
 */
package com.torsadex.familyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsadex.familyeducation.activity.FamilyEducationClassActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** A family education class lists its courses from the server; a course opens the course screen's route. */
@RunWith(RobolectricTestRunner.class)
public class FamilyEducationClassTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void coursesAreListedAndOpenTheCourse() throws Exception {
        FamilyEducationClassActivity a = Robolectric.buildActivity(FamilyEducationClassActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // Polls up to 100 times, each advancing the main looper 50 ms and sleeping 50 ms, until
        // the server's course list has been bound; the loop itself never fails, the assertNotNull
        // below does.
        for (int i = 0; i < 100 && withText(root, "亲子沟通第一课") == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View course = withText(root, "亲子沟通第一课");
        assertNotNull(course);
        while (!(course.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) course = (View) course.getParent();
        // The view clicked is the ancestor whose parent is the RecyclerView, found by the loop
        // above, rather than the title text view itself.
        course.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("/familyeducation/course_detail", next.getData().getPath());
    }
}

/*
 * Drives the course picture-text detail page for course 1, task 2 under Robolectric with the
 * StandInServer running. It polls until a dialog has been shown and the study button shows the
 * page's completed-study text, then checks that text and the progress label in the latest dialog.
 * waitFor is the polling helper and never fails on its own, so a timeout surfaces in the
 * assertions that follow it.
 */
package com.torsadex.familyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.grrb.news.AppHost;
import com.torsadex.familyeducation.activity.FamilyEducationCoursePicTextDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A course task: its study countdown runs out, the task is reported finished and the course's progress is shown. */
@RunWith(RobolectricTestRunner.class)
public class CourseTaskStudyTest {
    @BeforeClass
    public static void server() {
        // Started once for the whole class, before any test builds the page.
        server.StandInServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms looper time plus a 50 ms real sleep, about 5 s in all; the
        // sleep gives other threads real time to answer while the main looper is advanced.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void countdownEndsInAFinishedTaskAndTheCourseProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startWorkManager(app);
        Intent intent = new Intent(app, FamilyEducationCoursePicTextDetailActivity.class).putExtra("courseId", "1").putExtra("taskId", "2");
        FamilyEducationCoursePicTextDetailActivity page = Robolectric.buildActivity(FamilyEducationCoursePicTextDetailActivity.class, intent).setup().get();
        TextView study = page.findViewById(R.id.tv_goStudy);
        // A countdown left running by another page may still send a count here; the page then counts on to the end again.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && FamilyEducationCoursePicTextDetailActivity.getHasCompleteStudyText.equals(study.getText().toString()));
        assertEquals(FamilyEducationCoursePicTextDetailActivity.getHasCompleteStudyText, study.getText().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        // The label is read from the latest dialog, so this relies on the wait above having seen a
        // dialog at all.
        assertEquals("50%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
    }
}

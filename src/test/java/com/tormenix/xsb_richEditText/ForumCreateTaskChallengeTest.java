/*
 * Drives the task-challenge creation screen through its form with real clicks. The first test
 * fills both theme fields, turns on the continuous-task switch and confirms twice: once with a day
 * count that the screen rejects by toast, and once with one that it sends, then waits for the
 * screen to finish. The second test turns on the duration switch, opens the date sheet and
 * confirms it without touching the dates.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.challenge.ForumCreateTaskChallengeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Creating a task challenge: a continuous task needs at least 2 days; a valid one is made by challenge/create and the
 * screen closes. Its duration comes from the date sheet, confirmed from the sheet's own bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumCreateTaskChallengeTest {
    @BeforeClass
    public static void serve() {
        // Sets the VM name property and starts the local server once, before any test in the class
        // builds a screen.
        ForumJobs.serve();
    }

    @Test
    public void continuousTaskNeedsDaysThenIsCreated() throws Exception {
        ForumJobs.signIn();
        ForumCreateTaskChallengeActivity screen = Robolectric.buildActivity(ForumCreateTaskChallengeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etThemeName)).setText("每天读书");
        ((EditText) screen.findViewById(R.id.etThemeShortCut)).setText("读半小时，拍照打卡");
        screen.findViewById(R.id.continuousTaskSwitch).performClick();
        ((EditText) screen.findViewById(R.id.etLimitDayDetail)).setText("1");
        // With a day count of 1 the check fails before any request is made, so the toast is
        // already shown and the screen stays open.
        screen.findViewById(R.id.tvConfirm).performClick();
        assertEquals("连续打卡天数至少为2天", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        Thread.sleep(1100); // a second tap within a second counts as a double tap
        ((EditText) screen.findViewById(R.id.etLimitDayDetail)).setText("3");
        screen.findViewById(R.id.tvConfirm).performClick();
        // The create request answers asynchronously, so the test polls the main looper until the
        // screen finishes; until itself never fails, so the assertion below reports a timeout.
        until(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void durationIsConfirmedInTheDateSheet() throws Exception {
        // No sign-in here; this test uses the screen only for its date sheet.
        ForumCreateTaskChallengeActivity screen = Robolectric.buildActivity(ForumCreateTaskChallengeActivity.class).setup().get();
        screen.findViewById(R.id.taskDurationSwitch).performClick();
        screen.findViewById(R.id.clTaskDuration).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView confirm = sheet.findViewById(R.id.tvConfirm);
        // The sheet is laid out on the main looper, so the test waits until the button has a
        // height before reading and tapping it.
        until(() -> confirm.getHeight() > 0);
        assertEquals("确定", confirm.getText().toString()); // the sheet's bar says which tap confirms
        confirm.performClick();
        // Left untouched, the sheet's start and end are both today, so the expected text is
        // today's date in the same pattern, written twice and joined by a hyphen.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        assertEquals(today + "-" + today, ((TextView) screen.findViewById(R.id.tvDuration)).getText().toString());
        assertFalse(sheet.isShowing());
    }
}

package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.challenge.ForumCreateTaskChallengeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Creating a task challenge: a continuous task needs at least 2 days; a valid one is made by challenge/create and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ForumCreateTaskChallengeTest {
    @BeforeClass
    public static void serve() {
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
        screen.findViewById(R.id.tvConfirm).performClick();
        assertEquals("连续打卡天数至少为2天", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        Thread.sleep(1100); // a second tap within a second counts as a double tap
        ((EditText) screen.findViewById(R.id.etLimitDayDetail)).setText("3");
        screen.findViewById(R.id.tvConfirm).performClick();
        until(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}

/*
 * Walks the topic-challenge creation screen. Tapping the range field must start the range screen,
 * and confirming with no name must show a toast and keep the screen open. Confirming after a name
 * is set must send the create request and end with the screen finishing.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.challenge.ForumChallengeRangeActivity;
import com.tormenix.xsb_richEditText.activities.challenge.ForumNewChallengeThemeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Creating a topic challenge: the range screen opens from it; a name is required; challenge/create makes it and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ForumNewChallengeThemeTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    @Test
    public void challengeNeedsNameAndIsCreated() throws Exception {
        ForumJobs.signIn();
        ForumNewChallengeThemeActivity screen = Robolectric.buildActivity(ForumNewChallengeThemeActivity.class).setup().get();
        screen.findViewById(R.id.tvJoinRange).performClick();
        // ForumJobs.started reads and clears the latest started intent, so later checks see only
        // newer ones.
        assertEquals(ForumChallengeRangeActivity.class.getName(), ForumJobs.started(screen));

        // No name has been typed, so the check fails at once, before any request.
        screen.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入挑战名称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        Thread.sleep(1100); // a second tap within a second counts as a double tap
        ((EditText) screen.findViewById(R.id.etThemeName)).setText("晨跑打卡");
        screen.findViewById(R.id.tvConfirm).performClick();
        // Polls until the create answer finishes the screen; until never fails by itself, so the
        // next line reports a timeout.
        until(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}

/*
 * Drives the report screen opened by its route. A report of post 999 with reason rb1 is sent and
 * must leave the screen open. A report of post 1 with reason rb5 is then refused until a note is
 * typed, and after that it is sent and finishes the screen.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.pribevan.mvp.utils.JumpUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.ForumCommentReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Route forum_report: "其他" needs a note; a report of a post (no ReportType) goes to post/whistle and closes the screen, one of a missing post doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ForumReportTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    /**
     * Builds a fresh host activity, starts the route with the post id in a bundle, and checks that
     * the route resolves to the report screen before building that screen from the recorded
     * intent.
     */
    private static ForumCommentReportActivity open(String postId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("id", postId);
        JumpUtils.activityJump(from, R.string.are_router_forum_report, bundle);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ForumCommentReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForumCommentReportActivity.class, next).setup().get();
    }

    @Test
    public void reportNeedsReasonAndReachesThePost() throws Exception {
        ForumJobs.signIn();
        // Id 999 is the missing-post case.
        ForumCommentReportActivity missing = open("999");
        ((RadioButton) missing.findViewById(R.id.rb1)).setChecked(true);
        missing.findViewById(R.id.rtv_report).performClick();
        // With a condition that is never met, until spends all 150 rounds, so the request has
        // every chance to come back before the check that the screen stayed open.
        until(() -> false);
        assertFalse(missing.isFinishing());

        ForumCommentReportActivity report = open("1");
        ((RadioButton) report.findViewById(R.id.rb5)).setChecked(true);
        report.findViewById(R.id.rtv_report).performClick();
        // The toast is shown on the tap itself, before any request, so no waiting is needed.
        assertEquals("请填写其他补充说明", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        ((EditText) report.findViewById(R.id.edt_content)).setText("标题党");
        report.findViewById(R.id.rtv_report).performClick();
        // Sending is asynchronous, so the test polls until the answer finishes the screen.
        until(report::isFinishing);
        assertTrue(report.isFinishing());
    }
}

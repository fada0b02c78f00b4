/*
 * Builds the publish menu for circle 11 and waits until the config answer fills its list with four
 * items, all laid out; items are then found by their label. One test checks that the link item
 * starts the link editor and that the challenge item starts the template screen with a URI whose
 * extra parameter is JSON holding the circle id. The other clears the session first, so the
 * challenge tap starts a login screen, and then feeds a successful login result back.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishForumActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumLinkActivity;
import com.tormenix.xsb_richEditText.activities.challenge.ForumChallengeTemplateActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Route post_forum: the post types come from bbs/api/index/publish/config; "链接" opens the link editor, the
 * challenge entry opens the config's challengeLinkUrl with the circle in "extra".
 */
@RunWith(RobolectricTestRunner.class)
public class PublishForumMenuTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    /**
     * Searches only the children that are laid out, so the list must have been measured.
     * contentEquals compares characters, so a label with spans still matches. An absent label
     * fails the test at once.
     */
    private static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.rtvPublishPinchInForum);
            if (name.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void typesFromConfigOpenTheirEditors() throws Exception {
        ForumJobs.signIn();
        Intent open = new Intent().putExtra("subjectId", "11");
        PublishForumActivity menu = Robolectric.buildActivity(PublishForumActivity.class, open).setup().get();
        RecyclerView list = menu.findViewById(R.id.rlvPublish);
        // Both counts are checked because the adapter can hold four items before the list has laid
        // them out as children.
        until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals(4, list.getChildCount());

        item(list, "链接").performClick();
        assertEquals(PublishForumLinkActivity.class.getName(), ForumJobs.started(menu));

        item(list, "挑战").performClick();
        Intent challenge = shadowOf(menu).getNextStartedActivity();
        assertEquals(ForumChallengeTemplateActivity.class.getName(), challenge.getComponent().getClassName());
        Uri uri = challenge.getData();
        assertEquals("/forum/challenge/template", uri.getPath());
        // extra is a JSON object in the query string, and its subjectId must be the 11 passed in
        // the intent.
        assertEquals("11", new JSONObject(uri.getQueryParameter("extra")).getString("subjectId"));
    }

    @Test
    public void challengeOpensAfterLogin() throws Exception {
        ForumJobs.signIn();
        PublishForumActivity menu = Robolectric.buildActivity(PublishForumActivity.class, new Intent().putExtra("subjectId", "11")).setup().get();
        RecyclerView list = menu.findViewById(R.id.rlvPublish);
        until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        // The session is cleared only after the list has loaded, so the config request ran signed
        // in and only the tap sees a signed-out reader.
        com.pribevan.xsb_core_net.application.XSBCoreApplication.getInstance().clearSessionId();
        item(list, "挑战").performClick();
        Intent login = shadowOf(menu).getNextStartedActivity();
        // Signing in again before the result is delivered means the menu finds a session when it
        // handles the login result.
        ForumJobs.signIn();
        // receiveResult hands the login intent back with RESULT_OK and no data, as a finished
        // login screen would.
        shadowOf(menu).receiveResult(login, android.app.Activity.RESULT_OK, null);
        assertEquals(ForumChallengeTemplateActivity.class.getName(), ForumJobs.started(menu));
    }
}

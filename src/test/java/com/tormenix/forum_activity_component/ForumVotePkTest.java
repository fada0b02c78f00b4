/*
 * A plain host activity calls ForumVotePkActivity.start with upload data, and the intent it starts
 * is used to build the editor. With the title and red side filled, save stays disabled; naming the
 * blue side enables it. Saving finishes the editor with RESULT_OK and a serialized detail under
 * intent_vote_input_result. A second case recreates the editor after a title is typed and expects
 * the title to be kept.
 */
package com.tormenix.forum_activity_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData;
import com.tormenix.forum_activity_component.data.UploadActivityComponentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PK vote editor of the forum editors: save stays off until both sides are named, then the vote is answered. */
@RunWith(RobolectricTestRunner.class)
public class ForumVotePkTest {
    @Test
    public void pkVoteIsAnswered() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth constructor argument, 2, comes back as the vote's activity_type, and the
        // first, token, comes back as the request component's id.
        ForumVotePkActivity.start(editor, new UploadActivityComponentData("token", null, null, 2, null, null, null, null, "template-default", 0, null), null);
        Intent open = shadowOf(editor).getNextStartedActivity();
        ForumVotePkActivity pk = Robolectric.buildActivity(ForumVotePkActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) pk.findViewById(R.id.inputTitle)).setText("早餐吃甜还是咸");
        ((EditText) pk.findViewById(R.id.inputRed)).setText("甜");
        // Save is checked before the blue side is filled, showing that the blue side is the last
        // missing input that keeps it off.
        assertFalse(pk.findViewById(R.id.tvVoteSave).isEnabled());
        ((EditText) pk.findViewById(R.id.inputBlue)).setText("咸");
        assertTrue(pk.findViewById(R.id.tvVoteSave).isEnabled());
        pk.findViewById(R.id.tvVoteSave).performClick();

        assertTrue(pk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pk).getResultCode());
        ForumActivityComponentDetailData vote = (ForumActivityComponentDetailData) shadowOf(pk).getResultIntent()
                .getSerializableExtra("intent_vote_input_result");
        assertEquals("早餐吃甜还是咸", vote.getTitle());
        assertEquals(2, (int) vote.getActivity_type());
        // Options are ordered red then blue, so index 1 of the first item holds the blue side's
        // name.
        assertEquals("咸", vote.getItems().get(0).getOptions().get(1).getName());
        assertEquals("token", vote.getRequestActivityComponent().getId());
    }

    @Test
    public void editorSurvivesRotation() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        ForumVotePkActivity.start(editor, new UploadActivityComponentData("token", null, null, 2, null, null, null, null, "template-default", 0, null), null);
        org.robolectric.android.controller.ActivityController<ForumVotePkActivity> controller =
                Robolectric.buildActivity(ForumVotePkActivity.class, shadowOf(editor).getNextStartedActivity()).setup().visible();
        ((EditText) controller.get().findViewById(R.id.inputTitle)).setText("早餐吃甜还是咸");
        // recreate runs the destroy-and-rebuild of a configuration change, and the new instance
        // must still hold the typed title.
        ForumVotePkActivity pk = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("早餐吃甜还是咸", ((EditText) pk.findViewById(R.id.inputTitle)).getText().toString());
    }
}

/*
 * Checks the editor's emoji in two passes over one route intent. A first editor is built only so
 * that its start fetches the emoji list and stores it under RequestUtil.EmojiJsonKey, and it is
 * then torn down. A second editor built from the same intent opens its emoji panel from the tool
 * bar, finds an entry by content description and taps it. The finally block removes the stored
 * key.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishForumNewImageTextActivity;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Emoji;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.RequestUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The image-text editor's emoji: its first opening fetches the tenant's emoji (emoji.json) and keeps them; opened again,
 * its tool bar has "表情", which opens a panel of them, and a tapped one goes into the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumEmojiTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    /**
     * Depth-first search for the first view, the root included, whose content description equals
     * name. A null description becomes the text null through String.valueOf, so it only matches
     * that name. Returns null when no view in the tree matches.
     */
    private static View described(View v, String name) {
        if (name.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = described(((ViewGroup) v).getChildAt(i), name);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void fetchedEmojiOpenInThePanelAndGoIntoTheText() throws Exception {
        ForumJobs.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through the router string resource rather than the class, so the route itself is
        // covered; the host activity only records the intent.
        JumpUtils.activityJump(from, R.string.are_router_post_NewImageText_forum, null);
        Intent open = shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<PublishForumNewImageTextActivity> first = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, open).setup();
            // If the list is never stored, until gives up after its 150 rounds and the panel
            // lookup further down fails instead.
            until(() -> SPUtil.get().getString(RequestUtil.EmojiJsonKey) != null);
            // The first editor is taken through its whole lifecycle before the second one is
            // built.
            first.pause().stop().destroy();

            PublishForumNewImageTextActivity editor = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, open).setup().visible().get();
            ARE_ToolbarDefault toolbar = editor.findViewById(R.id.mToolbar);
            // Tool items are matched by class, not by position, so the order of the tool bar does
            // not matter.
            for (IARE_ToolItem item : toolbar.getToolItems()) {
                if (item instanceof ARE_ToolItem_Emoji) item.getView(editor).performClick();
            }
            assertTrue(toolbar.isEmojiPanelOpen());
            View smile = described(toolbar, "[微笑]");
            assertNotNull("no emoji in the panel", smile);
            smile.performClick();
            AREditText text = editor.findViewById(R.id.mEditText);
            ImageSpan[] emoji = text.getText().getSpans(0, text.length(), ImageSpan.class);
            // Exactly one image span is expected in an otherwise empty text: the tapped emoji.
            assertEquals(1, emoji.length);
            assertTrue(emoji[0].getSource(), emoji[0].getSource().endsWith("/emoji_smile.png"));
        } finally {
            // Removing the key keeps the stored list from reaching other tests that share the
            // preferences, whether this test passes or fails.
            SPUtil.get().remove(RequestUtil.EmojiJsonKey);
        }
    }
}

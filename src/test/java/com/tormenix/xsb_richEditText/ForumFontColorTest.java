/*
 * Opens the image-text editor by its route, focuses the text, clicks the font-colour tool item to
 * show its popup, taps one swatch and appends text. It then reads the editor's HTML to check that
 * the text carries that colour and that the popup has closed.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pribevan.mvp.utils.JumpUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishForumNewImageTextActivity;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_FontColor;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image-text editor's colour tool (A): its swatch row drops down, and a picked colour goes on what is typed next. */
@RunWith(RobolectricTestRunner.class)
public class ForumFontColorTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    @Test
    public void pickedColourColoursTheTypedText() throws Exception {
        ForumJobs.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.are_router_post_NewImageText_forum, null);
        Intent open = shadowOf(from).getNextStartedActivity();
        PublishForumNewImageTextActivity editor = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, open).setup().visible().get();
        // A condition that is never true makes until run all 150 rounds, about 15 seconds of
        // main-looper time and 4.5 seconds of real sleep, so whatever the editor starts on opening
        // can settle before the tool is used.
        ForumJobs.until(() -> false);
        AREditText text = editor.findViewById(R.id.mEditText);
        // The field is focused before the tool is clicked, so the colour is picked with the cursor
        // in the text.
        text.requestFocus();
        for (IARE_ToolItem item : ((ARE_ToolbarDefault) editor.findViewById(R.id.mToolbar)).getToolItems()) {
            if (item instanceof ARE_ToolItem_FontColor) item.getView(editor).performClick();
        }
        // The popup is taken from the application's shadow as the latest one shown, because the
        // tool item does not hand it back.
        PopupWindow sheet = shadowOf(editor.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        ((ViewGroup) sheet.getContentView()).getChildAt(1).performClick(); // the red swatch
        text.getText().append("红色标题");
        // The HTML is passed as the assertion message, so a failure prints what the editor
        // produced.
        assertTrue(text.getHtml(), text.getHtml().contains("color:#E53935"));
        assertEquals(false, sheet.isShowing());
    }
}

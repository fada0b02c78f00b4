/*
 * Builds CommentActivity for one article and waits for an existing comment to show. It then uses
 * the same comment sheet twice: once sent empty, once with text. Because the dialog is reused, the
 * refused send has to leave it usable, and the accepted send has to close it.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.calnovex.cms.comment.ui.CommentActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's comments: a comment written in the sheet is sent and shows in the list; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aCommentIsPostedAndListedAndAnEmptyOneRefused() throws Exception {
        Jobs.signIn();
        Intent intent = new Intent().putExtra("newsid", 2).putExtra("topic", "周末文化市集开张").putExtra("sourceType", 0).putExtra("articleType", 0);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent.setClassName("com.grrb.news", CommentActivity.class.getName()))
                .setup().get();
        Jobs.until(() -> Jobs.texts(screen.getWindow().getDecorView()).contains("周六一定去看看。"));

        Jobs.tap(screen.findViewById(R.id.img_btn_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        // The empty send is refused in the app itself: the latest toast carries the
        // comment_not_null string, and it is checked at once with no wait for the server.
        assertEquals(screen.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("夜市也可以办起来");
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        // The posted text shows only after the server replies, so the test waits for it before
        // asserting.
        Jobs.until(() -> Jobs.texts(screen.getWindow().getDecorView()).contains("夜市也可以办起来"));
        assertTrue(Jobs.texts(screen.getWindow().getDecorView()).contains("夜市也可以办起来"));
        // After the accepted send the sheet is no longer showing.
        assertFalse(sheet.isShowing());
    }
}

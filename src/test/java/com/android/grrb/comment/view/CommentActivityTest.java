/*
 * Builds CommentActivity with an Article passed under "intent_article" against
 * server.StandInServer. For article 1, the comment list must fill. For article 9999, a logged-in
 * reader writes a comment in the dialog and submits it. The server's refusal must then appear as a
 * toast while the dialog stays open.
 */
package com.android.grrb.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.home.bean.Article;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void listsTheArticlesComments() throws Exception {
        Article article = new Article();
        // Only the file ID is set on the article.
        article.setFileID(1);
        Intent intent = new Intent(ReadApplication.getInstance(), CommentActivity.class).putExtra("intent_article", article);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Polls for at least one comment row within 10 seconds.
        assertTrue(GrrbTests.idleUntil(() -> {
            RecyclerView list = comments.findViewById(R.id.recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 10000));
        GrrbTests.screenshot(comments, "CommentActivity");
    }

    @Test
    public void aCommentTheServerRejectsShowsItsMessageAndKeepsTheDialog() throws Exception {
        // The reader is logged in before the activity is built.
        UserTests.loginAs(1, "读者甲", "13800000001");
        Article article = new Article();
        article.setFileID(9999); // an article the server no longer has
        Intent intent = new Intent(ReadApplication.getInstance(), CommentActivity.class).putExtra("intent_article", article);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The click on content_bottom opens the comment dialog, which is then taken as the latest
        // dialog.
        comments.findViewById(R.id.content_bottom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.set_comment_edittext)).setText("还能看到这篇吗");
        dialog.findViewById(R.id.set_comment_textview).performClick();
        // The test first waits for any toast, then checks that its text is the server's refusal.
        assertTrue(GrrbTests.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals("稿件不存在", ShadowToast.getTextOfLatestToast());
        // After the refusal, the dialog must still be showing, so the typed comment is not lost.
        assertTrue(dialog.isShowing());
    }
}

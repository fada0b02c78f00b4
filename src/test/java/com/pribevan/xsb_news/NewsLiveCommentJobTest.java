/*
 * Signs in and opens live item 5, then selects the comment tab and opens the input dialog. It
 * types a comment, sends it and waits for the text to appear in the page. The finally block lists
 * live 5's comments, deletes each one containing the typed text and clears the session, so
 * repeated runs start without the comment.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The live page's input dialog (AssistantInputFragment) posts a signed-in reader's comment, which the comment tab then lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsLiveCommentJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void typedCommentIsPostedAndListed() throws Exception {
        NewsNet.signIn();
        String text = "现场气氛热烈";
        try {
            // The live item's id travels in the "id" extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailLiveActivity.class).putExtra("id", "5");
            Activity a = Robolectric.buildActivity(NewsDetailLiveActivity.class, intent).setup().get();
            // The comment tab is selected first. Then rtv_say opens the input dialog.
            a.findViewById(R.id.itl_comment).performClick();
            a.findViewById(R.id.rtv_say).performClick();
            // The dialog is taken as the latest one Robolectric saw shown, so the click on rtv_say
            // must have opened it by now.
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.edt_content)).setText(text);
            input.findViewById(R.id.img_send).performClick();
            View root = a.getWindow().getDecorView();
            // Searches the activity's window, not the dialog, so a match means the comment is
            // listed on the page.
            NewsNet.idleUntil(() -> NewsNet.findText(root, text) != null);
            assertNotNull(NewsNet.findText(root, text));
        } finally {
            NewsDetailLiveInformationRequest request = new NewsDetailLiveInformationRequest();
            request.id = "5";
            // Deletes every matching comment, not just the first, so copies left by earlier failed
            // runs go too. Comments with null content are skipped.
            for (NewsCommentBean c : NewsNet.call(NewsApplication.getApiService().listLiveComments(request)).comment_list)
                if (c.content != null && c.content.contains(text)) NewsNet.call(NewsApplication.getApiService().deleteComment(new DelNewsCommentRequest(c.id)));
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }
}

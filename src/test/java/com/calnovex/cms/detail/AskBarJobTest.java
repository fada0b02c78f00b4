/*
 * Drives the ask-bar screen under Robolectric against the server that Jobs.serve starts once for
 * the class and StandInServer.stop shuts down afterwards. Each test signs in and builds
 * AskBarPlusDetailActivity from an intent carrying a news id and title. It then waits through
 * Jobs.until for the server's questions to appear before acting. The first test posts a question
 * through the dialog sheet, then follows the answered question's row into the question detail
 * screen, which is built from the intent the bar started. The second test checks that a like on
 * that row raises its count.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.cms.askbarPlus.ui.AskBarPlusDetailActivity;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An ask bar: a question asked in its sheet joins the bar's questions; an answered one opens on its own page. */
@RunWith(RobolectricTestRunner.class)
public class AskBarJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aQuestionIsAskedAndReadBack() throws Exception {
        Jobs.signIn();
        Intent intent = new Intent().setClassName("com.grrb.news", AskBarPlusDetailActivity.class.getName())
                .putExtra("news_id", 42).putExtra("news_title", "专题：春季招聘");
        AskBarPlusDetailActivity bar = Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().get();
        View page = bar.getWindow().getDecorView();
        // Jobs.until never fails on its own; after about 150 polls it simply returns, so this wait
        // only makes sure the list has loaded before the sheet is opened.
        Jobs.until(() -> Jobs.texts(page).contains("请问春季招聘有哪些新举措？"));

        Jobs.tap(bar.findViewById(R.id.edt_askbar_plus_input_ask));
        // The tap on the input opens a dialog, and ShadowDialog hands back the latest one, so the
        // text field and send button are looked up in the sheet, not in the activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_askbar_question_content)).setText("应届生可以参加哪些招聘会？");
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        // The new question reaches the page only after the server replies, so the test waits for
        // its text rather than checking right after the tap.
        Jobs.until(() -> Jobs.texts(page).contains("应届生可以参加哪些招聘会？"));

        // only answered questions open on their own page: the bar's answered one
        View row = Jobs.row(page, "问：请问春季招聘有哪些新举措？");
        assertNotNull("the answered question is listed", row);
        Jobs.tap(row);
        // Jobs.started takes the intent the bar started last, and the detail screen is built from
        // that same intent, so it gets whatever extras the row put in.
        Intent open = Jobs.started(bar);
        assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), open.getComponent().getClassName());
        AskBarPlusQuestionDetailActivity question = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, open).setup().get();
        View detail = question.getWindow().getDecorView();
        Jobs.until(() -> Jobs.texts(detail).contains("请问春季招聘有哪些新举措？"));
        // The page's joined texts serve as the failure message, so a failure shows what the detail
        // screen held.
        assertTrue(Jobs.texts(detail), Jobs.texts(detail).contains("请问春季招聘有哪些新举措？"));
    }

    @Test
    public void aLikeCountsOneUp() throws Exception {
        Jobs.signIn();
        Intent intent = new Intent().setClassName("com.grrb.news", AskBarPlusDetailActivity.class.getName())
                .putExtra("news_id", 42).putExtra("news_title", "专题：春季招聘");
        AskBarPlusDetailActivity bar = Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().get();
        // Jobs.row returns null until the list holds that row, and findViewById on null would
        // throw, so the test polls for the row first.
        Jobs.until(() -> Jobs.row(bar.getWindow().getDecorView(), "问：请问春季招聘有哪些新举措？") != null);
        View row = Jobs.row(bar.getWindow().getDecorView(), "问：请问春季招聘有哪些新举措？");
        TextView count = row.findViewById(R.id.tv_askbar_plus_answer_great_count);
        // The count is read as shown, so the expected value is relative to it: a shown 5 must
        // become 6.
        int before = Integer.parseInt(count.getText().toString());
        // Real time passes before the tap, the same 600 ms wait PictureTapJobTest uses to get past
        // the double-tap guard.
        Thread.sleep(600);
        Jobs.tap(row.findViewById(R.id.ll_askbar_plus_answer_great));
        // The count is read only after the like animation on that view has cleared.
        Jobs.until(() -> row.findViewById(R.id.tv_askbar_anwser_dianzan_1).getAnimation() == null);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }
}

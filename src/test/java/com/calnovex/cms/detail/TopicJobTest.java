package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calnovex.cms.topicPlus.ui.TopicDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A topic: a discussion written in its sheet is sent for review (not listed yet); a listed one opens on its own page. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aDiscussionIsPostedAndReadBack() throws Exception {
        Jobs.signIn();
        Intent intent = new Intent().setClassName("com.grrb.news", TopicDetailActivity.class.getName())
                .putExtra("news_id", 41).putExtra("news_title", "专题：城市更新进行时");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        View page = topic.getWindow().getDecorView();
        Jobs.until(() -> Jobs.texts(page).contains("我们小区也在改造，期待。"));

        Jobs.tap(topic.findViewById(R.id.edt_topic_input_topic));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText("老街改造后更有味道了");
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        Jobs.until(() -> !sheet.isShowing());
        assertEquals("已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertFalse("held for review, not listed", Jobs.texts(page).contains("老街改造后更有味道了"));

        View row = Jobs.row(page, "我们小区也在改造，期待。");
        assertNotNull("the published discussion is listed", row);
        Jobs.tap(row);
        Intent open = Jobs.started(topic);
        assertEquals(TopicDiscussDetailActivity.class.getName(), open.getComponent().getClassName());
        TopicDiscussDetailActivity discussion = Robolectric.buildActivity(TopicDiscussDetailActivity.class, open).setup().get();
        Jobs.until(() -> Jobs.texts(discussion.getWindow().getDecorView()).contains("读者乙"));
        String shown = Jobs.texts(discussion.getWindow().getDecorView());
        assertTrue(shown, shown.contains("我们小区也在改造，期待。") && shown.contains("读者乙"));
    }
}

package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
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

/** A topic: a discussion written in its sheet is published to the topic's list and opens on its own page. */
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
        Jobs.until(() -> Jobs.texts(page).contains("老街改造后更有味道了"));

        View row = Jobs.row(page, "老街改造后更有味道了");
        assertNotNull("the new discussion is listed", row);
        Jobs.tap(row);
        Intent open = Jobs.started(topic);
        assertEquals(TopicDiscussDetailActivity.class.getName(), open.getComponent().getClassName());
        TopicDiscussDetailActivity discussion = Robolectric.buildActivity(TopicDiscussDetailActivity.class, open).setup().get();
        Jobs.until(() -> Jobs.texts(discussion.getWindow().getDecorView()).contains("读者甲"));
        String shown = Jobs.texts(discussion.getWindow().getDecorView());
        assertTrue(shown, shown.contains("老街改造后更有味道了") && shown.contains("读者甲"));
    }
}

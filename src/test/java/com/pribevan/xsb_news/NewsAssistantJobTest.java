package com.pribevan.xsb_news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.ai.AssistantRecommendBean;
import com.pribevan.xsb_news.ai.KeyWordBean;
import com.pribevan.xsb_news.ai.SmartAssistantActivity;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The assistant's keywords (ai/keyword) and suggested questions (ai/recommend) come from the server; a question gets its answer (ai/chat), kept in the reader's history. */
@RunWith(RobolectricTestRunner.class)
public class NewsAssistantJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void keywordsAndRecommendations() throws Exception {
        List<KeyWordBean> keywords = NewsNet.call(NewsApplication.getApiService().getAssistantKeywords());
        assertFalse(keywords.isEmpty());
        List<AssistantRecommendBean> recommends = NewsNet.call(NewsApplication.getApiService().getAssistantRecommends());
        assertFalse(recommends.isEmpty());
        assertTrue(recommends.get(0).content.endsWith("讲了什么？"));
    }

    @Test
    public void questionIsAnsweredAndKeptForTheReader() throws Exception {
        // the sign-in, the answer and the stored history come from other threads: on a loaded machine they come late
        NewsNet.signIn();
        String uid = XSBCoreApplication.getInstance().getAccount().id;
        String answer = "为你找到《专题：春季招聘》：招聘会、托管班和技能培训信息汇总。";
        try {
            Activity a = Robolectric.buildActivity(SmartAssistantActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.et_content)).setText("技能");
            a.findViewById(R.id.iv_send).performClick();
            NewsNet.idleUntil(() -> NewsNet.findText(a.getWindow().getDecorView(), answer) != null, 30);
            assertNotNull(NewsNet.findText(a.getWindow().getDecorView(), answer));
            // the history is the reader's: once stored, a new screen shows the question and its answer
            NewsNet.idleUntil(() -> String.valueOf(MMKV.defaultMMKV().getString(uid, "")).contains(answer), 30);
            Activity again = Robolectric.buildActivity(SmartAssistantActivity.class).setup().get();
            NewsNet.idleUntil(() -> NewsNet.findText(again.getWindow().getDecorView(), answer) != null, 30);
            assertNotNull(NewsNet.findText(again.getWindow().getDecorView(), answer));
        } finally {
            MMKV.defaultMMKV().remove(uid);
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }
}

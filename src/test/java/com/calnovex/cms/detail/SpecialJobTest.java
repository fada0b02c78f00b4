/*
 * Checks that ActivityUtils.dealSpecial, given a row map for a special topic, starts
 * NewsSpecialActivity. It then checks that the built screen shows the topic's title and the
 * articles it gathers. The server is started once before the class through Jobs.serve and stopped
 * after it with StandInServer.stop.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.newsdetail.NewsSpecialActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** 专题: a special topic's row opens the topic with the articles it gathers. */
@RunWith(RobolectricTestRunner.class)
public class SpecialJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aSpecialOpensWithItsArticles() throws Exception {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "41");
        row.put("linkID", "1041");
        row.put("title", "专题：城市更新进行时");
        row.put("abstract", "老旧小区、老街和新地标，记录城市的变化。");
        Activity list = Jobs.host();
        ActivityUtils.dealSpecial(list, row, false);
        Intent open = Jobs.started(list);
        // Comparing the component's class name checks which screen the row opens, before that
        // screen is built from the same intent.
        assertEquals(NewsSpecialActivity.class.getName(), open.getComponent().getClassName());

        NewsSpecialActivity special = Robolectric.buildActivity(NewsSpecialActivity.class, open).setup().get();
        View page = special.getWindow().getDecorView();
        // The articles appear after setup returns, so the test waits for the last expected title
        // before reading the page text once for the checks below.
        Jobs.until(() -> Jobs.texts(page).contains("图说：夜色中的老街"));
        String shown = Jobs.texts(page);
        // Passing the page text as the message prints everything shown when an expected title is
        // missing.
        assertTrue(shown, shown.contains("专题：城市更新进行时"));
        assertTrue(shown, shown.contains("老旧小区改造进入施工高峰") && shown.contains("图说：夜色中的老街"));
    }
}

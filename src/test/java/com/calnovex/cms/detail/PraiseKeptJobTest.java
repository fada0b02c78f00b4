/*
 * Opens article 3 from a host screen through ActivityUtils.dealItemClick and praises it. It then
 * opens the article again as a fresh activity to check that the praised state is shown. Between
 * the two opens, the test polls the server's article statistics, so the second open starts only
 * after the praise has reached the server.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.newsdetail.NewsDetailService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

/** An article's praise: the tap counts up, and the article opened again shows it praised (the reader database's praise table). */
@RunWith(RobolectricTestRunner.class)
public class PraiseKeptJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    /**
     * Builds a fresh NewsDetailActivity on each call and returns it once the praise count text is
     * no longer empty.
     */
    private static NewsDetailService.NewsDetailActivity open() throws Exception {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "3");
        row.put("title", "article 3");
        row.put("contentUrl", "http://203.0.113.10/api/getArticle?sid=1&aid=3");
        row.put("countDiscuss", "0");
        row.put("version", "1");
        Activity list = Jobs.host();
        ActivityUtils.dealItemClick(list, row, 11);
        Intent open = Jobs.started(list);
        NewsDetailService.NewsDetailActivity article = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        Jobs.until(() -> !"".contentEquals(article.praiseNumTV.getText()));
        return article;
    }

    /** The article's praise count as the server keeps it (the praise is posted in the background). */
    private static String served() {
        try (InputStream in = new URL("http://203.0.113.10/api/getArticleStat?sid=1&aid=3").openStream()) {
            // The \\A delimiter makes Scanner return the whole response as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any read failure gives an empty string, which never contains the expected count, so
            // the caller's wait just keeps polling.
            return "";
        }
    }

    @Test
    public void aPraiseIsKeptForTheArticle() throws Exception {
        NewsDetailService.NewsDetailActivity article = open();
        assertEquals(View.VISIBLE, article.praiseBtn.getVisibility());
        int count = Integer.parseInt(article.praiseNumTV.getText().toString());
        Thread.sleep(600);
        Jobs.tap(article.praiseBtn);
        // The count rises on the tap itself, before any server reply: a shown 7 reads 8 after that
        // looper turn.
        assertEquals(String.valueOf(count + 1), article.praiseNumTV.getText().toString());
        // The cancel button appears at the same time.
        assertEquals(View.VISIBLE, article.praiseCancleBtn.getVisibility());
        // The expected fragment includes the trailing comma, so that a count of 8 does not also
        // match 80.
        Jobs.until(() -> served().contains("\"countPraise\":" + (count + 1) + ","));

        NewsDetailService.NewsDetailActivity again = open();
        // The reopened screen must show the raised count and the cancel button, and hide the
        // praise button. This is how the test checks that the praise was kept.
        Jobs.until(() -> String.valueOf(count + 1).contentEquals(again.praiseNumTV.getText()));
        assertEquals(View.VISIBLE, again.praiseCancleBtn.getVisibility());
        assertEquals(View.GONE, again.praiseBtn.getVisibility());
        assertEquals(String.valueOf(count + 1), again.praiseNumTV.getText().toString());
    }
}

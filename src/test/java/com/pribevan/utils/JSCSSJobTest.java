package com.pribevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevan.xsb_news.NewsNet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The web pages' script and style files (JSCSSUtils): a file downloaded is kept as the server gave it, for the pages to load; a download that fails keeps nothing. */
@RunWith(RobolectricTestRunner.class)
public class JSCSSJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void aDownloadedFileIsKeptAsServedAndAFailedOneNotAtAll() throws Exception {
        JSCSSUtils.INSTANCE.initDefaultJSCSS(); // the stand-in serves no static files: both default downloads fail
        String page = "http://web.xsb.example/page.html?id=3";
        JSCSSUtils.INSTANCE.initJSCSS(page);
        File kept = JSCSSUtils.INSTANCE.getJsByUrl(page);
        NewsNet.idleUntil(kept::isFile, 10);
        String text = kept.isFile() ? new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8) : null;
        assertTrue(text, text != null && text.startsWith("<!DOCTYPE html>"));
        File folder = kept.getParentFile();
        NewsNet.idleUntil(() -> folder.list().length > 1, 3);
        assertEquals(List.of(kept.getName()), Arrays.asList(folder.list()));
    }
}

package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 27: the report screen's reasons (account_complain/type), the last one "other" (code 5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class NewsReportJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void reasons() throws Exception {
        List<NewsOrCommentReportBean> reasons = NewsNet.call(NewsApplication.getApiService().getNewsOrCommentReportList());
        assertEquals(5, reasons.size());
        assertEquals("5", reasons.get(4).code);
        assertEquals("其他", reasons.get(4).name);
    }
}

/*
 * Checks reporting against the local test server, which starts once per class. The reason list is
 * fetched directly through the API service. The report screen is driven by clicks as a signed-in
 * reader: it refuses "other" without a remark, then sends the report once one is typed.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.activity.ReportNewsOrCommentActivity;
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The report screen's reasons (account_complain/type), the last one "other" (code 5); a signed-in reader's report with a remark is sent (account_complain/create). */
@RunWith(RobolectricTestRunner.class)
public class NewsReportJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void reasons() throws Exception {
        // NewsNet.call returns the request's result list. Index 4 is the fifth and last reason,
        // the one the screen labels "其他".
        List<NewsOrCommentReportBean> reasons = NewsNet.call(NewsApplication.getApiService().getNewsOrCommentReportList());
        assertEquals(5, reasons.size());
        assertEquals("5", reasons.get(4).code);
        assertEquals("其他", reasons.get(4).name);
    }

    @Test
    public void signedInReaderSubmitsOtherWithRemark() throws Exception {
        NewsNet.signIn();
        try {
            // the extras ShareUtils.createReportClickListener hands over
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportNewsOrCommentActivity.class).putExtra("id", "1").putExtra("target_type", 1);
            ReportNewsOrCommentActivity a = Robolectric.buildActivity(ReportNewsOrCommentActivity.class, intent).setup().get();
            // Reasons load asynchronously, so the test waits until the "其他" button exists before
            // it clicks it.
            NewsNet.idleUntil(() -> NewsNet.findText(a.getWindow().getDecorView(), "其他") != null);
            NewsNet.findText(a.getWindow().getDecorView(), "其他").performClick();
            a.findViewById(R.id.tv_submit).performClick();
            // The remark is still empty here, so submit answers with a toast asking for one
            // instead of sending.
            assertEquals("请填写其他补充说明", ShadowToast.getTextOfLatestToast());
            ((EditText) a.findViewById(R.id.edt_content)).setText("标题与内容不符");
            a.findViewById(R.id.tv_submit).performClick();
            // The screen finishes only after a successful create, so finishing is the sign the
            // server took the report.
            NewsNet.idleUntil(a::isFinishing);
            assertTrue(a.isFinishing());
            assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs in finally so that later tests start signed out even when an assert above
            // fails.
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }
}

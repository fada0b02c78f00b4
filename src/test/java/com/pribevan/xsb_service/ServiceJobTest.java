package com.pribevan.xsb_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.xsb_service.activities.ServiceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** The services page shows the weather over its banner and lists the server's services by category; a service opens its page, and a reader's use of it tells the points earned. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the services page and taps 社保查询. */
    private static ServiceActivity tapService() throws InterruptedException {
        ServiceActivity a = Robolectric.buildActivity(ServiceActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        for (int i = 0; i < 100 && withText(root, "社保查询") == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View item = withText(root, "社保查询");
        assertNotNull(item);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void servicesAreListedAndOpenTheirPage() throws Exception {
        ServiceActivity a = tapService();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(String.valueOf(next.getData()).contains("service.html?id=1"));
        // the weather card laid over the banner's lower edge shows whole: its city line is not cut off
        View city = withText(a.getWindow().getDecorView(), "北京");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(shown.toString(), city != null && city.getGlobalVisibleRect(shown) && shown.height() == city.getHeight());
    }

    @Test
    public void aServiceUsedSignedInTellsThePointsItEarned() throws Exception {
        com.pribevan.xsb_news.NewsNet.signIn();
        tapService();
        com.pribevan.xsb_news.NewsNet.idleUntil(() -> toast().startsWith("完成使用服务"));
        assertEquals("完成使用服务|经验+2 积分+2", toast());
    }

    /** The lines of the latest toast (the score toast's own view). */
    private static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || !(t.getView() instanceof ViewGroup)) return "";
        ViewGroup v = (ViewGroup) t.getView();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < v.getChildCount(); i++) out.append(i > 0 ? "|" : "").append(((TextView) v.getChildAt(i)).getText());
        return out.toString();
    }
}

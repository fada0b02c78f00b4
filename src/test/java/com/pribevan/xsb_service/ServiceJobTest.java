package com.pribevan.xsb_service;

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

/** The services page lists the server's services by category; a service opens its page. */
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

    @Test
    public void servicesAreListedAndOpenTheirPage() throws Exception {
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
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(String.valueOf(next.getData()).contains("service.html?id=1"));
    }
}

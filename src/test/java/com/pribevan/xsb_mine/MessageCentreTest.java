package com.pribevan.xsb_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.activity.ImMessageActivity;
import com.pribevan.xsb_mine.activity.SingleMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The message centre: unread marks per kind from the server, a kind opens its notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class MessageCentreTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.content_tv)).getText())) return row;
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void unreadKindsAreMarkedAndOpenTheirNotices() throws Exception {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("123456");
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        ImMessageActivity centre = Robolectric.buildActivity(ImMessageActivity.class).setup().visible().get();
        RecyclerView list = centre.findViewById(R.id.rv_data);
        waitFor(() -> row(list, "系统通知") != null && row(list, "系统通知").findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, "系统通知").findViewById(R.id.red_point).getVisibility());
        assertEquals("1", ((TextView) row(list, "客户端通知").findViewById(R.id.unread_count_tv)).getText().toString());

        row(list, "系统通知").performClick();
        Intent next = Shadows.shadowOf(centre).getNextStartedActivity();
        assertNotNull(next);
        SingleMessageActivity notices = Robolectric.buildActivity(SingleMessageActivity.class, next).setup().visible().get();
        View root = notices.getWindow().getDecorView();
        waitFor(() -> shows(root, "欢迎使用工人日报客户端"));
        assertTrue(shows(root, "欢迎使用工人日报客户端"));
    }
}

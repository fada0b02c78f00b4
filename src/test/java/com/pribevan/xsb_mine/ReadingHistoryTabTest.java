package com.pribevan.xsb_mine;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.fragment.MineHistoryFragment;
import com.pribevan.xsb_news.activity.NewsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The mine tab's history: an article the signed-in reader opens is listed there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class ReadingHistoryTabTest {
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

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anOpenedArticleIsListed() throws Exception {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("abc123");
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        Intent article = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "3");
        View page = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get().getWindow().getDecorView();
        waitFor(() -> withText(page, "老旧小区改造进入施工高峰") != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineHistoryFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        waitFor(() -> withText(root, "老旧小区改造进入施工高峰") != null);
        assertNotNull(withText(root, "老旧小区改造进入施工高峰"));
    }
}

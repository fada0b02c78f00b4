package com.pribevan.xsb_im;

import android.os.Looper;
import android.widget.EditText;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the IM job tests share: the stand-in with answers on the main thread, a reader logged in, waiting. */
final class ImJobs {
    private ImJobs() {
    }

    static void serve() {
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
    }

    /** Logs the stand-in's reader 1 (读者甲) in through the password login screen. */
    static void logIn() throws InterruptedException {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        until(() -> XSBCoreApplication.getInstance().isLogin());
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}

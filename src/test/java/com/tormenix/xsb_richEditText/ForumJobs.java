package com.tormenix.xsb_richEditText;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Session;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the forum job tests share: the stand-in with answers on the main thread, a signed-in user, waiting. */
final class ForumJobs {
    private ForumJobs() {
    }

    static void serve() {
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
    }

    /** The reader's session, once the app's start has its own (guest) session: that answer would replace it. */
    static void signIn() throws InterruptedException {
        until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null);
        Session session = new Session();
        session.id = "forum-test";
        XSBCoreApplication.getInstance().setSessionId(session);
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen an activity started last (and forgets it). */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}

package com.calnovex.cms;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the 1.1.4 member, subscription and e-paper job tests: runs the main looper until a
 * condition holds (the stand-in's replies arrive on other threads) and saves a screen as a PNG
 * under target/screens.
 */
public final class MemberJobs {
    private MemberJobs() {
    }

    /**
     * Starts the server stand-in for a 1.1.4 job. Retrofit takes its Android platform and answers
     * on the main thread, as on a device (on the JVM it answers on OkHttp's threads). The JDK's TLS
     * classes are set up before Robolectric's Conscrypt provider can take part: when Conscrypt is
     * asked first, their set-up fails on the JDK's EC classes and https fails for the whole run.
     */
    public static void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            java.security.Security.removeProvider("Conscrypt");
        }
        try {
            javax.net.ssl.SSLContext jdk = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            jdk.createSSLEngine().getSession();
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, 1);
            }
        }
        server.StandInServer.start();
    }

    /** Runs job with the stand-in down and every request answered "503 Service Unavailable"; then starts the stand-in again. */
    public static void serverFailing(Job job) throws Exception {
        server.StandInServer.stop();
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", x -> {
            x.sendResponseHeaders(503, -1);
            x.close();
        });
        proxy.start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getAddress().getPort()));
        }
        try {
            job.run();
        } finally {
            proxy.stop(0);
            startServer();
        }
    }

    public interface Job {
        void run() throws Exception;
    }

    public static boolean idleUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    /**
     * A tap after a pause: the screens drop a tap that follows another within half a second, and
     * the click binder takes taps again (in any later test too) once the looper has run after it.
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type inside a view tree (the web page inside a web view stand-in). */
    public static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}

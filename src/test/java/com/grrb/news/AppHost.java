package com.grrb.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command's body, run inside Robolectric by {@link Launch}: starts an Activity (the
 * manifest's launcher unless launch.activity names another, with launch.extras "k=v,k2=v2"), lets
 * the main looper run, follows the Activities it starts, saves a PNG of the last one's window and
 * prints its visible texts.
 */
public class AppHost {
    public void run() throws Exception {
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        for (String kv : System.getProperty("launch.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        long waitMs = Long.getLong("launch.wait", 3000);
        Activity activity = start(intent, waitMs);
        for (int hop = 0; hop < 5; hop++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            System.out.println("launch: " + activity.getClass().getName() + " started " + next.getComponent());
            activity = start(next, waitMs);
        }
        screenshot(activity);
    }

    static Activity start(Intent intent, long waitMs) throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        controller.setup();
        idle(waitMs);
        return controller.get();
    }

    /** Runs the main looper, in steps, for waitMs of virtual and real time (network replies arrive). */
    static void idle(long waitMs) throws InterruptedException {
        for (long t = 0; t < waitMs; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        File out = new File(System.getProperty("launch.png", "target/screens/"
                + activity.getClass().getSimpleName() + ".png"));
        out.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("launch: " + activity.getClass().getName() + " -> " + out);
        printTexts(decor);
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

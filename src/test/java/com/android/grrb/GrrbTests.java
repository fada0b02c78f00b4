package com.android.grrb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.user.UserTests;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test helpers for the 2.6.1 screens: runs the main looper until a condition holds (replies from
 * the server stand-in arrive on other threads), saves a screen as a PNG under target/screens, and
 * goes from the home screen to a column's page, a row and the screen it opens, as a reader does.
 */
public final class GrrbTests {
    private GrrbTests() {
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

    /** Background and main-thread work the test's requests have scheduled and not yet run. */
    private static final AtomicInteger working = new AtomicInteger();

    /**
     * Ends each test once the replies its screens asked for have come in and been handled: one that
     * came in after its test would run under the next test's app, where the home's first column is unset.
     */
    public static TestRule settled() {
        return new ExternalResource() {
            @Override
            protected void before() {
                working.set(0);
                RxJavaPlugins.setScheduleHandler(task -> {
                    working.incrementAndGet();
                    AtomicBoolean ran = new AtomicBoolean();
                    return () -> {
                        try {
                            task.run();
                        } finally {
                            if (!ran.getAndSet(true)) working.decrementAndGet();
                        }
                    };
                });
            }

            @Override
            protected void after() {
                try {
                    idleUntil(() -> working.get() == 0, 15000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                RxJavaPlugins.setScheduleHandler(null);
            }
        };
    }

    /** The home screen as the splash leaves it, with the stand-in's config. */
    public static HomeActivity home() throws Exception {
        UserTests.loadConfig();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the home column strip's tab with this name and answers its page. */
    public static View homePage(HomeActivity home, String tab) throws Exception {
        ViewPager pager = home.findViewById(R.id.viewpager);
        View strip = home.findViewById(R.id.tablayout);
        if (!idleUntil(() -> UserTests.findText(strip, tab) != null, 15000)) throw new AssertionError("no tab " + tab);
        ((View) UserTests.findText(strip, tab).getParent()).performClick();
        // the pager scrolls to the page frame by frame, as the screen draws
        View decor = home.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            idleUntil(() -> false, 100);
            decor.draw(frame);
        }
        return ((HomeViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Taps the row of a list that shows this text. */
    public static void tapRow(RecyclerView list, String text) throws Exception {
        if (!idleUntil(() -> UserTests.findText(list, text) != null, 15000)) throw new AssertionError("no row " + text);
        View row = UserTests.findText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
    }

    /** Starts the screen that this one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started");
        return (T) Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}

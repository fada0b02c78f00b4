package com.grrb.news;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The start command's body, run inside Robolectric by {@link Launch}: starts an Activity (the
 * manifest's launcher unless launch.activity names another, with launch.extras "k=v,k2=v2", typed as "k=int:1" or "k=bool:true") with the
 * manifest's permissions granted, lets the main looper run, follows the Activities and runs the
 * Services it starts (a finished screen is destroyed and hands its result back to the one below, which shows again),
 * taps the views that launch.click names by id or visible text (in the dialog shown, if any, else the screen), saves a PNG
 * of the last screen's window with its dialog over it
 * and prints its visible texts.
 */
public class AppHost {
    /** The screens shown, as a device's back stack (top last), each with the start that opened it. */
    static final List<Map.Entry<ActivityController<Activity>, IntentForResult>> stack = new ArrayList<>();

    public void run() throws Exception {
        runAndReturn();
    }

    Activity runAndReturn() throws Exception {
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // a comma inside [...] stays in its value (a JSON array extra)
        for (String kv : System.getProperty("launch.extras", "").split(",(?![^\\[]*\\])")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String key = kv.substring(0, eq), value = kv.substring(eq + 1);
            // "k=int:42" and "k=bool:true" give typed extras (screens that read getInt/getBoolean)
            if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            else if (value.startsWith("arr:")) intent.putExtra(key, value.substring(4).split("\\|", -1));
            else intent.putExtra(key, value);
        }
        Application app = RuntimeEnvironment.getApplication();
        stack.clear();
        startWorkManager(app);
        // launch.signedIn=true: the stand-in reader signs in on 4.0.3's password login, which keeps its session and account
        if (Boolean.getBoolean("launch.signedIn")) {
            Activity login = start(new Intent(app, com.pribevan.xsb.loginregister.activity.LoginPasswordActivity.class), 100).get();
            ((TextView) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000001");
            ((TextView) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("123456");
            login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
            for (int i = 0; i < 50 && !login.isFinishing(); i++) idle(100);
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
        long waitMs = Long.getLong("launch.wait", 3000);
        stack.add(Map.entry(start(intent, waitMs), new IntentForResult(intent, -1)));
        Activity activity = follow(waitMs);
        // launch.click: ids (resource entry names) to tap in turn on the screen shown, as a person would.
        for (String id : System.getProperty("launch.click", "").split(",")) {
            if (id.isEmpty()) continue;
            int res = activity.getResources().getIdentifier(id, "id", app.getPackageName());
            Dialog dialog = dialogOf(activity);
            View view = dialog != null ? dialog.findViewById(res) : null;
            if (view == null && dialog != null) view = clickableWithText(dialog.getWindow().getDecorView(), id);
            if (view == null) view = activity.findViewById(res);
            if (view == null) view = clickableWithText(activity.getWindow().getDecorView(), id);
            System.out.println("launch: click " + id + (view == null ? " (not shown)" : ""));
            if (view != null) view.performClick();
            idle(waitMs);
            activity = follow(waitMs);
        }
        screenshot(activity);
        return activity;
    }

    /**
     * WorkManager for this run's app, as the manifest's androidx.startup provider starts it on a device (Robolectric
     * runs no providers and keeps WorkManager's singleton from an earlier test's app).
     */
    public static void startWorkManager(Application app) {
        androidx.work.Configuration config = new androidx.work.Configuration.Builder().build();
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(app, config,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /**
     * Follows the Activities that the shown one starts and runs the Services started meanwhile; a finished screen on top
     * (one that closes itself at once, PushEmptyActivity, too) is destroyed, its dialogs with it, hands its result to
     * the screen below if that one asked for it, and the screen below shows again. Answers the screen shown.
     */
    static Activity follow(long waitMs) throws Exception {
        for (int hop = 0; hop < 10; hop++) {
            runServices(waitMs);
            Activity top = stack.get(stack.size() - 1).getKey().get();
            Intent next = Shadows.shadowOf(top).getNextStartedActivity();
            IntentForResult asked = Shadows.shadowOf(top).getNextStartedActivityForResult();   // the same start, with its request code
            if (next != null && next.getComponent() != null) {
                System.out.println("launch: " + top.getClass().getName() + " started " + next.getComponent());
                stack.add(Map.entry(start(next, waitMs), asked));
            } else if (stack.size() > 1 && top.isFinishing()) {
                Map.Entry<ActivityController<Activity>, IntentForResult> done = stack.remove(stack.size() - 1);
                done.getKey().pause().stop().destroy();
                ActivityController<Activity> below = stack.get(stack.size() - 1).getKey();
                System.out.println("launch: " + top.getClass().getName() + " finished, back to " + below.get().getClass().getName());
                if (done.getValue().requestCode >= 0) {   // the answer arrives between the asker's onPause and onResume
                    Shadows.shadowOf(below.pause().get()).receiveResult(done.getValue().intent,
                            Shadows.shadowOf(top).getResultCode(), Shadows.shadowOf(top).getResultIntent());
                    below.resume();
                    idle(waitMs);
                }
            } else break;
        }
        return stack.get(stack.size() - 1).getKey().get();
    }

    /** The latest dialog showing over the screen shown (a finished screen's dialogs closed with it). */
    static Dialog dialogOf(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && (owner == activity || !(owner instanceof Activity))) return shown.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static void runServices(long waitMs) throws Exception {
        Intent service;
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() == null) continue;
            System.out.println("launch: service " + service.getComponent().getClassName());
            Robolectric.buildService((Class<Service>) Class.forName(service.getComponent().getClassName()), service)
                    .create().startCommand(0, 1);
            idle(waitMs);
        }
    }

    static ActivityController<Activity> start(Intent intent, long waitMs) throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        controller.setup();
        idle(waitMs);
        return controller;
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
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog dialog = dialogOf(activity);
        View over = dialog != null ? dialog.getWindow().getDecorView() : null;
        if (over != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((bmp.getWidth() - over.getWidth()) / 2f, (bmp.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("launch: " + activity.getClass().getName() + " -> " + out);
        printTexts(decor);
        if (over != null) {
            System.out.println("launch: dialog " + dialog.getClass().getName());
            printTexts(over);
        }
    }

    /** A name that is no view id is a visible text: the clickable view showing it (a bottom tab's label). */
    static View clickableWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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

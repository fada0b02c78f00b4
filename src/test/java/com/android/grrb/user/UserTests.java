package com.android.grrb.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.ReadApplication;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.present.ConfigPresentImp;

import vellavio.android.com.depends.bean.AppConfig;

import vellavio.android.com.depends.cache.ACache;

/**
 * Test helpers for the 2.6.1 user screens: a logged-in stand-in user, and finding views by text.
 */
public final class UserTests {
    private UserTests() {
    }

    /**
     * Fetches the stand-in's config the way the splash does, so HomeActivity finds it.
     */
    public static void loadConfig() throws Exception {
        AppConfig[] got = new AppConfig[1];
        new ConfigPresentImp().getConfig("1", 1080, 1920, new RequestCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig data) {
                got[0] = data;
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        if (!GrrbTests.idleUntil(() -> got[0] != null, 10000)) {
            throw new AssertionError("no config from the server stand-in");
        }
    }

    /**
     * Caches the login record of a stand-in user as LoginActivity does after loginEx.
     */
    public static void loginAs(int uid, String nickName, String mobile) {
        ACache.get(ReadApplication.getInstance()).put("login",
                "{\"success\":true,\"uid\":" + uid + ",\"nickName\":\"" + nickName + "\",\"mobile\":\"" + mobile + "\"}");
    }

    /**
     * The first visible view under root showing exactly this text, or null.
     */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static int itemCount(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a "get code" button for the phone and answers the code the stand-in printed as sent. */
    public static String sentCode(View getCode, String phone) throws Exception {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            getCode.performClick();
            GrrbTests.idleUntil(() -> printed.toString().contains("SMS to " + phone), 10000);
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS to " + phone + ": (\\d{6})").matcher(printed.toString());
        if (!m.find()) throw new AssertionError("no code sent to " + phone);
        return m.group(1);
    }
}

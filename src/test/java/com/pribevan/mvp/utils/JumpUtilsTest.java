/*
 * JumpUtils.activityJump is called three times from a bare Activity: with a route resource, a full
 * web link and a path no screen claims. After each call the started Intent is read back from the
 * shadow to check its target class and data.
 */
package com.pribevan.mvp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.mvp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Routes: a route path opens its registered screen; a web link, or a path no screen claims, the web screen. */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {
    @Test
    public void routesOpenTheirScreens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.MainActivity);
        // getNextStartedActivity removes the Intent from the queue, so each later read sees only
        // the next jump.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals("com.pribevan.xsb_main.MainActivity", next.getComponent().getClassName());
        assertEquals("https://web.xsb.example/main", next.getDataString());

        JumpUtils.activityJump(from, "http://web.xsb.example/page.html?id=3");
        next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals("com.pribevan.web.BaseWebActivity", next.getComponent().getClassName());
        // For the web link, JumpUtils.getString gives back 3 for id, the value taken from the
        // link's query string.
        assertEquals("3", JumpUtils.getString("id", next));

        JumpUtils.activityJump(from, "/no/such/screen");
        next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals("com.pribevan.web.BaseWebActivity", next.getComponent().getClassName());
        // The unclaimed path is kept whole, after the same web host that the route's data string
        // used.
        assertEquals("https://web.xsb.example/no/such/screen", next.getDataString());
    }
}

/*
 * Walks from the user centre's 直播 entry to the live code screen, notes every URI the screen's
 * network client asks a proxy selector about, submits a code, and checks that the push settings
 * activity then starts with the expected push URL and is declared in the manifest.
 */
package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alivc.live.pusher.demo.ui.activity.PushConfigActivity;
import com.grrb.news.R;
import com.calnovex.cms.home.HomeJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** 我的 → 直播: the reporter's live code screen takes the stand-in's code (sent over TLS) and opens the (stand-in's) push settings. */
@RunWith(RobolectricTestRunner.class)
public class PushCodeJobTest extends HomeJobs {

    @Test
    public void theLiveCodeOpensThePushSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Fragment mine = openTab(8, "4");
        ListView menu = mine.getView().findViewById(R.id.user_center_mlv);
        menu.setSelection(menu.getCount() - 1); // scrolled down to the entry
        idle(500);
        tapRow(menu, "直播");
        Intent open = shadowOf(mine.getActivity()).getNextStartedActivity();
        List<URI> asked = new ArrayList<>();
        // The JVM's default selector is held so the wrapper can delegate to it and so it can be
        // put back afterwards.
        ProxySelector jvm = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {   // notes where the screen's client connects, the JVM's choice kept
            @Override public List<Proxy> select(URI uri) { asked.add(uri); return jvm.select(uri); }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { jvm.connectFailed(uri, sa, e); }
        });
        PushCodePageActvitiy codePage;
        // Only the screen's build runs with the recording selector, and the finally restores the
        // default even if setup throws; the request is sent after the restore, so URIs are only
        // noted if the client captured the selector while the screen was built.
        try {
            codePage = Robolectric.buildActivity(PushCodePageActvitiy.class, open).setup().get();
        } finally {
            ProxySelector.setDefault(jvm);
        }
        ((EditText) codePage.findViewById(R.id.code_edit)).setText("demo");
        codePage.findViewById(R.id.true_text).performClick();
        idle(2000);
        // Exactly one URI, the https root of the server's host: a plain-http call or a second host
        // would change the list and fail the check.
        assertEquals(List.of(URI.create("https://203.0.113.10/")), asked);

        Intent push = shadowOf(codePage).getNextStartedActivity();
        assertEquals(PushConfigActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("rtmp://push.stand-in.example/live/21", push.getStringExtra("PushUrl"));
        // resolveActivity returns null for an activity absent from the manifest, so this catches a
        // start that would fail on a device.
        assertNotNull("declared in the manifest", codePage.getPackageManager().resolveActivity(push, 0));
    }
}

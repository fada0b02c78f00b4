/*
 * Tests two pieces of the ijk media plugin. FinIjkMediaPlayer must go from setDataSource through
 * prepareAsync to onPrepared on a registered URL and then report that source's duration.
 * AssetDataSource must read a file descriptor range by offset, returning short counts near the end
 * and -1 past it.
 */
package com.syvonix.finclip.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.syvonix.finclip.plugins.media.player.ijk.AssetDataSource;
import com.syvonix.finclip.plugins.media.player.ijk.FinIjkMediaPlayer;
import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FinIjkMediaPlayerTest {
    @Test
    public void preparesSourceAndReportsItsDuration() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://video.example.com/clip.mp4";
        // Robolectric's ShadowMediaPlayer only prepares data sources registered this way. The
        // MediaInfo sets a 42000 ms duration and 0 ms preparation delay, which is the 42000 that
        // getDuration must return.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(42000, 0));
        FinIjkMediaPlayer player = new FinIjkMediaPlayer();
        boolean[] prepared = new boolean[1];
        player.setPlayerListener(new AbsFinMediaPlayer.PlayerListener() {
            public void onPrepared(AbsFinMediaPlayer p) { prepared[0] = true; }
            public void onCompletion(AbsFinMediaPlayer p) { }
            public void onBufferingUpdate(AbsFinMediaPlayer p, int percent) { }
            public void onSeekComplete(AbsFinMediaPlayer p) { }
            public void onInfo(AbsFinMediaPlayer p, int what, int extra) { }
            // Any error callback throws, so a failed preparation fails the test instead of leaving
            // prepared false without a reason.
            public void onError(AbsFinMediaPlayer p, int what, int extra, String message) { throw new AssertionError(message); }
            public void onVideoSizeChanged(int width, int height) { }
        });
        player.setDataSource(app, url, new HashMap<>());
        player.prepareAsync();
        // Running the main looper delivers the prepared callback posted by prepareAsync. Without
        // it, prepared[0] would still be false.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prepared[0]);
        assertEquals(42000, player.getDuration());
    }

    @Test
    public void bundledSourceHandsThePlayerEveryByteUpToTheLast() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.bin");
        // Five bytes, 1 to 5, so each read below has a known count and a known last byte.
        Files.write(clip.toPath(), new byte[] {1, 2, 3, 4, 5});
        AssetDataSource source = new AssetDataSource(new AssetFileDescriptor(
                ParcelFileDescriptor.open(clip, ParcelFileDescriptor.MODE_READ_ONLY), 0, clip.length()));
        assertEquals(5, source.getSize());

        byte[] buffer = new byte[8];
        // Asking for 8 bytes at offset 0 returns 5, the whole file. buffer[4] then holds the fifth
        // byte, 5.
        assertEquals(5, source.readAt(0, buffer, 0, 8));
        assertEquals(5, buffer[4]);
        // At offset 4 only one byte remains, so the count is 1. At offset 5, the file's length,
        // the read returns -1 for end of data.
        assertEquals(1, source.readAt(4, buffer, 0, 8));
        assertEquals(-1, source.readAt(5, buffer, 0, 8));
        source.close();
    }
}

/*
 * Uploads a small temp file through MediaUploader against the local test server, once as a picture
 * and once as a video. The listener callbacks store their lists in arrays. The test pumps the main
 * looper until successAll fires, then downloads the answered URL and compares it with the bytes
 * written.
 */
package com.pribevan.xsb_uploader_media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** A picture goes up through token, post and completion; the URL it answers serves the same bytes. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploaderTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void uploadedPictureAnswersItsUrl() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        // Arbitrary fixed bytes. They only need to come back unchanged from the URL.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff, 3, 4};
        Files.write(file.toPath(), bytes);
        // Arrays act as writable holders for the anonymous listener: index 0 holds the successes
        // and index 1 the failures.
        final List<UploadFileResponse>[] result = new List[2];
        final boolean[] all = {false};
        // The file path goes in the images list. The other arguments are null and 6 as written.
        new MediaUploader().uploadImages(Collections.singletonList(file.getPath()), null, new IMediaUploadListener() {
            @Override
            public void onUploadImageSuccess(List<UploadFileResponse> success, List<UploadFileResponse> fails) {
                result[0] = success;
                result[1] = fails;
            }

            @Override
            public void successAll() {
                all[0] = true;
            }
        }, 6);
        // Idles the main looper 50 ms at a time with a 50 ms real sleep, for at most 200 rounds,
        // about 10 seconds, so callbacks posted from upload threads run.
        for (int i = 0; i < 200 && !all[0]; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(all[0]);
        // No failures and exactly one success for the one file sent.
        assertTrue(result[1].isEmpty());
        assertEquals(1, result[0].size());
        UploadFileResponse up = result[0].get(0);
        assertEquals(file.getPath(), up.originalFilePath);
        assertNotNull(up.imgUrl);
        // The answered URL must serve the uploaded bytes, byte for byte.
        try (InputStream in = new URL(up.imgUrl).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
    @Test
    public void uploadedVideoAnswersItsUrl() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        byte[] bytes = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(file.toPath(), bytes);
        final List<UploadedVideo>[] result = new List[2];
        final boolean[] all = {false};
        // Here the file path goes in the second, video list slot and null in the first.
        new MediaUploader().upload(null, Collections.singletonList(file.getPath()), new IMediaUploadListener() {
            @Override
            public void onUploadVideoSuccess(List<UploadedVideo> success, List<UploadedVideo> fails) {
                result[0] = success;
                result[1] = fails;
            }

            @Override
            public void successAll() {
                all[0] = true;
            }
        }, 6);
        for (int i = 0; i < 200 && !all[0]; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(all[0]);
        assertTrue(result[1].isEmpty());
        // The video result keeps its source path, and its videoUrl must serve the same bytes.
        assertEquals(file.getPath(), result[0].get(0).originalFilePath);
        try (InputStream in = new URL(result[0].get(0).videoUrl).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}

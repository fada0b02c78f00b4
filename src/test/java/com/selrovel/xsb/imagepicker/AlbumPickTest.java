/*
 * Drives the whole picture-picking path on Robolectric and checks that picked pictures reach the
 * forum editor. It seeds MediaStore with three JPEGs and one video, signs in, and opens the forum
 * menu through its route. From there it goes to the 图文 editor and taps its single tile to start
 * AlbumActivity. In the album it ticks two non-video rows, applies, and hands the album's result
 * back to the editor by hand. The editor's grid must then show two pictures plus its tile. The
 * @After method clears the session, the account and SelectionSpec so later tests start signed out
 * and with a fresh selection.
 */
package com.selrovel.xsb.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.NewsNet;
import com.selrovel.xsb.imagepicker.entity.SelectionSpec;
import com.selrovel.xsb.imagepicker.ui.AlbumActivity;
import com.selrovel.xsb.imagepicker.ui.AlbumPreviewActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumNewImageTextActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

/**
 * The forum menu's 图文 editor: its "+" tile opens the picker (route /imagepicker/main) over the device's pictures and
 * video; a tap opens the preview, two ticked pictures come back into the editor's grid.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {
    /**
     * Runs after each test, even a failing one. Without it, the signed-in account and the picker's
     * SelectionSpec from this test would leak into the next test in the same JVM.
     */
    @After
    public void signOut() {
        XSBCoreApplication.getInstance().clearSessionId();
        XSBCoreApplication.getInstance().clearAccount();
        SelectionSpec.resetInstance();
    }

    /** A file of the device's MediaStore, with its bytes. */
    static void putMedia(Uri table, String name, String mime, long durationMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // Every row gets the same fixed size of 1000 bytes, whatever is written below.
        values.put(MediaStore.MediaColumns.SIZE, 1000);
        // Only callers that pass a positive duration get a DURATION column, so the images carry
        // none and d.mp4 carries 5000.
        if (durationMs > 0) values.put(MediaStore.Video.VideoColumns.DURATION, durationMs);
        Uri uri = app.getContentResolver().insert(table, values);
        // The insert gives a content URI, and the stream writes real JPEG bytes behind it, so
        // thumbnail decoding finds an actual image.
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // OR-ing with 0xFF000000 forces the alpha byte to 255. Any name's hash therefore gives
            // an opaque colour, and different names usually give different pixels.
            bitmap.eraseColor(name.hashCode() | 0xFF000000);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Scans only the rows the RecyclerView has currently attached and returns the first that
     * contains the given text. It throws AssertionError rather than returning null, so a missing
     * row fails the test at the call site.
     */
    static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View text = NewsNet.findText(row, name);
            if (text != null) return row;
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void plusTilePicksTwoPictures() throws Exception {
        // This system property stays set for the rest of the JVM, since nothing here resets it.
        // Any later read of java.vm.name sees "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
        NewsNet.signIn();
        // Storage permissions are granted before any screen opens. A MediaStore query made by the
        // picker on creation is therefore not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg", 0);
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b.jpg", "image/jpeg", 0);
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.jpg", "image/jpeg", 0);
        // Four rows in total: three images and a 5000 ms video. The count of 4 waited for further
        // down depends on exactly these inserts.
        putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "d.mp4", "video/mp4", 5000);

        // A bare activity only serves as the origin for the route jump. The intent it would start
        // is taken from its shadow and built into the real menu screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, com.tormenix.xsb_richEditTex.R.string.are_router_post_forum);
        PublishForumActivity menu = Robolectric.buildActivity(PublishForumActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView types = menu.findViewById(com.tormenix.xsb_richEditTex.R.id.rlvPublish);
        // The menu fills its list asynchronously. Waiting for its four entries ensures the 图文 row
        // exists before itemNamed looks for it.
        NewsNet.idleUntil(() -> types.getChildCount() == 4);
        itemNamed(types, "图文").performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        PublishForumNewImageTextActivity editor = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, open).setup().visible().get();
        RecyclerView grid = editor.findViewById(com.tormenix.xsb_richEditTex.R.id.recyclerImage);
        // An empty editor grid holds only its one tile, which is also why the final count is 3
        // rather than 2.
        NewsNet.idleUntil(() -> grid.getChildCount() == 1);
        // The tap on 图文 happened moments earlier. Without waiting past the guard's window, the
        // tile tap would be dropped and no picker intent would be started.
        Thread.sleep(600); // the double-tap guard
        grid.getChildAt(0).findViewById(com.tormenix.xsb_richEditTex.R.id.ivPic).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), pick.getComponent().getClassName());

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().visible().get();
        RecyclerView media = album.findViewById(R.id.recyclerview);
        // The media list loads off the test thread, so the test polls until all four seeded items
        // are bound.
        NewsNet.idleUntil(() -> media.getChildCount() == 4);
        assertEquals("pictures and the video", 4, media.getChildCount());
        // This tap on a thumbnail only records a started preview intent. The preview is never
        // built, so the album stays the current screen for the ticks below.
        media.getChildAt(0).findViewById(R.id.media_thumbnail).performClick();
        assertEquals(AlbumPreviewActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        int ticked = 0;
        // The loop stops after two ticks, or when the rows run out.
        for (int i = 0; i < media.getChildCount() && ticked < 2; i++) {
            // A visible duration label marks a video row, which is skipped. If the rows came in as
            // d.mp4, c, b, a, then rows 1 and 2 would be ticked.
            if (((TextView) media.getChildAt(i).findViewById(R.id.video_duration)).getVisibility() == View.VISIBLE) continue;
            media.getChildAt(i).findViewById(R.id.check_view).performClick();
            ticked++;
        }
        TextView apply = album.findViewById(R.id.button_apply);
        // The apply label carries the count of ticked items, so two ticks read 完成(2).
        assertEquals("完成(2)", apply.getText().toString());
        apply.performClick();
        // Robolectric does not pass results between separately built activities. The album's
        // result code and intent are therefore delivered to the editor against the same pick
        // intent that started it.
        shadowOf(editor).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        NewsNet.idleUntil(() -> grid.getChildCount() == 3);
        assertEquals("two pictures and the + tile", 3, grid.getChildCount());
    }
}

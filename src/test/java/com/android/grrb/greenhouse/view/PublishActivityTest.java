/*
 * Exercises PublishActivity posting to column 2 as user 1, whose login JSON is put into ACache
 * under "login" before each build. Before each test, IntegralToastUtils' static mToast is replaced
 * by reflection. One test posts text only. The other goes through the picture dialogs, returns a
 * generated PNG as the album result, posts, and then downloads the first URL in mImageUrl to
 * compare it byte for byte with the file. Both tests end by waiting for the points toast.
 */
package com.android.grrb.greenhouse.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.widget.IntegralToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Before
    public void pointsToast() throws Exception {
        // The points toast's first call passes Toast.makeText a null text, which a device takes and Robolectric's
        // toast shadow fails on: start from the toast it reuses after that call.
        Field toast = IntegralToastUtils.class.getDeclaredField("mToast");
        toast.setAccessible(true);
        toast.set(null, new Toast(ReadApplication.getInstance()));
    }

    /** Waits for the upload's points toast, so that its late answer doesn't reach the next test. */
    private static void pointsShown() throws InterruptedException {
        // More than one toast shown, with the latest having a view, is taken as the points toast
        // having arrived after the upload toast.
        assertTrue(GrrbTests.idleUntil(() -> ShadowToast.shownToastCount() > 1 && ShadowToast.getLatestToast().getView() != null, 10000));
    }

    @Test
    public void postsATextArticleToTheColumn() throws Exception {
        // The activity reads the login from ACache, so it is stored before the activity is built.
        ACache.get(ReadApplication.getInstance()).put("login", "{\"uid\":1}");
        // "intent_cid" carries the target column ID, 2 here.
        Intent intent = new Intent(ReadApplication.getInstance(), PublishActivity.class).putExtra("intent_cid", 2);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        // The column ID is filled in after setup; zero means it has not been resolved yet.
        assertTrue(GrrbTests.idleUntil(() -> publish.mCurrentColumnId != 0, 10000));
        ((EditText) publish.findViewById(R.id.edit_title)).setText("小区门口新装了充电桩");
        ((EditText) publish.findViewById(R.id.edit_content)).setText("晚上回家停车充电方便多了。");
        GrrbTests.screenshot(publish, "PublishActivity");
        publish.findViewById(R.id.text_commit).performClick();
        // The message is the latest toast text, so a failed upload reports why it failed.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), GrrbTests.idleUntil(publish::isFinishing, 10000));
        // The points toast may come in the same idle step, after it.
        assertTrue(ShadowToast.showedToast("上传稿件成功!!"));
        pointsShown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedPhotoIsUploadedAndServedBack() throws Exception {
        ACache.get(ReadApplication.getInstance()).put("login", "{\"uid\":1}");
        // With storage permission already granted, picking a file proceeds without a system
        // prompt.
        Shadows.shadowOf(ReadApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(ReadApplication.getInstance(), PublishActivity.class).putExtra("intent_cid", 2);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        assertTrue(GrrbTests.idleUntil(() -> publish.mCurrentColumnId != 0, 10000));
        ((EditText) publish.findViewById(R.id.edit_title)).setText("车间里的新设备");
        ((EditText) publish.findViewById(R.id.edit_content)).setText("拍了一张照片。");
        // The picture button opens a chooser dialog. Its file option then opens a second dialog,
        // whose allow button leads on to the album.
        publish.findViewById(R.id.text_take_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_allow).performClick();
        // The album is started for a result, so the test waits for that pending request and later
        // answers it.
        assertTrue(GrrbTests.idleUntil(() -> Shadows.shadowOf(publish).peekNextStartedActivityForResult() != null, 10000));
        Intent album = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        // A 40x30 PNG in the app's cache directory acts as the picked photo.
        File picked = new File(publish.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The Photo holds the name, file URI, path, MIME type and byte length of that file. It is
        // returned under "keyOfEasyPhotosResult" with RESULT_OK.
        ArrayList<Photo> photos = new ArrayList<>(List.of(new Photo("picked.png", Uri.fromFile(picked), picked.getPath(), "image/png", picked.length())));
        Shadows.shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // The condition is always false, so this simply idles for one second while the result is
        // handled; the return value is ignored.
        GrrbTests.idleUntil(() -> false, 1000);
        publish.findViewById(R.id.text_commit).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), GrrbTests.idleUntil(publish::isFinishing, 10000));

        // mImageUrl is private, so reflection reads it. Its first URL must serve exactly the bytes
        // written to the PNG.
        Field urls = PublishActivity.class.getDeclaredField("mImageUrl");
        urls.setAccessible(true);
        try (InputStream in = new URL(((List<String>) urls.get(publish)).get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        pointsShown();
    }
}

/*
 * Writes a 300 by 200 red JPEG to a temp file, opens the picker preview for it, taps crop, and
 * builds EditImageActivity from the intent started for a result. Saving is waited on with real
 * sleeps as well as looper idling. When the editor finishes, it must report RESULT_OK and a new
 * file that decodes to about the source width. That result is fed back to the preview, and tapping
 * apply must finish the preview with the saved path as its first selection. The crop-path
 * singleton is cleared after each run.
 */
package com.tormenix.imageeditlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.ui.AlbumPreviewActivity;
import com.selrovel.xsb.imagepicker.ui.AlbumPreviewFromUriActivity;
import com.selrovel.xsb.imagepicker.ui.BasePreviewActivity;
import com.selrovel.xsb.imagepicker.util.CropImagePathUtils;
import com.tormenix.imageeditlibrary.editimage.EditImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

/** The picker preview's "edit": the picture is cropped and saved, and the preview answers the saved file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {
    @After
    public void forget() {
        // destroy clears the crop-path singleton so state from this run does not reach the next
        // test.
        CropImagePathUtils.INSTANCE.destroy();
    }

    @Test
    public void editedPictureIsSavedAndAnswered() throws Exception {
        File picture = File.createTempFile("pick", ".jpg");
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The item carries the JPEG's mime type, byte length and absolute path, and is handed to
        // the preview under EXTRA_ITEM.
        Item item = new Item(7, "image/jpeg", picture.length(), 0, picture.getAbsolutePath());
        AlbumPreviewFromUriActivity preview = Robolectric.buildActivity(AlbumPreviewFromUriActivity.class,
                new Intent().putExtra(AlbumPreviewActivity.EXTRA_ITEM, item)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(com.selrovel.xsb.imagepicker.R.id.tvCropImg).performClick();

        Intent edit = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tv_save).performClick();
        // Up to 100 rounds of a 30 ms real sleep plus 50 ms of looper time wait for the save to
        // finish the editor, about 3 s of wall clock at most.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent answer = shadowOf(editor).getResultIntent();
        String saved = answer.getStringExtra("save_file_path");
        // The saved path must differ from the source, so the edit writes a new file rather than
        // overwriting the picked one.
        assertNotEquals(picture.getAbsolutePath(), saved);
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(saved)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertNotNull(cropped);
        // The decoded width may differ from 300 by up to 2 pixels.
        assertEquals(300, cropped.getWidth(), 2);

        // receiveResult delivers the editor's answer to the preview as the result of the crop
        // launch, using the same intent.
        shadowOf(preview).receiveResult(edit, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // the preview takes a second tap within 500 ms (wall clock) for a double tap
        preview.findViewById(com.selrovel.xsb.imagepicker.R.id.button_apply).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(saved, shadowOf(preview).getResultIntent()
                .getStringArrayListExtra(BasePreviewActivity.EXTRA_RESULT_SELECTION_PATH).get(0));
    }
}

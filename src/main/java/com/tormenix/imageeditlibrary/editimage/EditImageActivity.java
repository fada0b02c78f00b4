/*
 * Crop screen for one image. onCreate decodes the file named by the FILE_PATH extra and closes at
 * once if that fails; after layout it lays the crop panel over the picture's on-screen bounds.
 * Tapping save maps the panel's rectangle back into bitmap pixels, and a worker thread writes that
 * region as a JPEG in the cache directory. Back on the main thread, the new path is set as the
 * result before the screen finishes. The decoded bitmap is read by both the UI thread and that
 * worker.
 */
package com.tormenix.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormenix.imageeditlibrary.R;
import com.tormenix.imageeditlibrary.editimage.view.CropImageView;
import com.tormenix.imageeditlibrary.editimage.view.dialog.EditImageLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The picker preview's image editor: the picture under a {@link CropImageView}; "done" saves the cropped part as a new
 * file and answers its path ({@code save_file_path}, {@code image_is_edit}), "cancel" answers nothing.
 */
public class EditImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * FILE_PATH is the input extra; the other two keys are set on the result only when a save
     * succeeds.
     */
    public static final String FILE_PATH = "file_path";
    public static final String SAVE_FILE_PATH = "save_file_path";
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    private ImageView mainImage;
    private CropImageView cropPanel;
    private Bitmap bitmap;
    private EditImageLoadingDialog loadingDialog;

    /**
     * The caller receives the result in onActivityResult under requestCode.
     */
    public static void start(Activity context, String editImagePath, int requestCode) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, editImagePath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        mainImage = findViewById(R.id.main_image);
        cropPanel = findViewById(R.id.crop_panel);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        // A missing extra makes FileInputStream throw NullPointerException, and an unreadable file
        // throws FileNotFoundException; both end in the null check below.
        try (FileInputStream in = new FileInputStream(getIntent().getStringExtra(FILE_PATH))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | NullPointerException e) {
            bitmap = null;
        }
        // decodeStream also returns null for data it cannot decode, so any bad input closes the
        // screen.
        if (bitmap == null) {
            finish();
            return;
        }
        mainImage.setImageBitmap(bitmap);
        // The crop starts over the whole picture as the image view shows it (fit centre).
        mainImage.post(() -> {
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Maps the bitmap bounds into view coordinates: a 2000x1000 bitmap fitted into a
            // 1000x1000 view scales by 0.5 and becomes (0, 250, 1000, 750).
            mainImage.getImageMatrix().mapRect(shown);
            // Shifted by the image view's position so the rectangle is relative to the image
            // view's parent.
            shown.offset(mainImage.getLeft(), mainImage.getTop());
            cropPanel.setCropRect(shown);
            cropPanel.setIsOperation(true);
            cropPanel.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_save && bitmap != null) {
            saveCrop();
        }
    }

    /** Maps the crop from the screen back onto the picture's pixels and writes that part to a new JPEG file. */
    private void saveCrop() {
        RectF crop = cropPanel.getCropRect();
        // Undoes the parent offset added in onCreate, back to image-view coordinates.
        crop.offset(-mainImage.getLeft(), -mainImage.getTop());
        Matrix inverse = new Matrix();
        mainImage.getImageMatrix().invert(inverse);
        // Continuing the example, (0, 250, 1000, 750) maps back to (0, 0, 2000, 1000) in bitmap
        // pixels.
        inverse.mapRect(crop);
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        // Clamped so the region stays inside the bitmap and is at least 1px: left 1990 with a
        // width of 30 on a 2000px bitmap yields 10.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(crop.height())));
        loadingDialog = new EditImageLoadingDialog(getString(R.string.edit_image_saving));
        loadingDialog.show(getSupportFragmentManager(), "edit_image_saving");
        // getExternalCacheDir can be null when external storage is unavailable, so the internal
        // cache is the fallback.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp gives each save its own file instead of overwriting an earlier one.
        File out = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        Handler main = new Handler(Looper.getMainLooper());
        // The single worker keeps the compress and write off the UI thread; shutdown below lets
        // this one task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            boolean saved;
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // JPEG at quality 90 of just the clamped region; the stream is closed by
                // try-with-resources.
                saved = Bitmap.createBitmap(bitmap, left, top, width, height).compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                saved = false;
            }
            // A final copy of saved so the main-thread lambda can capture it.
            boolean done = saved;
            main.post(() -> {
                if (loadingDialog.isShowing()) {
                    // dismissAllowingStateLoss still works if the activity has already saved its
                    // state.
                    loadingDialog.dismissAllowingStateLoss();
                }
                // On failure no result is set, so the caller sees RESULT_CANCELED.
                if (done) {
                    setResult(RESULT_OK, new Intent().putExtra(SAVE_FILE_PATH, out.getAbsolutePath()).putExtra(IMAGE_IS_EDIT, true));
                }
                finish();
            });
        });
        executor.shutdown();
    }
}

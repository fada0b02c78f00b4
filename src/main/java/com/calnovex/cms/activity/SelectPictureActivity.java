/*
 * Shows the picture named by "picturePath" and, on ok, returns a 300 px square crop of it.
 * onCreate asks ImageUtils for a 600 by 600 bitmap and displays it. clip saves the crop to a
 * .jpg-named file in the cache directory and returns its path. Cancel finishes with no result.
 */
package com.calnovex.cms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.grrb.news.R;
import com.calnovex.cms.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;

/**
 * Crops the chosen picture ("picturePath") to the square in its middle, 300 px a side, and returns
 * the cropped file's path as "clip_img".
 */
public class SelectPictureActivity extends AppCompatActivity {
    private static final int SIZE = 300;
    /**
     * Null when no path was passed; clip then finishes without a result.
     */
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        String path = getIntent().getStringExtra("picturePath");
        source = path == null ? null : ImageUtils.getStrBitmap(this, path, SIZE * 2, SIZE * 2);
        ImageView image = findViewById(R.id.select_picture_image);
        image.setImageBitmap(source);
        findViewById(R.id.select_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.select_picture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    private void clip() {
        if (source == null) {
            finish();
            return;
        }
        // For example, an 800x600 bitmap gives side 600 and offsets (800-600)/2 = 100 and 0, so
        // the middle 600x600 is cut out and then scaled to 300x300.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        Bitmap scaled = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
        // The timestamp gives each crop a new file name.
        File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        // RESULT_OK and "clip_img" are set only if the file was written; otherwise finish leaves
        // the default canceled result.
        if (ImageUtils.Bitmap2File(scaled, out.getAbsolutePath())) {
            Intent data = new Intent();
            data.putExtra("clip_img", out.getAbsolutePath());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}

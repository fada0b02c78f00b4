/*
 * Shows a preview of one picked image and lets the user either cancel or confirm its removal.
 * Confirming sends the item's position and media type back to the calling activity as a RESULT_OK
 * result, so the caller can tell which entry was chosen. The caller supplies the "position",
 * "mediaType" and "path" extras, and optionally "type".
 */
package com.calnovex.cms.util.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.grrb.news.R;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.multiplechoicealbun.util.ImageUtils;

public class ImageDelActivity extends AppCompatActivity {
    private ImageView image_show;
    private int position;
    private String mediaType;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        Intent intent = getIntent();
        // When the extra is missing, position falls back to -1, and delete() passes that -1 back
        // unchanged.
        position = intent.getIntExtra("position", -1);
        mediaType = intent.getStringExtra("mediaType");
        String path = intent.getStringExtra("path");
        type = intent.getStringExtra("type");


        image_show = findViewById(R.id.image_show);
        // The bitmap is decoded once here, on the main thread, from the file path given by the
        // caller.
        Bitmap imgBit = ImageUtils.getSmallBitmap(path);
        Loger.i("AAA","AAAA--deleteImage--path:" + path);
        image_show.setImageBitmap(imgBit);

        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes without calling setResult, so the caller receives
                // RESULT_CANCELED and no position.
                finish();
            }
        });

        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        // "type" is sent back only when it equals "video"; for any other value, including null,
        // the result carries no "type" extra.
        if (type != null && type.equals("video")) {
            intent.putExtra("type", type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}

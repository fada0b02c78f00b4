/*
 * Builds a scrolling page in code: the text from the "editContent" extra, then one image per path
 * in the "dataList" extra, each loaded by Glide. Without a picture list only the text shows.
 */
package com.calnovex.cms.util.multiplechoicealbun;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The forum post draft: the text written so far and the pictures picked for it.
 */
public class AlbumEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ScrollView holds a vertical LinearLayout, because a ScrollView takes only one child.
        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        setContentView(scroll);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("editContent"));
        content.addView(text);
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("dataList");
        if (pictures != null) {
            for (String path : pictures) {
                ImageView image = new ImageView(this);
                // Lets the view's height follow the picture's aspect ratio instead of a fixed box.
                image.setAdjustViewBounds(true);
                Glide.with(this).load(path).into(image);
                content.addView(image);
            }
        }
    }
}

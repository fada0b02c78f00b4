/*
 * Lists the device's picture folders, built from one media store query, and returns the chosen
 * folder's picture paths to the caller. The query is sorted newest first and collected into an
 * insertion-ordered map. Folders therefore appear in the order of their newest picture, and each
 * folder's paths stay newest first.
 */
package com.calnovex.cms.util.multiplechoicealbun;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picture folders (albums) of the device; picking one returns its pictures to the album
 * screen ("listPath", "name"), with the selection passed through.
 */
public class AlbumChangeActivity extends AppCompatActivity {
    /**
     * Maps folder name to picture paths; LinkedHashMap keeps the query order for the list.
     */
    private final Map<String, ArrayList<String>> folders = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // Try-with-resources closes the cursor. A null cursor skips the loop, and an exception
        // keeps only the folders read so far, possibly none, which gives an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(1);
                if (!folders.containsKey(bucket)) {
                    folders.put(bucket, new ArrayList<String>());
                }
                folders.get(bucket).add(cursor.getString(0));
            }
        } catch (Exception ignored) {
        }
        final List<String> names = new ArrayList<>(folders.keySet());
        List<String> labels = new ArrayList<>();
        for (String name : names) {
            // The label carries the picture count, e.g. "Camera (42)".
            labels.add(name + " (" + folders.get(name).size() + ")");
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // names matches labels position for position, so the clicked row maps straight to
                // its folder.
                bundle.putStringArrayList("listPath", folders.get(names.get(position)));
                bundle.putString("name", names.get(position));
                // The selection and the album flag come from the launching intent and go back
                // unchanged, so the caller can restore its state.
                bundle.putStringArrayList("selectedDataList", getIntent().getStringArrayListExtra("selectedDataList"));
                bundle.putBoolean("album", getIntent().getBooleanExtra("album", false));
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}

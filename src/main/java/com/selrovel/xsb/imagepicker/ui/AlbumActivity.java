/*
 * Fills a shared SelectionSpec from the launching intent, loads the whole-device album through
 * AlbumMediaCollection, and shows it in a grid whose check marks tick items into a
 * SelectedItemCollection. Each load copies the cursor into Item objects, so the adapter reads only
 * the items list. A thumbnail tap opens AlbumPreviewActivity. Its result either ends this screen
 * with an edited video, or merges the preview's picked paths into this pick and answers if the
 * user applied there. Answering either sends a single picture through the image editor when a crop
 * is asked, whose output becomes the answer, or returns the picked uris and paths at once.
 */
package com.selrovel.xsb.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrovel.xsb.imagepicker.R;
import com.selrovel.xsb.imagepicker.entity.Album;
import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.entity.SelectionSpec;
import com.selrovel.xsb.imagepicker.model.AlbumMediaCollection;
import com.selrovel.xsb.imagepicker.model.SelectedItemCollection;
import com.selrovel.xsb.imagepicker.util.CropImagePathUtils;
import com.selrovel.xsb.imagepicker.widget.CheckView;
import com.tormenix.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker's album screen (route /imagepicker/main): the device's pictures and/or videos, as the caller asks, to tick
 * up to its count (a video alone); a tap on one opens the preview. "完成" answers the picked items' uris and paths
 * (extra_result_selection, extra_result_selection_path), a single picture cropped first when the caller asks for a crop.
 */
public class AlbumActivity extends AppCompatActivity implements AlbumMediaCollection.AlbumMediaCallbacks {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /**
     * Request codes that let onActivityResult tell the preview's result from the editor's.
     */
    private static final int REQUEST_PREVIEW = 23, REQUEST_CROP = 29;

    private final AlbumMediaCollection mediaCollection = new AlbumMediaCollection();
    private final SelectedItemCollection selected = new SelectedItemCollection();
    private final List<Item> items = new ArrayList<>();
    private SelectionSpec spec;
    private Album album;
    private TextView apply;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagepicker_item_media, parent, false);
            // Makes cells square: a 1080 px wide list with 4 columns gives cells 270 px tall.
            // Before the list is measured, the layout's own height stays.
            if (parent.getMeasuredWidth() > 0) cell.getLayoutParams().height = parent.getMeasuredWidth() / spec.spanCount;
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            ImageView thumbnail = holder.itemView.findViewById(R.id.media_thumbnail);
            Glide.with(thumbnail).load(item.getContentUri()).into(thumbnail);
            // Reads the holder's position at tap time, because the position passed to bind can go
            // stale after changes.
            thumbnail.setOnClickListener(v -> preview(item, holder.getAdapterPosition()));
            TextView duration = holder.itemView.findViewById(R.id.video_duration);
            duration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            // Duration is in milliseconds, so it is divided to seconds; for example, 125000 ms is
            // shown as two minutes five seconds.
            duration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
            CheckView check = holder.itemView.findViewById(R.id.check_view);
            if (spec.countable) check.setCheckedNum(selected.checkedNumOf(item));
            else check.setChecked(selected.isSelected(item));
            // Once the limit is reached, only the checks of already picked items stay enabled, so
            // those can still be dropped.
            check.setEnabled(selected.isSelected(item) || !selected.maxSelectableReached());
            check.setOnClickListener(v -> toggle(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_album);
        // An intent without extras still gets a spec, built from the defaults.
        spec = specOf(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        album = new Album(Album.ALBUM_ID_ALL, getString(R.string.imagepicker_album_all));
        ((TextView) findViewById(R.id.selected_album)).setText(album.displayName);
        findViewById(R.id.button_back).setOnClickListener(v -> finish());
        apply = findViewById(R.id.button_apply);
        apply.setOnClickListener(v -> {
            if (selected.count() > 0) answer(selected.asList());
        });
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new GridLayoutManager(this, spec.spanCount));
        list.setAdapter(adapter);
        // The apply button starts disabled because nothing is picked yet.
        updateApply();
        mediaCollection.onCreate(this, this);
        // The first load comes after the callbacks are registered; otherwise load would return
        // without querying.
        mediaCollection.load(album);
    }

    /**
     * The pick the caller asks for: the forum's and live room's keys (ChooseType 1 pictures, 2 videos, enableMixMode
     * both; Countable, MaxSelectable, SpanCount, IsCrop) or the mine tab's (extra_media_type Image/Video/All,
     * extra_max_count, extra_span_count, extra_crop).
     */
    private static SelectionSpec specOf(Bundle extras) {
        // Drops any spec a previous pick left, so unset keys fall back to the class defaults. It
        // then fills the new shared instance, which the preview screens also read.
        SelectionSpec.resetInstance();
        SelectionSpec spec = SelectionSpec.getInstance();
        int chooseType = extras.getInt("ChooseType");
        String mediaType = extras.getString("extra_media_type");
        boolean mix = extras.getBoolean("enableMixMode");
        // Example: ChooseType 2 hides pictures and extra_media_type Image hides videos. With no
        // keys both kinds show, and enableMixMode shows both regardless.
        spec.showImages = mix || chooseType != 2 && !"Video".equals(mediaType);
        spec.showVideos = mix || chooseType != 1 && !"Image".equals(mediaType);
        spec.countable = extras.getBoolean("Countable");
        // The forum key wins over the mine tab's key, which wins over the default of 9; span count
        // follows the same chain.
        spec.maxSelectable = extras.getInt("MaxSelectable", extras.getInt("extra_max_count", spec.maxSelectable));
        spec.spanCount = extras.getInt("SpanCount", extras.getInt("extra_span_count", spec.spanCount));
        spec.crop = extras.getBoolean("IsCrop") || extras.getBoolean("extra_crop");
        return spec;
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        items.clear();
        // Rewinds first, because the same cursor may already have been read.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) items.add(Item.valueOf(cursor));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumMediaReset() {
    }

    @Override
    public void onAlbumMediaLoading() {
    }

    /** Picks or drops an item; a video is picked alone. */
    private void toggle(Item item) {
        if (selected.isSelected(item)) {
            selected.remove(item);
        } else if (selected.maxSelectableReached()) {
            Toast.makeText(this, getString(R.string.imagepicker_max_selectable, spec.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        } else if (selected.count() > 0 && (item.isVideo() || selected.asList().get(0).isVideo())) {
            Toast.makeText(this, R.string.imagepicker_video_alone, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        // Rebinds every cell, because reaching or leaving the limit changes every check's enabled
        // state and countable numbers can shift.
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        int count = selected.count();
        apply.setText(count == 0 ? getString(R.string.imagepicker_apply) : getString(R.string.imagepicker_apply_count, count));
        apply.setEnabled(count > 0);
        apply.setAlpha(count > 0 ? 1f : 0.5f);
    }

    private void preview(Item item, int position) {
        Intent intent = new Intent(this, AlbumPreviewActivity.class)
                .putExtra(AlbumPreviewActivity.EXTRA_ALBUM, album)
                .putExtra(AlbumPreviewActivity.EXTRA_ITEM, item)
                .putExtra(AlbumPreviewActivity.EXTRA_ITEM_POSITION, position);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /** The path answered for an item: its edited copy when it was cropped in the preview. */
    private static String pathOf(Item item) {
        // A non-null answer from CropImagePathUtils is used in place of the item's own path.
        String edited = CropImagePathUtils.INSTANCE.getCropImagePath(item.getPath());
        return edited != null ? edited : item.getPath();
    }

    private void answer(List<Item> picked) {
        // With crop on, a pick of exactly one picture goes through the editor first, and the
        // answer waits for REQUEST_CROP. Pictures in a larger pick are answered without this crop
        // step.
        if (spec.crop && picked.size() == 1 && picked.get(0).isImage()) {
            EditImageActivity.start(this, pathOf(picked.get(0)), REQUEST_CROP);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : picked) {
            uris.add(item.getContentUri());
            paths.add(pathOf(item));
        }
        answer(uris, paths);
    }

    private void answer(ArrayList<Uri> uris, ArrayList<String> paths) {
        // The uri and path lists are index-aligned: the n-th path belongs to the n-th uri.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(BasePreviewActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves the pick as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CROP) {
            String path = data.getStringExtra(EditImageActivity.SAVE_FILE_PATH);
            // The cropped file replaces the pick: its file uri and path are the whole answer.
            answer(new ArrayList<>(Collections.singletonList(Uri.fromFile(new File(path)))), new ArrayList<>(Collections.singletonList(path)));
        } else if (requestCode == REQUEST_PREVIEW) {
            if (data.getBooleanExtra("extra_result_from_video_edit", false)) {
                // the preview's video editor cut the video: its file is the answer
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            // the pictures ticked in the preview join the pick
            List<String> paths = data.getStringArrayListExtra(BasePreviewActivity.EXTRA_RESULT_SELECTION_PATH);
            // Only items loaded in this grid can join. Each preview path is matched against an
            // item's answered path, meaning its edited copy if one exists, and adding stops
            // silently at the limit.
            for (Item item : items) {
                if (paths != null && paths.contains(pathOf(item)) && !selected.isSelected(item) && !selected.maxSelectableReached()) {
                    selected.add(item);
                }
            }
            adapter.notifyDataSetChanged();
            updateApply();
            // When the user applied in the preview, the merged pick is answered at once, which may
            // start the crop editor.
            if (data.getBooleanExtra(BasePreviewActivity.EXTRA_RESULT_APPLY, false) && selected.count() > 0) answer(selected.asList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor and detaches the callbacks, so a load still in flight won't reach this
        // finished screen.
        mediaCollection.onDestroy();
    }
}

/*
 * Previews an album's media page by page and returns either the selection or an edited file to the
 * caller. onCreate reads the album and start item from the intent, sets the check view from the
 * current selection, and then starts loading through an AlbumMediaCollection whose callbacks are
 * this activity. onAlbumMediaLoad gives the cursor to the pager adapter. If that throws, the
 * cursor is read into a list on a worker thread and passed to updateItems on the UI thread. Taps
 * can open an image editor (request 28) or a video editor (request 25), and onActivityResult
 * handles what each one returns.
 */
package com.selrovel.xsb.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tormenix.imageeditlibrary.editimage.EditImageActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.selrovel.xsb.imagepicker.R;
import com.selrovel.xsb.imagepicker.adapter.PreviewPagerAdapter;
import com.selrovel.xsb.imagepicker.entity.Album;
import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.entity.SelectionSpec;
import com.selrovel.xsb.imagepicker.model.AlbumCollection;
import com.selrovel.xsb.imagepicker.model.AlbumMediaCollection;
import com.selrovel.xsb.imagepicker.util.CropImagePathUtils;
import com.selrovel.xsb.imagepicker.widget.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a preview of all photos in an album.
 */
public class AlbumPreviewActivity extends BasePreviewActivity
        implements AlbumMediaCollection.AlbumMediaCallbacks {

    /**
     * Intent extra keys read in onCreate and in the first positioning step, and passed on
     * unchanged to XsbVideoEditActivity.
     */
    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";
    public static final String EXTRA_ITEM_POSITION = "extra_item_position";

    /**
     * The collection that drives loading, with this activity registered as its callbacks in
     * onCreate.
     */
    private AlbumMediaCollection albumMediaCollection = new AlbumMediaCollection();
    private final AlbumCollection albumCollection = new AlbumCollection();
    private final AlbumMediaCollection secondaryMediaCollection = new AlbumMediaCollection();

    public Album album;
    public Item item;
    /**
     * Makes the pager jump to the start page only once, on whichever of onAlbumMediaLoad or
     * updateItems handles data first. Later loads keep the page the user is on.
     */
    private boolean initialPositionSet; // 是否已经定位到初始位置

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callbacks are registered here, before loadAlbumMedia runs at the end of onCreate.
        albumMediaCollection.onCreate(this, this);
        loadingView = findViewById(R.id.loadingView);
        album = getIntent().getParcelableExtra(EXTRA_ALBUM);
        item = getIntent().getParcelableExtra(EXTRA_ITEM);
        // If selectionSpec is still null at this point, the defaults are used, so the countable
        // check below always has a spec to read.
        if (selectionSpec == null) {
            selectionSpec = SelectionSpec.getDefault();
        }
        if (checkView != null) {
            // In countable mode the view shows the item's selection number. It is disabled once
            // the maximum is reached unless this item is already selected, so a selected item can
            // still be unchecked. For example, with a maximum of 9 and 9 chosen, an unselected
            // item gets a disabled check.
            if (selectionSpec.countable) {
                checkView.setCheckedNum(selectedCollection.checkedNumOf(item));
                checkView.setEnabled(!selectedCollection.maxSelectableReached() || selectedCollection.isSelected(item));
            } else {
                checkView.setChecked(selectedCollection.isSelected(item));
            }
        }
        updateItemInfo(item);
        updateItemState(item);
        loadAlbumMedia();
    }

    /**
     * Overridable hook that starts the album query; subclasses may replace it to skip loading.
     */
    public void loadAlbumMedia() {
        albumMediaCollection.load(album);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumMediaCollection.onDestroy();
        if (albumCollection != null) {
            albumCollection.onDestroy();
        }
        if (secondaryMediaCollection != null) {
            secondaryMediaCollection.onDestroy();
        }
    }

    @Override
    public void onAlbumMediaLoad(final Cursor cursor) {
        // If the pager has no adapter, the cursor is ignored, but the loading indicator is still
        // stopped below.
        final PreviewPagerAdapter adapter = (PreviewPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            try {
                adapter.setCursor(cursor);
                // 第一次加载数据
                if (!initialPositionSet) {
                    initialPositionSet = true;
                    final Item item = getIntent().getParcelableExtra(EXTRA_ITEM);
                    final int position = getIntent().getIntExtra(EXTRA_ITEM_POSITION, 0);
                    viewPager.setCurrentItem(position, false);
                    currentPosition = position;
                }
            } catch (Exception e) {
                LogUtils.log("---------onAlbumMediaLoad-------->" + e.getMessage());
                // Fallback path: the adapter's cursor is cleared, and the rows are read off the
                // main thread into Items. An empty list ends here; otherwise updateItems adds them
                // on the UI thread.
                adapter.setCursor(null);
                new Thread(() -> {
                    List<Item> list = new ArrayList<>();
                    // 在子线程中读取游标，再回到主线程更新列表
                    while (cursor.moveToNext()) {
                        list.add(Item.valueOf(cursor));
                    }
                    if (list.isEmpty()) return;
                    runOnUiThread(() -> AlbumPreviewActivity.this.updateItems(list));
                }).start();
            }
        }
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    /**
     * Appends the items to the adapter rather than replacing its content. On the first
     * positioning, the start page is the index of the EXTRA_ITEM item in this list, found by
     * equals.
     */
    public void updateItems(List<Item> items) {
        PreviewPagerAdapter adapter = (PreviewPagerAdapter) viewPager.getAdapter();
        if (items != null && adapter != null) {
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
            if (!initialPositionSet) {
                initialPositionSet = true;
                Item item = getIntent().getParcelableExtra(EXTRA_ITEM);
                int position = items.indexOf(item);
                viewPager.setCurrentItem(position, false);
                currentPosition = position;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A repeated tap returns before base click handling, so one double tap cannot run the base
        // handler or start an editor twice.
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        super.onClick(view);
        if (view.getId() == R.id.tvCropImg) {
            if (adapter != null) {
                // Request code 28 sends the editor's reply to handleEditedImage in
                // onActivityResult.
                EditImageActivity.start(this, adapter.getMediaItem(viewPager.getCurrentItem()).getPath(), 28);
            }
        }
        if (view.getId() == R.id.tv_tip) {
            // The video editor opens only when the tip's label matches this exact text. Request
            // code 25 later returns the trimmed video.
            if (view instanceof RoundTextView && TextUtils.equals("编辑", ((RoundTextView) view).getText().toString())) {
                Intent intent = new Intent(this, XsbVideoEditActivity.class);
                intent.putExtra(EXTRA_ALBUM, album);
                intent.putExtra(EXTRA_ITEM, adapter.getMediaItem(viewPager.getCurrentItem()));
                intent.putExtra(EXTRA_ITEM_POSITION, viewPager.getCurrentItem());
                startActivityForResult(intent, 25);
            }
        } else if (view.getId() == R.id.button_apply) {
            Item current = adapter.getMediaItem(viewPager.getCurrentItem());
            // For a video, an existing selection is returned as it is. Otherwise an edit-labelled
            // button opens the video editor, and any other label selects this video and returns.
            // For an image, the selection is returned directly.
            if (current.isVideo()) {
                if (selectedCollection.count() >= 1) {
                    sendBackResult(true);
                    finish();
                } else {
                    if (view instanceof RoundTextView && TextUtils.equals("编辑", ((RoundTextView) view).getText().toString())) {
                        Intent intent = new Intent(this, XsbVideoEditActivity.class);
                        intent.putExtra(EXTRA_ALBUM, album);
                        intent.putExtra(EXTRA_ITEM, adapter.getMediaItem(viewPager.getCurrentItem()));
                        intent.putExtra(EXTRA_ITEM_POSITION, viewPager.getCurrentItem());
                        startActivityForResult(intent, 25);
                    } else {
                        selectedCollection.add(current);
                        sendBackResult(true);
                        finish();
                    }

                }
            } else {
                sendBackResult(true);
                finish();
            }
        }
    }

    private void handleEditedImage(Intent data) {
        String filePath = data.getStringExtra("save_file_path");
        boolean isEdit = data.getBooleanExtra("image_is_edit", false);
        // Runs only when the editor reports a change and gives a non-empty path. The original path
        // is mapped to the edited file, and the current page is taken to be the one that was
        // edited.
        if (isEdit && !TextUtils.isEmpty(filePath)) {
            Item item = adapter.getMediaItem(viewPager.getCurrentItem());
            CropImagePathUtils.INSTANCE.putToCropImagePathMap(item.getPath(), filePath);
            // 如果没有选中编辑后的图片，选中该图片
            if (!selectedCollection.isSelected(item)) {
                // Selects through the check view's click handling rather than the collection
                // directly, so the usual selection path runs.
                checkView.performClick();
            }
            PreviewItemFragment fragment = adapter.getCurrentFragment();
            if (fragment != null) {
                // Redraws the visible page, for example so it can show the edited file.
                fragment.refresh();
            }
        }
    }

    @Override
    public void onAlbumMediaReset() {
    }

    @Override
    public void onAlbumMediaLoading() {
        // Shown when a load starts and stopped in onAlbumMediaLoad; findViewById gives null if the
        // layout lacks the view.
        if (loadingView != null) {
            loadingView.startLoading();
        }
    }

    LoadingView loadingView;

    @Override
    public void onPreviewStart() {
        super.onPreviewStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 25) {
            String path = data.getStringExtra("cut_video_path");
            // The duration falls back to 1000 when the editor leaves it out.
            long duration = data.getLongExtra("cut_video_duration", 1000);
            Intent resultData = new Intent();
            resultData.putExtra("extra_result_from_video_edit", true);
            resultData.putExtra("cut_video_path", path);
            resultData.putExtra("cut_video_duration", duration);
            // The trimmed video goes straight back to this activity's caller with a flag marking
            // it as coming from the video editor, and this screen closes.
            appendResultPath(resultData, path);
            setResult(RESULT_OK, resultData);
            finish();
        }

        if (requestCode == 28) {
            handleEditedImage(data);
        }
    }
}

/*
 * Builds the preview screen around a ViewPager whose adapter pages Item objects. It keeps its own
 * SelectedItemCollection, separate from the album screen's but limited by the same shared
 * SelectionSpec. Each page change records currentPosition and refreshes the check mark, crop
 * button and apply text for that item, and the check toggles the current page's item.
 * onPreviewStart is a hook called last in onCreate, once all views are found. The crop, tip and
 * apply clicks reach onClick, which here handles only back. Leaving by back answers RESULT_OK with
 * the picked paths and the apply flag false.
 */
package com.selrovel.xsb.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selrovel.xsb.imagepicker.R;
import com.selrovel.xsb.imagepicker.adapter.PreviewPagerAdapter;
import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.entity.SelectionSpec;
import com.selrovel.xsb.imagepicker.model.SelectedItemCollection;
import com.selrovel.xsb.imagepicker.util.CropImagePathUtils;
import com.selrovel.xsb.imagepicker.widget.CheckView;

import java.util.ArrayList;

/**
 * The pager of a preview with its check mark, back, crop and apply buttons; the result carries the picked paths.
 */
public class BasePreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /** The picked files' paths (an edited copy in place of its original). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /** Whether the user applied the pick (false: went back). */
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";
    protected final SelectedItemCollection selectedCollection = new SelectedItemCollection();
    protected SelectionSpec selectionSpec;
    protected ViewPager viewPager;
    protected PreviewPagerAdapter adapter;
    protected CheckView checkView;
    protected TextView buttonApply;
    /**
     * Stays -1 until a page is selected; toggle and getImagePath treat any out-of-range value as
     * no page.
     */
    protected int currentPosition = -1;
    /** Set once the pager shows its first items. */
    protected boolean initialized;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_preview);
        selectionSpec = SelectionSpec.getInstance();
        viewPager = findViewById(R.id.pager);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Item item = adapter.getMediaItem(position);
                if (selectionSpec.countable) checkView.setCheckedNum(selectedCollection.checkedNumOf(item));
                else checkView.setChecked(selectedCollection.isSelected(item));
                updateItemInfo(item);
                updateItemState(item);
            }
        });
        checkView = findViewById(R.id.check_view);
        checkView.setOnClickListener(v -> toggle());
        buttonApply = findViewById(R.id.button_apply);
        buttonApply.setOnClickListener(this);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.tvCropImg).setOnClickListener(this);
        findViewById(R.id.tv_tip).setOnClickListener(this);
        onPreviewStart();
    }

    /** Picks or drops the page's item. */
    private void toggle() {
        // Guards the time before any page is selected and any position past the adapter's end.
        if (currentPosition < 0 || currentPosition >= adapter.getCount()) return;
        Item item = adapter.getMediaItem(currentPosition);
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item);
        } else if (selectedCollection.maxSelectableReached()) {
            Toast.makeText(this, getString(R.string.imagepicker_max_selectable, selectionSpec.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedCollection.add(item);
        }
        // Refreshes the mark whether the item was added or removed; countable mode shows its
        // place, for example 2 for the second pick.
        if (selectionSpec.countable) checkView.setCheckedNum(selectedCollection.checkedNumOf(item));
        else checkView.setChecked(selectedCollection.isSelected(item));
        updateItemState(item);
    }

    /** The crop button shows for a still picture only. */
    protected void updateItemInfo(Item item) {
        if (item == null) return;
        // isImage is also true for a GIF, so the GIF test is what hides the crop button for
        // animated pictures.
        findViewById(R.id.tvCropImg).setVisibility(item.isImage() && !item.isGif() ? View.VISIBLE : View.GONE);
    }

    /** A video with nothing picked offers "编辑"; otherwise apply shows the count picked. */
    protected void updateItemState(Item item) {
        if (item == null) return;
        TextView tip = findViewById(R.id.tv_tip);
        tip.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // The tip always carries the edit label and shows only on video pages.
        tip.setText(R.string.imagepicker_edit);
        int count = selectedCollection.count();
        // On a video page with an empty pick, the apply button reads as edit instead.
        if (item.isVideo() && count == 0) buttonApply.setText(R.string.imagepicker_edit);
        else buttonApply.setText(count == 0 ? getString(R.string.imagepicker_apply) : getString(R.string.imagepicker_apply_count, count));
    }

    /** The path of the page shown. */
    public String getImagePath() {
        return currentPosition < 0 || currentPosition >= adapter.getCount() ? null : adapter.getMediaItem(currentPosition).getPath();
    }

    protected void onPreviewStart() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            // The result is set before finish so the album screen receives it.
            sendBackResult(false);
            finish();
        }
    }

    /** Answers the picked items' paths; apply says whether the user confirmed. */
    protected void sendBackResult(boolean apply) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_APPLY, apply);
        for (Item item : selectedCollection.asList()) {
            // Answers an edited copy's path in place of the original. The album screen matches
            // results through the same mapping in its pathOf.
            String edited = CropImagePathUtils.INSTANCE.getCropImagePath(item.getPath());
            appendResultPath(data, edited != null ? edited : item.getPath());
        }
        setResult(RESULT_OK, data);
    }

    /** Adds a path to the result's picked paths. */
    protected void appendResultPath(Intent data, String path) {
        // Reads the list back from the intent and puts it again, so repeated calls build it up;
        // the first call starts an empty list.
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths == null) paths = new ArrayList<>();
        paths.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity.
        sendBackResult(false);
        super.onBackPressed();
    }
}

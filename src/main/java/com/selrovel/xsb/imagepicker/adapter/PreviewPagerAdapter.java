/*
 * Fragment pager for the preview, with one PreviewItemFragment per Item. setCursor fills the items
 * from a media cursor, and addAll appends more. Only the shown page is resumed, because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. setPrimaryItem records that page's fragment for
 * getCurrentFragment.
 */
package com.selrovel.xsb.imagepicker.adapter;

import android.database.Cursor;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.ui.PreviewItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the preview, one picture or video each.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Item> items = new ArrayList<>();
    private PreviewItemFragment currentFragment;

    public PreviewPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PreviewItemFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes getItem made every page. The field stays null until the pager first
        // sets a primary item.
        currentFragment = (PreviewItemFragment) object;
    }

    public PreviewItemFragment getCurrentFragment() {
        return currentFragment;
    }

    public Item getMediaItem(int position) {
        return items.get(position);
    }

    /** Shows the cursor's rows (null: none). */
    public void setCursor(Cursor cursor) {
        items.clear();
        // Every row from the first to the last becomes an Item. An empty cursor leaves the list
        // empty, and the pager shows no pages.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                items.add(Item.valueOf(cursor));
            } while (cursor.moveToNext());
        }
        notifyDataSetChanged();
    }

    public void addAll(List<Item> more) {
        // No notifyDataSetChanged is called here, so the caller must call it after adding for the
        // pager to see the new pages.
        items.addAll(more);
    }
}

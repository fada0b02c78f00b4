/*
 * Previews one intent-supplied item instead of an album: the album query is switched off, and the
 * item alone is handed to updateItems, which places the pager on it.
 */
package com.selrovel.xsb.imagepicker.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrovel.xsb.imagepicker.entity.Item;

import java.util.Collections;

public class AlbumPreviewFromUriActivity extends AlbumPreviewActivity {

    @Override
    public void loadAlbumMedia() {
    }

    @Override
    public String getImagePath() {
        return item == null ? null : item.getPath();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateItems(Collections.singletonList(item));
        initialized = true;
    }
}

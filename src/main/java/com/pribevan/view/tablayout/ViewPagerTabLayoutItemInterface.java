package com.pribevan.view.tablayout;

import android.widget.ImageView;

/**
 * A tab strip's adapter whose tabs may show a picture instead of a name: which tabs, the picture
 * for a mode and selection, how to load it, and its width type (0 as measured).
 */
public interface ViewPagerTabLayoutItemInterface {
    String getTabImgUrl(int position, int tabStyle, boolean selected);

    void loadTabImg(String url, ImageView imageView, int position, boolean isDarkMode);

    boolean isImgTab(int position);

    int getTabType(int position, int selectStatus);
}

/*
 * Reports a RecyclerView's layout orientation and whether that layout runs reversed.
 */
package com.calnovex.cms.widget.customRecyclerView;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
    int getOrientation(RecyclerView parent);
    boolean isReverseLayout(RecyclerView parent);
}

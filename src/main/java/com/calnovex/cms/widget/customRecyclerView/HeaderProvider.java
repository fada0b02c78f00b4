/*
 * Supplies the header View for an adapter position in a RecyclerView.
 */
package com.calnovex.cms.widget.customRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderProvider {

    void invalidate();//使所有的头数据无效

    View getHeader(RecyclerView parent, int position);
}

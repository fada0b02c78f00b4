/*
 * Adapter contract that maps each item position to a header id and creates and binds header
 * ViewHolders of type VH per position.
 */
package com.calnovex.cms.widget.customRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}

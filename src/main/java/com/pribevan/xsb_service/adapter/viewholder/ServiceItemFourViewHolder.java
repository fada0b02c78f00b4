package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

/**
 * A service in the four- (or two-) column layout (layoutMode: the columns).
 */
public class ServiceItemFourViewHolder extends ServiceItemViewHolder {
    public final int layoutMode;

    public ServiceItemFourViewHolder(View itemView, int viewType, int layoutMode) {
        super(itemView, viewType);
        this.layoutMode = layoutMode;
    }
}

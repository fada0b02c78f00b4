package com.pribevan.xsb_mine.widget.banner.viewholder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner page that is one image.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}

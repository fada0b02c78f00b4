/*
 * Turns each PhotoBean into a grid cell. An empty path shows the add icon with the close button
 * hidden. A path loads the picture through Glide with the close button shown. A delete tap is
 * reported to the constructor's listener as the row's position.
 */
package com.android.grrb.greenhouse.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.greenhouse.bean.PhotoBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 发布页的九宫格：已选图片带删除按钮，空位显示添加图标
 */
public class PhotoMultipleChoiceAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    private final OnDeleteClickListener mListener;

    public PhotoMultipleChoiceAdapter(int layoutResId, OnDeleteClickListener listener) {
        super(layoutResId);
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoBean item) {
        ImageView image = holder.getView(R.id.image_photo);
        boolean empty = TextUtils.isEmpty(item.getImageurl());
        if (empty) {
            image.setImageResource(R.drawable.ic_add_photo);
        } else {
            Glide.with(getContext()).load(item.getImageurl()).into(image);
        }
        holder.setGone(R.id.layout_close, empty);
        // The position is read at click time rather than at bind time, so it still matches the row
        // after earlier items are removed.
        holder.getView(R.id.layout_close).setOnClickListener(v -> mListener.onDelete(holder.getLayoutPosition()));
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }
}

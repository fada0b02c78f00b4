/*
 * Binds each attached file to a row showing its name and size. Tapping the row opens the preview
 * screen through JumpUtils, with the file's url and name in a Bundle.
 */
package com.pribevan.xsb_news.adapter;

import android.os.Bundle;
import android.text.format.Formatter;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.Appendix;

/**
 * The files attached to an article: name and size; a tap opens the file's preview.
 */
public class NewsDetailAppendixAdapter extends BaseRecyclerAdapter<Appendix, BaseRecycleViewHolder> {
    public NewsDetailAppendixAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, Appendix item, int position) {
        holder.setText(R.id.tv_appendixName, item.name);
        // A size of 0 or less leaves the size text empty. Otherwise Android's Formatter gives a
        // short form, so 1536 shows as about 1.5 kB.
        holder.setText(R.id.tv_appendixSize, item.size > 0 ? Formatter.formatShortFileSize(holder.itemView.getContext(), item.size) : "");
        // The listener captures this bind's item, so each rebind points a reused row at its
        // current file.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.url);
            bundle.putString("STRING_KEY", item.name);
            JumpUtils.activityJump(v.getContext(), R.string.NewsPreviewFileActivity, bundle);
        });
    }
}

/*
 * Holder for a text barrage: it looks up the content TextView once and writes each item's text
 * into it when bound.
 */
package com.android.grrb.widget.barragephoto.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.widget.barragephoto.model.BarrageData;

/**
 * 普通文字弹幕
 */
public class BarrageCusViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageData> {
    private final TextView mContent;

    public BarrageCusViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Looked up once per item view, so binding only sets the text.
        mContent = itemView.findViewById(R.id.content);
    }

    @Override
    protected void onBind(BarrageData data) {
        mContent.setText(data.getContent());
    }
}

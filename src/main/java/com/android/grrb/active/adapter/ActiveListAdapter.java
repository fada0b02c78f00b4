/*
 * RecyclerView adapter that binds each Article to a row: a status label picked from its activity
 * status, the title, and the first picture loaded with Glide behind a placeholder.
 */
package com.android.grrb.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ActiveListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public ActiveListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Article item) {
        TextView text= holder.getView(R.id.text_state);

        // Statuses 0, 1 and 2 map to the three state strings. Any other value leaves the label's
        // current text as it is.
        switch (item.getActivityStatus()){
            case 0:
                text.setText(getContext().getResources().getText(R.string.active_state_0));
                break;
            case 1:
                text.setText(getContext().getResources().getText(R.string.active_state_1));
                break;
            case 2:
                text.setText(getContext().getResources().getText(R.string.active_state_2));
                break;
        }

        // The label is made visible for every row, whatever the status was.
        text.setVisibility(View.VISIBLE);
        holder.setText(R.id.text_title, item.getTitle());
        Glide.with(getContext()).load(item.getPic1()).placeholder(R.drawable.image_bg_livefragment_placehold).into((ImageView) holder.getView(R.id.image_content));
    }
}

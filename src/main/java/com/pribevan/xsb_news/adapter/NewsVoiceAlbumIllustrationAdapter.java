/*
 * Shows each picture url of an audio album as one row image, loaded through GlideAppUtils. The
 * list passed in becomes the adapter's data.
 */
package com.pribevan.xsb_news.adapter;

import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.List;

/**
 * The pictures over an audio album's programme list (one picture a row).
 */
public class NewsVoiceAlbumIllustrationAdapter extends BaseRecyclerAdapter<String, BaseRecycleViewHolder> {

    public NewsVoiceAlbumIllustrationAdapter(List<String> pictures) {
        super(pictures, R.layout.news_item_voice_album_illustration);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, String url, int position) {
        ImageView image = holder.getView(R.id.iv_illustration);
        // Each bind starts a load of this row's url into the reused image view, using that view's
        // own context.
        GlideAppUtils.disPlay(image.getContext(), url, image);
    }
}

/*
 * Binds one programme of an audio album per row: title, creation time, formatted duration and a
 * playing indicator. A row counts as playing when its audio_video_id equals playingAudioId; it
 * then shows an animated icon and a theme-coloured title, otherwise the icon is hidden and the
 * title uses the normal programme colour. Neither setter refreshes the list, so callers must
 * notify the adapter after changing either value.
 */
package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsVoiceAlbumProgrammeBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.selrovel.core.common.glide.GlideApp;

public class NewsVoiceAlbumProgrammeAdapter extends BaseRecyclerAdapter<NewsVoiceAlbumProgrammeBean, BaseRecycleViewHolder> {
    public static final int layoutRes = R.layout.news_item_news_voice_album_programme;
    public NewsVoiceAlbumProgrammeAdapter() {
        super(layoutRes);
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String coverImg;

    public void setPlayingAudioId(String playingAudioId) {
        this.playingAudioId = playingAudioId;
    }

    public String playingAudioId;

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsVoiceAlbumProgrammeBean bean, int position) {
        // Every bound bean is given the adapter's current cover, overwriting its own value.
        bean.coverImg = coverImg;
        TextView title = (TextView) holder.getView(R.id.tv_title);
        title.setText(bean.title);
        holder.setText(R.id.tv_time, bean.crtime_str);
        holder.setText(R.id.tv_duration, NewsCommonUtils.getStringForTime(bean.duration));
        ImageView civPlaying = (ImageView) holder.getView(R.id.civ_playing);
        // Tinted with the theme colour in both states.
        civPlaying.setColorFilter(civPlaying.getResources().getColor(R.color.color_normal_theme));
        // TextUtils.equals treats two nulls as equal, so with no playing id set, a bean without
        // audio_video_id is shown as playing.
        if (TextUtils.equals(playingAudioId, bean.audio_video_id)) {
            Utils.setVisibility(civPlaying, View.VISIBLE);
            GlideApp.with(civPlaying).asGif().load(R.mipmap.news_icon_news_voice_playing).into(civPlaying);
        } else {
            GlideApp.with(civPlaying).asBitmap().load(R.mipmap.news_icon_news_voice_playing).into(civPlaying);//防止上一个设置了gif的iv,设置其他图片时无效
            Utils.setVisibility(civPlaying, View.GONE);
        }
        title.setTextColor(TextUtils.equals(playingAudioId, bean.audio_video_id) ? title.getResources().getColor(R.color.color_normal_theme) : title.getResources().getColor(R.color.news_voice_album_programme_title));
    }
}

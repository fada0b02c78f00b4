/*
 * Binds a programme schedule, one row each with start time, name and a marker shown only for type
 * 2. The row whose id matches currentProgram gets an animated playing icon and theme-coloured
 * text, and the others are coloured by play state; setCurrentProgram stores the program and
 * rebinds every row.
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
import com.pribevan.xsb_news.bean.NewsQuKanProgram;
import com.selrovel.core.common.glide.GlideApp;

public class QuKanProgramAdapter extends BaseRecyclerAdapter<NewsQuKanProgram, BaseRecycleViewHolder> {
    public QuKanProgramAdapter() {
        super(R.layout.news_item_qukan_program);
    }

    NewsQuKanProgram currentProgram;

    boolean isCurrentProgram(NewsQuKanProgram bean) {
        // Matches by id only; with a null currentProgram nothing matches, but two null ids do.
        return currentProgram != null && TextUtils.equals(bean.id, currentProgram.id);
    }
    public void setCurrentProgram(NewsQuKanProgram program) {
        currentProgram = program;
        notifyDataSetChanged();
    }


    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsQuKanProgram bean, int position) {
        TextView time = (TextView) holder.getView(R.id.rtv_time);
        TextView icon = (TextView) holder.getView(R.id.tv_icon);
        Utils.setVisibility(icon, bean.type == 2 ? View.VISIBLE : View.GONE);
        TextView name = (TextView) holder.getView(R.id.rtv_name);
        time.setText(bean.play_start_time);
        name.setText(bean.name);
        ImageView rtvPlaying = (ImageView) holder.getView(R.id.rtv_playing);
        // The tint applies to both the gif and the static image.
        rtvPlaying.setColorFilter(rtvPlaying.getResources().getColor(R.color.color_normal_theme));
        if (isCurrentProgram(bean)) {
            Utils.setVisibility(rtvPlaying, View.VISIBLE);
            GlideApp.with(rtvPlaying).asGif().load(R.mipmap.news_icon_news_voice_playing).into(rtvPlaying);
        } else {
            GlideApp.with(rtvPlaying).asBitmap().load(R.mipmap.news_icon_news_voice_playing).into(rtvPlaying);//防止上一个设置了gif的iv,设置其他图片时无效
            Utils.setVisibility(rtvPlaying, View.GONE);
        }
        Utils.setVisibility(rtvPlaying, isCurrentProgram(bean) ? View.VISIBLE : View.GONE);
        // The current program uses the theme colour; otherwise play_state 1 or 2 gives _222222 and
        // any other state _9CA1A7, so a non-current row with play_state 0 gets _9CA1A7.
        int color = isCurrentProgram(bean) ? R.color.color_normal_theme : (bean.play_state == 1 || bean.play_state == 2 ? R.color._222222 : R.color._9CA1A7);
        time.setTextColor(time.getResources().getColor(color));
        name.setTextColor(time.getResources().getColor(color));
    }
}

/*
 * Binds news items into two-column grid cards with title, optional video duration, a cover, a tag
 * and, for live items, a status badge. The cover's width is the fixed itemWidth and its height is
 * scaled from the item's width and height to keep the aspect ratio. Each dimension tries item
 * fields first, then the video URL's query parameters, then the image dimensions. parseIntOrZero
 * turns missing or malformed text into 0.
 */
package com.pribevan.xsb_news.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.databinding.NewsItemNewsDoubleColumnsLayoutBinding;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsDoubleColumnsAdapter extends BaseRecyclerAdapter<NewsBean, NewsDoubleColumnsAdapter.NewsDoubleColumnsViewHolder> {

    /**
     * Assigned as the cover's layout width, so it is in pixels.
     */
    int itemWidth;

    public NewsDoubleColumnsAdapter(int itemWidth) {
        super(R.layout.news_item_news_double_columns_layout);
        this.itemWidth = itemWidth;
    }

    public class NewsDoubleColumnsViewHolder extends BaseRecycleViewHolder {

        /**
         * Bound once per holder so binds read views without repeated lookups.
         */
        NewsItemNewsDoubleColumnsLayoutBinding binding;

        public NewsDoubleColumnsViewHolder(View itemView, int layout_id) {
            super(itemView, layout_id);
            binding = NewsItemNewsDoubleColumnsLayoutBinding.bind(itemView);
        }

    }

    @Override
    protected NewsDoubleColumnsViewHolder getViewHolder(View view, int layout_id) {
        return new NewsDoubleColumnsViewHolder(view, layout_id);
    }

    @Override
    protected void setViewData(NewsDoubleColumnsViewHolder holder, NewsBean item, final int position) {
        holder.binding.rtvTitle.setText(item.list_title);

        // A duration of 0 hides the time label. Recycled holders are reset either way.
        if (item.video_duration == 0) {
            Utils.setVisibility(holder.binding.rtvVideoTime, View.GONE);
        } else {
            Utils.setVisibility(holder.binding.rtvVideoTime, View.VISIBLE);
            holder.binding.rtvVideoTime.setText(NewsCommonUtils.getStringForTime(item.video_duration));
        }
        int video_width;
        // video_width is used only when a cover exists and the value is non-zero. Otherwise the
        // URL's width query parameter is tried, then img_width; any step that yields 0 falls
        // through. For example, no cover and a URL ending in ?width=720 gives 720.
        if (TextUtils.isEmpty(item.video_cover) || item.video_width == 0) {
            if (!TextUtils.isEmpty(item.video_url)) {
                Uri uri = Uri.parse(item.video_url);
                video_width = parseIntOrZero(uri.getQueryParameter("width"));
                if (video_width == 0) {
                    video_width = parseIntOrZero(item.img_width);
                }
            } else {
                video_width = parseIntOrZero(item.img_width);
            }
        } else {
            video_width = item.video_width;
        }
        int video_height;
        // Same fallback chain as the width, using the height query parameter and img_height.
        if (TextUtils.isEmpty(item.video_cover) || item.video_height == 0) {
            if (!TextUtils.isEmpty(item.video_url)) {
                Uri uri = Uri.parse(item.video_url);
                video_height = parseIntOrZero(uri.getQueryParameter("height"));
                if (video_height == 0) {
                    video_height = parseIntOrZero(item.img_height);
                }
            } else {
                video_height = parseIntOrZero(item.img_height);
            }
        } else {
            video_height = item.video_height;
        }
        holder.binding.imgNews.getLayoutParams().width = itemWidth;
        // A zero side is replaced with 225 or 169 before scaling. Multiplying before dividing
        // keeps integer precision. With itemWidth 500 and a 1280x720 video, the height is
        // 720*500/1280 = 281.
        holder.binding.imgNews.getLayoutParams().height = (video_height == 0 ? 225 : video_height) * itemWidth / (video_width == 0 ? 169 : video_width);
        // getImagePic is shown when loading the cover fails.
        Glide.with(holder.binding.imgNews)
                .load(item.video_cover)
                .error(item.getImagePic())
                .into(holder.binding.imgNews);
        {
            // An empty tag hides its label, so recycled rows don't keep a stale tag.
            String tag = item.list_tag;
            TextView tag_tv = holder.binding.rtvNewsTag;
            if (TextUtils.isEmpty(tag)) {
                Utils.setVisibility(tag_tv, View.GONE);
            } else {
                Utils.setVisibility(tag_tv, View.VISIBLE);
                tag_tv.setText(tag);
            }
        }
        // doc_type 8 marks live items; only these show the status badge.
        if (item.doc_type == 8) {
            // Stays empty for unknown live_status values, which also get a transparent icon.
            String newsStatus = "";
            // Status codes: 2 is a preview, 1 is live now (animated GIF), 0 is a replay, and 3 has
            // ended.
            switch (item.live_status) {
                case 2:
                    newsStatus = "直播预告";
                    holder.binding.imgStatus.setImageResource(R.mipmap.news_double_columns_no_live);
                    break;
                case 1:
                    newsStatus = "直播中";
                    Glide.with(holder.binding.imgStatus).asGif().load(R.mipmap.news_double_columns_living).into(holder.binding.imgStatus);
                    break;
                case 0:
                    newsStatus = "直播回放";
                    holder.binding.imgStatus.setImageResource(R.mipmap.news_double_columns_lived);
                    break;
                case 3:
                    newsStatus = "直播结束";
                    holder.binding.imgStatus.setImageResource(R.mipmap.news_double_columns_end);
                    break;
                default:
                    holder.binding.imgStatus.setImageResource(R.color.transparent);
                    break;
            }
            holder.binding.rtvNewsStatus.setText(newsStatus);
            Utils.setVisibility(holder.binding.llLiveStatus, View.VISIBLE);
        } else {
            // Explicitly hidden because a recycled holder may still show a badge from a live item.
            Utils.setVisibility(holder.binding.llLiveStatus, View.GONE);
        }

    }

    /**
     * Null or empty input returns 0 before parsing. Non-numeric or out-of-range text, such as
     * "12px", is caught and also gives 0.
     */
    public int parseIntOrZero(String numberStr) {
        if (TextUtils.isEmpty(numberStr)) return 0;
        try {
            return Integer.parseInt(numberStr);
        } catch (Exception e) {
            return 0;
        }
    }
}

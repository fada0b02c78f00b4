/*
 * Binds a small single-picture video item. It adds a duration label, inflated from a ViewStub once
 * per holder, on top of the single-picture binding, and it tags the play button.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsVideoSinglePicSmallViewHolder extends NewsSinglePicViewHolder {
    TextView timeView;
    ViewStub durationStub;

    NewsVideoSinglePicSmallViewHolder(View view, int viewType) {
        super(view, viewType);
        durationStub = view.findViewById(R.id.vs_video_duration);
        // The stub is inflated once here, since a ViewStub can only be inflated once.
        // rtv_video_time can be found only after this step.
        durationStub.inflate();
        timeView = view.findViewById(R.id.rtv_video_time);
        setVideoTimeDrawable(timeView);
        // 播放按钮
        if (playButton!=null){
            // Marks the play button with value 0 under news_list_show_playBtn when the layout has
            // one.
            playButton.setTag(R.id.news_list_show_playBtn,Integer.valueOf(0));
        }
    }

    @Override
    public void bindData(int position, NewsBean data) {
        super.bindData(position, data);
        // 视频时间
        timeView.setText(NewsCommonUtils.getStringForTime(data.video_duration));
    }
}

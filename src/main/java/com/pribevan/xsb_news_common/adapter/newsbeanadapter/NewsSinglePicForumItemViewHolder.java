/*
 * Binds a forum list item with one picture and, for videos, a duration label. The constructor
 * inflates the duration stub before looking up the label, because the label exists only after
 * inflation. bindData then shows the first picture and sets the label's visibility and text from
 * post_type and video_duration. getDisplayImgUrl requests the image URL at the picture's width.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.mvp.utils.MVPForumUtilsKt;
import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 文章、评论、文章评论 单图
 */
public class NewsSinglePicForumItemViewHolder extends NewsNoPicForumItemViewHolder {
    TextView rtv_video_time;//视频时间
    public CircleImageView civ_pic;//图片

    ViewStub vs_video_duration;

    public NewsSinglePicForumItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        civ_pic = itemView.findViewById(R.id.civ_pic_with_tag);
        vs_video_duration = itemView.findViewById(R.id.vs_video_duration);
        // When the layout has no stub, rtv_video_time is looked up directly and may be null.
        if (vs_video_duration != null) {
            vs_video_duration.inflate();
        }
        rtv_video_time = itemView.findViewById(R.id.rtv_video_time);
        setVideoTimeDrawable(rtv_video_time);
    }

    @Override
    public void bindData(int pos, NewsBean item) {
        super.bindData(pos, item);
        displayFirstImg(item);
        setVideoIcon(item);
        // Only post_type 3 shows the duration label.
        NewsCommonUtils.setVisibility(rtv_video_time, (item.post_type == 3) ? View.VISIBLE : View.GONE);
        if (rtv_video_time != null)
            rtv_video_time.setText(NewsCommonUtils.getStringForTime(item.video_duration));
    }

    public void displayFirstImg(NewsBean item) {
        // Uses an empty string when list_pics has no entries.
        String imgUrl = NewsCommonUtils.isListEmpty(item.list_pics) ? "" : item.list_pics.get(0);
        displayImg(item, civ_pic, imgUrl);
    }

    @Override
    public String getDisplayImgUrl(String url, ImageView imageView) {
        // The layout width may be a negative MATCH_PARENT or WRAP_CONTENT constant, and the
        // measured width is 0 before layout, so the larger of the two is used. Params of -1 with a
        // measured width of 540 request 540.
        return MVPForumUtilsKt.getImgZipUrl(url, Math.max(imageView.getLayoutParams().width, imageView.getMeasuredWidth()));
    }

    public void setVideoIcon(NewsBean item) {

        //视频文章,显示视频时间
        NewsCommonUtils.setVisibility(rtv_video_time, (item.post_type == 3) ? View.VISIBLE : View.GONE);
        if (rtv_video_time != null)
            rtv_video_time.setText(NewsCommonUtils.getStringForTime(item.video_duration));

    }
}

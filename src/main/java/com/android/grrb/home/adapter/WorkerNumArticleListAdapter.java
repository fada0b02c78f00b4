/*
 * Binds an ArticlesBean row that shows the media name, formatted publish time, summary, title and
 * share, comment and praise counts. Tapping the title area or the avatar opens
 * WeMediaDetailsActivity for that media. The follow label's text, colour and selected state are
 * set from the subscription flag.
 */
package com.android.grrb.home.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.utils.DateUtils;
import com.android.grrb.wemedia.bean.ArticlesBean;
import com.android.grrb.wemedia.view.WeMediaDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WorkerNumArticleListAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    public WorkerNumArticleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
    }


    /**
     * Publish time goes through DateUtils.getDate and then DateUtils.formatDate before display.
     */
    private void setNormalView(BaseViewHolder helper, ArticlesBean item) {
        // The counts are concatenated with an empty string because setText with a bare int would
        // be read as a string resource id.
        helper.setText(R.id.text_name, item.getMediaName())
                .setText(R.id.text_time, DateUtils.formatDate(DateUtils.getDate(item.getPublishTime())))
                .setText(R.id.text_summary, item.getShortDescription())
                .setText(R.id.text_content, item.getTitle())
                .setText(R.id.text_share, item.getShareCount() + "")
                .setText(R.id.text_comment, item.getCommentCount() + "")
                .setText(R.id.text_like, item.getPraiseCount() + "");
        // Both this listener and the avatar's put the article's media id under the "media_id"
        // extra, so either tap opens the same screen.
        helper.getView(R.id.title_layout).setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), WeMediaDetailsActivity.class);
            intent.putExtra("media_id", item.getMediaID());
            getContext().startActivity(intent);
        });
        ImageView image = helper.getView(R.id.image);
        // The avatar shows the default head icon until Glide finishes loading the media face.
        Glide.with(getContext()).asBitmap().load(item.getMediaFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(image);
        image.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), WeMediaDetailsActivity.class);
            intent.putExtra("media_id", item.getMediaID());
            getContext().startActivity(intent);
        });
        TextView text_follow = helper.getView(R.id.follow);
        //设置是否已关注
        if (item.getIsSubscribed() == 1) {
            text_follow.setSelected(true);
            text_follow.setTextColor(getContext().getResources().getColor(R.color.text_color_bbbb));
            text_follow.setText("已关注");
            //设置未关注
        } else if (item.getIsSubscribed() == 0) {
            text_follow.setSelected(false);
            text_follow.setTextColor(getContext().getResources().getColor(R.color.red));
            text_follow.setText("关注");
        }
        ImageView image_0 = helper.getView(R.id.image_0);
        ImageView image_1 = helper.getView(R.id.image_1);
        ImageView image_2 = helper.getView(R.id.image_2);
        ImageView image_3 = helper.getView(R.id.image_3);
        helper.getView(R.id.linear_imagecontent);
        item.getArticleType();
    }
}

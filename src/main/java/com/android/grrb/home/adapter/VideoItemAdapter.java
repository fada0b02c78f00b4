/*
 * Binds each Article to a video row. The cover image is sized from the screen width and a ratio
 * read from a string resource, then loaded with Glide, and the title and formatted publish time
 * are filled in. Image and row sizes are recomputed on every bind, not cached.
 */
package com.android.grrb.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.android.grrb.utils.DateUtils;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import vellavio.android.com.depends.utils.DisplayUtil;

//视频专区

public class VideoItemAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {


    public VideoItemAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        RelativeLayout layout_item_big = helper.getView(R.id.layout_item_video);
        ImageView image_content = helper.getView(R.id.image_content);
        // The ratio is parsed from a string resource, so a value that is not a number throws
        // NumberFormatException on every bind.
        float mConfRadio = Float.valueOf(getContext().getResources().getString(R.string.radio_2_4));
        // getContext() is cast to Activity, so this adapter must be created with an Activity
        // context; the width comes from MultipleImageItemUtils with the arguments 1 and 30.
        int mImageWidth = MultipleImageItemUtils.getImageViewWidth((Activity) getContext(), 1, 30);
        int mImageHeigh = MultipleImageItemUtils.getImageViewHeight(mImageWidth, mConfRadio);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(mImageWidth, mImageHeigh);
        image_content.setLayoutParams(lp1);
        // The row gets the same width as the image so card and cover line up, and its height wraps
        // the title and time below.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(mImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = DisplayUtil.dip2px((Activity) getContext(), 5.0F);
        lp2.rightMargin = DisplayUtil.dip2px((Activity) getContext(), 5.0F);
        layout_item_big.setLayoutParams(lp2);
        // The first picture is cached on disk in every form Glide stores, and the placeholder
        // shows until loading finishes.
        Glide.with(getContext()).asBitmap().load(item.getPic1()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image_content);
        TextView text_title = helper.getView(R.id.text_title);
        TextView text_time = helper.getView(R.id.text_time);
        text_title.setText(item.getTitle());
        text_time.setText(DateUtils.setDate_MD_HM(item.getPublishTime()));
    }
}

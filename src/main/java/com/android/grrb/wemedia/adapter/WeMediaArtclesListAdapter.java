/*
 * Binds one media's articles as list rows: types 0, 1 and 3 share the article layout and go
 * through setNormalView, type 2 uses the video layout and setVideoItem. mShowTitleLayout decides
 * whether a row shows a media header (name, time, summary, avatar that opens the media page) or
 * only a time at the bottom right; inside WeMediaDetailsActivity convert sets it to false for
 * good. setNormalView then picks between a big picture, one side image, three images or none. The
 * constructor installs a click listener that opens type 3 articles as web links and others by
 * article ID.
 */
package com.android.grrb.wemedia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.utils.DateUtils;
import com.android.grrb.utils.GlideUtils;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.android.grrb.wemedia.bean.ArticlesBean;
import com.android.grrb.wemedia.view.WeMediaDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import vellavio.android.com.depends.utils.DisplayUtil;

public class WeMediaArtclesListAdapter extends BaseMultiItemQuickAdapter<ArticlesBean, BaseViewHolder> {

    private int mediaID;
    private boolean mShowTitleLayout;

    public WeMediaArtclesListAdapter(final List<ArticlesBean> data, boolean mShowTitleLayout) {
        super(data);
        this.mShowTitleLayout = mShowTitleLayout;
        // types 0, 3 and 1 share the article layout, type 2 uses the video layout
        addItemType(0, R.layout.item_wemedia_news_article);
        addItemType(3, R.layout.item_wemedia_news_article);
        addItemType(1, R.layout.item_wemedia_news_article);
        addItemType(2, R.layout.item_wemedia_news_video);
        // Looks up the tapped row in the list handed to the constructor; a listener set later
        // through setOnItemClickListener replaces this one.
        setOnItemClickListener((adapter, view, position) -> {
            ArticlesBean bean = data.get(position);
            if (bean.getArticleType() == 3) {
                String articleUrl = bean.getArticleUrl();
                ActivityUtils.routeLinkWebviewActivity(getContext(), articleUrl);
            } else {
                int articleID = data.get(position).getArticleID();
                ActivityUtils.routeWorkerNumNewsDetailsActivity(getContext(), articleID);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        // The field is overwritten, so once bound in WeMediaDetailsActivity the header stays
        // hidden for every later row of this adapter.
        if (getContext() instanceof WeMediaDetailsActivity) {
            mShowTitleLayout = false;
            helper.setGone(R.id.layout_title,true);
        } else {
            // setGone(id, true) hides the view, so the header shows only when mShowTitleLayout is
            // true.
            helper.setGone(R.id.layout_title,!mShowTitleLayout);
        }
        View follow = helper.getView(R.id.follow);
        View time_rightbottom = helper.getView(R.id.text_time_rightbottom);

        // The header branch hides the follow view and the bottom-right time; the other branch
        // shows only that time.
        if (mShowTitleLayout) {
            helper.setText(R.id.text_name, item.getMediaName())
                    .setText(R.id.text_time, DateUtils.formatDate(DateUtils.getDate(item.getPublishTime())))
                    .setText(R.id.text_summary, item.getShortDescription());
            follow.setVisibility(View.GONE);
            time_rightbottom.setVisibility(View.GONE);

            ImageView image = helper.getView(R.id.image);
            GlideUtils.get().loadImage(Glide.with(getContext()), getContext(),item.getMediaFace(),image,R.drawable.me_icon_head);
            // Opens the media page with the item's media ID under the extra key "intent_media_id".
            image.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), WeMediaDetailsActivity.class);
                intent.putExtra("intent_media_id", item.getMediaID());
                getContext().startActivity(intent);
            });
        } else {
            time_rightbottom.setVisibility(View.VISIBLE);
            helper.setText(R.id.text_time_rightbottom, DateUtils.formatDate(DateUtils.getDate(item.getPublishTime())));
        }

        switch (helper.getItemViewType()) {
            case 0:
            case 1:
            case 3:
                setNormalView(helper, item);
                break;
            case 2:
                setVideoItem(helper, item);
                break;
        }
    }

    private void setNormalView(BaseViewHolder helper, ArticlesBean item) {


        //显示新闻来源
        String source = item.getSource();
        TextView text_source = helper.getView(R.id.text_source);
        text_source.setText(TextUtils.isEmpty(source)?"":source);
        // INVISIBLE rather than GONE keeps the source slot's space, so rows with and without a
        // source line up.
        text_source.setVisibility(TextUtils.isEmpty(source)?View.INVISIBLE:View.VISIBLE);
        int picType = item.getPicStatus();
        String topping1 = item.getTitlePic1();
        String topping2 = item.getTitlePic2();
        String topping3 = item.getTitlePic3();
        int bigPic = item.getBigPic();
        // This runs after convert, so the format_normal time replaces the formatDate text set there.
        helper.setText(R.id.text_time, DateUtils.format_normal(item.getPublishTime()));
        final LinearLayout layout_threeimg = helper.getView(R.id.layout_threeimg);

        final TextView text_title = helper.getView(R.id.text_title);

        //画板（全图显示，1）要显示图片//方屏式（有个放大的图）
        View bigImage = helper.getView(R.id.layout_bigimg);
        text_title.setMaxLines(2);
        // bigPic 1 wins over picType: the big image is shown, the title is cut to one line and
        // only TitlePic1 is loaded.
        bigImage.setVisibility(bigPic == 1 ? View.VISIBLE : View.GONE);
        if (bigPic == 1) {
            ImageView image_big = helper.getView(R.id.image_big);
            text_title.setLines(1);
            text_title.setMinLines(1);
            text_title.setMaxLines(1);
            Glide.with(getContext()).load(topping1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image_big);
        } else {//方屏
            ImageView imageView;
            View layout_image;
            // The string resource selects the single-image slot: "0" uses the left one, any other
            // value the right one.
            if (getContext().getString(R.string.wemeida_imageIsLeft).equals("0")) {
                imageView = helper.getView(R.id.image_left);
                layout_image = helper.getView(R.id.layout_left);
            } else {
                imageView = helper.getView(R.id.image_right);
                layout_image = helper.getView(R.id.layout_right);
            }
            // picType 0 shows no image, 1 one side image with a two-line title, 3 the three-image
            // strip; other values leave the image layouts as last bound.
            if (picType == 0) {//无图
                text_title.setMinLines(1);
                text_title.setMaxLines(3);
                layout_image.setVisibility(View.GONE);
                layout_threeimg.setVisibility(View.GONE);
            } else if (picType == 1) {//一般（单图）
                layout_image.setVisibility(View.VISIBLE);
                text_title.setMinLines(2);
                text_title.setMaxLines(2);
                Glide.with(getContext()).load(topping1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageView);
                layout_threeimg.setVisibility(View.GONE);

            } else if (picType == 3) {//一般（三图）
                text_title.setMinLines(1);
                text_title.setMaxLines(2);
                ImageView image_1 = helper.getView(R.id.image_1);
                ImageView image_2 = helper.getView(R.id.image_2);
                ImageView image_3 = helper.getView(R.id.image_3);
                // Float.valueOf throws NumberFormatException if this resource is not a number.
                float ratio = Float.valueOf(getContext().getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
                // The cast needs the adapter's context to be an Activity; width comes from
                // MultipleImageItemUtils with the values 3 and 30, and height from that width and
                // the ratio.
                int imagewidth = MultipleImageItemUtils.getImageViewWidth((Activity) getContext(), 3, 30);
                int imageheight = MultipleImageItemUtils.getImageViewHeight(imagewidth, ratio);
                // One parameters object is shared by all three images, giving each the same size
                // and a 5 dp right margin converted to pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imagewidth, imageheight);
                params.rightMargin = DisplayUtil.dip2px(getContext(), 5);
                image_1.setLayoutParams(params);
                image_2.setLayoutParams(params);
                image_3.setLayoutParams(params);
                Glide.with(getContext()).load(topping1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image_1);
                Glide.with(getContext()).load(topping2).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image_2);
                Glide.with(getContext()).load(topping3).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image_3);
                layout_image.setVisibility(View.GONE);
                layout_threeimg.setVisibility(View.VISIBLE);
            }

        }
        // The title text is set after the line limits above, so it is laid out under the limits
        // chosen for this row.
        helper.setText(R.id.text_title, item.getTitle());
    }

    /**
     * Video rows bind only the cover from TitlePic1 and the title; the header and time are handled
     * by convert.
     */
    private void setVideoItem(BaseViewHolder helper, ArticlesBean item) {
        ImageView videoImage = helper.getView(R.id.imageview);
        Glide.with(getContext()).load(item.getTitlePic1()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(videoImage);
        helper.setText(R.id.text_title,item.getTitle());
    }

    public void setMediaID(int mediaID) {
        this.mediaID = mediaID;
    }
}

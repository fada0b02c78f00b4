/*
 * Binds an Article to one page of the special banner. Each image is sized to the full screen width
 * and a height from a ratio resource, then the article's first picture is loaded with a
 * placeholder and the title is set.
 */
package com.android.grrb.home.viewholder;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.provider.ViewStyleSetter;

public class SpecialBannerViewholder extends BaseBannerAdapter<Article> {
    @Override
    protected void bindData(BaseViewHolder<Article> holder, Article data, int position, int i1) {
        ImageView imageView = holder.findViewById(R.id.banner_image);

        // The ratio is stored as a string resource and parsed as a float; a value that is not a
        // number throws NumberFormatException.
        String fraction = holder.itemView.getContext().getResources().getString(R.string.radio_3_68);
        float scale = Float.valueOf(fraction);
        // The cast needs the item view's context to be an Activity, or it throws
        // ClassCastException.
        int width = MultipleImageItemUtils.getScreenWidth((Activity) holder.itemView.getContext());
        int height = MultipleImageItemUtils.getImageViewHeight(width, scale);
        // Width and height are set on every bind, so recycled pages always get the current screen
        // size; these params assume the image's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        imageView.setLayoutParams(layoutParams);

        //加载图片
        Glide.with(holder.itemView.getContext())
                .load(data.getPic1())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.new_list_nomal_item_image_big)
                .into(imageView);

        TextView text_title = holder.findViewById(R.id.text_title);
        text_title.setText(data.getTitle());
    }

    /**
     * Rounds the given view's corners only on API 21 and above.
     */
    public void setRoundCorner(int mRoundCorner, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewStyleSetter.applyRoundCorner(view, mRoundCorner);
        }
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_home_special_banner;
    }
}

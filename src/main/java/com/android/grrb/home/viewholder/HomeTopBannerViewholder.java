/*
 * Binds an Article to one page of the home top banner. It sets the title text, rounds the content
 * frame and the image, and loads the article's first picture into the image, using a placeholder
 * until it arrives.
 */
package com.android.grrb.home.viewholder;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.provider.ViewStyleSetter;

public class HomeTopBannerViewholder extends BaseBannerAdapter<Article> {

    /**
     * Rounding is applied only on API 21 and above; on older versions the view keeps square
     * corners.
     */
    public void setRoundCorner(int mRoundCorner, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewStyleSetter.applyRoundCorner(view, mRoundCorner);
        }
    }

    @Override
    protected void bindData(BaseViewHolder<Article> holder, Article data, int position, int i1) {
        FrameLayout layout_content = holder.findViewById(R.id.layout_content);
        TextView text_title = holder.findViewById(R.id.text_title);
        text_title.setText(data.getTitle());
        ImageView imageView = holder.findViewById(R.id.banner_image);

        // The frame and the image get the same radius of 15, so the image's corners line up with
        // its container.
        setRoundCorner(15, layout_content);
        setRoundCorner(15, imageView);
        //加载图片
        Glide.with(holder.itemView.getContext())
                .load(data.getPic1())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.new_list_nomal_item_image_big)
                .into(imageView);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_home_top_banner;
    }
}

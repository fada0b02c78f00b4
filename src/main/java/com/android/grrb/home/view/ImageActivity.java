/*
 * Shows a gallery article passed as a serialized Article extra. initData collects its non-empty
 * picture URLs, and initView shows the title, summary and a page counter. Each picture is a page
 * with its own ImageView loaded by Glide. The share button sends a link built from getWebUrl and
 * the article's file id.
 */
package com.android.grrb.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.utils.ShareHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vellavio.android.com.depends.share.ShareInfoBean;

/**
 * 图集稿件（"article"）：左右翻看稿件图片，显示标题、摘要和页码，可分享
 */
public class ImageActivity extends BaseActivity {
    private Article mArticle;
    /**
     * Holds at most three URLs, in the order pic1, pic2, pic3, skipping null or empty ones. For
     * example, pic1 and pic3 set with pic2 empty gives two entries.
     */
    private final List<String> mImages = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_image_new;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initData(Intent intent) {
        mArticle = (Article) intent.getSerializableExtra("article");
        for (String pic : new String[]{mArticle.getPic1(), mArticle.getPic2(), mArticle.getPic3()}) {
            if (!TextUtils.isEmpty(pic)) {
                mImages.add(pic);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(mArticle.getTitle());
        ((TextView) findViewById(R.id.tv_desc)).setText(mArticle.getAbstractX());
        TextView num = findViewById(R.id.tv_num);
        // The counter starts on the first page, so with two images it reads "1/2". It stays empty
        // when there are no images.
        num.setText(mImages.isEmpty() ? "" : "1/" + mImages.size());
        findViewById(R.id.image_return).setOnClickListener(v -> finish());
        findViewById(R.id.linear_share).setOnClickListener(v -> {
            ShareInfoBean info = new ShareInfoBean();
            info.articleTitle = mArticle.getTitle();
            info.articleDesc = mArticle.getAbstractX();
            info.imageUrl = mArticle.getPic1();
            // The link is the web base address plus "/news.html?id=" and the file id. For example,
            // file id 123 gives a link ending in "/news.html?id=123".
            info.url = getWebUrl() + "/news.html?id=" + mArticle.getFileID();
            info.articleID = String.valueOf(mArticle.getFileID());
            ShareHelper.getInstance().init(this, info, null).share();
        });
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page builds a fresh ImageView and returns it as the page key. That is why
                // isViewFromObject compares by identity and destroyItem removes that same view.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImageActivity.this).load(mImages.get(position)).placeholder(R.drawable.new_list_nomal_item_image_big).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second page shows "2/n".
                num.setText((position + 1) + "/" + mImages.size());
            }
        });
    }
}

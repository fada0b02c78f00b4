/*
 * Shows an article's own link page through LinkWebViewActivity. Sharing sends the article's title,
 * summary, first image and id instead of the page title.
 */
package com.android.grrb.home.view;

import android.content.Intent;

import com.android.grrb.home.bean.Article;
import com.android.grrb.home.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import vellavio.android.com.depends.share.ShareInfoBean;

/**
 * 链接稿件（"article"）：打开稿件的 articleUrl，分享时带稿件标题和图片
 */
public class NewsLinkDetailsActivity extends LinkWebViewActivity {
    private Article mArticle;

    /**
     * Replaces the parent's reading of "intent_url". The voice id stays 0, so the parent's voice
     * request is skipped.
     */
    @Override
    protected void initData(Intent intent) {
        mArticle = (Article) intent.getSerializableExtra("article");
        mUrl = mArticle.getArticleUrl();
    }

    @Override
    protected String initTitle() {
        return mArticle == null ? "" : mArticle.getTitle();
    }

    @Override
    public void shareShow(SHARE_MEDIA platform) {
        ShareInfoBean info = new ShareInfoBean();
        info.articleTitle = mArticle.getTitle();
        info.articleDesc = mArticle.getAbstractX();
        info.imageUrl = mArticle.getPic1();
        info.url = mUrl;
        info.articleID = String.valueOf(mArticle.getFileID());
        ShareHelper.getInstance().init(this, info, platform).share();
    }
}

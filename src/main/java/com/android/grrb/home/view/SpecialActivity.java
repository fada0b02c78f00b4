/*
 * Hosts a topic page. It reads the topic Article from the intent, places a SpecialFragment
 * carrying that article in R.id.framelayout, and turns the toolbar's more icon into a share
 * button. initData has to set mArticle before initView builds the fragment's arguments, because
 * the fragment reads the article's link id from them straight away. Sharing builds a news.html
 * link from the web URL and the article's file id.
 */
package com.android.grrb.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.utils.ShareHelper;

import vellavio.android.com.depends.share.ShareInfoBean;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/**
 * 专题中间页
 */
public class SpecialActivity extends BaseActivity {

    private Article mArticle;
    private String description;


    @Override
    protected void initNet() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mImageMore.setVisibility(View.VISIBLE);
        // Description that SpecialFragment saves under this same key after a successful load.
        description = SharedPreferencesUtil.getString("sp_key_subcolumns_", "");
        FragmentManager manager = getSupportFragmentManager();
        // Reuses a fragment already in the container, so a second one is not added on top of it.
        SpecialFragment fragment = (SpecialFragment) manager.findFragmentById(R.id.framelayout);
        if (fragment == null) {
            //创建Fragment
            Bundle bundle = new Bundle();
            // mArticle here is the value initData read from the intent.
            bundle.putSerializable("intent_article", mArticle);
            fragment = SpecialFragment.newInstance(bundle);

            //添加到Activity中
            manager.beginTransaction().add(R.id.framelayout, fragment).commit();
        }

        mImageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              shareShow();
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mArticle = (Article) intent.getSerializableExtra("intent_article");
    }

    @Override
    protected String initTitle() {
        return "专题";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected boolean showBackIcon() {
        return true;
    }

    protected void shareShow() {
        // Example: file id 123 gives getWebUrl() + "/news.html?id=123".
        String url = getWebUrl() + "/news.html?id=" + mArticle.getFileID();
        ShareInfoBean bean = new ShareInfoBean();
        bean.articleTitle = mArticle.getTitle();

        Log.e("title",mArticle.getTitle());

        // The title is also used as the share description.
        bean.articleDesc = mArticle.getTitle();
        // Uses the share icon when it is set. It falls back to the first picture only when the
        // icon is null; an empty string is still used as is.
        if (mArticle.getShareIcon() == null) {
            bean.imageUrl = mArticle.getPic1();
        } else {
            bean.imageUrl = mArticle.getShareIcon();
        }
        bean.url = url;
        bean.articleID = String.valueOf(mArticle.getFileID());

        ShareHelper shareHelper = ShareHelper.getInstance().init(SpecialActivity.this, bean, null);
        shareHelper.share();
    }
}

/*
 * Takes the local number from the parcelable extra or, when that extra is absent, from the query
 * of the launching URI. It fills the header from that bean and passes the same bean to the channel
 * fragment as its argument.
 */
package com.pribevan.xsb_news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsLocalNumberDetailTabFragment;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * A local number's page (its local_url, or a desktop shortcut): its picture, name and summary,
 * and the articles of its channel (NewsLocalNumberDetailTabFragment). Extra:
 * "NewsLocalNumberDetailActivityKey" the local number.
 */
public class NewsLocalNumberDetailActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void initView(IBasePresenter presenter) {
        NewsLocalNumberBean bean = getIntent().getParcelableExtra(NewsListTypeConstant.LOCAL_NUMBER_DETAIL_KEY);
        if (bean == null) {
            // a shortcut or link carries the local number's ids in its query
            bean = new NewsLocalNumberBean();
            if (getIntent().getData() != null) {
                bean.id = getIntent().getData().getQueryParameter("id");
                bean.related_channel_id = getIntent().getData().getQueryParameter("channel_id");
                bean.name = getIntent().getData().getQueryParameter("name");
            }
        }
        // A missing channel id falls back to the local number's own id; a link with id=12 and no
        // channel_id gives the fragment related_channel_id 12.
        if (TextUtils.isEmpty(bean.related_channel_id)) bean.related_channel_id = bean.id;
        // An empty name leaves the title view's own text in place, though tv_name below is still
        // set from it.
        if (titleView != null && !TextUtils.isEmpty(bean.name)) titleView.setTitle(bean.name);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.name);
        ((TextView) findViewById(R.id.tv_summary)).setText(bean.summary);
        ImageView header = findViewById(R.id.civ_header);
        // Without a picture URL the header keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(bean.url)) GlideAppUtils.disCirclePlay(bean.url, header, R.drawable.news_comment_header_default);
        // After recreation fl_content already holds the restored fragment, so a second one is not
        // added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            NewsLocalNumberDetailTabFragment fragment = new NewsLocalNumberDetailTabFragment();
            Bundle args = new Bundle();
            args.putParcelable(NewsLocalNumberDetailTabFragment.NewsLocalNumberKey, bean);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        }
    }
}

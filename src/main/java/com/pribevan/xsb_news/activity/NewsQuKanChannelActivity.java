package com.pribevan.xsb_news.activity;

import android.text.TextUtils;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsQuKanTabFragment;
import com.pribevan.xsb_news.listener.QuKanChannelHost;

/**
 * A TV (type 1) or radio (type 2) channel opened alone (route R.string.news_channelQuKanPath,
 * "?channelId=&type=&taskId="): the channel page with the channel's name as the title.
 */
public class NewsQuKanChannelActivity extends BaseActivity<IBasePresenter> implements QuKanChannelHost {
    /** The channel shown; the audio float does not reopen the page for the same channel. */
    public String id_2;

    @Override
    public void initView(IBasePresenter presenter) {
        id_2 = JumpUtils.getString("channelId", getIntent());
        int type = "2".equals(JumpUtils.getString("type", getIntent())) ? 2 : 1;
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            NewsQuKanTabFragment fragment = NewsQuKanTabFragment.getInstance(id_2, type, true);
            String taskId = JumpUtils.getString("taskId", getIntent());
            if (!TextUtils.isEmpty(taskId) && fragment.getArguments() != null) {
                fragment.getArguments().putString("taskId", taskId);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public String getChannelId() {
        return id_2;
    }

    /** The channel page names the channel once its details arrive. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) titleView.setTitle(title == null ? "" : title.toString());
    }
}

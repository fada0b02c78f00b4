/*
 * Shows the article list handed in through the arguments as a plain linear list, with pull refresh
 * and load-more off; a tap calls markRead and then jumpToNews for that article, and the page makes
 * no request of its own.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles related to an audio album (its topics, then its related news), drawn as a news
 * list; a tap opens the article. Arguments: "RECOMMEND_KEY" the articles.
 */
public class NewsVoiceAlbumRecommendFragment extends BaseFragment<IBasePresenter> {

    @Override
    public int layoutId() {
        return R.layout.news_fragment_simple_list;
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        List<NewsBean> list = getArguments() != null ? getArguments().getParcelableArrayList("RECOMMEND_KEY") : null;
        XRecyclerView xrv_data = view.findViewById(R.id.xrv_data);
        // Missing arguments or a missing RECOMMEND_KEY list leave list null, so the adapter gets
        // an empty list and the page shows nothing.
        NewsBeanListAdapter adapter = new NewsBeanListAdapter(getContext(), list == null ? new ArrayList<>() : list);
        adapter.setOnItemClickListener((v, bean, position) -> {
            NewsJumpUtils.markRead(bean, getContext());
            NewsJumpUtils.jumpToNews(v, bean);
        });
        xrv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both stay off because the whole list arrives at once in the arguments, leaving nothing
        // to reload or page in.
        xrv_data.setFlashEnable(false);
        xrv_data.setLoadMoreEnable(false);
        xrv_data.setAdapter(adapter);
    }
}

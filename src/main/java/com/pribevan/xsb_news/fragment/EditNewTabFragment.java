package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor of the news tab: the user's channels, the ones taken off shown faded; a tap
 * takes a channel off or puts it back. Closing it hands the kept channels, in order, and the ones
 * taken off to the news page, which saves them.
 */
public class EditNewTabFragment extends BaseFragment<NewsFragmentPresenter> {
    public BaseRecyclerAdapter<NewsTab, BaseRecycleViewHolder> mAdapter;
    private NewsFragment<?> newsFragment;
    private List<NewsTab> startTabs = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.news_fragment_edit_new_tab;
    }

    /**
     * The news page to report to and the channels it shows now.
     */
    public void setNewsFragment(NewsFragment<?> newsFragment, List<NewsTab> tabs) {
        this.newsFragment = newsFragment;
        startTabs = tabs == null ? new ArrayList<>() : new ArrayList<>(tabs);
        if (mAdapter != null) mAdapter.setData(copy(startTabs));
    }

    private static List<NewsTab> copy(List<NewsTab> tabs) {
        List<NewsTab> list = new ArrayList<>();
        for (NewsTab tab : tabs) {
            NewsTab c = (NewsTab) tab.clone();
            c.collapsed = false;
            list.add(c);
        }
        return list;
    }

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        RecyclerView list = view.findViewById(R.id.rv_tabs);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new BaseRecyclerAdapter<NewsTab, BaseRecycleViewHolder>(R.layout.news_item_edit_new_tab) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsTab tab, int position) {
                TextView name = holder.getView(R.id.tv_tabName);
                name.setText(tab.name);
                name.setSelected(!tab.collapsed);
                name.setAlpha(tab.collapsed ? 0.4f : 1f);
                holder.itemView.setOnClickListener(v -> {
                    tab.collapsed = !tab.collapsed;
                    notifyItemChanged(position);
                });
            }
        };
        mAdapter.setData(copy(startTabs));
        list.setAdapter(mAdapter);
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Loads the channels again (after an error).
     */
    public void getNewsTab() {
        if (presenter != null) presenter.getNewsTab();
    }

    @MvpNetResult(netRequestCode = 1)
    public void newsTabSuccess(NewsTabResponse response) {
        disMissProgress();
        if (response != null && response.app_nav != null) setNewsFragment(newsFragment, response.app_nav);
    }

    /** The channels from the cache (fromCache) or the network. */
    public void newsTabSuccess(NewsTabResponse response, boolean fromCache) {
        newsTabSuccess(response);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void newsTabFail(String msg, int code) {
        disMissProgress();
        if (presenter != null) presenter.showErrorDialog(getActivity(), msg, true);
    }

    /**
     * Closes the editor and hands its result to the news page.
     */
    public void dismiss() {
        List<NewsTab> kept = new ArrayList<>();
        List<NewsTab> removed = new ArrayList<>();
        for (NewsTab tab : mAdapter.getData()) (tab.collapsed ? removed : kept).add(tab);
        boolean unchanged = kept.equals(startTabs) && removed.isEmpty();
        if (newsFragment != null) newsFragment.onEditFragmentDismiss(kept, removed, unchanged);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

package com.pribevan.community.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.R;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * A channel tab of a forum's videos in two columns, paged; a video opens its page.
 */
public class CommunityVideoGridFragment extends NewsTabFragment {
    private static final int PAGE = 20;
    private XRecyclerView rvVideos;
    private LoadingView loadingView;
    private NewsBeanListAdapter adapter;
    private String forumId;

    public static CommunityVideoGridFragment getInstance(NewsTab newsTab, String forumId, boolean showTitle, boolean loadData) {
        CommunityVideoGridFragment fragment = new CommunityVideoGridFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("NewsTab", newsTab);
        arguments.putString("forumId", forumId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.community_fragment_video_grid;
    }

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        forumId = getArguments() == null ? null : getArguments().getString("forumId");
        rvVideos = view.findViewById(R.id.rv_videos);
        loadingView = view.findViewById(R.id.loading_view);
        rvVideos.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new NewsBeanListAdapter(getActivity());
        adapter.setOnItemClickListener((v, bean, position) -> NewsJumpUtils.jumpToNews(v, bean));
        rvVideos.setAdapter(adapter);
        rvVideos.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                load(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                load(LoadType.MORE);
            }
        });
        loadingView.setListener(v -> {
            load(LoadType.LOAD);
            return true;
        });
        load(LoadType.LOAD);
    }

    /** The news pager loads its tab when it is selected or refreshed: this page loads its own grid. */
    @Override
    public void loadData(LoadType type) {
        if (adapter != null) load(type);
    }

    private void load(LoadType type) {
        if (type == LoadType.LOAD) loadingView.startLoading();
        CommunityVideoListRequest request = new CommunityVideoListRequest();
        request.forum_id = forumId;
        request.size = PAGE;
        request.start = type == LoadType.MORE ? adapter.getItemCount() : 0;
        CreateTaskFactory.createTask(this, type, NewsApplication.getApiService().listCommunityVideos(request), 0);
    }

    @MvpNetResult
    public void onVideos(CommunityVideoListResponse response, LoadType type) {
        rvVideos.notifyComplete(type, response == null ? null : response.article_list, response != null && response.has_more);
        if (adapter.getItemCount() == 0) loadingView.stopLoadingError(R.mipmap.defaultpage_collection, getString(R.string.community_video_empty), false);
        else loadingView.stopLoading();
    }

    @MvpNetResult(isSuccess = false)
    public void onVideosFailed(String msg, int code, LoadType type) {
        rvVideos.stopFlashOrLoad(type, msg);
        if (adapter.getItemCount() == 0) loadingView.stopLoadingError(R.mipmap.defaultpage_collection, msg, true);
        else ToastUtils.show(getContext(), msg);
    }
}

/*
 * Shows video news items as a vertically swiped pager, with each page hosted by a child
 * NewsDetailVerticalVideoFragment through the adapter. initView works out the starting video
 * resource id, news id or channel id from the activity intent or the fragment arguments. It then
 * wires pull-to-refresh and load-more, and either loads the list at once or first fetches the news
 * detail to learn its channel. loadData fills one shared request for the load type and posts
 * getVerticalVideoList; getListSuccess or getListFail then update the adapter's list, hasMore and
 * the footer text. Lifecycle and visibility callbacks pass pause, resume, analytics and release on
 * to the current page.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.listen.AudioPlayer;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MultipleViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.IMainActivity;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoFragment;
import com.pribevan.xsb_news.adapter.NewsDetailVerticalVideoViewPagerAdapter;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * des:上下滑切页---视频
 */
public class NewsDetailVerticalVideoViewPagerFragment extends NewsTabFragment {

    @BindView(R2.id.vvp_video)
    public MultipleViewPager vvp_video;

    @BindView(R2.id.lv_more)
    RoundTextView lv_more;

    @BindView(R2.id.loadingView)
    LoadingView loadingView;

    @BindView(R2.id.img_back)
    View img_back;

    public static final String loadDataKey = "loadData";
    public boolean hide = false;
    public boolean loadData = true;

    public static final String video_resource_id_key = "video_resource_id";
    public static final String isMainActivity = "isMainActivity";
    NewsDetailVerticalVideoViewPagerAdapter adapter;

    @BindView(R2.id.srl_layout)
    SwipeRefreshLayout srl_layout;


    List<NewsBean> data;
    String newsId;
    String video_resource_id;
    String channel_id;
    public NewsBean newsBean;
    public boolean isContinuePlayWidthNet;
    // 重新显示时强制继续播放
    public boolean mustPlay = false;

    /**
     * Query "id" is stored as channel_id, and from_channel falls back to the "channel_id" query
     * parameter, so "?id=5&channel_id=9" gives channel_id "5" and from_channel "9". isMainActivity
     * is always put as true.
     */
    public static NewsDetailVerticalVideoViewPagerFragment getInstance(NewsTab tab, String url, boolean loadData) {
        NewsDetailVerticalVideoViewPagerFragment fragment = new NewsDetailVerticalVideoViewPagerFragment();
        Bundle args = new Bundle();
        if (tab != null) {
            args.putParcelable("NewsTab", tab);
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            args.putString("channel_id", uri.getQueryParameter("id"));
            String from_channel = uri.getQueryParameter("from_channel");
            args.putString("from_channel", TextUtils.isEmpty(from_channel) ? uri.getQueryParameter("channel_id") : from_channel);
        }

        args.putBoolean(loadDataKey, loadData);
        args.putBoolean(isMainActivity, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1 when the host activity implements IMainActivity, in which case the back button is hidden.
     */
    public int hasBack;
    /**
     * hasMore is set from each result and starts false, so prefetch on page change cannot fire
     * before the first result. isLoadMoreIng is set when a MORE request is sent and cleared when
     * its result arrives.
     */
    boolean hasMore, isLoadMoreIng, isPagerChange;
    /**
     * One request object is reused and changed by every loadData call, so its fields carry over
     * between loads unless they are reset there.
     */
    NewsDetailVerticalVideoViewPagerRequest request;

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        if (getActivity() == null)
            return;
        request = new NewsDetailVerticalVideoViewPagerRequest();
        StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), false);
        srl_layout.setEnabled(true);
        data = new ArrayList<>();
        hasBack = getActivity() instanceof IMainActivity ? 1 : 0;
        // A video resource id in the intent takes priority: none of the id or channel lookup below
        // runs, so newsId and channel_id stay null and loading is keyed on the resource id alone.
        video_resource_id = JumpUtils.getString(video_resource_id_key, getActivity().getIntent());
        if (TextUtils.isEmpty(video_resource_id)) {
            // Arguments exist when the fragment was made by getInstance; otherwise the intent's
            // NewsBean or its raw extras are used.
            if (getArguments() != null) {
                if (getArguments().containsKey("id"))
                    newsId = getArguments().getString("id");
                if (getArguments().containsKey("from_channel"))
                    channel_id = getArguments().getString("from_channel");
                // from_channel wins, and channel_id is read only when from_channel is empty.
                if (TextUtils.isEmpty(channel_id))
                    channel_id = getArguments().getString("channel_id");
                if (getArguments().containsKey(loadDataKey))
                    loadData = getArguments().getBoolean(loadDataKey);
            } else {
                newsBean = NewsJumpUtils.getNewsBean(getActivity().getIntent());
                if (newsBean != null) {
                    newsId = newsBean.id_2;
                    // The passed bean becomes the first page only when it has an id_2.
                    if (!TextUtils.isEmpty(newsId))
                        data.add(newsBean);
                    channel_id = newsBean.channel_id;
                } else {
                    newsId = JumpUtils.getString("id", getActivity().getIntent());
                    channel_id = JumpUtils.getString("from_channel", getActivity().getIntent());
                    if (TextUtils.isEmpty(channel_id))
                        channel_id = JumpUtils.getString("channel_id", getActivity().getIntent());
                }
            }
        }
        Utils.setVisibility(img_back, hasBack == 1 ? View.GONE : View.VISIBLE);

        request.id = newsId;
        request.channel_id = channel_id;
        // adapter.data is the same list as data, so items added above show as the first page once
        // the adapter is attached.
        adapter = new NewsDetailVerticalVideoViewPagerAdapter(getChildFragmentManager(), vvp_video);
        adapter.data = data;
        // Runs on pull-up at the pager's end and from the page-change prefetch; without more data
        // it only ends the pager's loading state.
        MultipleViewPager.OnViewPagerFlashListener flashListener = new MultipleViewPager.OnViewPagerFlashListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    lv_more.setText("正在加载");
                    loadData(LoadType.MORE);
                } else {
                    vvp_video.onLoadComplete();
                }
            }
        };
        vvp_video.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pull-to-refresh is enabled only on the first page.
                srl_layout.setEnabled(position == 0);
                NewsApplication.clearInput();
                // Prefetches at the second-to-last page. For example, with 10 items, selecting
                // position 8 calls onLoadMore after 100 ms, but only if hasMore is set and no MORE
                // load is running.
                if (position == Utils.getSize(adapter.data) - 2 && hasMore && !isLoadMoreIng) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flashListener.onLoadMore();
                        }
                    }, 100);
                }
            }
        });

        srl_layout.setOnRefreshListener(() -> loadData(LoadType.FLASH));
        vvp_video.setOnViewPagerFlashListener(flashListener);
        // Keeps three pages on each side of the current one alive.
        vvp_video.setOffscreenPageLimit(3);
        loadingView.startLoading("");
        // The list is loaded directly when a channel is known or when there is no id. Only an id
        // without a channel first fetches the detail, to get the starting article and its channel.
        if (!TextUtils.isEmpty(request.channel_id) || TextUtils.isEmpty(request.id)) {
            if (loadData)
                loadData(LoadType.MORE);
        } else {
            if (loadData)
                NetGo.go(NewsApplication.getApiService().getNewsDetail(new GetNewsDetailRequest(request.id)), new Function1<NewsDetailResponse, Unit>() {
                    @Override
                    public Unit invoke(NewsDetailResponse response) {
                        if (response != null && response.article != null) {
                            // The fetched article becomes the first page only when no bean came
                            // from the intent.
                            if (newsBean == null) {
                                newsBean = response.article;
                                if (!TextUtils.isEmpty(newsBean.id_2))
                                    data.add(newsBean);
                            }
                            // Both the field and the request take the article's channel, so later
                            // MORE loads page by id.
                            channel_id = request.channel_id = response.article.channel_id;
                            loadData(LoadType.MORE);
                        } else {
                            // An empty detail response still goes on to load the list, and so does
                            // the failure callback below.
                            loadData(LoadType.MORE);
                        }
                        return null;
                    }
                }, new Function2<String, Integer, Unit>() {
                    @Override
                    public Unit invoke(String s, Integer integer) {
                        loadData(LoadType.MORE);
                        return null;
                    }
                });
        }
    }

    @Override
    public boolean getPaddingBottom_zero() {
        return true;
    }


    @Override
    public void notifyFragmentFlash() {
        srl_layout.setEnabled(true);
        srl_layout.setRefreshing(true);
        loadData(LoadType.FLASH);
        if (getNewsFragment() != null)
            getNewsFragment().closeSmartRefreshLayout(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Background audio is paused only while this fragment is shown, judged by both isHidden
        // and the hide flag.
        if (AudioPlayer.get().isPlay() && !isHidden() && !hide)
            AudioPlayer.get().pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Tells the current page to record analytics when the fragment pauses.
            NewsDetailVerticalVideoFragment f = adapter.getCurrentFragment();
            if (f != null)
                f.onCreateAnalytics(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide mirrors the hidden state for onResume's check.
        this.hide = hidden;
        if (adapter != null) {
            if (adapter.getCurrentFragment() != null) {
                NewsDetailVerticalVideoFragment f = adapter.getCurrentFragment();
                if (hidden) {
                    // When hidden, the current page is paused and its read time uploaded. When
                    // shown again it is resumed, and mustPlay first sets isPlaying so that it
                    // resumes playing.
                    f.onPause();
                    f.upLoadReadTime();
                } else {
                    if (mustPlay) {
                        f.isPlaying = true;
                        f.onResume();
                    } else
                        f.onResume();
                }
            }
        }
    }

    @OnClick({R2.id.img_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }


    /*****************************************NET*************************************************/
    @Override
    public void loadData(LoadType loadType) {
        // LOAD runs only once, guarded by hasLoad; other types always go through.
        if (loadType == LoadType.LOAD) {
            if (hasLoad) {
                return;
            } else {
                hasLoad = true;
            }
        }
        // MORE pages from the last held item. Without a channel, the cursor is that item's
        // video_resource_id, excluding the item itself; with a channel, it is the item's id_2.
        // With no items yet, it starts from the intent's resource id, including that item.
        if (loadType == LoadType.MORE) {
            int size = Utils.getSize(adapter.data);
            if (size > 0) {
                if (TextUtils.isEmpty(request.channel_id)) {
                    request.is_contain_current = false;
                    request.video_resource_id = adapter.data.get(size - 1).video_resource_id;
                } else {
                    request.is_contain_current = null;
                    request.video_resource_id = null;
                    request.id = adapter.data.get(size - 1).id_2;
                }
            } else {
                if (!TextUtils.isEmpty(video_resource_id)) {
                    request.is_contain_current = true;
                    request.video_resource_id = video_resource_id;
                } else {
                    request.is_contain_current = null;
                    request.video_resource_id = null;
                }
            }
        } else {
            // Any other load type resets the request to the starting point: the resource id with
            // is_contain_current true, or neither, and id back to newsId.
            if (!TextUtils.isEmpty(video_resource_id)) {
                request.is_contain_current = true;
                request.video_resource_id = video_resource_id;
            } else {
                request.is_contain_current = null;
                request.video_resource_id = null;
            }
            request.id = newsId;
        }
        // The result reaches success or fail through their @MvpNetResult annotations, and both
        // stop the loading view. The request's current field values are the ones passed to
        // getVerticalVideoList here.
        CreateTaskFactory.createTask(new NetCallBack() {
                    @MvpNetResult
                    public void success(NewsListResponse response, LoadType loadType) {
                        loadingView.stopLoading();
                        getListSuccess(response, loadType);
                    }

                    @MvpNetResult(isSuccess = false)
                    public void fail(String message, int code, LoadType loadType) {
                        loadingView.stopLoading();
                        getListFail(message, code, loadType);
                    }
                }, loadType,
                NewsApplication.getApiService().getVerticalVideoList(request), 0);
        // Set after the request is sent; any non-MORE load clears the flag.
        isLoadMoreIng = loadType == LoadType.MORE;
    }

    public void stopLoadMore() {
        if (getActivity() == null)
            return;
        // Views are left untouched once the activity is finishing or destroyed.
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            srl_layout.setRefreshing(false);
            vvp_video.onLoadComplete();
            // The footer shows the "load more" prompt while hasMore is set, and the no-more string
            // otherwise.
            lv_more.setText(hasMore ? "上拉加载更多" : getString(R.string.xsb_view_xRecyclerView_load_more_no));
        }
    }

    @MvpNetResult(isSuccess = false)
    public void getListFail(String msg, int stateCode, LoadType loadType) {
        // The adapter is attached even on failure, so items already held (such as the intent's
        // bean) are still shown.
        if (vvp_video.getAdapter() == null) {
            vvp_video.setAdapter(adapter);
        }
        if (loadType == LoadType.MORE)
            isLoadMoreIng = false;
        // A failure keeps hasMore true while any items are held, so a later pull-up can retry.
        hasMore = Utils.isNotEmpty(adapter.data);
        stopLoadMore();
    }

    @MvpNetResult
    public void getListSuccess(NewsListResponse response, LoadType loadType) {
        if (loadType == LoadType.MORE) {
            isLoadMoreIng = false;
        } else if (loadType == LoadType.FLASH) {
            // On refresh, the current page's player is released before the list is cleared. The
            // starting bean is then put back as the first page, and new items are appended after
            // it.
            NewsDetailVerticalVideoFragment f = adapter.getCurrentFragment();
            if (f != null)
                f.onRelease(false);
            adapter.data.clear();
            if (newsBean != null)
                adapter.data.add(newsBean);
        }
        if (response.article_list != null) {
            adapter.data.addAll(response.article_list);
        }
        // The first result attaches the adapter; later ones only notify it of changes.
        if (vvp_video.getAdapter() == null) {
            vvp_video.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (loadType == LoadType.FLASH) {
            // Jumps to the first page without animation only when the refresh returned items.
            if (!Utils.isEmpty(response.article_list))
                vvp_video.setCurrentItem(0, false);
        }
        // An empty or null article_list ends paging, so the next pull-up only completes the
        // loading state.
        hasMore = Utils.isNotEmpty(response.article_list);
        stopLoadMore();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the current page.
        adapter.getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMengTools while an activity is attached.
        if (getActivity() != null)
            UMengTools.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    public void loginForLikeCallback() {
        if (adapter != null) {
            NewsDetailVerticalVideoFragment f = adapter.getCurrentFragment();
            if (f != null)
                f.loginForLikeCallback();
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Releases the current page's player before the fragment is destroyed.
            NewsDetailVerticalVideoFragment f = adapter.getCurrentFragment();
            if (f != null)
                f.onRelease(false);
        }
        super.onDestroy();
    }
}

/*
 * Builds the list pages of the worker-number screens and serves them to a ViewPager. Each Page
 * owns a view, a RecyclerView adapter and its backing lists. It fetches data by kind: a catalog's
 * media with their latest articles plus a recommend row, a catalog's media, the followed media, or
 * the followed media's articles with paging. Every response ends in done(), which redraws the list
 * and stops pull-to-refresh and load-more. A follow click goes through onClickAddFollow, which
 * reloads the page and posts an event so other screens refresh.
 */
package com.android.grrb.workenum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.databinding.FragmentArticlelistBinding;
import com.android.grrb.helper.AccountHelper;
import com.android.grrb.network.HttpService;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.wemedia.adapter.AllWeMediaArticlesAdapter;
import com.android.grrb.wemedia.adapter.WeMediaArtclesListAdapter;
import com.android.grrb.wemedia.adapter.WeMediaListAdapter;
import com.android.grrb.wemedia.bean.ArticlesBean;
import com.android.grrb.wemedia.bean.WeMediaReCommendBean;
import com.android.grrb.wemedia.listener.RequestCallBackWithTag;
import com.android.grrb.wemedia.present.SubWeMediaMessagePresent;
import com.android.grrb.workenum.bean.CatalogMediaTopBean;
import com.android.grrb.workenum.bean.MediaListBean;
import com.android.grrb.workenum.bean.MediaNewsListBean;
import com.android.grrb.workenum.bean.WeMediaBaseBean;
import com.android.grrb.workenum.inter.ClickAddFollowListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 工人号各列表页（标题栏下的 ViewPager 的页，或分类页右侧的列表）：一页是一个 {@link Page}，按种类请求
 * 并显示，关注按钮在此关注或取消关注后刷新本页并通知其它页面。
 */
public class MediaPagerAdapter extends PagerAdapter {
    /**
     * 分类下的媒体号及其最新稿件，中间插一行推荐媒体号（AllWeMediaArticlesAdapter）
     */
    public static final int CATALOG_TOP = 0;
    /**
     * 分类下的媒体号（WeMediaListAdapter）
     */
    public static final int CATALOG_MEDIA = 1;
    /**
     * 我关注的媒体号（WeMediaListAdapter，全部按已关注显示）
     */
    public static final int MY_MEDIA = 2;
    /**
     * 我关注的媒体号的稿件（WeMediaArtclesListAdapter）
     */
    public static final int MY_ARTICLES = 3;

    /**
     * Pages and titles are parallel lists; addPage is the only writer and appends to both, so
     * index i in one matches index i in the other.
     */
    private final List<Page> mPages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public void addPage(Page page, String title) {
        mPages.add(page);
        mTitles.add(title);
        // Lets a pager that already holds this adapter pick up the new page count.
        notifyDataSetChanged();
    }

    public Page getPage(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its own view object, so the object returned by instantiateItem is
        // compared by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page view is built once in the Page constructor and reused. It is added here and
        // removed in destroyItem, so it has no parent when the pager asks for it again.
        View view = mPages.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * 一页列表：下拉刷新，稿件列表可上拉加载
     */
    public static class Page implements ClickAddFollowListener {
        private final Activity mActivity;
        private final int mKind;
        private int mCatalogID;
        private final View mView;
        private final SmartRefreshLayout mRefreshLayout;
        /**
         * These lists are final and handed to the adapters at construction, so every load clears
         * and refills them in place; only the list matching mKind is used.
         */
        private final List<CatalogMediaTopBean.ListBean> mTopData = new ArrayList<>();
        /**
         * Bumped on every top-list reload so that a recommend response from an older load can be
         * recognised and dropped.
         */
        private int mTopVersion;
        private final List<MediaListBean.ListBean> mMediaData = new ArrayList<>();
        private final List<ArticlesBean> mArticleData = new ArrayList<>();
        private final BaseQuickAdapter<?, ?> mAdapter;

        /**
         * 一页新的列表（fragment_articlelist）
         *
         * @param mediaID 传给“更多”进入的全部工人号页
         */
        public Page(Activity activity, int kind, int catalogID, int mediaID) {
            this(activity, kind, catalogID, mediaID, FragmentArticlelistBinding.inflate(LayoutInflater.from(activity)));
        }

        private Page(Activity activity, int kind, int catalogID, int mediaID, FragmentArticlelistBinding binding) {
            this(activity, kind, catalogID, mediaID, binding.getRoot(), binding.recycler, binding.refreshLayout);
        }

        /**
         * 在给定的列表里显示；refreshLayout 可为空（不能下拉刷新）
         */
        public Page(Activity activity, int kind, int catalogID, int mediaID, View view, RecyclerView recycler, SmartRefreshLayout refreshLayout) {
            // The field initializers, including the lists and mediaCallback, have already run at
            // this point, so the adapters and the load(true) at the end can use them.
            mActivity = activity;
            mKind = kind;
            mCatalogID = catalogID;
            mView = view;
            mRefreshLayout = refreshLayout;
            if (kind == CATALOG_TOP) {
                AllWeMediaArticlesAdapter adapter = new AllWeMediaArticlesAdapter(mTopData, this);
                adapter.setMediaID(mediaID);
                mAdapter = adapter;
            } else if (kind == MY_ARTICLES) {
                mAdapter = new WeMediaArtclesListAdapter(mArticleData, true);
            } else {
                WeMediaListAdapter adapter = new WeMediaListAdapter(R.layout.item_workernum_message, this);
                adapter.setNewData(mMediaData);
                // A tap opens the media detail for that position in mMediaData, the same list the
                // adapter shows.
                adapter.setOnItemClickListener((a, v, position) ->
                        ActivityUtils.routeMediaDetailsActivity(mActivity, mMediaData.get(position).getMediaID()));
                if (kind == MY_MEDIA) {
                    adapter.setTag(0);
                }
                mAdapter = adapter;
            }
            mAdapter.setEmptyView(R.layout.layout_no_data_new);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            recycler.setAdapter(mAdapter);
            if (refreshLayout != null) {
                // Load-more starts enabled only for MY_ARTICLES; every other kind reloads its
                // whole list each time.
                refreshLayout.setEnableLoadMore(kind == MY_ARTICLES);
                refreshLayout.setOnRefreshListener(v -> load(true));
                refreshLayout.setOnLoadMoreListener(v -> load(false));
            }
            // The page starts loading as soon as it is built, before it is attached to any pager.
            load(true);
        }

        public View getView() {
            return mView;
        }

        /**
         * 换一个分类并重新加载
         */
        public void setCatalogID(int catalogID) {
            mCatalogID = catalogID;
            load(true);
        }

        /**
         * @param refresh true 从头加载，false 接着已有的稿件加载下一页
         */
        public void load(boolean refresh) {
            // Credentials are read on each load, so a page reloaded after login sends the new
            // user.
            int uid = AccountHelper.get().getUid();
            String sign = AccountHelper.get().getUserDesign();
            if (mKind == CATALOG_TOP) {
                HttpService.request(HttpService.getInstance().getApi().getCatalogMeidaTopArticle(mCatalogID, 3, uid, sign),
                        new Callback<CatalogMediaTopBean>() {
                            @Override
                            public void onSuccess(CatalogMediaTopBean data) {
                                mTopData.clear();
                                mTopVersion++;
                                if (data.getList() != null) {
                                    mTopData.addAll(data.getList());
                                }
                                // The recommend row is fetched only after the top list is in
                                // place, because it is inserted relative to those rows.
                                loadRecommend(uid, sign);
                                // Redraws now with the top rows alone; loadRecommend redraws again
                                // if a recommend row arrives.
                                done();
                            }
                        });
            } else if (mKind == CATALOG_MEDIA) {
                // Both media kinds share mediaCallback, which replaces the whole list, so refresh
                // makes no difference for them.
                HttpService.request(HttpService.getInstance().getApi().getCatalogMedia(mCatalogID, uid, sign), mediaCallback);
            } else if (mKind == MY_MEDIA) {
                JsonObject body = new JsonObject();
                body.addProperty("userID", uid);
                body.addProperty("userIDSign", sign);
                HttpService.request(HttpService.getInstance().getApi().getMySubWeMedia(
                        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString())), mediaCallback);
            } else {
                // Paging is by offset. On refresh everything starts at zero; otherwise rowNumber
                // is the count already shown and the page number follows from it. With 40 articles
                // loaded and a PAGE_SIZE of 20, rowNumber is 40 and the page is 40 / 20 + 1 = 3.
                int rowNumber = refresh ? 0 : mArticleData.size();
                // The last shown article's ID is sent as a cursor. It is 0 on refresh or when
                // nothing is loaded yet.
                int lastArticleID = refresh || mArticleData.isEmpty() ? 0 : mArticleData.get(mArticleData.size() - 1).getArticleID();
                HttpService.request(HttpService.getInstance().getApi().getMySubWeMediaArticle(uid, sign, lastArticleID, rowNumber,
                        rowNumber / HttpService.PAGE_SIZE + 1), new Callback<MediaNewsListBean>() {
                    @Override
                    public void onSuccess(MediaNewsListBean data) {
                        if (refresh) {
                            // Only a refresh replaces the list; a load-more appends to it.
                            mArticleData.clear();
                        }
                        if (data.getList() != null) {
                            mArticleData.addAll(data.getList());
                        }
                        if (mRefreshLayout != null) {
                            // Load-more stays on only when the server returned a full page; a
                            // shorter or missing list means the end was reached.
                            mRefreshLayout.setEnableLoadMore(data.getList() != null && data.getList().size() == HttpService.PAGE_SIZE);
                        }
                        done();
                    }
                });
            }
        }

        /**
         * 推荐的媒体号作为一行插在第二个媒体号之后
         */
        private void loadRecommend(int uid, String sign) {
            // Captures the reload counter at request time; the response is used only if no newer
            // top reload has cleared the list since then.
            int version = mTopVersion;
            HttpService.request(HttpService.getInstance().getApi().getRecommendWeMedia(String.valueOf(mCatalogID), uid, sign),
                    new Callback<MediaListBean>() {
                        @Override
                        public void onSuccess(MediaListBean data) {
                            if (version == mTopVersion && data.getList() != null && !data.getList().isEmpty()) {
                                // The recommend row goes after the first two media, or at the end
                                // when there are fewer. With one media row it lands at index 1;
                                // with none it lands at index 0.
                                mTopData.add(Math.min(2, mTopData.size()), new WeMediaReCommendBean(mCatalogID, data.getList()));
                                done();
                            }
                        }
                    });
        }

        /**
         * Shared by CATALOG_MEDIA and MY_MEDIA; as a field initializer it already exists when the
         * constructor calls load(true).
         */
        private final Callback<MediaListBean> mediaCallback = new Callback<MediaListBean>() {
            @Override
            public void onSuccess(MediaListBean data) {
                mMediaData.clear();
                if (data.getList() != null) {
                    mMediaData.addAll(data.getList());
                }
                done();
            }
        };

        private void done() {
            // Ends both refresh and load-more, since callers do not track which of the two started
            // the request.
            mAdapter.notifyDataSetChanged();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }

        /**
         * 未登录先去登录；已关注（1）时取消关注，否则关注
         */
        @Override
        public void onClickAddFollow(int mediaID, int isSubscribed, int position) {
            AccountHelper account = AccountHelper.get();
            // A uid of 0 counts as signed out: the user is sent to login and no request is made.
            if (account.getUid() == 0) {
                ActivityUtils.routeLoginActivity(mActivity);
                return;
            }
            RequestCallBackWithTag<WeMediaBaseBean> callback = new RequestCallBackWithTag<WeMediaBaseBean>() {
                @Override
                public void onSuccess(WeMediaBaseBean data, int tag) {
                    ToastUtils.showShort(mActivity, data.getMsg());
                    // On success the page reloads so the button shows the new state, and the event
                    // makes WorkerNumberFragment reload its follow page.
                    load(true);
                    EventBus.getDefault().post(new MessageEvent.ReLoadMysubscribeWeMedia());
                }

                @Override
                public void onFail(String msg, int tag) {
                    ToastUtils.showShort(mActivity, msg);
                }
            };
            // An isSubscribed of 1 means already followed, so the click unfollows; any other value
            // follows.
            if (isSubscribed == 1) {
                SubWeMediaMessagePresent.unSubScribWeMedia(mediaID, account.getUid(), account.getUserDesign(), position, callback);
            } else {
                SubWeMediaMessagePresent.subScribWeMedia(mediaID, account.getUid(), account.getUserDesign(), position, callback);
            }
        }

        /**
         * Base for the page's own requests: a failure still calls done() so the spinners stop,
         * then shows the error.
         */
        private abstract class Callback<T> implements RequestCallback<T> {
            @Override
            public void onFail(String errorMsg) {
                done();
                ToastUtils.showShort(mActivity, errorMsg);
            }
        }
    }
}

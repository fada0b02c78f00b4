/*
 * Shows one live room's host messages. newInstance stores the live id in the arguments, the base
 * fragment reads it before building the view, and initNet asks LivePresent for page 0.
 * Pull-to-refresh and sort reload from page 0, and load-more asks for the next page. LivePresent
 * answers through refreshContentList or loadMoreContentList, and both update the one list the
 * adapter shows, on the main thread.
 */
package com.calnovex.cms.live.UI;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnovex.cms.live.LivebaseFragment;
import com.calnovex.cms.live.adapter.BaseLiveAdapter;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.present.LivePresent;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's page: what the host posted, paged, oldest or newest first (sort).
 */
public class LiveRoomFragment extends LivebaseFragment implements LivePresent.LiveContentListListener {
    private int liveID;
    /**
     * Index of the last page asked for, counting from 0; load-more raises it before asking and
     * steps it back if that page fails.
     */
    private int pageNum = 0;
    private LivePresent livePresent;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private LiveRoomAdapter adapter;
    /**
     * This same list object is passed to the adapter, so clearing or adding here changes its rows;
     * setNewData then redraws them.
     */
    private final List<LiveRoomMessageBean.ListBean> list = new ArrayList<>();
    /**
     * Posts each reply onto the main thread, because views may only be touched there, whichever
     * thread delivered the reply.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LiveRoomFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("liveID", id);
        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgument(Bundle bundle) {
        liveID = bundle.getInt("liveID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liveroom;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) fvbi(R.id.live_message_recycler);
        refreshLayout = (SmartRefreshLayout) fvbi(R.id.refreshLayout);
        // The shared layout's toolbar is not used on this page.
        fvbi(R.id.toolbar).setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 0;
            livePresent.getLiveContentList(liveID, pageNum, LiveDetailsActivity.SORT_BOOBEAN, this);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageNum++;
            livePresent.getLiveContentList(liveID, pageNum, LiveDetailsActivity.SORT_BOOBEAN, this);
        });
    }

    @Override
    protected void initData() {
        adapter = new LiveRoomAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.layout_no_data_new);
    }

    @Override
    protected void initNet() {
        // Created here, after initView set the listeners; those listeners read the field only when
        // fired, so it is set by then.
        livePresent = new LivePresent(null);
        livePresent.getLiveContentList(liveID, pageNum, LiveDetailsActivity.SORT_BOOBEAN, this);
    }

    /** Reloads the first page, oldest first when asc is true. */
    public void sort(boolean asc) {
        // Resets to the first page so later load-more requests continue from page 1.
        pageNum = 0;
        livePresent.getLiveContentList(liveID, pageNum, asc, this);
    }

    @Override
    public void refreshContentList(final LiveRoomMessageBean liveRoomMessageBean) {
        handler.post(() -> {
            // A failed reload keeps the rows already shown instead of clearing them; finishRefresh
            // runs either way, so the spinner stops.
            if (liveRoomMessageBean.isSuccess()) {
                list.clear();
            }
            if (liveRoomMessageBean.isSuccess() && liveRoomMessageBean.getList() != null) {
                list.addAll(liveRoomMessageBean.getList());
            }
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void loadMoreContentList(final LiveRoomMessageBean liveRoomMessageBean) {
        handler.post(() -> {
            if (liveRoomMessageBean.isSuccess() && liveRoomMessageBean.getList() != null) {
                list.addAll(liveRoomMessageBean.getList());
            } else if (!liveRoomMessageBean.isSuccess() && pageNum > 0) {
                pageNum--;
            }
            adapter.setNewData(list);
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * Binds the message rows: name, text, time and the poster's picture, with a default head while
     * the image loads.
     */
    private static class LiveRoomAdapter extends BaseLiveAdapter<LiveRoomMessageBean.ListBean> {
        LiveRoomAdapter() {
            super(R.layout.item_chat_room);
        }

        @Override
        protected void convert(Holder holder, LiveRoomMessageBean.ListBean item) {
            ((TextView) holder.getView(R.id.tv_chat_name)).setText(item.getUserName());
            ((TextView) holder.getView(R.id.tv_chat_content)).setText(item.getContent());
            ((TextView) holder.getView(R.id.tv_chat_time)).setText(item.getCreateTime());
            Glide.with(holder.itemView.getContext()).load(item.getUserImg()).placeholder(R.drawable.live_default_user_head)
                    .into((ImageView) holder.getView(R.id.iv_chat_head));
        }
    }
}

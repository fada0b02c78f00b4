/*
 * Shows the comment list of one live room in a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh and load-more paging. Each request goes through LivePresent.getLiveCommentList
 * with liveID and PAGE_NUM. Results come back through refreshCommentList or loadMoreCommentList;
 * these update the shared list and send a numbered message to the handler. The handler then
 * applies it to the adapter and ends the refresh or load-more animation. The same list is used by
 * updateAdapter, which puts a new comment on top, and by addDanMuItem, which hands it to the host
 * LiveDetailsActivity.
 */
package com.calnovex.cms.live.UI;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.grrb.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.calnovex.cms.live.LivebaseFragment;
import com.calnovex.cms.live.adapter.ChatRoomRecyclerAdapter;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.CommentBean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.util.ToastUtils;

import java.util.List;

public class ChatRoomFragment extends LivebaseFragment implements LivePresent.LoadListener, LivePresent.GetCommentListListener {
    private RecyclerView mRecyclerView;
    private ChatRoomRecyclerAdapter chatRoomRecyclerAdapter;
    private LivePresent livePresent;
    private boolean isFirstLoad = true;
    private int liveID;
    private SmartRefreshLayout refreshLayout;
    private static int pageNum = 0;

    /**
     * The live ID travels in the arguments bundle under "liveID" and is read back in getArgument.
     */
    public static ChatRoomFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("liveID", id);
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgument(Bundle bundle) {
        liveID = bundle.getInt("liveID");
    }

    /**
     * Current page, 0 for the first; refresh sets it to 0, load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int PAGE_NUM = 0;

    @Override
    protected void initNet() {
        // Created once and reused on later calls; the refresh and load-more listeners set up in
        // initView call the same presenter.
        if (livePresent == null) {
            livePresent = new LivePresent(this);
        }
        livePresent.getLiveCommentList(liveID, PAGE_NUM, this);
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) fvbi(R.id.live_message_recycler);
        refreshLayout = (SmartRefreshLayout) fvbi(R.id.refreshLayout);
        fvbi(R.id.toolbar).setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("123", "下拉刷新了.............");
            isFirstLoad = true;
            PAGE_NUM = 0;
            livePresent.getLiveCommentList(liveID, PAGE_NUM, this);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("123", "上拉加载更多...");
            // Raised before the request so the next page is asked for. For example, after page 0,
            // PAGE_NUM becomes 1; if that request fails, case 3 returns it to 0, so the next pull
            // asks for 1 again.
            PAGE_NUM++;
            livePresent.getLiveCommentList(liveID, PAGE_NUM, this);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liveroom;
    }

    @Override
    protected void initData() {
        chatRoomRecyclerAdapter = new ChatRoomRecyclerAdapter(R.layout.item_chat_room);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        chatRoomRecyclerAdapter.bindToRecyclerView(mRecyclerView);
        chatRoomRecyclerAdapter.setEmptyView(R.layout.layout_no_data_new);
    }

    @Override
    public void loadMore(Object livebean) {

    }

    @Override
    public void loadData(Object livebean) {

    }

    @Override
    public void loadError(String errorMsg) {

    }

    /**
     * Builds a list row from the single comment and inserts it at index 0 so it shows first; while
     * list is still null nothing is inserted, and only the redraw happens.
     */
    public void updateAdapter(CommentBean commentBean) {
        ChatRoomMessagebean.ListBean listBean = new ChatRoomMessagebean.ListBean();
        listBean.setContent(commentBean.getContent());
        listBean.setUserName(commentBean.getUserName());
        listBean.setUserImg(commentBean.getUserImg());
        if (list != null) {
            list.add(0, listBean);
        }
        chatRoomRecyclerAdapter.notifyDataSetChanged();
    }

    public void addDanMuItem() {
        if (list != null) {
            // A null list does nothing and an empty one gets a toast. A non-empty list goes whole
            // to the host, which must be a LiveDetailsActivity or the cast throws
            // ClassCastException.
            if (list.size() == 0) {
                ToastUtils.showShort(getActivity(),"没有更多弹幕了...");
            } else {
                ((LiveDetailsActivity) getActivity()).addDanmu(list);
            }
        }
    }

    private Message message;
    private List<ChatRoomMessagebean.ListBean> list;
    /**
     * The result methods below only fill in a message and post it here, so all adapter and
     * refresh-layout work runs in this callback on the handler's looper thread.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0://数据加载成功，第一次
                Log.e("123", "下拉刷新或者第一次请求成功");
                chatRoomRecyclerAdapter.setNewData(list);
                // The refresh animation is ended only when the page is 0 and the layout is still
                // in Refreshing; a first load without a pull skips this.
                if (PAGE_NUM == 0 && refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
                break;
            case 1://数据加载失败，第一次
                Log.e("123", "下拉刷新失败或第一次请求失败");
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                break;
            case 2://数据加载成功，不是第一次
                Log.e("123", "上拉加载更多成功");
                chatRoomRecyclerAdapter.setNewData(list);
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
                break;
            case 3://数据加载失败，不是第一次
                Log.e("123", "上拉加载更多失败");
                PAGE_NUM--;
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);
                }
                break;
            case 4:
                Log.e("123", "上拉加载成功,但是没有数据");
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
                break;
        }
        // Returning false leaves the message to the Handler's own handleMessage, which is not
        // overridden here, so nothing more happens.
        return false;
    });


    @Override
    public void refreshCommentList(ChatRoomMessagebean commentBean) {
        message = handler.obtainMessage();
        if (commentBean.isSuccess()) {
            list = commentBean.getList();
            message.what = 0;

        } else {
            message.what = 1;
        }
        handler.sendMessage(message);
    }

    @Override
    public void loadMoreCommentList(ChatRoomMessagebean commentBean) {
        message = handler.obtainMessage();
        if (commentBean.isSuccess()) {
            // A successful but empty page sends 4, which ends load-more without lowering PAGE_NUM,
            // so the number stays on the empty page.
            if (commentBean.getList().size() == 0) {
                message.what = 4;
            } else {
                // If no successful refresh has set list yet, this page becomes list.
                if (list == null) {
                    list = commentBean.getList();
                } else {
                    list.addAll(commentBean.getList());
                }
                message.what = 2;
            }
        } else {
            message.what = 3;
        }
        handler.sendMessage(message);
    }
}

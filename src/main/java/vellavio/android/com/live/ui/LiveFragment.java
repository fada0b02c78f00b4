/*
 * Lists live topics for the post_sid string resource, with pull-to-refresh and no load-more
 * gesture. Each load, including the first when the view is created, makes a new LivePresent
 * request; loadData ends the refresh and replaces the rows, loadError ends the refresh as failed,
 * and loadMore appends rows. Results are posted to the main thread before any view is touched, and
 * tapping a row opens LiveDetailsActivity with that row's id.
 */
package vellavio.android.com.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import vellavio.android.com.depends.R;
import vellavio.android.com.live.bean.Livebean;
import vellavio.android.com.live.present.LivePresent;

/**
 * 直播列表（按站点取直播话题，下拉刷新），点击进入直播间
 */
public class LiveFragment extends Fragment implements LivePresent.LoadListener<Livebean> {
    /**
     * Bound to the main looper, so posted results update the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseQuickAdapter<Livebean.ListBean, BaseViewHolder> mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articlelist, container, false);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<Livebean.ListBean, BaseViewHolder>(R.layout.item_news_article) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Livebean.ListBean item) {
                // Status 1 shows 直播中, 0 shows 预告 and any other value shows 回顾; a status of 2
                // titled X gives "[回顾] X".
                String status = item.getLiveStatus() == 1 ? "直播中" : item.getLiveStatus() == 0 ? "预告" : "回顾";
                holder.setText(R.id.text_title, "[" + status + "] " + item.getTitle());
                // Glide tied to this fragment stops the load when the fragment is destroyed.
                Glide.with(LiveFragment.this).load(item.getPic()).into((ImageView) holder.getView(R.id.image_right));
            }
        };
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = new Intent(getContext(), LiveDetailsActivity.class);
            intent.putExtra("is_live", true);
            // The tapped row's id becomes LIVE_ID, which LiveDetailsActivity reads as an int.
            intent.putExtra("LIVE_ID", mAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        recycler.setAdapter(mAdapter);
        // Only pull-down refresh is enabled, so the refresh layout never starts a load-more on its
        // own.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> loadList());
        // The first load starts as soon as the view is created, without a pull.
        loadList();
        return view;
    }

    private void loadList() {
        // A new presenter for each request; getString needs the fragment to be attached.
        new LivePresent(this).getLiveList(getString(R.string.post_sid), 0);
    }

    @Override
    public void loadData(Livebean livebean) {
        mHandler.post(() -> {
            // Ends the refresh animation before the rows are replaced.
            mRefreshLayout.finishRefresh();
            mAdapter.setList(livebean.getList());
        });
    }

    @Override
    public void loadError(String msg) {
        // false marks the refresh as failed rather than successful.
        mHandler.post(() -> mRefreshLayout.finishRefresh(false));
    }

    @Override
    public void loadMore(Livebean livebean) {
        mHandler.post(() -> {
            // A page with a null list is ignored.
            if (livebean.getList() != null) {
                mAdapter.addData(livebean.getList());
            }
        });
    }
}

/*
 * Shows one live room: reads LIVE_ID from the intent, then asks LivePresent for the topic and for
 * the first page of content. The topic goes into a text header above the list, and content pages
 * fill a quick adapter whose rows show text, time and picture. Every callback posts its work to a
 * main-looper handler, so the views are only touched on the main thread, whatever thread delivers
 * the result.
 */
package vellavio.android.com.live.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import vellavio.android.com.depends.R;
import vellavio.android.com.live.bean.LiveRoomMessageBean;
import vellavio.android.com.live.bean.LiveTopicBean;
import vellavio.android.com.live.present.LivePresent;

/**
 * 直播间（"LIVE_ID"）：直播话题的标题和简介，下面是直播的图文内容
 */
public class LiveDetailsActivity extends AppCompatActivity implements LivePresent.LoadListener<LiveTopicBean>, LivePresent.LiveContentListListener {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseQuickAdapter<LiveRoomMessageBean.ListBean, BaseViewHolder> mAdapter;
    private TextView mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_articlelist);
        // 0 when the extra is missing; that 0 is still sent to both requests.
        int liveId = getIntent().getIntExtra("LIVE_ID", 0);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the news row layout: content goes into the title text, created into the time text
        // and pic into the right-hand image.
        mAdapter = new BaseQuickAdapter<LiveRoomMessageBean.ListBean, BaseViewHolder>(R.layout.item_news_article) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LiveRoomMessageBean.ListBean item) {
                holder.setText(R.id.text_title, item.getContent());
                holder.setText(R.id.text_time, item.getCreated());
                // Glide tied to this activity stops the load when the activity is destroyed.
                Glide.with(LiveDetailsActivity.this).load(item.getPic()).into((ImageView) holder.getView(R.id.image_right));
            }
        };
        // A text view built in code and added as a header before the adapter is set, so it scrolls
        // with the rows.
        mHeader = new TextView(this);
        // 12dp in pixels, for example 36px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mHeader.setPadding(padding, padding, padding, padding);
        mAdapter.addHeaderView(mHeader);
        recycler.setAdapter(mAdapter);
        LivePresent present = new LivePresent(this);
        present.getLiveTopic(liveId);
        present.getLiveContentList(liveId, 0, false, this);
    }

    @Override
    public void loadData(LiveTopicBean topic) {
        // The title becomes the activity's title and also starts the header, with the content on
        // the next line, or nothing there when content is null; topic must not be null.
        mHandler.post(() -> {
            setTitle(topic.getTitle());
            mHeader.setText(topic.getTitle() + "\n" + (topic.getContent() == null ? "" : topic.getContent()));
        });
    }

    @Override
    public void loadError(String msg) {
    }

    @Override
    public void loadMore(LiveTopicBean topic) {
    }

    @Override
    public void refreshContentList(LiveRoomMessageBean bean) {
        // Replaces the current rows with this page.
        mHandler.post(() -> mAdapter.setList(bean.getList()));
    }

    @Override
    public void loadMoreContentList(LiveRoomMessageBean bean) {
        mHandler.post(() -> {
            // A page with a null list is skipped, so a reply with no items changes nothing.
            if (bean.getList() != null) {
                // Appends after the rows already shown.
                mAdapter.addData(bean.getList());
            }
        });
    }
}

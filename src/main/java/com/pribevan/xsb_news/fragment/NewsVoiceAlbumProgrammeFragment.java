/*
 * Pages through an album's programmes by offset, with pull-to-refresh off, and tracks which
 * programme is playing. The playing id starts from the "audioid" argument and changes each time a
 * programme is played. Playing a programme marks it in the adapter, hands the audio player a copy
 * of the rows loaded so far as the queue, and starts the tapped programme. Results go to
 * notifyComplete with the server's has_more flag.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsVoiceAlbumProgrammeAdapter;
import com.pribevan.xsb_news.bean.NewsVoiceAlbumProgrammeBean;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;

import java.util.ArrayList;
import java.util.List;

import cn.torvavel.news.listen.AudioPlayerCompat;

/**
 * An audio album's programmes (article/audio_album_list), 20 a page; a tap plays the programme
 * in the app's audio player with the rest of the page queued, and marks it as playing.
 * Arguments: "id" the album, "audioid" the programme to play first, "coverImgKey" the cover,
 * "allNumberKey" how many programmes there are.
 */
public class NewsVoiceAlbumProgrammeFragment extends BaseFragment<IBasePresenter> implements XRecyclerView.XRecyclerViewListener {
    /**
     * Page size, sent as request.size.
     */
    static final int PAGE = 20;
    static final int CODE_LIST = 1;

    /** The audio_video_id of the programme playing, for the album's share link. */
    public String currentPlayingId;
    XRecyclerView xrv_data;
    TextView tv_empty;
    NewsVoiceAlbumProgrammeAdapter adapter;
    String albumId;

    @Override
    public int layoutId() {
        return R.layout.news_fragment_simple_list;
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        albumId = args.getString("id");
        // The mark starts from the argument, before any programme has loaded, so the adapter can
        // highlight that programme once it appears.
        currentPlayingId = args.getString("audioid");
        xrv_data = view.findViewById(R.id.xrv_data);
        tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.news_voice_album_empty);
        adapter = new NewsVoiceAlbumProgrammeAdapter();
        // The cover comes from the "coverImgKey" argument and is handed to the adapter.
        adapter.setCoverImg(args.getString("coverImgKey"));
        adapter.setPlayingAudioId(currentPlayingId);
        adapter.setOnItemClickListener((v, bean, position) -> play(bean));
        xrv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh is off, so rows come only from the first load and load-more.
        xrv_data.setFlashEnable(false);
        xrv_data.setAdapter(adapter);
        xrv_data.setXRecyclerViewListener(this);
        load(LoadType.LOAD);
    }

    void play(NewsVoiceAlbumProgrammeBean bean) {
        // A programme with no url is ignored entirely: the mark does not move and the player is
        // not called.
        if (bean == null || TextUtils.isEmpty(bean.url)) return;
        // Updated before anything is played, so currentPlayingId names the tapped programme even
        // if playback then fails.
        currentPlayingId = bean.audio_video_id;
        adapter.setPlayingAudioId(currentPlayingId);
        adapter.notifyDataSetChanged();
        // The queue is a copy of the rows loaded so far. Pages loaded later are not added to it.
        AudioPlayerCompat.passAudioArticles(new ArrayList<>(adapter.getData()), bean);
        // Starts the tapped programme, passing the current time in milliseconds.
        AudioPlayerCompat.playAudioBean(bean, System.currentTimeMillis());
    }

    void load(LoadType type) {
        GetNewsVoiceAlbumProgrammeRequest request = new GetNewsVoiceAlbumProgrammeRequest(albumId);
        request.size = PAGE;
        // The offset is the row count: after one full page, start is "20". The first load leaves
        // start unset.
        if (type == LoadType.MORE) request.start = String.valueOf(adapter.getItemCount());
        CreateTaskFactory.createTask(this, type, NewsApplication.getApiService().listAudioAlbumProgrammes(request), CODE_LIST);
    }

    @MvpNetResult(netRequestCode = CODE_LIST)
    public void onListSuccess(NewsVoiceAlbumProgrammeListResponse response, LoadType type) {
        List<NewsVoiceAlbumProgrammeBean> list = response == null || response.list == null ? new ArrayList<>() : response.list;
        // A null response counts as an empty page with nothing more to load.
        xrv_data.notifyComplete(type, list, response != null && response.has_more);
        // The empty text follows the adapter's row count after the page is added.
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = CODE_LIST, isSuccess = false)
    public void onListFail(String msg, int code, LoadType type) {
        // On failure the rows stay; only the load indicator stops, with the message.
        xrv_data.stopFlashOrLoad(type, msg);
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFlash() {
        load(LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        load(LoadType.MORE);
    }
}

/*
 * Shows one live: its title and notices, which load once, and a list that switches between the
 * live's entries and its comments. Each switch selects one of two tabs and fetches that list again
 * into its own adapter. The tabs' selected state is the shared flag that the result handlers and
 * senCommentSuccess read to decide whether to change the empty text or reload. The comment bar
 * opens an AssistantInputFragment that gets this activity and the live id. Network results come
 * back through methods tagged with the CODE_ constants.
 */
package com.pribevan.xsb_news.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.widget.NewsPlayVoiceView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.ai.AssistantInputFragment;
import com.pribevan.xsb_news.bean.NewsDetailLiveInformationBean;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An original live (text and voice entries; route R.string.NewsDetailLiveActivity, "?id="):
 * its title and notice (live/original/home, notice/list), the entries
 * (live/original/information/list) or the comments (live/original/comment/list), and the comment
 * bar, whose input (text or voice) posts to live/original/comment. After a comment is posted the
 * comments are shown again.
 */
public class NewsDetailLiveActivity extends BaseActivity<IBasePresenter> {
    static final int CODE_HOME = 1, CODE_NOTICE = 2, CODE_INFO = 3, CODE_COMMENTS = 4;

    /** The comments switch; the comment input taps it after a comment is posted. */
    public TextView itl_comment;
    /**
     * itl_info and itl_comment act as tabs; exactly one is selected after showEntries or
     * showComments.
     */
    TextView itl_info, tv_live_title, tv_notice, tv_empty;
    RecyclerView rv_entries;
    String liveId;
    /**
     * Both adapters last as long as the activity, so switching back briefly shows the last data
     * until the new fetch arrives.
     */
    final InfoAdapter infoAdapter = new InfoAdapter();
    final NewsCommentAdapter commentAdapter = new NewsCommentAdapter(R.layout.news_item_news_comment);

    @Override
    public void initView(IBasePresenter presenter) {
        liveId = JumpUtils.getString("id", getIntent());
        tv_live_title = findViewById(R.id.tv_live_title);
        tv_notice = findViewById(R.id.tv_notice);
        tv_empty = findViewById(R.id.tv_empty);
        itl_info = findViewById(R.id.itl_info);
        itl_comment = findViewById(R.id.itl_comment);
        rv_entries = findViewById(R.id.rv_entries);
        rv_entries.setLayoutManager(new LinearLayoutManager(this));
        itl_info.setOnClickListener(v -> showEntries());
        itl_comment.setOnClickListener(v -> showComments());
        findViewById(R.id.rtv_say).setOnClickListener(v -> openInput());
        // One request object serves both the home call and the notice call. These run once, while
        // the list below reloads on each tab switch.
        NewsDetailLiveRequest request = new NewsDetailLiveRequest(liveId);
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().getLiveHome(request), CODE_HOME);
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().listLiveNotices(request), CODE_NOTICE);
        // Starts on the entries tab, which also sets the selected state the handlers rely on.
        showEntries();
    }

    void showEntries() {
        itl_info.setSelected(true);
        itl_comment.setSelected(false);
        // Selection and adapter change before the fetch, so the handler for this fetch finds its
        // tab selected.
        rv_entries.setAdapter(infoAdapter);
        NewsDetailLiveInformationRequest request = new NewsDetailLiveInformationRequest(liveId);
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().listLiveInformation(request), CODE_INFO);
    }

    void showComments() {
        itl_info.setSelected(false);
        itl_comment.setSelected(true);
        rv_entries.setAdapter(commentAdapter);
        // The comments fetch also takes a NewsDetailLiveInformationRequest that carries only the
        // live id.
        NewsDetailLiveInformationRequest request = new NewsDetailLiveInformationRequest(liveId);
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().listLiveComments(request), CODE_COMMENTS);
    }

    void openInput() {
        // The input fragment gets this activity and a request preset with only the live id; the
        // comment text is left to the fragment.
        AssistantInputFragment input = new AssistantInputFragment(this);
        NewsDetailLiveCommentRequest request = new NewsDetailLiveCommentRequest();
        request.id = liveId;
        input.setCommentRequest(request);
        input.show();
    }

    /** A comment was posted: the comments are loaded again when they are showing. */
    public void senCommentSuccess() {
        // While the entries tab is showing, nothing reloads; the comments are fetched fresh the
        // next time that tab is picked.
        if (itl_comment.isSelected()) showComments();
    }

    void updateEmpty(int textId, boolean empty) {
        // One empty text serves both tabs, so its message is replaced to match the tab that
        // called.
        tv_empty.setText(textId);
        tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = CODE_HOME)
    public void onHome(NewsDetailLiveResponse response) {
        if (response != null && response.article != null) {
            tv_live_title.setText(response.article.doc_title);
            // The title goes to the body and, when the screen has a title bar, to that bar as
            // well.
            if (titleView != null) titleView.setTitle(response.article.doc_title);
        }
    }

    @MvpNetResult(netRequestCode = CODE_NOTICE)
    public void onNotices(NewsDetailLiveNoticeResponse response) {
        // Hidden when the response, its list, or the list's contents are missing. Example: notices
        // "A" and "B" show as two lines, "A" then "B".
        boolean has = response != null && response.notice_list != null && !response.notice_list.isEmpty();
        tv_notice.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) tv_notice.setText(TextUtils.join("\n", response.notice_list));
    }

    @MvpNetResult(netRequestCode = CODE_INFO)
    public void onInformation(NewsDetailLiveInformationResponse response) {
        // A null response becomes an empty list, which clears the adapter rather than leaving old
        // entries.
        List<NewsDetailLiveInformationBean> list = response == null || response.list == null ? new ArrayList<>() : response.list;
        infoAdapter.setData(list);
        infoAdapter.notifyDataSetChanged();
        // The adapter is filled either way, but the empty text changes only while the entries tab
        // is selected. A reply that arrives after a switch to comments leaves the comments' empty
        // state alone.
        if (itl_info.isSelected()) updateEmpty(R.string.news_live_empty, list.isEmpty());
    }

    @MvpNetResult(netRequestCode = CODE_COMMENTS)
    public void onComments(NewsDetailLiveCommentResponse response) {
        List<NewsCommentBean> list = response == null || response.comment_list == null ? new ArrayList<>() : response.comment_list;
        commentAdapter.setData(list);
        commentAdapter.notifyDataSetChanged();
        // Same rule as onInformation, applied to the comments tab.
        if (itl_comment.isSelected()) updateEmpty(R.string.news_comment_empty, list.isEmpty());
    }

    /** The live's entries: time, text, and the voice's player when the entry is a voice. */
    static class InfoAdapter extends BaseRecyclerAdapter<NewsDetailLiveInformationBean, BaseRecycleViewHolder> {
        InfoAdapter() {
            super(R.layout.news_item_live_information);
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NewsDetailLiveInformationBean bean, int position) {
            // Rows are recycled, so the voice player's visibility is set both ways on every bind.
            holder.setText(R.id.tv_time, bean.crtime_str);
            holder.setText(R.id.tv_content, bean.content);
            NewsPlayVoiceView voice = holder.getView(R.id.npv_voice);
            // Only the first URL in extraUrl is played; a null or empty list hides the player.
            boolean hasVoice = bean.extraUrl != null && !bean.extraUrl.isEmpty();
            voice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
            if (hasVoice) {
                // The bean is handed to the player before its path.
                voice.setBean(bean);
                voice.setPath(bean.extraUrl.get(0));
            }
        }
    }
}

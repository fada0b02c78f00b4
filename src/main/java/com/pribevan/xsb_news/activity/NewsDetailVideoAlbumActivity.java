/*
 * Shows an article made of several videos: the detail response picks a starting video, plays it,
 * and builds two lists over the same video list. One is a horizontal snapping strip in the header;
 * the other is a full grid panel that slides in from the right. Clicks in either list and the end
 * of a video all go through one shared listener. That listener keeps selectedPosition equal in
 * both adapters, requests play data, swaps the player source, refreshes comment data and the share
 * link, and caches the last played video id per news id. The grid panel's left margin is its open
 * state: screen width means hidden, zero means shown.
 */
package com.pribevan.xsb_news.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.AnimUtils;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.widget.ExpandLinearLayout;
import com.pribevan.widget.StartSnapHelper;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailBeanVideoAlbumAdapter;
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.pip.ViewModelUtil;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView;

import java.util.List;

public class NewsDetailVideoAlbumActivity extends NewsDetailVideoActivity<NewsDetailPresenter>
        implements VideoPlayerViewManager.OnPlayCompleteListener{
    /**
     * Intent key for the id of a video being listened to; when present, getCurrentCacheAlbum
     * selects by it alone and skips both the video id key and the cache.
     */
    public static final String audio_video_id_key="audio_video_id";
    /**
     * Intent key for the video id; the same "videoid" name is appended to share links by
     * setShareBeanUrl.
     */
    public static final String videoIdKey ="videoid";
    @BindView(R2.id.ll_content)
    LinearLayout ll_content;
    @BindView(R2.id.ll_videoAlbum)
    LinearLayout ll_videoAlbum;
    @BindView(R2.id.xrv_VideoAlbumGrid)
    RecyclerView xrv_VideoAlbumGrid;
    /**
     * Grid adapter built over the same list as albumAdapter; the click listener writes
     * selectedPosition to both so the two lists highlight the same video.
     */
    NewsDetailBeanVideoAlbumAdapter gridAlbumAdapter;
    @BindView(R2.id.img_VideoAlbumClose)
    ImageView img_VideoAlbumClose;
    View headerView;
    RecyclerView rcl_videoAlbum;
    /**
     * videoAlbumSpace is 10 dp in pixels and the item width comes from a dimension resource;
     * together they make the slot width that moveRcl_videoAlbumItem offsets by.
     */
    int videoAlbumSpace,news_videoAlbum_itemWidth;
    private ViewGroup mLikeContainer;
    /**
     * Index last passed to moveRcl_videoAlbumItem; used to scroll the grid when it opens and to
     * pick the share title.
     */
    int currentPos;
    StartSnapHelper startSnapHelper;
    /**
     * Id of the selected video, set by playVideo and getCurrentCacheAlbum; it feeds the share link
     * and the per-news cache.
     */
    String video_rel_id;

    TextView tv_videoAlbumMsg;
    ExpandLinearLayout ll_videoMessage;
    LinearLayout ll_videoAlbumContent;

    NewsDetailBeanVideoAlbumAdapter albumAdapter;
    /**
     * Shared by the strip, the grid and onPlayStateChange; clicks from the grid close the panel
     * first, even when the already selected item is clicked.
     */
    NewsDetailBeanVideoAlbumAdapter.OnItemClickListener onItemClickListener=new NewsDetailBeanVideoAlbumAdapter.OnItemClickListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onItemClick(NewsDetailBean.NewsDetailBeanVideoAlbum item, int position, BaseRecycleViewHolder holder, RecyclerView parent) {
            if(parent.getId()==R.id.xrv_VideoAlbumGrid){
                closeOrOpenVideoAlbumLayout(false);
            }
            if(position==albumAdapter.selectedPosition){//点击的是当前选中item时不处理
                return;
            }
            if(manager.playerView!=null){
               manager.playerView.getImg_full().setTag(R.id.videoUrl,item.video_url);
            }
            // Leaves full screen and forces portrait before switching, so the new video always
            // starts in portrait.
            manager.setFullScreen(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换视频重置为竖屏
            // Also sets currentPos, which showShare and the grid scroll depend on.
            moveRcl_videoAlbumItem(position);
            albumAdapter.selectedPosition = position;
            gridAlbumAdapter.selectedPosition = position;
            // Only runs for a non-empty list, so size-1 is never negative.
            if(!NewsCommonUtils.isListEmpty(item.hot_comments)){
                int size = item.hot_comments.size();
                item.hot_comments.get(size-1).isLastOne=true;//设置最后一个标记位
            }
            // playVideo overwrites the article's size, hot comments and comment count with this
            // item's, so the adapters are notified after it.
            playVideo(item);
            adapter.notifyDataSetChanged();
            albumAdapter.notifyDataSetChanged();
            gridAlbumAdapter.notifyDataSetChanged();
            //更新最后播放视频
            putCurrentPlayVideo(article.news_id, video_rel_id);
            if(useNewStyle()){
                updateVideoComment();
            }
            //更新视频源
            if(manager.playerView==null){//视频第一次播放
                // With no player yet, the title is taken from the item and the thumbnail is
                // clicked to start the first playback through the parent's own path.
                shareBean.title = item.video_title;
                initPlayImage(item.video_url, item.video_title, item.video_size);
                if(civ_videoImg!=null){
                    civ_videoImg.performClick();
                }
            }else{
                // article.video_size was just copied from the item by playVideo, so a zero size
                // falls back to Utils.getVideoSize of the url.
                manager.videoSize = article.video_size==0 ? Utils.getVideoSize(item.video_url) : article.video_size;
                // The continue, error, thumbnail and full screen views all carry the url as a tag,
                // so each is re-pointed at the new video here.
                manager.continueView.setTag(com.pribevan.xsb_news_common.R.id.videoUrl, item.video_url);
                manager.errorView.setTag(com.pribevan.xsb_news_common.R.id.videoUrl, item.video_url);
                civ_videoImg.setTag(R.id.videoUrl,item.video_url);
                civ_videoImg.setTag(R.id.videoTitle,item.video_title);
                civ_videoImg.setTag(R.id.video_size,manager.videoSize);
                manager.playerView.getImg_full().setTag(R.id.videoUrl,item.video_url);
                boolean isWaywardMode = SPUtil.get().getBoolean("wayward_mode");
                // Release happens before the network check, so when the warning path returns early
                // the old video has already been released and the new url is not played.
                manager.playerView.release();
                // The warning is skipped when the "wayward_mode" preference is set or continueView
                // carries the play-continue tag; otherwise any network type other than 0 or 1
                // shows the warning.
                if (!isWaywardMode && manager.continueView.getTag(R.id.news_video_play_continue)==null) {
                    int netType = NetUtils.getNetworkType(XSBCoreApplication.getInstance());
                    if (netType != 0 && netType != 1) {
                        manager.showNetWarning();
                        return;
                    }
                }
                manager.playerView.play(item.video_url);
                // In picture-in-picture the new source is paused here and the change is handed to
                // the shared view model instead.
                if(isInPip()){
                    manager.playerView.pause();
                    ViewModelUtil.INSTANCE.getActivityResultViewModel().onChangeVideoSource(item.video_url);
                }
            }
        }
    };
    @MvpNetResult(netRequestCode = COMMENT_LIST_REQUEST_CODE)
    @Override
    public void getCommentListSuccess(NewsCommentResponse response) {
        // Super runs first; then comment_count is copied from the response and the count view
        // refreshed, skipped when article or response is null.
        super.getCommentListSuccess(response);
        if(article!=null&&response!=null) {
            article.comment_count = response.comment_count;
            updateCommentNum();
        }
    }
    @MvpNetResult(netRequestCode = COMMENT_LIST_REQUEST_CODE,isSuccess = false)
    @Override
    public void getCommentListFail(String errorMsg, int errorCode) {
        super.getCommentListFail(errorMsg, errorCode);
    }
    /**
     * These overrides only attach MvpNetResult request codes (6 for comment deletion, 2 for
     * collection) to the parent's handlers and delegate straight to super; the failure handler
     * keeps the commentDelSuccess name.
     */
    @MvpNetResult(netRequestCode = 6)
    @Override
    public void commentDelSuccess(BaseResponse baseResponse, NewsCommentBean data) {
        super.commentDelSuccess(baseResponse, data);
    }
    @MvpNetResult(netRequestCode = 6,isSuccess = false)
    @Override
    public void commentDelSuccess(String errorMsg, int errorCode, NewsCommentBean data) {
        super.commentDelSuccess(errorMsg, errorCode, data);
    }
    /**
     * Left empty, so no scroll listener is attached for the video on this screen.
     */
    @Override
    public void addRecyclerViewVideoOnScrollListener() {

    }
    @Override
    protected boolean useNewStyle() {
        // Always true, so every video switch also calls updateVideoComment.
        return true;
    }
    @Override
    public VideoPlayerViewManager.OnPlayCompleteListener getOnOnPlayCompleteListener() {
        // Returns this activity so onPlayStateChange receives the player's state changes.
        return this;
    }
    private void updateCommentNum() {
        NewsDetailPresenter.setCommentNum(itl_comment,article,false);
    }
    @Override
    protected void addReadCountdown() {
        // hasShowCountdown is set only after a view is added, so the countdown is added at most
        // once.
        if(hasShowCountdown)
            return;
        // 通过程序添加倒计时控件,实例化一个倒计时视图
        int readCountdown = NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null,getIntent()));
        int readCountdownTime = NewsCommonUtils.getDefaultReadCountdownTime(readCountdown);
        if(readCountdownTime >0){
            NewsReadCountdownView countdownView = new NewsReadCountdownView(this);
            countdownView.setCountdownTime(readCountdownTime);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            // Top margin is the title view height, or the status bar height without one, plus 42
            // dp: a 120 px title at density 3 gives 120 + 126 = 246 px.
            int titleHeight = getTitleView() != null ? getTitleView().getHeight() : StatusBarUtils.getStatusBarHeight(this);
            layoutParams.topMargin = titleHeight + DensityUtil.dip2px(this, 42);//这里需要动态设置高度
            layoutParams.rightMargin = DensityUtil.dip2px(this, 5);
            View decorView = getWindow().getDecorView();
            // Adding to the decor view floats the countdown at the top end over the whole window
            // rather than inside the content layout.
            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(countdownView, layoutParams);
            }
            countdownView.startCountdown();
            hasShowCountdown=true;
        }
    }

    @Override
    public String getVideo_rel_id() {
        return video_rel_id;
    }

    @Override
    public View getVideoView(View parentView) {
        // The whole content layout is returned as the video view.
        return ll_content;
    }

    @Override
    public View getHeaderView() {
        // Inflated against xrv_newsDetail without attaching; the views found here are used by
        // initVideoAlbum, so this must run before it.
        headerView =  LayoutInflater.from(this).inflate(R.layout.news_header_newsdetail_videoalbum,xrv_newsDetail,false);
        rcl_videoAlbum =headerView.findViewById(R.id.rcl_videoAlbum);
        headerView.findViewById(R.id.img_moreAlbum).setOnClickListener(this);
        ll_videoMessage=headerView.findViewById(R.id.ll_videoMessage);
        tv_videoAlbumMsg=headerView.findViewById(R.id.tv_videoAlbumMsg);
        ll_videoAlbumContent=headerView.findViewById(R.id.ll_videoAlbumContent);
        return headerView;
    }

    @MvpNetResult(netRequestCode = 1)
    @Override
    public void getNewsDetailSuccess(NewsDetailResponse newsDetailResponse) {
        // The article is assigned and the starting video chosen before super runs, because
        // playVideo reads article.news_id and the parent then sees article.video_url set to the
        // chosen video.
        article = newsDetailResponse.article;
        int defaultPos = 0;
        if(!Utils.isEmpty(newsDetailResponse.article.article_video_rels)){
            NewsDetailBean.NewsDetailBeanVideoAlbum currentAlbum = getCurrentCacheAlbum(newsDetailResponse.article.article_video_rels,newsDetailResponse.article.news_id);//优先缓存
            if(currentAlbum==null){
                currentAlbum = newsDetailResponse.article.article_video_rels.get(0);
            }
            newsDetailResponse.article.video_url=currentAlbum.video_url;
            playVideo(currentAlbum);
            // Index of the chosen video: a cached match at index 3 gives 3, while the first-item
            // fallback gives 0.
            defaultPos = newsDetailResponse.article.article_video_rels.indexOf(currentAlbum);
        }
        super.getNewsDetailSuccess(newsDetailResponse);
        shareBean.message=this.article.doc_title;
        setShareBeanUrl();
        disMissProgress();
        initVideoAlbum(newsDetailResponse,defaultPos);
        updateCommentNum();
    }
    /**
     * Returns the video named by the audio intent id, else by the intent video id, else by the
     * cached id for newsId, or null. The id lookup uses indexOf with a bean carrying only the id,
     * so the match depends on that bean's equals.
     */
    public NewsDetailBean.NewsDetailBeanVideoAlbum getCurrentCacheAlbum(List<NewsDetailBean.NewsDetailBeanVideoAlbum> list, String newsId) {
        if(Utils.isEmpty(list))
            return null;
        String audioPlayId = JumpUtils.getString(audio_video_id_key,getIntent());
        if(!TextUtils.isEmpty(audioPlayId)){//听着的
            return CommonExtKt.getNewsDetailBeanVideoAlbum(list,audioPlayId);
        }else{
            video_rel_id = JumpUtils.getString(videoIdKey, getIntent());//专辑id优先从intent获取
            if(TextUtils.isEmpty(video_rel_id))//为空从缓存里面取上次访问的 专辑id
                video_rel_id = SPUtil.get().getString(newsId);
            if(!TextUtils.isEmpty(video_rel_id)) {//有效id
                NewsDetailBean.NewsDetailBeanVideoAlbum temp = new NewsDetailBean.NewsDetailBeanVideoAlbum();
                temp.id = video_rel_id;
                int ii = list.indexOf(temp);
                // indexOf returns -1 when no video has the id, which falls through to null.
                if (ii >= 0 && ii< Utils.size(list))
                    return list.get(ii);
            }
            return null;
        }
    }
    public void putCurrentPlayVideo(String newsId, String cacheId) {
        // Keyed by news id; getCurrentCacheAlbum reads it back when the intent carries no video
        // id.
        SPUtil.get().put(newsId, cacheId);//缓存当前播放的视频id,退出app能缓存恢复上次播放的视频
    }
    public void initVideoAlbum(NewsDetailResponse response, int defaultPos) {
        // The strip is hidden when there are zero videos or just one.
        int visibility = Utils.isEmpty(response.article.article_video_rels) || response.article.article_video_rels.size()==1 ? View.GONE : View.VISIBLE;
        Utils.setVisibility(ll_videoAlbumContent,visibility);
        List<NewsDetailBean.NewsDetailBeanVideoAlbum> videoRels = response.article.article_video_rels;
        albumAdapter = new NewsDetailBeanVideoAlbumAdapter(videoRels, R.layout.news_item_news_detail_videoalbum, rcl_videoAlbum);
        albumAdapter.selectedPosition=defaultPos;
        albumAdapter.setOnItemClickListener(onItemClickListener);
        // Both decorations use videoAlbumSpace, the same spacing moveRcl_videoAlbumItem counts in
        // its slot width.
        NewsVideoDividerItemDecoration decoration = new NewsVideoDividerItemDecoration(this, 0, videoAlbumSpace, false);
        rcl_videoAlbum.addItemDecoration(decoration);
        rcl_videoAlbum.setAdapter(albumAdapter);
        // The start snap helper is what moveRcl_videoAlbumItem asks for snap distances.
        startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(rcl_videoAlbum);

        gridAlbumAdapter = new NewsDetailBeanVideoAlbumAdapter(videoRels, R.layout.news_item_news_detail_videoalbum_more, xrv_VideoAlbumGrid);
        gridAlbumAdapter.selectedPosition=defaultPos;
        gridAlbumAdapter.setOnItemClickListener(onItemClickListener);
        NewsVideoDividerItemDecoration decoration2 = new NewsVideoDividerItemDecoration(this, 1, videoAlbumSpace,true);
        xrv_VideoAlbumGrid.addItemDecoration(decoration2);
        xrv_VideoAlbumGrid.setAdapter(gridAlbumAdapter);

        // When the read-count resource is true the message line is hidden; otherwise it shows
        // type_play_conabstract.
        boolean displayCount = XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_display_read_count);
        if(displayCount){
            Utils.setVisibility(tv_videoAlbumMsg,View.GONE);
        }else {
            Utils.setVisibility(tv_videoAlbumMsg,View.VISIBLE);
            tv_videoAlbumMsg.setText(response.article.type_play_conabstract);
        }

        // Each album string becomes one inflated TextView, and the expand button is bound only
        // when there is at least one.
        if(!Utils.isEmpty(response.article.article_video_album)){
            Utils.setVisibility(headerView.findViewById(R.id.img_moreMsg),View.VISIBLE);
            for (String s : response.article.article_video_album) {
                TextView tv_videoAlbumMsgItem =(TextView) LayoutInflater.from(this).inflate(R.layout.news_item_news_detail_videoalbum_videomessage,ll_videoMessage,false);
                tv_videoAlbumMsgItem.setText(s);
                ll_videoMessage.addView(tv_videoAlbumMsgItem);
            }
            ll_videoMessage.setLimitHeight(0);//可以设置此属性动态调整高度
            ll_videoMessage.bindExpandButton(headerView.findViewById(R.id.img_moreMsg),R.mipmap.common_list_icon_retract,R.mipmap.common_list_icon_expand);
        }else{
            Utils.setVisibility(headerView.findViewById(R.id.img_moreMsg),View.GONE);
        }
        // Position 0 needs no move because the strip starts there.
        if(defaultPos!=0)
            moveRcl_videoAlbumItem(defaultPos);
    }

    /**
     * Brings item i into the strip, then on a later frame reads its distance to the snap start and
     * scrolls so it sits one slot right of the start. The first post waits for the
     * scrollToPosition layout, so findViewByPosition can return the item's view.
     */
    public void moveRcl_videoAlbumItem(int i) {
        currentPos=i;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcl_videoAlbum.getLayoutManager();
        // Scrolls only when the item is not laid out; items already in view go straight to the
        // smooth scroll.
        if(layoutManager.findViewByPosition(i)==null){
            //说明不在布局中
            rcl_videoAlbum.scrollToPosition(i);
        }
        rcl_videoAlbum.post(new Runnable() {
            @Override
            public void run() {
                //根据吸附到起始位置的距离再偏移一个item
                int[] distances = startSnapHelper.calculateDistanceToFinalSnap(layoutManager, layoutManager.findViewByPosition(i));
                // One slot is item width plus spacing; with a 100 px item and 10 px spacing that
                // is 110 px. If the snap distance is already 110 nothing moves; a distance of -30
                // scrolls by -(30+110) = -140, and a positive distance d scrolls by d-110.
                if (distances != null && distances[0]!=news_videoAlbum_itemWidth+videoAlbumSpace) {
                    rcl_videoAlbum.post(new Runnable() {
                        @Override
                        public void run() {
                            if (distances[0] <= 0) {
                                rcl_videoAlbum.smoothScrollBy(-(Math.abs(distances[0])+news_videoAlbum_itemWidth+videoAlbumSpace), distances[1]);
                            } else {
                                rcl_videoAlbum.smoothScrollBy(distances[0]-(news_videoAlbum_itemWidth+videoAlbumSpace), distances[1]);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Makes item the article's current video by copying its size, hot comments and comment count
     * into article, then requests its play data with request code 0 and rebuilds the share link
     * with the new id. Needs article to be non-null.
     */
    public void playVideo(NewsDetailBean.NewsDetailBeanVideoAlbum item) {
        video_rel_id=item.id;
        article.video_size=item.video_size;
        article.hot_comments=item.hot_comments;
        article.comment_count=item.comment_count;
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().getNewsVideoPlay(new GetNewsVideoPlayRequest(item.id,article.news_id)),0);
        setShareBeanUrl();
    }
    @MvpNetResult(netRequestCode = 2)
    @Override
    public void newsCollectionSuccess(BaseResponse baseResponse) {
        super.newsCollectionSuccess(baseResponse);
    }
    @MvpNetResult(netRequestCode = 2,isSuccess = false)
    @Override
    public void newsCollectionFail(String errorMessage, int code) {
        super.newsCollectionFail(errorMessage, code);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Super handles shared clicks first; the more button opens the grid panel and its close
        // button closes it.
        if (v.getId() == R.id.img_moreAlbum) {
            closeOrOpenVideoAlbumLayout(true);
        }else if(v.getId()==R.id.img_VideoAlbumClose){
            closeOrOpenVideoAlbumLayout(false);
        }
    }
    @MvpNetResult(netRequestCode = 1,isSuccess = false)
    @Override
    public void getNewsDetailFail(String errorMsg, int errorCode) {
        super.getNewsDetailFail(errorMsg, errorCode);
    }

    /**
     * The link is rebuilt from article.share_url on each call, so only one videoid is appended. A
     * url with a query string gets &videoid=ID, and one without gets ?videoid=ID.
     */
    public void setShareBeanUrl() {
        if(shareBean==null)return;
        if(article!=null)
            shareBean.link = article.share_url;
        if(!TextUtils.isEmpty(shareBean.link)){
            //link后面需动态加videoid=视频id
            if(shareBean.link.contains("?"))
                shareBean.link+="&videoid="+video_rel_id;
            else
                shareBean.link+="?videoid="+video_rel_id;
        }
    }
    /**
     * At the end of a video the next one is played through the click listener, with the strip as
     * parent so the grid panel is not closed. It returns false after advancing and true otherwise,
     * including at the last video.
     */
    @Override
    public boolean onPlayStateChange(int newState,VideoPlayerView videoPlayerView) {
        if(newState==VideoPlayerView.STATE_END){//注册监听，控制播放下一个视频
            if(gridAlbumAdapter.selectedPosition+1<Utils.size(gridAlbumAdapter.getData())){//不是最后一个
                NewsDetailBean.NewsDetailBeanVideoAlbum item = (NewsDetailBean.NewsDetailBeanVideoAlbum) gridAlbumAdapter.getData().get(gridAlbumAdapter.selectedPosition+1);
                onItemClickListener.onItemClick(item,gridAlbumAdapter.selectedPosition+1,null,rcl_videoAlbum);
                return false;
            }
        }
        return true;
    }
    @Override
    public void setTitlePlayBtm(int errorCode) {
        //重写，因为在视频专辑处，所以播放按钮和视频标题已经放到了列表，这里不需要显示了
        if(rtv_video_title!=null) {
            rtv_video_title.setVisibility(View.GONE);
        }

    }
    /**
     * Open state is read from the left margin, so a repeated open or close returns early. Opening
     * scrolls the grid to currentPos, then animates the margin from screen width to 0; closing
     * animates the other way, both with a duration argument of 200.
     */
    public void closeOrOpenVideoAlbumLayout(boolean open) {
        if(!open&&((ViewGroup.MarginLayoutParams) ll_videoAlbum.getLayoutParams()).leftMargin!=0)//关闭且是关闭状态
            return;
        if(open&&((ViewGroup.MarginLayoutParams) ll_videoAlbum.getLayoutParams()).leftMargin==0)//打开且是打开状态
            return;
        if(open){
            xrv_VideoAlbumGrid.scrollToPosition(currentPos);
        }
        AnimUtils.animateMargin(ll_videoAlbum,1,open? DensityUtil.getScreenWidth(this):0,open? 0:DensityUtil.getScreenWidth(this),200);
    }

    @Override
    public void initView(NewsDetailPresenter newsDetailPresenter) {
        // Sizes are computed before super.initView; the panel then starts off-screen with its left
        // margin at screen width, which closeOrOpenVideoAlbumLayout treats as closed.
        videoAlbumSpace = DensityUtil.dip2px(this,10);
        news_videoAlbum_itemWidth = (int) getResources().getDimension(R.dimen.news_videoAlbum_itemWidth);
        super.initView(newsDetailPresenter);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ll_videoAlbum.getLayoutParams();
        marginLayoutParams.leftMargin= DensityUtil.getScreenWidth(this);
        ll_videoAlbum.setLayoutParams(marginLayoutParams);
        img_VideoAlbumClose.setOnClickListener(this);
    }

    @Override
    public void showShare() {
        // The title comes from currentPos, which stays at 0 until a move, and the first video is
        // at 0 when the list starts there.
        if(shareBean!=null&&article!=null&&!Utils.isEmpty(article.article_video_rels)) {
            //分享时的标题需要用当前播放的视频的标题
            shareBean.title = article.article_video_rels.get(currentPos).video_title;
        }
        super.showShare();
    }
}

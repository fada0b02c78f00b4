/*
 * Shows a tab of live items as a paged list with a floating section header, tv_Sticky, drawn over
 * it. Tab parameters are set through setId and mirrored into the fragment arguments, so initView
 * can restore them after recreation. initView then builds the request and adapter, wires load-more
 * and pull-to-refresh to loadData, and optionally starts the first load. Results arrive in
 * getNewsListSuccess or getNewsListFail, which update the list, the progress dialog and the parent
 * fragment's refresh layout. A scroll listener and a header-height listener keep the floating
 * header's text, visibility and vertical offset in step with the list.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.application.NewsApplication;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsLiveTabFragmentAdapter;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsSinglePicViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;

public class NewsLiveTabFragment extends NewsTabFragment
{
    @BindView(R2.id.rcv_content)
    XRecyclerView rcv_content;
    /**
     * Channel id that initView copies into the request's channel_id.
     */
    String id_2;
    String name;
    @BindView(R2.id.tv_Sticky)
    TextView tv_Sticky;
    /**
     * These defaults apply only when the arguments hold no live_* values.
     */
    boolean showTitle = false;
    boolean loadData = true;

    /**
     * newsTab goes into the arguments. id_2, name, showTitle and loadData are set through setId,
     * which also copies them into the arguments. newsTab must be non-null because its name is read.
     */
    public static NewsLiveTabFragment getInstance(NewsTab newsTab, String id_2,boolean showTitle,boolean loadData)
    {
        Bundle arguments = new Bundle();
        arguments.putParcelable("NewsTab", newsTab);
        NewsLiveTabFragment newsTabFragment = new NewsLiveTabFragment();
        newsTabFragment.setArguments(arguments);
        // setArguments must come before setId, because setId writes into the arguments only when
        // they already exist.
        newsTabFragment.setId(id_2,newsTab.name,showTitle,loadData);
        return newsTabFragment;
    }
    /**
     * Calling this before any arguments are set updates only the fields, and a recreated fragment
     * would not get those values back.
     */
    public NewsLiveTabFragment setId(String id_2, String name, boolean showTitle, boolean loadData)
    {
        this.id_2 = id_2;
        this.name = name;
        this.showTitle = showTitle;
        this.loadData = loadData;
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            arguments.putString("live_id_2", id_2);
            arguments.putString("live_name", name);
            arguments.putBoolean("live_showTitle", showTitle);
            arguments.putBoolean("live_loadData", loadData);
        }
        return this;
    }
    public void setShowTitle(boolean showTitle)
    {
        this.showTitle = showTitle;
        // Also stored in the arguments, so a recreated fragment reads the same value in initView.
        if(getArguments() != null)getArguments().putBoolean("live_showTitle", showTitle);
    }
    @Override
    @MvpNetResult(isSuccess = false)
    protected void getNewsListFail(String msg, int code, LoadType type)
    {
        disMissProgress();
        rcv_content.stopFlashOrLoad(type, getString(R.string.news_load_more_error));
        // With nothing loaded, the error view shows the failure code; with items already shown,
        // only a toast appears and the list stays in place.
        if(Utils.isEmpty(adapter.getData()))
        {
            Utils.showLoadingError(lv_loading, code);
        }
        else
            ToastUtils.show(getContext(), msg);
        // The floating header is made transparent whenever the list is empty.
        if(adapter.getItemCount() == 0)tv_Sticky.setAlpha(0.0F);
        // The parent refresh layout is closed on failure as well as on success, so a pull-down
        // does not stay open.
        if(getNewsFragment() != null)getNewsFragment().closeSmartRefreshLayout(0);
    }

    @MvpNetResult()
    protected void getNewsListSuccess(NewsLiveTabFragmentResponse newsListResponse, LoadType type)
    {
        // The response's channel replaces currentTab on every successful result.
        currentTab = newsListResponse.channel;
        if(type == LoadType.LOAD || type == LoadType.FLASH)
        {
            // On a first load or refresh, the header takes the live-status label of the first item
            // but stays transparent until the scroll listener shows it.
            if(!Utils.isEmpty(newsListResponse.article_list))
            {
                tv_Sticky.setText((CharSequence) NewsSinglePicViewHolder.liveStatusLabel(newsListResponse.article_list.get(0).live_status, getContext()).first);
                tv_Sticky.setAlpha(0.0F);
            }
        }
        // Items are handed to the list, and Utils.hasMore on the returned article list decides
        // whether load-more stays available.
        rcv_content.notifyComplete(type, newsListResponse.article_list, Utils.hasMore(newsListResponse.article_list));
        disMissProgress();
        if(adapter.getItemCount() == 0)tv_Sticky.setAlpha(0.0F);
        if(getNewsFragment() != null)getNewsFragment().closeSmartRefreshLayout(0);
    }

    @Override
    public XRecyclerView getXRecyclerView()
    {
        return rcv_content;
    }

    NewsLiveTabRequest request;
    NewsLiveTabFragmentAdapter adapter;

    @Override
    public void loadData(LoadType type)
    {
        // Refresh skips initNavTitle; LOAD and MORE both call it on the parent fragment.
        if(getNewsFragment() != null && type != LoadType.FLASH)
        {
            getNewsFragment().initNavTitle(this);
        }
        // Only the first load shows the progress dialog.
        if(type == LoadType.LOAD)showProgressDialog("\u6b63\u5728\u52a0\u8f7d");
        if(type == LoadType.MORE)
        {
            // Load-more continues after the last loaded item: its sort_number becomes the cursor
            // and list_count the number already shown. For example, 20 loaded items give
            // list_count 20 and the 20th item's sort_number. The adapter must not be empty here.
            request.start = ((NewsBean) adapter.getData().get(adapter.getData().size() - 1)).sort_number;
            request.list_count = Utils.getCount(adapter.getData());
        }
        else
        {
            // Every other type restarts from the top with no cursor.
            request.list_count = 0;
            request.start = null;
        }
        // The task is created with this fragment and the load type, and its outcome is handled by
        // the methods marked with MvpNetResult above.
        CreateTaskFactory.createTask(this, type, NewsApplication.getApiService()
                .getLiveTabList(request), 0);
    }

    @Override
    public void notifyFragmentFlash()
    {
        //滚动问题 在刷新时 先滚动到头部
        rcv_content.getLayoutManager().scrollToPosition(0);
        // After 200 ms, the refresh starts through the list's own animation if that is enabled.
        // Otherwise it goes through the listener's onFlash, and as a last resort the parent
        // refresh layout is closed so it does not stay open.
        rcv_content.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The runnable removes any still-pending copy of itself before it acts.
                rcv_content.removeCallbacks(this);
                if(rcv_content.isFlashEnable())
                {
                    rcv_content.startFlashing(true);
                }
                else if(rcv_content.getxRecyclerViewListener() != null)
                    rcv_content.getxRecyclerViewListener().onFlash();
                else if(getNewsFragment() != null)getNewsFragment().closeSmartRefreshLayout(0);
            }
        }, 200L);
    }

    @Override
    public void initView(View view, NewsFragmentPresenter presenter)
    {
        Bundle arguments = getArguments();
        // Values saved by setId in the arguments take priority over the field defaults, which
        // matters when the fragment is recreated from its arguments.
        if(arguments != null && arguments.containsKey("live_id_2"))
        {
            id_2 = arguments.getString("live_id_2");
            name = arguments.getString("live_name");
            showTitle = arguments.getBoolean("live_showTitle", false);
            loadData = arguments.getBoolean("live_loadData", true);
        }
        super.initView(view, presenter);
        Utils.setVisibility(newsTitleView, showTitle ? View.VISIBLE : View.GONE);
        request = new NewsLiveTabRequest();
        // Every request from this fragment uses id_2 as its channel.
        request.channel_id = id_2;
        adapter = new NewsLiveTabFragmentAdapter();
        rcv_content.setAdapter(adapter);
        rcv_content.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener()
        {
            @Override
            public void loadMore()
            {
                loadData(LoadType.MORE);
            }

            @Override
            public void onFlash()
            {
                loadData(LoadType.FLASH);
            }
        });
        // The first load starts only after the refresh and load-more listener is in place.
        if(loadData)loadData(LoadType.LOAD);

        rcv_content.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // The cast requires the list to use a LinearLayoutManager or a subclass of it.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //处理粘性头部
                boolean needHide;
                int position1 = linearLayoutManager.findFirstVisibleItemPosition();
                int position2 = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // The header becomes transparent only when position 1 is the first partly visible
                // item and position 0 the first fully visible one; in every other case it is
                // opaque.
                needHide = position1 == 1 && position2 == 0;
                tv_Sticky.setAlpha(needHide ? 0.0F : 1.0F);

                //调整浮动标题位置
                View sectionView;
                // The alpha update above still runs when dy is 0, but the text and offset change
                // only on real vertical movement.
                if(dy == 0)return;//滑动距离为0 返回
                //获取顶部的view
                sectionView = rcv_content.findChildViewUnder(0.0F, 0.0F);

                // The header text comes from the content description of the child at the list's
                // top-left corner, and it is set only when it differs.
                if(sectionView != null && sectionView.getContentDescription() != null && !TextUtils.equals(tv_Sticky.getText(), sectionView.getContentDescription()))
                    tv_Sticky.setText(sectionView.getContentDescription());
                //查找浮动标题下方的view
                View firstSectionStickyView = recyclerView.findChildViewUnder(0.0F, 0.0F + tv_Sticky.getHeight() + 1);
                // The child just below the header, at header height plus 1 px, sets the offset,
                // but only when it carries a FIRST_STICKY_VIEW tag.
                if(firstSectionStickyView != null && firstSectionStickyView.getTag(R.id.FIRST_STICKY_VIEW) != null)
                {
                    int firstStickyViewType = (int) firstSectionStickyView.getTag(R.id.FIRST_STICKY_VIEW);

                    int ttop = firstSectionStickyView.getTop();
                    if(firstStickyViewType == NewsLiveTabFragmentAdapter.stickyChanged)//展示HEADER STICK 并滑动
                    {
                        if(ttop > 0)
                        {
                            // While the next section header is still below the top, the floating
                            // header is pushed up by the overlap. With a 40 px header and the
                            // incoming view's top at 25 px, translationY becomes 25 - 40 = -15.
                            // Once that top reaches 0 or less, the offset returns to 0.
                            int dealtTop = ttop - tv_Sticky.getMeasuredHeight();
                            tv_Sticky.setTranslationY(dealtTop);
                        }
                        else
                            tv_Sticky.setTranslationY(0.0F);
                    }
                    else if(firstStickyViewType == NewsLiveTabFragmentAdapter.stickyHidden)//有标题sticky后面
                    {
                        tv_Sticky.setTranslationY(0.0F);
                    }
                    else//SECTION 类型
                    {
                        tv_Sticky.setTranslationY(0.0F);
                    }
                }
                else
                {
                    //当接口只返回sticky 时，上面view可能是base 此时需要重置为正常位置
                    tv_Sticky.setTranslationY(0.0F);
                }
            }
        });

        rcv_content.setOnHeaderHeightChangeListener(new XRecyclerView.OnHeaderHeightChangeListener()
        {
            @Override
            public void heightChange(float f)
            {
                // This cast also requires a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rcv_content.getLayoutManager();
                int position1 = layoutManager.findFirstVisibleItemPosition();
                int position2 = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The header is hidden when the first visible position is 0 or 1 and position 0 is
                // fully visible, or while the pull-down header is stretched (f > 0); otherwise it
                // is shown.
                boolean needHide = position1 == 1 || position1 == 0;
                needHide = needHide && position2 == 0;
                LogUtils.log("------setOnHeaderHeightChangeListener----->" + position1 + "---->" + position2);
                if(needHide)tv_Sticky.setAlpha(0.0F);
                else if(f > 0)
                {
                    tv_Sticky.setAlpha(0.0F);
                }
                else
                {
                    tv_Sticky.setAlpha(1.0F);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, Object o, int position)
            {
                // The qualified super call runs the base fragment's onItemClick rather than any
                // override in this class.
                NewsLiveTabFragment.super.onItemClick(v,o,position);
            }
        });
    }
}

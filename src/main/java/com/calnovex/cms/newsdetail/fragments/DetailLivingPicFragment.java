/*
 * Shows a paged live-picture feed: a header with the topic's text and top image, above a list of
 * entries fetched through a presenter. The first time the page becomes visible, it creates the
 * presenter and loads page one. Pull-to-refresh restarts from offset zero, and reaching the bottom
 * asks for the next page of count entries while hasMoreData is true. Every reply comes back
 * through getLivingData, which fills the header only on first or refresh loads, appends entries to
 * dataList and shows the footer when a full page arrived. The shared flags isFirstComing and
 * isRefresh decide which widgets react to loading and whether old entries are dropped.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.newsdetail.adapter.DetailLivingPicListAdapter;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.newsdetail.presenter.DetailLivingPresenterIml;
import com.calnovex.cms.newsdetail.view.DetailLivingView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener,
        ListViewOfNews.OnListViewGetBottomListener, DetailLivingView {


    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    private DetailLivingPresenterIml detailLivingPresenterIml;

    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    private FooterView footerView;
    private View header;
    private SeeLiving living;
    private String aid;

    private ImageView vBgImage;
    private TextView vTitle;

    private long lastRefreshTime;

    private int rowNumber = 0;//从第0开始
    private int count = 20;//每次20个，直到取不满20个，总数为rowNumber + count

    /**
     * Sent with each request as the paging cursor, and reset to 0 on refresh.
     */
    private int lastFileId = 0; //最后的id

    private boolean isFirstComing = false;//第一次进入的判断
    private boolean isRefresh = false;//是否手动刷新
    private boolean isGetBottom = false;//是否到底部更多

    private boolean hasMoreData = false;//如果返回的数量和count数相等，说明还存在更多数据

    /**
     * extras is used without a null check, so the fragment must be created with a Bundle carrying
     * a SeeLiving under "seeLiving". living is dereferenced in initViewsAndEvents and in every
     * request.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        living = (SeeLiving) extras.getSerializable("seeLiving");
        aid = extras.getString("aid");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_detail_living_list;
    }

    private DetailLivingPicListAdapter seeDetailLivingListAdapter;

    /**
     * The full-screen indicator appears only on the first load. The footer's progress shows on
     * every load, and its text switches to the loading message only when a further page is
     * expected.
     */
    @Override
    public void showLoading() {

        if (isFirstComing)
            mdProLivingProgressbar.setVisibility(View.VISIBLE);

        if (hasMoreData) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        }

        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isFirstComing)
            mdProLivingProgressbar.setVisibility(View.GONE);

        footerView.setProgressVisibility(View.GONE);
    }

    /**
     * Ends the pull-to-refresh state after a failed request. The null check covers a list whose
     * views are no longer bound.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext,msg);
        if (seeDetailLivingList != null)
            seeDetailLivingList.onRefreshComplete();
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext,msg);
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {
        detailLivingPresenterIml = new DetailLivingPresenterIml(this);
        detailLivingPresenterIml.initialized();
        isRefresh = false;
        isFirstComing = true;
        // the first page loads once the presenter exists (initViewsAndEvents runs before this)
        getDataFromNet();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        header = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        vTitle = header.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        vBgImage = header.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * The footer must exist once this has run, because showLoading and addFootViewForListView use
     * it. living.fileId must parse as a decimal int, or parseInt throws.
     */
    @Override
    protected void initViewsAndEvents() {

        seeDetailLivingList.addHeaderView(header);
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(living.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);

        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        seeDetailLivingListAdapter = new DetailLivingPicListAdapter(mContext, dataList);
        seeDetailLivingList.setAdapter(seeDetailLivingListAdapter);
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {

        // A null response is ignored entirely, so onRefreshComplete is not called for it.
        if (livingResponse != null) {

            if (seeDetailLivingList != null)
                seeDetailLivingList.setVisibility(View.VISIBLE);

            if (livingResponse.getMain() != null) {

                Loger.i(TAG_LOG, TAG_LOG + "-getLivingData-" + new Gson().toJson(livingResponse.getMain()));

                // The header is only rewritten on the first load or a manual refresh; bottom-page
                // loads leave it alone.
                if (isRefresh || isFirstComing) {

                    abstractTitle = livingResponse.getMain().getContent();

                    vTitle.setText(abstractTitle);

                    if (livingResponse.getMain().getAttachments() != null) {
                        if (livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {

                            String topImage = livingResponse.getMain().getAttachments().getPics().get(0);
                            Loger.i(TAG_LOG, TAG_LOG + "-topImage-" + topImage);

                            // An empty first picture URL shows the placeholder instead. With no
                            // attachments or no pictures, the header image is left untouched.
                            if (topImage != null && !topImage.equals("")) {
                                abstractImageUrl = topImage;
                                Glide.with(mContext).load("" + topImage).centerCrop().transition(DrawableTransitionOptions.withCrossFade(500))
                                        .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(vBgImage);

                            } else
                                vBgImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);

                        }
                    }
                }
            } else {
                // Without a main entity, the title shows a not-yet-published notice instead.
                if (isRefresh || isFirstComing) {
                    vTitle.setText("直播话题还未发布，请稍后重试");
                }
            }
            List<LivingResponse.MainEntity> dataListResult = livingResponse.getList();
            if (dataListResult != null && dataListResult.size() > 0) {
                // Old entries are dropped only by a refresh, and only when the new page is
                // non-empty; bottom loads append.
                if (isRefresh)
                    dataList.clear();

                // A full page means more may follow. With count 20, a reply of 20 entries keeps
                // the footer and allows onGetBottom, while a reply of 7 removes the footer and
                // stops further paging.
                hasMoreData = dataListResult.size() == count ? true : false;
                addFootViewForListView(hasMoreData);

                dataList.addAll(livingResponse.getList());
                // The last entry's fileID becomes the cursor sent with the next request.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();

                seeDetailLivingListAdapter.setDataList(dataList);
            } else {
                // An empty page removes the footer but leaves hasMoreData at its previous value.
                addFootViewForListView(false);
            }

            seeDetailLivingList.onRefreshComplete();
        }
    }

    /**
     * Resets the paging cursor to the start. Without a network, it only shows a toast and sends no
     * request.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            rowNumber = 0;
            lastFileId = 0;
            isRefresh = true;
            isFirstComing = false;
            isGetBottom = false;
            getDataFromNet();
        }
    }

    /**
     * Fetches the next page only while the last reply was a full page. For example, after the
     * first page, rowNumber goes from 0 to 20.
     */
    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (hasMoreData) {
                isRefresh = false;
                isFirstComing = false;
                isGetBottom = true;
                rowNumber = rowNumber + count;//如果点击更多,刷新rowNumber的值
                getDataFromNet();
            }
        }
    }

    /**
     * 添加FootView
     *
     * @param hasMore
     */
    private void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            // The count check keeps the same footer from being added twice when several full pages
            // arrive in a row.
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            seeDetailLivingList.removeFooterView(footerView);
        }
    }

    /**
     * Needs the presenter created in onFirstUserVisible. It passes the link id, the fileID cursor,
     * the row offset and aid.
     */
    private void getDataFromNet() {
        detailLivingPresenterIml.getLivingDataIml(living.linkID, lastFileId, rowNumber, aid);
    }


    /**
     * Returned by the two getters below. Both are set only by first or refresh loads, so they stay
     * null until such a reply with a main entity arrives.
     */
    private String abstractTitle;
    private String abstractImageUrl;

    public String getAbstractTitle() {
        return abstractTitle;
    }

    public String getLivingAbstractTopImage() {
        return abstractImageUrl;
    }


    /**
     * Releases the presenter's hold on this view through detachView, then drops the reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (detailLivingPresenterIml != null)
            detailLivingPresenterIml.detachView();
        detailLivingPresenterIml = null;
    }
}

/*
 * Shows one level of local-number entries, taken from the tab's place_number_child_dto, in a
 * RecyclerView as either a grid or a list, chosen by a boolean resource. getInstance parcels the
 * tab into the arguments, and initView reads it back through getTab. initView builds a grid
 * adapter and a list adapter over the same list, then attaches only one of them. An item click
 * caches the clicked view and bean and opens the item with request code 1010; onActivityResult
 * later uses that cache to update the attention icon and push flag. Attention clicks need a login
 * and otherwise send a toggle request.
 */
package com.pribevan.xsb_news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseVBFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsLocalNumberListAdapter;
import com.pribevan.xsb_news.databinding.NewsFragmentLocalnumberChildPagerBinding;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsRecommendLocalNumberMoreViewHolder;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;

public class NewsLocalNumberChildListFragment extends BaseVBFragment<NewsFragmentLocalnumberChildPagerBinding> implements OnItemClickListener<NewsLocalNumberBean>, NewsLocalNumberListAdapter.OnAttentionClickListener {
    public static final String tabKey = "tabKey";
    /**
     * Both layout managers are created in initView, but only the one matching the chosen adapter
     * is attached.
     */
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    /**
     * Both adapters share the same list, get this fragment as attention and item listener, and one
     * of them stays detached.
     */
    NewsLocalNumberListAdapter mListAdapter, mGridAdapter;
    boolean isList = true;
    /**
     * Pixel sizes read from dimensions in initView and handed only to the grid adapter through
     * setGridSpanConfig.
     */
    int news_localNumberGridSpanCount_3Size;
    int news_localNumberGridSpanCount_3TextSize;
    /**
     * Written in onItemClick and read in onActivityResult; they are never cleared, so they always
     * refer to the last clicked item.
     */
    NewsLocalNumberBean onClickItem;
    View onClickItemView;

    /**
     * Because the tab travels in the arguments rather than in a field, it is still there when the
     * system recreates the fragment.
     */
    public static NewsLocalNumberChildListFragment getInstance(NewsMoreLocalNumberBean newsMoreLocalNumberBean) {
        NewsLocalNumberChildListFragment fragment = new NewsLocalNumberChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(tabKey, newsMoreLocalNumberBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null when there are no arguments or no parcel under tabKey; otherwise it returns a
     * new bean with six fields assigned by reference, so its lists are the same objects as in the
     * parcelled tab.
     */
    private NewsMoreLocalNumberBean getTab() {
        NewsMoreLocalNumberBean tab = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getParcelable(tabKey);
            if (tab != null) {
                NewsMoreLocalNumberBean newsMoreLocalNumberBean = new NewsMoreLocalNumberBean();
                // 复制一份tab对象
                newsMoreLocalNumberBean.place_number_child_dto = tab.place_number_child_dto;
                newsMoreLocalNumberBean.id = tab.id;
                newsMoreLocalNumberBean.children = tab.children;
                newsMoreLocalNumberBean.name = tab.name;
                newsMoreLocalNumberBean.status = tab.status;
                newsMoreLocalNumberBean.background_url = tab.background_url;
                tab = newsMoreLocalNumberBean;
            }
        }
        return tab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for code 1010 from onItemClick are handled; the login jump in
        // onAttentionClick uses 1201, so its result is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010 && onClickItemView != null && onClickItem != null) {
            //onItemClick把onClickItemView和onClickItem赋给变量
            int attention = data.getIntExtra("attention", 0);
            int push = data.getIntExtra("push", 0);

            //点击onClickItem（NewsLocalNumberBean） 时初始化的onClickItemView，当关注状态变化时，取到视图对象 并改变状态
            if (attention != 0) {
                // The icon is found inside the item view cached at click time, so the change is
                // shown without rebinding the adapter.
                ImageView img_attention = onClickItemView.findViewById(R.id.img_attention);
                onClickItem.attention = attention == 1;
                NewsRecommendLocalNumberMoreViewHolder.updateAttentionIcon(img_attention, onClickItem.attention);
            }
            //变量属性变化
            if (push != 0) {
                onClickItem.push = push == 1;
            }
        }
    }

    @Override
    public void onAttentionClick(View view, NewsLocalNumberBean bean) { //点击关注or取消关注
        // Without a login the request is skipped and the login page opens instead.
        if (!XSBCoreApplication.getInstance().isLogin()) {
            JumpUtils.activityJump(this, R.string.loginregister_login_path, 1201);
            return;
        }
        // The bean is tagged onto the view before the request, because both callbacks below
        // receive only the response or error plus this view.
        view.setTag(R.id.tag_item_position, bean);
        // Asks for the opposite of the current state: a followed item (attention true) sends
        // false.
        final AttentionLocalNumberRequest request = new AttentionLocalNumberRequest(bean.id, !bean.attention);
        NetGo.go(NewsApplication.getApiService().attendLocalNumber(request),
                response -> {
                    NewsRecommendLocalNumberMoreViewHolder.updateAttentionState(response, view);
                    return null;
                },
                (errorMsg, errorCode) -> {
                    NewsRecommendLocalNumberMoreViewHolder.showAttentionFailToast(errorMsg, errorCode, view);
                    return null;
                });
    }

    @Override
    public void initView(NewsFragmentLocalnumberChildPagerBinding viewBinding) {
        NewsMoreLocalNumberBean tab = getTab();
        if(tab==null){
            return;
        }
        // Shows only the flat content frame; the tab bar and pager in this layout are hidden.
        Utils.setVisibility(viewBinding.flContent,View.VISIBLE);
        Utils.setVisibility(viewBinding.tbLayout,View.GONE);
        Utils.setVisibility(viewBinding.vpChildLocalNumber,View.GONE);

        // getDimension gives a float pixel value, and the cast truncates it.
        news_localNumberGridSpanCount_3Size = (int) getResources().getDimension(R.dimen.news_localNumberGridSpanCount_3Size);
        news_localNumberGridSpanCount_3TextSize = (int) getResources().getDimension(R.dimen.news_localNumberGridSpanCount_3TextSize);
        //isGrid=true时，显示网格。isGrid=false时，显示list
        boolean isGrid = getResources().getBoolean(R.bool.newsdetailspage_icon_changelisttype_Grid);
        ArrayList<NewsLocalNumberBean> place_number_childList = (ArrayList<NewsLocalNumberBean>) tab.place_number_child_dto;
        int spanCount = getResources().getInteger(R.integer.news_localNumberGridSpanCount);

        mGridAdapter = new NewsLocalNumberListAdapter(R.layout.news_item_news_localnumber_more_item_grid);
        mGridAdapter.setOnAttentionClickListener(this);
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mGridAdapter.setGridSpanConfig(spanCount, news_localNumberGridSpanCount_3Size, news_localNumberGridSpanCount_3TextSize);
        mGridAdapter.setData(place_number_childList);
        // The 20-pixel side padding is only added when there are 3 columns and the grid is shown.
        if (spanCount == 3 && isGrid) {
            viewBinding.xrvData.setPadding(20, 0, 20, 0);
        }

        mListAdapter = new NewsLocalNumberListAdapter(R.layout.news_item_localnumber_list);
        mListAdapter.setOnAttentionClickListener(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mListAdapter.setData(place_number_childList);

        // isGrid comes from a resource, so the choice is fixed for a given configuration and never
        // switched at runtime here.
        if (isGrid) {
            viewBinding.xrvData.setAdapter(mGridAdapter);
            viewBinding.xrvData.setLayoutManager(gridLayoutManager);
        } else {
            viewBinding.xrvData.setAdapter(mListAdapter);
            viewBinding.xrvData.setLayoutManager(linearLayoutManager);
        }
        mListAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnItemClickListener(this);
        // The empty hint's visibility is based on the same list the adapters received.
        Utils.setVisibility(viewBinding.rtvNoContent, Utils.isEmpty(place_number_childList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View itemView, NewsLocalNumberBean bean, int position) {
        //缓存点击的item视图，和数据bean，关注状态变化时改变状态要用
        onClickItemView = itemView;
        onClickItem = bean;

        Bundle args = new Bundle();
        args.putParcelable("NewsLocalNumberDetailActivityKey", bean);
        // The route comes from the bean's local_url, and the bean is passed under
        // NewsLocalNumberDetailActivityKey; 1010 is the code onActivityResult waits for.
        JumpUtils.activityJump(this, bean.local_url, args, 1010);

        // Reports the click to statistics with the item's related_channel_id as object ID and its
        // name as short name.
        SWBuilder swBuilder = SWBuilder.create("点击地方号", "130005", null, "地方号列表页");
        SWUtil.onEvent(swBuilder.putProperty(null, "se_objectID", bean.related_channel_id)
                .putProperty(null, "se_objectShortName", bean.name)
                .putExtra("clickTabName", "点击地方号"));
    }
}

/*
 * Binds a recommendation block that shows every entry of column_news_list in a nested,
 * non-scrolling list under the inherited title, plus a more link when channel_url is present.
 * Unlike the card variant, the first entry is not pulled out into a top image. The block's like
 * area is hidden through shuffle, and its like-count setter does nothing. getVideoHolder lets
 * callers locate a video row inside the nested list.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsRecommendNewsVerticalViewHolder extends NewsNoPicViewHolder {
    public TextView moreText;
    NewsBeanListAdapter adapter;
    RecyclerView recyclerView;
    View.OnClickListener clickListener;

    NewsRecommendNewsVerticalViewHolder(View view, int viewType) {
        super(view, viewType);
        recyclerView = view.findViewById(R.id.rcv_recommend);
        // The inner list neither nested-scrolls nor scrolls vertically, leaving all scrolling to
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new NewsBeanListAdapter(view.getContext()) {
            @Override
            public int getItemBackground(@Nullable NewsBean newsBean, NewsBeanViewHolder viewHolder, int viewType) {
                // Same color as the block background set in bindData, so nested rows blend into
                // it.
                return R.color.news_item_news_recommend_news_vertical_more;
            }

            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                // The tag is read only after super.onBindViewHolder has run.
                super.onBindViewHolder(holder, position);
                //把栏目id换成原来文章栏目id
                Object bean = holder.itemView.getTag(R.id.xsb_view_tag_item);
                if (bean instanceof NewsBean)
                    ((NewsBean) bean).isUseSelfChannelId = true;
            }
        };
        recyclerView.setAdapter(adapter);

        // tv_title comes from the base holder and is null-checked; bold and 18sp are applied once,
        // for the life of this holder.
        if(tv_title!=null){
            tv_title.getPaint().setFakeBoldText(true);
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        moreText = view.findViewById(R.id.rtv_more);
    }


    @Override
    public void bindData(int pos, NewsBean item) {
        super.bindData(pos, item);
       itemView.setBackgroundResource(R.color.news_item_news_recommend_news_vertical_more);
        NewsCommonUtils.setVisibility(moreText, TextUtils.isEmpty(item.channel_url) ? View.GONE : View.VISIBLE);
        // Same in-place rewrite as the card: when channel_url is set, item.url becomes it.
        item.url = TextUtils.isEmpty(item.channel_url) ? item.url : item.channel_url;
        // A null or empty column_news_list goes to the adapter as it is.
        adapter.setData(item.column_news_list);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean item) {
        return false;
    }

    @Override
    public NewsNoPicViewHolder setRtv_zanNum(NewsBean item) {
        // Leaves the like count untouched and just returns this for chaining.
        return this;
    }

    @Override
    protected void shuffle(NewsBean item) {
        NewsCommonUtils.setVisibility(ll_zan, View.GONE);
    }



    public NewsVideoSinglePicViewHolder getVideoHolder() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Delegates to the nested adapter's search through its layout manager; any other
            // layout manager type gives null.
            return adapter.findVideoItem((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView);
        }
        return null;
    }

    public NewsRecommendNewsVerticalViewHolder setHorizontalClickListener(OnItemClickListener clickListener) {
        adapter.setOnHorizontalLayoutClickListener(clickListener);
        return this;
    }

    public NewsRecommendNewsVerticalViewHolder setItemClickListener(OnItemClickListener clickListener) {
        adapter.setOnItemClickListener(clickListener);
        // Only the nested rows get this listener.
        return this;
    }
}

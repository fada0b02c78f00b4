package com.pribevan.xsb_news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A topic's articles, group after group: the rows whose list_type is 1221 are the groups'
 * titles (their group_name), the others are articles drawn as in any news list.
 */
public class NewsDetailTopicAdapter extends NewsBeanListAdapter {
    static final int GROUP_TITLE = R.layout.news_item_newsdetail_topic_group_title;

    public NewsDetailTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public int getNewsBeanItemViewType(NewsBean newsBean, int position) {
        if (newsBean != null && newsBean.list_type == NewsListTypeConstant.TYPE_1221) return GROUP_TITLE;
        return super.getNewsBeanItemViewType(newsBean, position);
    }

    @Override
    protected NewsBeanViewHolder getViewHolder(View view, int viewType) {
        if (viewType != GROUP_TITLE) return super.getViewHolder(view, viewType);
        NewsBeanViewHolder holder = new NewsBeanViewHolder(view, viewType) {
            @Override
            public void bindData(int position, NewsBean bean) {
                TextView title = itemView.findViewById(R.id.tv_groupName);
                title.setText(bean == null ? "" : bean.group_name);
                // the page's scroll listener pushes its sticky group title up as this row comes near
                itemView.setTag(R.id.FIRST_STICKY_VIEW, 2);
            }

            @Override
            public int getItemBackground(@Nullable NewsBean bean, int position) {
                return R.color.transparent;
            }
        };
        holder.setNewsBeanListAdapter(this);
        return holder;
    }
}

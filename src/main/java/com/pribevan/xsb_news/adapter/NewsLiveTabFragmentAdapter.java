/*
 * Renders a live tab list grouped under sticky section headers by live-status label. Each row
 * compares its label with the previous row's: the first row shows the header without a divider, a
 * changed label shows divider and header, and an unchanged label hides both. The row's kind is
 * stored as a tag under FIRST_STICKY_VIEW and its label as content description for the sticky
 * view. List type 107 uses a dedicated single-live layout, which the holder maps to the shared
 * singleLive type for aspect and width.
 */
package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsSinglePicViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;

public class NewsLiveTabFragmentAdapter extends BaseRecyclerAdapter<NewsBean, NewsLiveTabFragmentAdapter.LiveTabViewHolder> {

    /**
     * Tag values for FIRST_STICKY_VIEW: the first row, a row whose label differs from the one
     * above, and a row continuing the section above.
     */
    public static final int stickyFirst = 1;
    public static final int stickyChanged = 2;
    public static final int stickyHidden = 3;

    public static final int singleLiveLayout = R.layout.news_item_news_tab_list_single_live;

    @Override
    protected LiveTabViewHolder getViewHolder(View itemView, int layout_id) {
        return new LiveTabViewHolder(itemView, layout_id);
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean bean = (NewsBean) getData().get(position);
        if (bean.list_type == 107) {
            return singleLiveLayout;
        }
        // View types are layout resource ids, so the chosen id is also the layout inflated for the
        // row.
        return NewsBeanListAdapter.getNewsBeanLayoutType(bean);
    }

    @Override
    protected void setViewData(final LiveTabViewHolder h, final NewsBean item, final int position) {
        h.bindData(position, item);
        // Forces the video tag hidden on every row, whatever bindData set.
        Utils.setVisibility(h.tagVideo, View.GONE);
        // Rows are grouped by the label text, not the raw status, so two statuses with the same
        // label form one section.
        String status = (String) NewsSinglePicViewHolder.liveStatusLabel(item.live_status, h.itemView.getContext()).first;
        if (position == 0) {
            Utils.setVisibility(h.getView(R.id.line), View.GONE);
            Utils.setVisibility(h.getView(R.id.tv_Sticky), View.VISIBLE);
            h.setText(R.id.tv_Sticky, status);
            h.itemView.setTag(R.id.FIRST_STICKY_VIEW, stickyFirst);
        } else {
            // Sections are contiguous only if the list is ordered by status. A label that
            // reappears after a different one starts a new header.
            NewsBean oldItem = (NewsBean) getData().get(position - 1);
            String oldStatus = (String) NewsSinglePicViewHolder.liveStatusLabel(oldItem.live_status, h.itemView.getContext()).first;
            if (!TextUtils.equals(status, oldStatus)) {//变化了，需要保持粘住的
                Utils.setVisibility(h.getView(R.id.line), View.VISIBLE);
                Utils.setVisibility(h.getView(R.id.tv_Sticky), View.VISIBLE);
                h.setText(R.id.tv_Sticky, status);
                h.itemView.setTag(R.id.FIRST_STICKY_VIEW, stickyChanged);
            } else {
                Utils.setVisibility(h.getView(R.id.line), View.GONE);
                Utils.setVisibility(h.getView(R.id.tv_Sticky), View.GONE);
                h.itemView.setTag(R.id.FIRST_STICKY_VIEW, stickyHidden);
            }
        }
        h.itemView.setContentDescription(status);//设置给粘住的View用
    }

    public class LiveTabViewHolder extends NewsSinglePicViewHolder {

        public LiveTabViewHolder(View itemView, int layout_id) {
            super(itemView, layout_id);
        }

        @Override
        public int getAspectType(int layout_id) {
            // The dedicated layout id is swapped for singleLive so the base holder sizes it like a
            // shared single-live row.
            layout_id = layout_id == singleLiveLayout ? NewsBeanListAdapter.singleLive : layout_id;
            return super.getAspectType(layout_id);
        }

        @Override
        protected int getWidth(int layout_id) {
            layout_id = layout_id == singleLiveLayout ? NewsBeanListAdapter.singleLive : layout_id;
            return super.getWidth(layout_id);
        }
    }
}

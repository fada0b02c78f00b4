/*
 * Shows recommended local accounts in pages of groupSize (8) entries, each page fully preselected,
 * with a follow button for the selection and a change control that moves to the next page.
 * bindData splits recommend_list into pages and shows the first one; tapping a cell toggles it in
 * selectedList, and the follow button stays enabled only while something is selected. The follow
 * click turns the selection into one comma-separated tag on the button and passes it to the
 * external attention listener after a login check.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新的用户推荐政务号,固定8个.点击 item 时，如果全不选按钮置灰&不可点击，如果有选择则点击，如果选择后又取消所有选择，则按钮置灰&不可点击
 */
public class NewsRecommendLocalNumberViewHolder extends NewsBeanViewHolder {
    BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder> adapter;
    RecyclerView recyclerView;
    /**
     * Index of the page shown; reset to 0 on each bind and wrapped by the change control.
     */
    int groupIndex;
    /**
     * Beans the user has chosen on the current page; the follow button is enabled only while it is
     * non-empty.
     */
    List<NewsLocalNumberBean> selectedList;
    List<List<NewsLocalNumberBean>> recommendGroups;
    final TextView attentionButton;//关注按钮
    int groupSize = 8;

    NewsRecommendLocalNumberViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        recyclerView = itemView.findViewById(R.id.rcv_recommend);
        recyclerView.setNestedScrollingEnabled(false);
        selectedList = new ArrayList<>();

        attentionButton = itemView.findViewById(R.id.tv_attention);
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NewsCommonUtils.isListEmpty(selectedList)) {
                    // The list's toString with brackets and all whitespace removed, e.g. elements
                    // printing as a and b give a,b; the result is set as the view's tag before the
                    // listener runs so the listener can read it.
                    String collect = selectedList.toString().replace("[", "").replace("]", "").replaceAll("\\s*", "");
                    v.setTag(collect);
                    // The listener is called only when checkLogin passes with code 90 and a
                    // listener has been set through setAttentionClickListener.
                    if (NewsCommonUtils.checkLogin(v.getContext(), 90) && attentionClickListener != null) {
                        attentionClickListener.onClick(v);
                    }
                }
            }
        });
        adapter = new BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder>(R.layout.news_item_news_localnumber_recommend_item) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsLocalNumberBean newsLocalNumberBean, int p) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                tv_name.setText(newsLocalNumberBean.name);
                ImageView civ_header = (ImageView) holder.getView(R.id.civ_header);
                GlideAppUtils.disPlay(civ_header.getContext(), newsLocalNumberBean.url, civ_header, R.mipmap.news_item_news_localnumber_img_default);
                ImageView img_choose = (ImageView) holder.getView(R.id.img_choose);
                // Every cell is drawn as selected because each page starts fully selected in
                // bindData and the change handler.
                img_choose.setImageResource(R.drawable.place_recommend_selected_btn);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<NewsLocalNumberBean>() {
            @Override
            public void onItemClick(View view, NewsLocalNumberBean newsLocalNumberBean, int p) {
                ImageView img_choose = view.findViewById(R.id.img_choose);
                // contains and remove use equals, so the selection toggles per bean; the icon is
                // updated on the tapped view only.
                if (!selectedList.contains(newsLocalNumberBean)) {//未选中
                    img_choose.setImageResource(R.drawable.place_recommend_selected_btn);
                    selectedList.add(newsLocalNumberBean);
                } else {//选中
                    img_choose.setImageResource(R.mipmap.place_recommend_unselected_btn);
                    selectedList.remove(newsLocalNumberBean);
                }
                attentionButton.setEnabled(!NewsCommonUtils.isListEmpty(selectedList));
            }
        });
        recyclerView.setAdapter(adapter);
        TextView rtv_change = itemView.findViewById(R.id.rtv_change);
        rtv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No pages, no change. Otherwise the index moves forward and wraps, e.g. with 3
                // pages index 2 goes to 0.
                if (recommendGroups.isEmpty()) {
                    return;
                }
                ++groupIndex;
                if (groupIndex == recommendGroups.size()) {
                    groupIndex = 0;
                }
                selectedList.clear();
                // The new page replaces the selection completely, so choices from the previous
                // page are dropped.
                selectedList.addAll(recommendGroups.get(groupIndex));//点击换一批的数据全选中
                adapter.setData(recommendGroups.get(groupIndex));
                attentionButton.setEnabled(true);
            }
        });
    }

    //使用sublist()方法将List<NewsLocalNumberBean>分割成多个组
    public List<List<NewsLocalNumberBean>> splitIntoGroups(List<NewsLocalNumberBean> list) {
        List<List<NewsLocalNumberBean>> groups = new ArrayList<>();
        //判断分组数
        int groupCount = list.size() % groupSize == 0 ? list.size() / groupSize : list.size() / groupSize + 1;

        int fromIndex = 0;
        int toIndex = groupSize;

        for (int i = 0; i < groupCount; i++) {
            // The last page ends at the list end instead of a full groupSize, e.g. 19 items give
            // [0,8), [8,16), [16,19). The pages are subList views over the given list.
            if (i == groupCount - 1) {
                toIndex = list.size();
            }
            List<NewsLocalNumberBean> sublist = list.subList(fromIndex, toIndex);
            groups.add(sublist);
            fromIndex = toIndex;
            toIndex = fromIndex + groupSize;
        }
        return groups;
    }

    //设置关注按钮的点击监听
    public NewsRecommendLocalNumberViewHolder setAttentionClickListener(NewsBeanListAdapter.OnAttentionClickListener l) {
        attentionClickListener = l;
        return NewsRecommendLocalNumberViewHolder.this;
    }

    NewsBeanListAdapter.OnAttentionClickListener attentionClickListener;

    @Override
    public void bindData(int position, NewsBean newsBean) {
        recommendGroups = splitIntoGroups(newsBean.recommend_list);
        // The local groupSize holds the page count, not the per-page size kept in the field.
        int groupSize = recommendGroups.size();
        groupIndex = 0;
        selectedList.clear();
        // With no pages the adapter is cleared and the selection stays empty, leaving the follow
        // button disabled.
        if (groupSize > 0) {
            selectedList.addAll(recommendGroups.get(groupIndex));
            adapter.setData(recommendGroups.get(groupIndex));
        } else {
            adapter.setData(null);
        }
        attentionButton.setEnabled(!selectedList.isEmpty());
    }
}

/*
 * Binds topic-group names into rounded tab labels and highlights the group whose name equals the
 * selected name. Each label's width comes from an estimate of its text width. Call setMaxWidth and
 * setSelectedGroupName before binding. With the default maxWidth of -1, every non-negative
 * estimate exceeds it, so every tab fills its parent. A click passes the item and its bind-time
 * position to the inherited item click listener.
 */
package com.pribevan.xsb_news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTopicGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailTopicGroupAdapter extends BaseRecyclerAdapter<NewsTopicGroup, BaseRecycleViewHolder> {

    /**
     * Compared by name with each item's group_name on bind; changing it needs a rebind to update
     * the highlight.
     */
    String selectedGroupName;
    Context context;
    int maxWidth = -1;
    private final boolean itemStroke;

    public NewsDetailTopicGroupAdapter(Context context,int layoutRes) {
        super(layoutRes);
        this.context = context;
        itemStroke = context.getResources().getBoolean(R.bool.news_topic_ItemIsStroke);
    }

    public String getSelectedGroupName() {
        return selectedGroupName;
    }

    public void setSelectedGroupName(String selectedGroupName) {
        this.selectedGroupName = selectedGroupName;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final NewsTopicGroup item, final int position) {
        RoundTextView rtv_tab = (RoundTextView) holder.getView(R.id.tv_tab);
        rtv_tab.setText(item.group_name);
        float cnWordWid1 = rtv_tab.getPaint().measureText("猜");//获取汉子的宽
        float numWordWid = rtv_tab.getPaint().measureText("3");//获取数字的宽
        float cnWordWid2 = (cnWordWid1 + numWordWid) / 2;//数字字符宽度 取中文和数字的中间值
        int digit_count = 0;
        // Only ASCII digits are counted as narrow; every other character, Latin letters included,
        // is estimated at the CJK width.
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher me = pattern.matcher(item.group_name);
        while (me.find()) {
            digit_count++;
        }
        // Estimated text width plus horizontal padding. For example, a name of 6 characters with 4
        // digits gives 2 CJK widths plus 4 averaged widths plus padding.
        float width = cnWordWid1 * (item.group_name.length() - digit_count) + cnWordWid2 * digit_count + rtv_tab.getPaddingLeft() + rtv_tab.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = rtv_tab.getLayoutParams();
        // Otherwise the estimate is rounded half up by adding 0.5 before the int cast; 80.6
        // becomes 81.
        if (width > maxWidth)
            //放不下则MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        else
            layoutParams.width = (int) (width + 0.5);
        rtv_tab.setLayoutParams(layoutParams);

        // Selection matches by name, so groups that share a name are highlighted together.
        boolean same = TextUtils.equals(item.group_name, selectedGroupName);
        holder.itemView.setSelected(same);
        rtv_tab.setTextColor(same ? context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.news_topicGroupItemTextColor));
        // The position is captured at bind time, so a list changed without rebinding reports the
        // old index.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, item, position);
            }
        });
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}

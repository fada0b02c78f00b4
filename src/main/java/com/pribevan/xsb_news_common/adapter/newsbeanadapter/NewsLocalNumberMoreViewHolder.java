/*
 * Shows up to four local-number entries taken from a NewsBean's channel_children, plus a "more"
 * button, and opens the matching screen on tap while logging a statistics event. The constructor
 * attaches one shared click listener to the more layout and the four item layouts, and sizes view1
 * to view3 from the screen width. bindData hides all four items and rebinds the first min(4, size)
 * through bindItemView. It also stores the full child list and the channel name as tags on the
 * more layout. The listener reads those tags back, so data reaches a tap only after bindData has
 * run.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.List;

/** @Description 地方号更多 ViewHolder*/
public class NewsLocalNumberMoreViewHolder extends NewsBeanViewHolder {
    private LinearLayout moreLayout;
    private LinearLayout item1Layout;
    private LinearLayout item2Layout;
    private LinearLayout item3Layout;
    private LinearLayout item4Layout;

    NewsLocalNumberMoreViewHolder(View itemView, int layoutWidth) {
        super(itemView, layoutWidth);
        moreLayout = itemView.findViewById(R.id.ll_more);
        // One listener serves all five clickable layouts and tells them apart by view id: only
        // ll_more opens the list screen, and every other id is handled as a local-number item.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_more) {
                    //更多
                    String channel = (String) v.getTag(R.id.channel);
                    // The untyped tag holds what bindData stored, which is the whole
                    // channel_children list rather than the four shown entries, so the list screen
                    // gets every entry; it is null when the bean had no children.
                    ArrayList<NewsLocalNumberBean> arrayList = (ArrayList<NewsLocalNumberBean>) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("NewsLocalNumberChannelActivityKey", channel);
                    bundle.putParcelableArrayList("NewsLocalNumberDetailActivityKey", arrayList);
                    JumpUtils.activityJump(v.getContext(), R.string.NewsLocalNumberListActivity, bundle);
                    SWUtil.onEvent(SWBuilder.create("点击查看更多","130003",null,"地方号首页")
                    .putExtra("clickTabName", "查看更多"));
                }else {
                    //地方号
                    NewsLocalNumberBean localNumberBean = (NewsLocalNumberBean) v.getTag(R.id.NewsLocalNumberDetailActivity_ID);
                    // The bean here is the one bindItemView attached to the tapped item layout
                    // under NewsLocalNumberDetailActivity_ID.
                    jumpToLocalNumber(localNumberBean, v.getContext());
                    SWUtil.onEvent(SWBuilder.create("点击地方号名称","130002",null,"地方号首页")
                    .putProperty(null, "se_objectID",localNumberBean.related_channel_id)
                    .putProperty(null, "se_objectShortName",localNumberBean.name)
                    .putExtra("clickTabName", "点击地方号"));

                }
            }

        };
        moreLayout.setOnClickListener(onClickListener);
        item1Layout = itemView.findViewById(R.id.item1);
        item2Layout = itemView.findViewById(R.id.item2);
        item3Layout = itemView.findViewById(R.id.item3);
        item4Layout = itemView.findViewById(R.id.item4);
        item1Layout.setOnClickListener(onClickListener);
        item2Layout.setOnClickListener(onClickListener);
        item3Layout.setOnClickListener(onClickListener);
        item4Layout.setOnClickListener(onClickListener);
        // Widths are set once per holder from the screen width, not on each bind.
        setItemWidth(itemView, R.id.view1);
        setItemWidth(itemView, R.id.view2);
        setItemWidth(itemView, R.id.view3);
    }


    /**
     * 绑定item 数据
     * @param newsLocalNumberBean 地方号数据
     * @param item 地方号Layout
     */
    public static void bindItemView(NewsLocalNumberBean newsLocalNumberBean, ViewGroup item,int minLines) {
        // Relies on the item layout keeping the image as child 0 and the text as child 1.
        ImageView imageView = (ImageView)item.getChildAt(0);
        TextView textView = (TextView) item.getChildAt(1);
        GlideAppUtils.disPlay(imageView.getContext(),newsLocalNumberBean.url,imageView
                , R.mipmap.news_item_news_localnumber_img_default);
        textView.setText(newsLocalNumberBean.name);
        textView.setMinLines(minLines);
        // Visibility must be restored here because bindData hides every item before binding.
        NewsCommonUtils.setVisibility(item, View.VISIBLE);
        // This tag is what the shared click listener reads back when the item is tapped.
        item.setTag(R.id.NewsLocalNumberDetailActivity_ID,newsLocalNumberBean);
    }
    //跳转到地方号
    public static void jumpToLocalNumber(NewsLocalNumberBean newsLocalNumberBean, Context context) {
        Bundle bundle = new Bundle();
        //地方号详情透传 bean
        bundle.putParcelable("NewsLocalNumberDetailActivityKey", newsLocalNumberBean);
        // The destination comes from the bean's local_url, and the whole bean travels in the
        // bundle as a Parcelable.
        JumpUtils.activityJump(context, newsLocalNumberBean.local_url, bundle);
    }
    private void setItemWidth(View itemView, int viewId) {
        View view1 = itemView.findViewById(viewId);
        Resources resources = view1.getContext().getResources();
        int itemMoreSpace = (int) resources.getDimension(R.dimen.news_item_news_localnumber_moreSpace);
        int itemMoreTextWidth = (int) resources.getDimension(R.dimen.news_item_news_localnumber_more_textWidth);
        // The inherited screenWidth, minus two moreSpace gaps and four text widths, is split
        // across three views; for example a 1080 px screen, 30 px space and 150 px text width give
        // (1080 - 60 - 600) / 3 = 140 px.
        int itemWidth = (int) ((screenWidth - itemMoreSpace * 2 - itemMoreTextWidth * 4) / 3.0F);
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        layoutParams.width = itemWidth;
        view1.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        // Hiding all four first clears items left over from a longer list when the holder is
        // recycled.
        NewsCommonUtils.setVisibility(item1Layout, View.GONE);
        NewsCommonUtils.setVisibility(item2Layout, View.GONE);
        NewsCommonUtils.setVisibility(item3Layout, View.GONE);
        NewsCommonUtils.setVisibility(item4Layout, View.GONE);
        List<NewsLocalNumberBean> channelChildren = item.channel_children;
        // The count is clamped to 0..4: a null list gives 0, and a list of 6 gives 4.
        int size = channelChildren == null ? 0 : channelChildren.size() > 4 ? 4 : channelChildren.size();
        // The cases have no break until case 1, so binding falls through from the highest index
        // down; size 3 binds items 3, 2 and 1, and size 0 matches no case and leaves every item
        // hidden.
        switch (size) {
            case 4:
                bindItemView(channelChildren.get(3), item4Layout, 1);
            case 3:
                bindItemView(channelChildren.get(2), item3Layout, 1);
            case 2:
                bindItemView(channelChildren.get(1), item2Layout, 1);
            case 1:
                bindItemView(channelChildren.get(0), item1Layout, 1);
                break;
        }
        //更多点击事件
        moreLayout.setTag(item.channel_children);
        // The list tag and this channel tag are both read by the "more" branch of the click
        // listener.
        moreLayout.setTag(R.id.channel, item.channel_name);
    }
}

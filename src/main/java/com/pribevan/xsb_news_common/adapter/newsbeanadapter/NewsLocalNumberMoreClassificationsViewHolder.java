/*
 * Builds a row of local-number classification tabs, with an optional rank button, and routes every
 * click in it through one shared handler. bindData chooses between two layouts by
 * isNewLocalNumber, and each tab carries view tags (channel name, whether it is new, tab position,
 * classification bean) that the handler reads back. A rank click opens a URL held as an
 * application-wide tag, and new-mode tab clicks go to the registered
 * OnLocalNumberTabItemClickListener. All other clicks, including the more view, open the
 * local-number list page through openLocalNumberList.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsLocalNumberMoreClassificationsViewHolder extends NewsBeanViewHolder {
    private final View attentionView, moreView;
    private final LinearLayout recommendedClassificationContainer;
    /**
     * 精选的名字
     */
    public static final String featuredTabName = "精选";
    public static final String followTabName = "关注";

    NewsLocalNumberMoreClassificationsViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        recommendedClassificationContainer = itemView.findViewById(R.id.ll_localNumberRecommendedClassification);
        attentionView = itemView.findViewById(R.id.tv_LocalNumberAttention);
        moreView = itemView.findViewById(R.id.rtv_more);
        // The rank button is recognised by its view id before any tags are read, because it
        // carries none of the tab tags. A new-mode tab returns after the callback even with no
        // listener set, so it never falls back to opening the list.
        itemClickHandler = new View.OnClickListener() {
            /**
             * 点击榜单则跳转榜单地址；新版分类回调给监听器；其他打开本地号列表
             */
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.news_local_number_hasRankButton) {//点击的是榜单
                    // If the stored rank URL is not a String, the click does nothing.
                    if (XSBCoreApplication.getInstance().getTag(R.id.news_local_number_hasRankUrl, false) instanceof String) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("isShareCardKey", 1);
                        JumpUtils.activityJump(v.getContext(), (String) XSBCoreApplication.getInstance().getTag(R.id.news_local_number_hasRankUrl, false),bundle);
                    }
                } else {//点击的是其他分类
                    boolean isNew = false;
                    // A view with no Boolean isNew tag, such as the more view, counts as old and
                    // opens the list.
                    if (v.getTag(R.id.localNumber_isNew) instanceof Boolean) {
                        isNew = (boolean) v.getTag(R.id.localNumber_isNew);
                    }
                    if (isNew) {
                        if (tabItemClickListener != null) {
                            String channelName = (String) v.getTag(R.id.channel);
                            NewsMoreLocalNumberBean newsMoreLocalNumberBean = v.getTag(R.id.channelPosition) instanceof NewsMoreLocalNumberBean ? (NewsMoreLocalNumberBean) v.getTag(R.id.channelPosition) : null;
                            tabItemClickListener.onTabItemClick((Integer) v.getTag(R.id.localNumber_tabPosition), newsMoreLocalNumberBean, channelName,v);
                        }
                        return;
                    }
                    openLocalNumberList(v);
                }
            }
        };
        moreView.setOnClickListener(itemClickHandler);
        // Tagged with -1 rather than a bean, so openLocalNumberList finds no classification and
        // passes only the channel name.
        moreView.setTag(R.id.channelPosition, -1);
    }

    /**
     * Passes the classification bean along only when the channelPosition tag actually holds one.
     */
    public static void openLocalNumberList(View v) {
        String channelName = (String) v.getTag(R.id.channel);
        NewsMoreLocalNumberBean newsMoreLocalNumberBean = v.getTag(R.id.channelPosition) instanceof NewsMoreLocalNumberBean ? (NewsMoreLocalNumberBean) v.getTag(R.id.channelPosition) : null;
        Bundle args = new Bundle();
        args.putString("NewsLocalNumberChannelActivityKey", channelName);
        if (newsMoreLocalNumberBean != null) {
            args.putParcelable("NewsLocalNumberChannelPositionActivityKey", newsMoreLocalNumberBean);
        }
        JumpUtils.activityJump(v.getContext(), R.string.NewsLocalNumberListActivity, args);
    }

    /**
     * Assigned in the constructor and shared by the more view, every tab and the rank button.
     */
    private final View.OnClickListener itemClickHandler;

    @Override
    public void bindData(int position, NewsBean itemBean) {
        // Emptied on every bind because tabs are appended and never reused.
        recommendedClassificationContainer.removeAllViews();
        NewsCommonUtils.setVisibility(attentionView, itemBean.isNewLocalNumber ? View.GONE : View.VISIBLE);
        if (itemBean.isNewLocalNumber) {
            // New mode reads get(0), and also get(1) when the first entry is 精选, without checks,
            // so the list needs at least one entry, or two in that case. Tab positions follow list
            // indexes, not child order: [精选, 关注, A] lays out 精选(0), 关注(1), 榜单, A(2).
            int dataSize = itemBean.local_number_classifications.size();
            NewsMoreLocalNumberBean firstItem = itemBean.local_number_classifications.get(0);
            addClassificationTab(firstItem, itemBean, 0);
            int startIndex;
            //第一个为精选时，榜单排在第二个分类之后
            if (TextUtils.equals(firstItem.name, featuredTabName)) {
                addClassificationTab(itemBean.local_number_classifications.get(1), itemBean, 1);
                addRankButton();
                startIndex = 2;
            } else {
                addRankButton();
                startIndex = 1;
            }
            for (int i = startIndex; i < dataSize; i++) {
                addClassificationTab(itemBean.local_number_classifications.get(i), itemBean, i);
            }
        } else {
            // Old mode puts the rank button first, then plain tabs with no icons, tagged as not
            // new so their clicks open the list page.
            addRankButton();
            if (!NewsCommonUtils.isListEmpty(itemBean.local_number_classifications)) {
                int dataSize = itemBean.local_number_classifications.size();
                for (int i = 0; i < dataSize; i++) {
                    TextView textView = (TextView) LayoutInflater.from(recommendedClassificationContainer.getContext()).inflate(R.layout.news_item_news_localnumber_recommended_classification_item, recommendedClassificationContainer, false);
                    textView.setText(itemBean.local_number_classifications.get(i).name);
                    textView.setOnClickListener(itemClickHandler);
                    textView.setTag(R.id.localNumber_isNew, false);
                    textView.setTag(R.id.localNumber_tabPosition, i);
                    textView.setTag(R.id.channel, itemBean.channel_name);
                    textView.setTag(R.id.channelPosition, itemBean.local_number_classifications.get(i));
                    recommendedClassificationContainer.addView(textView);
                }
            }
        }
        // The more view only needs the channel name here; its channelPosition tag was set once in
        // the constructor.
        moreView.setTag(R.id.channel, itemBean.channel_name);
    }

    /**
     * Adds the button only when the application-wide flag is Boolean true. The click handler
     * recognises it by its id. setCompoundDrawables draws a drawable only within its bounds, so
     * the bounds are set to its minimum size.
     */
    public void addRankButton() {
        if (XSBCoreApplication.getInstance().getTag(R.id.news_local_number_hasRankButton, false) instanceof Boolean && (Boolean) XSBCoreApplication.getInstance().getTag(R.id.news_local_number_hasRankButton, false)) {
            TextView textView = (TextView) LayoutInflater.from(recommendedClassificationContainer.getContext()).inflate(R.layout.news_item_news_localnumber_recommended_classification_item, recommendedClassificationContainer, false);
            textView.setText("榜单");
            textView.setId(R.id.news_local_number_hasRankButton);
            Drawable drawable = textView.getResources().getDrawable(R.mipmap.news_item_news_localnumber_recommended_classification_rank);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setOnClickListener(itemClickHandler);
            recommendedClassificationContainer.addView(textView);
        }
    }

    /**
     * 精选 and 关注 get selector icons and any other name gets the default icon. The tab is marked
     * selected when its name equals currentLocalNumTabChoose, which lets those selectors show the
     * chosen state. The tab is tagged as new so its clicks reach the tab listener.
     */
    public void addClassificationTab(NewsMoreLocalNumberBean classification, NewsBean itemBean, int tabPosition) {
        TextView textView = (TextView) LayoutInflater.from(recommendedClassificationContainer.getContext()).inflate(R.layout.news_item_news_localnumber_recommended_classification_item, recommendedClassificationContainer, false);
        Drawable drawable;
        if (TextUtils.equals(featuredTabName, classification.name)) {
            drawable = textView.getResources().getDrawable(R.drawable.jingxuan_icon_selector);
        } else if (TextUtils.equals(followTabName, classification.name)) {
            drawable = textView.getResources().getDrawable(R.drawable.guanzhu_icon_selector);
        } else {
            drawable = textView.getResources().getDrawable(R.mipmap.bumen);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(classification.name);
        textView.setOnClickListener(itemClickHandler);
        textView.setTag(R.id.channel, itemBean.channel_name);
        textView.setTag(R.id.localNumber_isNew, true);
        textView.setTag(R.id.localNumber_tabPosition, tabPosition);
        textView.setTag(R.id.channelPosition, classification);
        textView.setSelected(TextUtils.equals(itemBean.currentLocalNumTabChoose, classification.name));
        recommendedClassificationContainer.addView(textView);
    }

    private NewsLocalNumberMoreClassificationsViewHolder.OnLocalNumberTabItemClickListener tabItemClickListener;

    /**
     * Returns this for chaining; without a listener, new-mode tab clicks do nothing.
     */
    public NewsLocalNumberMoreClassificationsViewHolder setOnTabItemClickListener(NewsLocalNumberMoreClassificationsViewHolder.OnLocalNumberTabItemClickListener tabItemClickListener) {
        this.tabItemClickListener = tabItemClickListener;
        return this;
    }

    public interface OnLocalNumberTabItemClickListener {
        /**
         * Receives the tab's list index, its bean (null if the tag holds none), the channel name
         * and the clicked view.
         */
        void onTabItemClick(int tabPosition, NewsMoreLocalNumberBean newsTab, String channelName,View view);
    }
}

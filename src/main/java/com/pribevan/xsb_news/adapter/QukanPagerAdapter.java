package com.pribevan.xsb_news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsQuKanDetail;
import com.pribevan.xsb_news.fragment.NewsQkChannelFragment;
import com.pribevan.xsb_news.fragment.NewsQkCommentFragment;

/**
 * The pages under a TV or radio channel's player: the programme guide, and the viewers'
 * comments when the channel has them on (h5Info.comment_flag 1).
 */
public class QukanPagerAdapter extends FragmentPagerAdapter {
    private final NewsQuKanDetail detail;
    private final String channelId;
    private final boolean hasComments;
    private NewsQkChannelFragment channelFragment;

    public QukanPagerAdapter(FragmentManager fm, NewsQuKanDetail detail, String channelId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.detail = detail;
        this.channelId = channelId;
        this.hasComments = detail != null && detail.h5Info != null && detail.h5Info.comment_flag == 1;
    }

    /** The programme guide, once the pager has made it. */
    public NewsQkChannelFragment getChannelFragment() {
        return channelFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            channelFragment = NewsQkChannelFragment.getInstance(channelId, detail == null ? null : detail.calendar);
            return channelFragment;
        }
        NewsQkCommentFragment comments = new NewsQkCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        comments.setArguments(bundle);
        return comments;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull android.view.ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // a restored pager hands back its earlier fragment without calling getItem
        if (position == 0 && item instanceof NewsQkChannelFragment) channelFragment = (NewsQkChannelFragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return hasComments ? 2 : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "节目单" : "互动";
    }

    /** The tab's own view: its title in the tab text style. */
    public View getTabView(int position, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item_qukan_tab, null);
        ((TextView) view.findViewById(R.id.tv_tab)).setText(getPageTitle(position));
        return view;
    }
}

package com.pribevan.xsb_news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.xsb_news.fragment.NewsVoiceAlbumCommentFragment;
import com.pribevan.xsb_news.fragment.NewsVoiceAlbumProgrammeFragment;

import java.util.List;

/**
 * The pages under an audio album: its programmes, its comments (when they are open) and the
 * related articles (when there are any); the titles follow the page kinds.
 */
public class NewsVoiceAlbumPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public NewsVoiceAlbumPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment f = fragments.get(position);
        if (f instanceof NewsVoiceAlbumProgrammeFragment) return "节目";
        if (f instanceof NewsVoiceAlbumCommentFragment) return "评论";
        return "相关";
    }
}

/*
 * Full-screen preview pager for a list of image URLs. getBundleExtras reads the URL list and a
 * starting index. initData builds one fragment per URL, attaches them through a state pager
 * adapter, jumps to the starting index and writes an "n/total" counter. onPageSelected keeps the
 * index and the counter in step as the user swipes.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;

import java.util.ArrayList;

public class TopicDiscussImageShowActivity extends com.calnovex.cms.base.BaseActivity implements android.support.v4.view.ViewPager.OnPageChangeListener {

    /**
     * The same list object is handed to the pager adapter, so the adapter's pages are exactly
     * these fragments.
     */
    private ArrayList<TopicDiscussImageShowFragment> topicDiscussImageShowFragments = new ArrayList<>();
    private TopicDiscussImageShowViewPagerAdapter topicDiscussImageShowViewPagerAdapter;
    @Bind(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @Bind(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @Bind(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;

    private ArrayList<String> imageShowArrayList = new ArrayList<>();
    /**
     * Zero-based, while the counter shows it plus one. Index 2 of 5 images reads "3/5".
     */
    private int currentImagePositon = 0;

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing list arrives as null. initFragments then builds no pages.
        imageShowArrayList = extras.getStringArrayList("topic_discuss_images_list");
        currentImagePositon = extras.getInt("current_image_positon");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "预览";
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        initFragments();
        initAdapter();
        // Runs after initAdapter, because the jump to the starting page happens before the page
        // listener exists and does not set the counter.
        tvTopicDiscussImageShowCurrent.setText((currentImagePositon + 1) + "/" + topicDiscussImageShowFragments.size());
    }

    private void initFragments() {
        // Clearing first matters because initAdapter calls this again after initData has. Three
        // URLs still give three fragments, not six.
        topicDiscussImageShowFragments.clear();
        if (imageShowArrayList != null && imageShowArrayList.size() > 0) {
            for (String imageUrl : imageShowArrayList) {
                TopicDiscussImageShowFragment topicDiscussImageShowFragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url", imageUrl);
                topicDiscussImageShowFragment.setArguments(bundle);
                topicDiscussImageShowFragments.add(topicDiscussImageShowFragment);
            }
        }

    }

    private void initAdapter() {
        // Rebuilds the fragment list before the adapter is created, so the adapter receives the
        // final list.
        initFragments();
        topicDiscussImageShowViewPagerAdapter = new TopicDiscussImageShowViewPagerAdapter(getSupportFragmentManager(), topicDiscussImageShowFragments);
        vpTopicDiscussImageshow.setAdapter(topicDiscussImageShowViewPagerAdapter);
        // Set after setAdapter, because the pager needs the adapter's page count to accept the
        // index. Set before the listener is added, so this jump does not trigger onPageSelected.
        vpTopicDiscussImageshow.setCurrentItem(currentImagePositon);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentImagePositon = position;
        tvTopicDiscussImageShowCurrent.setText((position + 1) + "/" + topicDiscussImageShowFragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves fragments from the list it is given, by position. The page count is that list's size.
     */
    private class TopicDiscussImageShowViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<TopicDiscussImageShowFragment> topicDiscussImageShowFragments = new ArrayList<>();

        private TopicDiscussImageShowViewPagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> topicDiscussImageShowFragments) {
            super(fm);
            this.topicDiscussImageShowFragments = topicDiscussImageShowFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return topicDiscussImageShowFragments.get(position);
        }

        @Override
        public int getCount() {
            return topicDiscussImageShowFragments.size();
        }


        /**
         * Does not call the superclass, so a page scrolled out of range keeps its fragment instead
         * of having it removed and its state saved.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}

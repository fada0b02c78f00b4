/*
 * Video fragment holding a content pager, a tab pager and an error panel, where only the error
 * path has behaviour. showError toasts the message and reveals the panel only when the network is
 * down, and a tap on the panel calls onFirstUserVisible; hideLoading hides the panel again.
 * getContentViewLayoutID runs initData before returning the layout id.
 */
package com.calnovex.cms.home.ui.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

/**
 * 描述：视屏滑动主界面
 */
public class VideosViewPagerFragment extends BaseFragment {
    @Bind(R.id.vp_videos)
    ViewPager vpVideos;        //主体内容
    @Bind(R.id.tab_videos)
    ViewPager tabVideos;        //tab标签集
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Pages meant for the pager; nothing in this class adds to the list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void initViewsAndEvents() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        // With the network up, only the toast appears and the panel keeps whatever visibility it
        // had.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            layout_error.setVisibility(View.VISIBLE);
        }
        // Each showError call assigns a new listener, replacing the previous one.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstUserVisible();
            }
        });
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        initData();
        return R.layout.fragment_videos_viewpager;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    private void initData() {
        new OkHttpClient.Builder();

    }


}

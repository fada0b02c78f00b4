/*
 * Backs a ViewPager of news tabs with one NewsTabFragment per NewsTab, kept in an
 * insertion-ordered map that mirrors the current tab list. updateTabs must run before paging: it
 * removes fragments of tabs that disappeared, reuses fragments of tabs that stay (reinitialising
 * or reloading them when their navigation type, enabled flag or link changed) and creates the
 * rest, then rebuilds the map in the new order. instantiateItem adds a tab's fragment to the
 * container the first time it is shown, destroyItem leaves it in place, and setPrimaryItem records
 * the visible one. For the tab strip it also picks each tab's light or dark image URL and loads it
 * with Glide, telling a registered listener once an image is ready.
 */
package com.pribevan.xsb_news.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.tablayout.ViewPagerTabLayoutItemInterface;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.NewsTabFragmentFactory;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 新闻tab ViewPager adapter
 */
public class NewsTabPagerAdapter extends PagerAdapter implements ViewPagerTabLayoutItemInterface {
    /**
     * Fragment last passed to setPrimaryItem, that is the page the ViewPager currently shows; null
     * until the pager has set a primary page.
     */
    NewsTabFragment primaryFragment;
    private List<NewsTab> tabs;
    OnTabImgLoadSuccessListener imgLoadSuccessListener;
    private final FragmentManager fragmentManager;
    /**
     * When true, getTabImgUrl chooses the image by the backgroundColor flag instead of by
     * tabStyle.
     */
    public boolean imgMode = false;
    /**
     * Keyed by NewsTab, so lookups and removals depend on NewsTab equality; its order follows the
     * list given to updateTabs, which lets position-based lookups map onto it. Final, so callers
     * holding getFragmentMap() see later updates.
     */
    private final LinkedHashMap<NewsTab, NewsTabFragment> fragmentMap = new LinkedHashMap<>();

    public NewsTabPagerAdapter(final FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * @param position tab索引
     */
    @Override
    public String getTabImgUrl(int position, int tabStyle, boolean backgroundColor) {
        String imgUrl = null;
        // Out-of-range positions, or no tabs yet, yield null. Example: in imgMode with
        // backgroundColor true it returns light_img; outside imgMode, tabStyle 0 returns dark_img
        // and any other style light_img.
        if (position >= 0 && position < (tabs == null ? 0 : tabs.size())) {
            NewsTab tab = tabs.get(position);
            if (imgMode) {
                imgUrl = backgroundColor ? tab.light_img : tab.dark_img;
            } else {
                imgUrl = tabStyle == 0 ? tab.dark_img : tab.light_img;
            }
        }
        return imgUrl;
    }

    /**
     * @param url Img Url
     * @param position tab索引
     */
    @Override
    public void loadTabImg(String url, ImageView imageView, int position, boolean isDarkMode) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(imageView).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener is posted 10 ms later, so it runs on the view's thread after this
                // callback has returned false and Glide has put the drawable into the view.
                imageView.postDelayed(()->{
                    if (NewsTabPagerAdapter.this.imgLoadSuccessListener != null) {
                        NewsTabPagerAdapter.this.imgLoadSuccessListener.onImgLoadSuccess(imageView);
                    }
                }, 10);
                return false;
            }
        }).into(imageView);
    }

    @Override
    public boolean isImgTab(int position) {
        return position >= 0 && position < (tabs == null ? 0 : tabs.size()) && tabs.get(position).isImg();
    }

    public NewsTabFragment getPrimaryFragment() {
        return primaryFragment;
    }

    public NewsTabFragment getFragment(int position) {
        int size = fragmentMap.size();
        // Bounds-checked against the map size, which matches tabs.size() after updateTabs unless
        // the list held duplicates; any other index gives null.
        if (position >= 0 && position < size) {
            return fragmentMap.get(tabs.get(position));
        }
        return null;
    }

    public LinkedHashMap<NewsTab, NewsTabFragment> getFragmentMap() {
        return fragmentMap;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds or null check here: position must be valid for the current tabs.
        return tabs.get(position).name;
    }

    public List<NewsTab> getTabs() {
        return tabs;
    }

    @Override
    public int getTabType(int position, int selectStatus) {
        // Every tab reports type 0, whatever its selection state.
        return 0;
    }

    /**
     * Returns the key's query value as an int, or 0 when the url is empty, the key is absent or
     * the value is not an integer; for example a url ending in ?c=12 with key c gives 12, and c=x
     * gives 0.
     */
    public int getQueryIntParam(String url, String key) {
        if (!TextUtils.isEmpty(url)) {
            String value = Uri.parse(url).getQueryParameter(key);
            int result = 0;
            if (!TextUtils.isEmpty(value)) {
                try {
                    result = Integer.parseInt(value);
                } catch (Exception ignored) {
                }
            }
            return result;
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NewsTab tab = tabs.get(position);
        // The fragment must already be in fragmentMap, so updateTabs must have run for this tab
        // list; it is added to the container only once and later shown again as it is.
        NewsTabFragment fragment = fragmentMap.get(tab);
        if (!fragment.isAdded()) {
            // Committed synchronously so the fragment's view exists when the ViewPager calls
            // isViewFromObject right after.
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        primaryFragment = (NewsTabFragment) object;
    }

    /**
     * Does nothing: fragments stay added to the FragmentManager when scrolled away and are removed
     * only in updateTabs.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every item as gone makes notifyDataSetChanged re-run instantiateItem for all
        // pages, which picks up the rebuilt fragmentMap.
        return POSITION_NONE;
    }

    public NewsTabPagerAdapter setOnTabImgLoadSuccessListener(OnTabImgLoadSuccessListener loadSuccessListener) {
        imgLoadSuccessListener = loadSuccessListener;
        // Returns this so the call can be chained.
        return this;
    }

    /**
     * tab加载完成图标成功回调
     */
    @FunctionalInterface
    public interface OnTabImgLoadSuccessListener {
        void onImgLoadSuccess(ImageView nameImg);
    }

    public void setTabs(List<NewsTab> tabs, boolean hasBanner) {
        // Passing -1 means no root padding: new fragments get isRootViewPaddingTop -1.
        updateTabs(tabs, hasBanner, -1);
    }

    public void updateTabs(List<NewsTab> tabs, boolean hasBanner, int rootViewPaddingTop) {
        //需要销毁的fragment
        if (this.tabs != null) {
            // Works on a copy of the previously passed list, leaving only tabs absent from the new
            // list; those fragments are removed below.
            List<NewsTab> oldTabs = new ArrayList<>(this.tabs);
            // A null new list keeps every old tab in the removal set.
            if (tabs != null) oldTabs.removeAll(tabs);
            for (NewsTab tab : oldTabs) {
                NewsTabFragment fragment = fragmentMap.get(tab);
                if (fragment != null && fragment.isAdded()) {
                    // Synchronous removal detaches the fragment before it is dropped from the map
                    // below.
                    fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
        }
        this.tabs = tabs;

        LinkedHashMap<NewsTab, NewsTabFragment> fragmentMapTemp = new LinkedHashMap<>();
        if (this.tabs != null && tabs != null) {
            for (NewsTab tab : tabs) {
                // A tab equal to a previous one reuses that fragment; others get a new one from
                // the factory.
                NewsTabFragment fragment = fragmentMap.get(tab);
                if (fragment == null) {
                    fragment = NewsTabFragmentFactory.createTabFragment(tab);
                    Bundle bundle = fragment.getArguments();
                    if (bundle != null) {
                        // Arguments are written only for new fragments; reused fragments keep
                        // their earlier banner and padding values.
                        bundle.putBoolean("isRecycleViewMarginTop_0", hasBanner);
                        // Example: with rootViewPaddingTop 40, a tab with show_nav_bg 1 gets 40,
                        // while a vertical video fragment or a tab with any other show_nav_bg gets
                        // -1.
                        if (rootViewPaddingTop != -1) {
                            boolean videoList = fragment instanceof NewsDetailVerticalVideoViewPagerFragment;
                            if (videoList || tab.show_nav_bg != 1) {//竖屏视频tab和不显示导航背景的tab不设置padding_top
                                bundle.putInt("isRootViewPaddingTop", -1);
                            } else {
                                bundle.putInt("isRootViewPaddingTop", rootViewPaddingTop);
                            }
                        } else {
                            bundle.putInt("isRootViewPaddingTop", -1);
                        }
                    }
                } else {//复用已有的fragment
                    NewsTab fragmentTab = fragment.getTab();
                    boolean needReloadAll = !TextUtils.equals(fragmentTab.nav_type, tab.nav_type);//导航类型变化时需要重新初始化列表
                    if (needReloadAll) fragment.initRecyclerView();

                    // Compares with the tab stored in the fragment rather than the map key, so a
                    // change in enabled or in the tab link triggers a reload even when the two
                    // tabs match as keys.
                    boolean needRefreshData = (fragmentTab.enabled != tab.enabled || !Utils.isEquals(NewsJumpUtils.getTabLink(fragmentTab), NewsJumpUtils.getTabLink(tab)));
                    if (needRefreshData) {
                        Bundle bundle = fragment.getArguments();
                        if (bundle != null) {
                            bundle.remove("NewsTab");
                            bundle.putParcelable("NewsTab", tab);
                        } else {
                            bundle = new Bundle();
                            bundle.putParcelable("NewsTab", tab);
                            fragment.setArguments(bundle);
                        }
                        fragment.hasLoad = false;
                        //跳转链接变化时需要重新初始化列表
                        if (!Utils.isEquals(NewsJumpUtils.getTabLink(fragmentTab), NewsJumpUtils.getTabLink(tab))) {
                            fragment.initRecyclerView();
                        }

                        // Reloads with the new arguments whether or not the list was
                        // reinitialised.
                        fragment.loadData(LoadType.LOAD);
                    }
                }
                // Duplicate tabs in the new list collapse to one entry, leaving the map shorter
                // than the list.
                fragmentMapTemp.put(tab, fragment);
            }
        }
        // Cleared and refilled in place rather than replaced, so only tabs from the new list
        // remain, in its order.
        fragmentMap.clear();
        fragmentMap.putAll(fragmentMapTemp);
    }

}

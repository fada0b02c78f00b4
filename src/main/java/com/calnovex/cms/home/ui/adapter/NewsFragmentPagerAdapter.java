package com.calnovex.cms.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.grrb.news.R;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.niceTabLayoutVp.NiceTabLayout;

import java.util.ArrayList;

public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter implements NiceTabLayout.IconTabProvider {

    private Fragment currentFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private ArrayList<String> iconImagesList = new ArrayList<>();

    /**
     * The lists are stored by reference, not copied. Titles and icon URLs must have at least as
     * many entries as fragments, because they are indexed by the same position.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles, ArrayList<String> iconImagesList) {
        super(fm);
        this.mFragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        this.iconImagesList = iconImagesList;
        Loger.e("getPageIconResUrl:", iconImagesList.toString());
    }

    public void setFragments(ArrayList<Fragment> fragments, ArrayList<String> titles, ArrayList<String> iconImagesList) {
        // The old list is cleared before the new one replaces it. The list the caller passed in
        // earlier is therefore emptied too. If that same list is passed back in, it is kept as is.
        if (this.fragments != fragments) {
            this.fragments.clear();
        }
        this.fragments = fragments;
        this.titles = titles;
        this.iconImagesList = iconImagesList;
        notifyDataSetChanged();
    }

    // Pages are kept alive; only a page whose fragment setFragments dropped is destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    // A page whose fragment is no longer in the list is made again from the new list.
    @Override
    public int getItemPosition(Object object) {
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // This records the fragment most recently returned by getItem. The pager also creates
        // neighbouring pages, so it is not always the page on screen.
        currentFragment = fragments.get(position);
        return currentFragment;
    }

    /**
     * Returns null until getItem has been called at least once.
     */
    public Fragment getCurrentFragment() {
        if(currentFragment != null) {
            return currentFragment;
        } else {
            return null;
        }

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getPageIconResId(int position) {
        // Every position gets the same drawable.
        return R.drawable.bottom_digitalnews_press;
    }

    @Override
    public String getPageIconResUrl(int position) {
        Loger.e("getPageIconResUrl: ", iconImagesList.get(position));
        // A null entry falls back to a fixed default icon URL. A position past the end of the list
        // still throws.
        return iconImagesList.get(position) == null ? "http://img.cdn.example/pic/default_tab_icon.png" :
                iconImagesList.get(position);
    }
}

/*
 * Shows the news list for one column by placing a NewsColumnListFragment into a frame.
 * getBundleExtras reads the Column from the "column" extra and takes its name as the screen title.
 * initData then passes that same Column to the fragment as an argument and adds the fragment.
 */
package com.calnovex.cms.home.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;

public class NewsListActivity extends BaseActivity {

    @Bind(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    private Column column;
    /**
     * Starts as an empty title, which is what ActivityTitle returns when no column arrives.
     */
    private String activityTitle = "";


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }



    @Override
    protected String ActivityTitle() {
        return activityTitle;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        // If the extras held no column, the fragment receives null under "column".
        bundle.putSerializable("column", column);
        newsColumnListFragment.setArguments(bundle);
        ft.add(R.id.layout_newslist_content, newsColumnListFragment);
        // commitAllowingStateLoss does not throw when the activity's state has already been saved;
        // the addition can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both checks keep the empty default title when the extras or the column are missing.
        if (extras != null) {
            column = (Column) extras.getSerializable("column");
            if (column != null) {
                activityTitle = column.getColumnName();
            }
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

}

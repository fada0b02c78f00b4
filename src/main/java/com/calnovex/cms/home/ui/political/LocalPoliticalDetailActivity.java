/*
 * Hosts a HomePoliticalFragment for one local column chosen in LocalPoliticalActivity. The column
 * ID and name come from the launch extras: the ID becomes the fragment's thisAttID argument and
 * the name becomes the screen title.
 */
package com.calnovex.cms.home.ui.political;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;

public class LocalPoliticalDetailActivity extends BaseActivity {

    @Bind(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;
    private int localColumnId;
    private String localColumnName;

    @Override
    protected String ActivityTitle() {
        // No fixed title is given here; initData sets it from the passed column name.
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        localColumnId = extras.getInt("localColumnId");
        localColumnName = extras.getString("localColumnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding another would stack a duplicate.
        if (fm.findFragmentById(R.id.fl_local_political_detail_contaner) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", localColumnId);
        homePoliticalFragment.setArguments(bundle);
        ft.add(R.id.fl_local_political_detail_contaner, homePoliticalFragment);
        // Lets the commit proceed even if the activity's state has already been saved, accepting
        // that this add may not survive a later restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(localColumnName);
    }
}

/*
 * Shows one family education class screen. layoutAnnInitBind sets the layout and title bar first,
 * then initView puts a CoursesListFragment into the fl_courses container.
 */
package com.torsadex.familyeducation.activity;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.fragment.CoursesListFragment;
import com.torsadex.familyeducation.R;

/**
 * A family education class: the courses the user studies in it.
 */
public class FamilyEducationClassActivity extends BaseActivity<IBasePresenter> {
    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.familyeduction_activity_class);
        setTitleView(findViewById(R.id.titleView));
    }

    @Override
    public void initView(IBasePresenter presenter) {
        // The null check keeps a fragment that the fragment manager already restored, for example
        // after recreation, instead of replacing it. commitAllowingStateLoss lets the commit run
        // even after state was saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_courses) == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_courses, CoursesListFragment.newInstance()).commitAllowingStateLoss();
    }
}

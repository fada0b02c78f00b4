/*
 * Presenter for the courses fragment that asks the API for the classes list in one request
 * numbered 0, with no paging state.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.fragment.CoursesListFragment;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class ClassListPresent extends IBasePresenter<CoursesListFragment> {
    public void getClassesList() {
        getHttpData(ApiUtil.api().getClassesList(), 0);
    }
}

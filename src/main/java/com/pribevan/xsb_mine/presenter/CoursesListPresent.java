/*
 * Presenter that loads the user's study list page by page, 30 items per request numbered 0.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.fragment.CoursesListFragment;
import com.pribevan.xsb_mine.request.MyStudyRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class CoursesListPresent extends IBasePresenter<CoursesListFragment> {
    /**
     * Start position of the next page; getCoursesList only reads it, so callers advance it between
     * calls.
     */
    public int offset=0;
    public void getCoursesList() {
        getHttpData(ApiUtil.api().getMyStudyList(new MyStudyRequest(offset,30)), 0);
    }
}

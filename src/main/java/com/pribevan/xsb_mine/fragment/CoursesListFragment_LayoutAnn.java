/*
 * Inflates the course list layout with the fragment's own inflater, without attaching it to
 * container, and keeps the view so getView can return it.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_mine.R;

/**
 * Layout builder of CoursesListFragment: xsb_mine_fragment_courses_list.
 */
public class CoursesListFragment_LayoutAnn {
    public View view;

    public CoursesListFragment_LayoutAnn(CoursesListFragment object, int viewId, ViewGroup container) {
        view = object.getLayoutInflater().inflate(R.layout.xsb_mine_fragment_courses_list, container, false);
    }

    public View getView() {
        return view;
    }
}

/*
 * Inflates the class list layout with the fragment's own inflater, without attaching it to
 * container, and keeps the view so getView can return it.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_mine.R;

/**
 * Layout builder of ClassListFragment: xsb_mine_fragment_class_list.
 */
public class ClassListFragment_LayoutAnn {
    public View view;

    public ClassListFragment_LayoutAnn(ClassListFragment object, int viewId, ViewGroup container) {
        view = object.getLayoutInflater().inflate(R.layout.xsb_mine_fragment_class_list, container, false);
    }

    public View getView() {
        return view;
    }
}

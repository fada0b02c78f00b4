/*
 * Inflates the message layout with the fragment's own inflater, without attaching it to container,
 * and keeps the view so getView can return it.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_mine.R;

/**
 * Layout builder of MessageFragmentNew: xsb_mine_fragment_message.
 */
public class MessageFragmentNew_LayoutAnn {
    public View view;

    public MessageFragmentNew_LayoutAnn(MessageFragmentNew object, int viewId, ViewGroup container) {
        view = object.getLayoutInflater().inflate(R.layout.xsb_mine_fragment_message, container, false);
    }

    public View getView() {
        return view;
    }
}

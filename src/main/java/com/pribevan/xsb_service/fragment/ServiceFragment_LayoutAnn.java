/*
 * Inflates the fragment_service layout with the fragment's own inflater and keeps the root view
 * for getView; container only supplies layout parameters, since attachToRoot is false.
 */
package com.pribevan.xsb_service.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_service.R;

/**
 * Layout builder of ServiceFragment: fragment_service.
 */
public class ServiceFragment_LayoutAnn {
    public View view;

    public ServiceFragment_LayoutAnn(ServiceFragment object, int viewId, ViewGroup container) {
        view = object.getLayoutInflater().inflate(R.layout.fragment_service, container, false);
    }

    public View getView() {
        return view;
    }
}

/*
 * Shows a media account's name and description: newInstance stores the bundle as arguments,
 * getBundle copies "mediaName" and "description" into the fields, and initView writes them to two
 * text views. getBundle must therefore run before initView for the texts to appear.
 */
package com.android.grrb.workenum.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;

/**
 * 媒体号简介（"mediaName"、"description"）
 */
public class WorkerNumSummaryFragment extends BaseFragment {
    private String mName;
    private String mDescription;

    public static WorkerNumSummaryFragment newInstance(Bundle args) {
        WorkerNumSummaryFragment fragment = new WorkerNumSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_workernum_summary;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // A missing key leaves the field null, and setText(null) then shows an empty text.
        mName = bundle.getString("mediaName");
        mDescription = bundle.getString("description");
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.text_name)).setText(mName);
        ((TextView) view.findViewById(R.id.text_description)).setText(mDescription);
    }
}

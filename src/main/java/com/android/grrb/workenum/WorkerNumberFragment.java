package com.android.grrb.workenum;

import android.os.Bundle;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;

/**
 * 工人号页（工人号部分在此之上补全其功能）
 */
public class WorkerNumberFragment extends BaseFragment {

    public static WorkerNumberFragment newInstance(Bundle args) {
        WorkerNumberFragment fragment = new WorkerNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_worker_number;
    }
}

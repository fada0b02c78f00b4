package com.calnovex.cms.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the live room's pages: reads the arguments, inflates getLayoutId(), then runs initView,
 * initData and initNet in that order.
 */
public abstract class LivebaseFragment extends Fragment {
    protected Context mContext;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            getArgument(getArguments());
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        initData();
        initNet();
        return rootView;
    }

    /** The view with this id in the page's layout. */
    protected View fvbi(int id) {
        return rootView.findViewById(id);
    }

    protected abstract void getArgument(Bundle bundle);

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initNet();
}

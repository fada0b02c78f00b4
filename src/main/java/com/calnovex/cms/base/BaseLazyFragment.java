package com.calnovex.cms.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment that loads lazily: onFirstUserVisible() the first time it is shown to the user
 * (as a pager page or as a plain fragment), then onUserVisible()/onUserInvisible() as it comes and
 * goes.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected static String TAG_LOG = null;
    protected Context mContext = null;
    public Activity activity;
    /** The view made from getContentViewLayoutID(). */
    protected View rootView;
    private boolean viewReady = false;
    private boolean firstShown = false;
    private boolean firstResume = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = getClass().getSimpleName();
        Bundle extras = getArguments();
        getBundleExtras(extras != null ? extras : new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            rootView = inflater.inflate(getContentViewLayoutID(), null);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        if (getUserVisibleHint()) {
            firstShown = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewReady) {
            return;
        }
        if (isVisibleToUser) {
            if (!firstShown) {
                firstShown = true;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (firstShown && getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (firstShown && getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        ButterKnife.unbind(this);
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    /** The first time the user sees this fragment: load its data. */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}

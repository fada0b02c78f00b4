/*
 * Sets up fragments whose view comes from a view binding picked by the class's type argument.
 * onCreateView inflates the binding into the container without attaching it, and onViewCreated
 * hands it to initView. A progress dialog is shown through the hosting activity and dismissed when
 * the view is destroyed.
 */
package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.CustomProgressDialog;

/**
 * Base of the fragments built on a view binding: the binding named by the type argument is
 * inflated as the view and handed to initView.
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends Fragment implements IBaseView {
    protected VB mViewBinding;
    private CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Walks up from the concrete class to BaseVBFragment looking for a ViewBinding type
        // argument, then calls that binding's static inflate(inflater, container, false). If the
        // subclass names no binding, this throws IllegalStateException.
        mViewBinding = BaseVBActivity.inflateBinding(getClass(), BaseVBFragment.class, inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding was stored in onCreateView, which runs before this, so initView never sees a
        // null binding.
        initView(mViewBinding);
    }

    public abstract void initView(VB mViewBinding);

    @Override
    public Context getMyContext() {
        return getContext();
    }

    @Override
    public void showProgressDialog(String tips) {
        // Skipped while no activity is attached. The earlier dialog is passed in and the returned
        // one is kept, so later calls reuse it.
        if (getActivity() != null) progressDialog = ProgressDialogUtils.showProgressDialog(getActivity(), progressDialog, tips, true);
    }

    @Override
    public void disMissProgress() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) ProgressDialogUtils.disProgressDialog(progressDialog);
        super.onDestroyView();
    }
}

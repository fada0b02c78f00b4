/*
 * Runs a face-verification check when the auth button is tapped and reports success to the caller.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;

import com.pribevan.ZimFacadeHelper;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_mine.binding.VerifyActivityBinding;

/**
 * Real-name verification by the face check; a pass answers extra "auth_result" 1, a failure shows
 * its reason.
 */
public class MineVerifyActivity extends BaseActivity<IBasePresenter> {
    private VerifyActivityBinding binding;

    @Override
    public void layoutAnnInitBind() {
        binding = VerifyActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView(IBasePresenter presenter) {
        // Each tap builds a new ZimFacadeHelper and calls doAuth with null. The callback compares
        // its result with VERIFY_RESULT_OK and returns null because it must return a value.
        binding.btnAuth.setOnClickListener(v -> new ZimFacadeHelper(this, (result, msg) -> {
            if (result == ZimFacadeHelper.VERIFY_RESULT_OK) {
                // Only the success path sets a result, so leaving after a failure gives the caller
                // no data.
                setResult(RESULT_OK, new Intent().putExtra("auth_result", 1));
                finish();
            } else ToastUtils.show(this, msg);
            return null;
        }).doAuth(null));
    }
}

/*
 * Loads the account detail and puts its address into the shared edit-text layout; if the load
 * fails, it shows the message and closes the screen. Save sends the trimmed text as the new
 * address and closes on success. A failed save only shows the message, so the user can try again.
 */
package com.pribevan.xsb_mine.activity;

import android.widget.EditText;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

/**
 * Shows and edits the reader's shipping address.
 */
public class MineAddressActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_edit_text);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        EditText etContent = findViewById(R.id.et_content);
        etContent.setHint(R.string.xsb_mine_address_hint);
        NetGo.go(ApiUtil.api().getAccountDetail(), response -> {
            // A missing body or rst leaves the field empty.
            if (response != null && response.rst != null) etContent.setText(response.rst.address);
            return null;
        }, (msg, code) -> {
            ToastUtils.show(this, msg);
            finish();
            return null;
        });
        // The trimmed text is sent even when it is empty.
        findViewById(R.id.btn_save).setOnClickListener(v -> NetGo.go(ApiUtil.api().updateAddress(new MineAddressEditInfoRequest(etContent.getText().toString().trim())), response -> {
            finish();
            return null;
        }, (msg, code) -> {
            ToastUtils.show(this, msg);
            return null;
        }));
    }
}

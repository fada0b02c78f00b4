/*
 * Edits the nickname in the shared edit-text layout, with the refusal reason from the intent shown
 * above it. Save refuses an empty trimmed name with a toast; otherwise it calls the presenter's
 * editMyInfo with 1 and the trimmed text. The answer comes back in onNicknameSaved or
 * onNicknameFailed.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.presenter.MineEditPresenter;

/**
 * Edits the nickname (extra "nickname_remark": why the last one was refused); answers the saved
 * one as extra "nickname".
 */
public class MineEditInfoActivity extends BaseActivity<MineEditPresenter> {
    private EditText etContent;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_edit_text);
    }

    @Override
    public void initView(MineEditPresenter presenter) {
        etContent = findViewById(R.id.et_content);
        etContent.setHint(R.string.xsb_mine_nickname_hint);
        ((TextView) findViewById(R.id.tv_status)).setText(getIntent().getStringExtra("nickname_remark"));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) ToastUtils.show(this, getString(R.string.xsb_mine_nickname_empty));
            else presenter.editMyInfo(1, etContent.getText().toString().trim());
        });
    }

    @MvpNetResult
    public void onNicknameSaved(BaseResponse response) {
        disMissProgress();
        // The result reads the field again and trims it the same way the request text was trimmed.
        setResult(RESULT_OK, new Intent().putExtra("nickname", etContent.getText().toString().trim()));
        finish();
    }

    @MvpNetResult(isSuccess = false)
    public void onNicknameFailed(String msg, int code) {
        disMissProgress();
        // The screen stays open so the user can change the name and try again.
        ToastUtils.show(this, msg);
    }
}

/*
 * Fills the shared edit-text layout with the current introduction from the intent, and a status
 * line built from the review state plus any refusal reason. Save posts the trimmed text under the
 * key intro through NetGo and closes on success. A failure shows the message and keeps the screen
 * open.
 */
package com.pribevan.xsb_mine.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.utils.ApiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the introduction (extras "mineIntroduction", its review state "mineIntroductionStatus"
 * and the reason of a refusal "mineIntroductionStatusNoReason"); the profile reads it again when
 * it comes back.
 */
public class MineEditIntroductionActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_edit_text);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        EditText etContent = findViewById(R.id.et_content);
        etContent.setHint(R.string.mine_MineIntroduction_hint);
        etContent.setText(getIntent().getStringExtra("mineIntroduction"));
        // A missing state extra defaults to 1; MineAccountDetails.mineIntroductionStatus turns it
        // into the text shown.
        String status = MineAccountDetails.mineIntroductionStatus(getIntent().getIntExtra("mineIntroductionStatus", 1), 2);
        String reason = getIntent().getStringExtra("mineIntroductionStatusNoReason");
        ((TextView) findViewById(R.id.tv_status)).setText(TextUtils.isEmpty(reason) ? status : status + "：" + reason);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The body is a map with the single key intro; an empty field is sent as an empty
            // string.
            Map<String, String> request = new HashMap<>();
            request.put("intro", etContent.getText().toString().trim());
            NetGo.go(ApiUtil.api().updateIntro(request), response -> {
                finish();
                return null;
            }, (msg, code) -> {
                ToastUtils.show(this, msg);
                return null;
            });
        });
    }
}

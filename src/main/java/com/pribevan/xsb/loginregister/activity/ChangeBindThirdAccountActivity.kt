/*
 * Account-merge screen. initView parses the candidate accounts from the intent extra into
 * RadioButtons that carry 1-based ids, with the parsed JSONObject as each button's tag, and checks
 * the first one. Confirm builds an AccountMergeRequest from the checked account's fields and hands
 * it to the view model. A coroutine tied to the activity's lifecycle collects accountMergeFlow:
 * success sets RESULT_OK and finishes, and failure shows the message. The close view finishes
 * without setting a result.
 */
package com.pribevan.xsb.loginregister.activity

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.xsb.loginregister.R
import com.pribevan.xsb.loginregister.request.AccountMergeRequest
import com.pribevan.xsb.loginregister.viewmodel.ChangeBindThirdAccountViewModel
import com.pribevan.xsb.loginregister.viewmodel.ChangeBindThirdAccountViewModel.StatedResponse

import kotlinx.coroutines.launch

/**
 * The account merge that a WeChat binding in conflict opens (bind_third_path, for a result): it lists the candidate
 * accounts handed in "intent_unmerge_account" (JSON), the one checked is kept; its confirm asks for the merge, closes
 * with RESULT_OK once merged and shows the server's message when refused.
 */
class ChangeBindThirdAccountActivity : BaseActivity<IBasePresenter<*>>() {
    /**
     * Created lazily, on first use after the activity exists. ViewModelProvider keeps the same
     * instance across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ChangeBindThirdAccountViewModel::class.java] }

    override fun layoutAnnInitBind() {
        setContentView(R.layout.loginregister_activity_bind_third)
    }

    override fun initView(presenter: IBasePresenter<*>?) {
        val accounts = findViewById<RadioGroup>(R.id.rg_accounts)
        val error = findViewById<TextView>(R.id.tv_error)
        // A missing extra parses as an empty array, which leaves no buttons and nothing to
        // confirm.
        JSON.parseArray(intent.getStringExtra("intent_unmerge_account") ?: "[]").forEachIndexed { i, candidate ->
            val account = candidate as JSONObject
            accounts.addView(RadioButton(this).apply {
                // Ids start at 1 because View ids should be positive and a RadioGroup reports -1
                // when nothing is checked; the second account gets id 2.
                id = i + 1
                tag = account
                text = "${account.getString("nick_name")}  ${account.getString("phone_number")}"
            })
        }
        // Preselects the first account. With no accounts, no button has id 1 and the group stays
        // unchecked.
        accounts.check(1)
        findViewById<TextView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // With nothing checked the id is -1, the lookup returns null, and the tap does
            // nothing.
            val account = accounts.findViewById<RadioButton>(accounts.checkedRadioButtonId)?.tag as? JSONObject
                ?: return@setOnClickListener
            // Clears the previous refusal before the new request.
            error.text = null
            viewModel.requestAccountMerge(AccountMergeRequest().apply {
                phone_number = account.getString("phone_number")
                // auth_type and auth_uid are copied as they came in the extra, next to the phone
                // number.
                auth_type = account.getInteger("auth_type")
                auth_uid = account.getString("auth_uid")
            })
        }
        lifecycleScope.launch {
            // collect runs until the lifecycle scope ends, so every later state is handled while
            // the activity lives; states other than success and failure are ignored.
            viewModel.accountMergeFlow.collect {
                if (it is StatedResponse.StatedResponseSuccess<*>) {
                    setResult(RESULT_OK)
                    finish()
                } else if (it is StatedResponse.StatedResponseFail) {
                    error.text = it.exception
                }
            }
        }
    }
}

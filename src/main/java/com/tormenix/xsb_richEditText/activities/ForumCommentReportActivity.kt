/*
 * Lets a logged-in user report a forum post or comment by choosing one of five reasons and
 * optionally adding text, then sends the report and closes on success. On setup, initView calls
 * RequestUtil.checkLoginAndToLogin with request code 134, and onActivityResult closes the page if
 * the user is still not logged in. A radio choice stores type and enables the report button. The
 * click handler checks type, requires text for reason 5, builds a ForumWhistleRequest and picks
 * reportReply or reportPost by reportType.
 */
package com.tormenix.xsb_richEditText.activities

import android.content.Intent
import android.text.TextUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreActivityReportBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.request.ForumWhistleRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_core_net.listener.IBaseTaskListener

//评论举报
class ForumCommentReportActivity : BaseUIActivity<AreActivityReportBinding>() {
    /**
     * Read lazily from the launching intent under "id". It is null when there is no intent and is
     * sent as the target of the report.
     */
    val id by lazy { if (intent == null) null else JumpUtils.getString("id", intent) }
    private val reportType by lazy {
        if (intent == null) null else JumpUtils.getString(
            "ReportType",
            intent
        )
    }
    /**
     * Stays null until a radio button is checked, and the click handler refuses to send while it
     * is null.
     */
    var type: Int? = null

    override fun showRightMoreIcon() = false

    override fun initRequestData() {
    }

    override fun initObserve() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.log("-------onActivityResult------->" + XSBCoreApplication.getInstance().isLogin())
        // requestCode is not checked, so any result that returns while the user is logged out
        // closes the page.
        if (!XSBCoreApplication.getInstance()
                .isLogin()
        ) {
            finish()

        }
    }

    override fun AreActivityReportBinding.initView() {
        RequestUtil.checkLoginAndToLogin(this@ForumCommentReportActivity, 134)
        // Only rb1 to rb5 set type. Any other checked id still enables the button but leaves type
        // unchanged, so the click check below decides.
        rgRadioGroup.setOnCheckedChangeListener { it, i ->
            when (i) {
                R.id.rb1 -> {
                    type = 1
                }
                R.id.rb2 -> {
                    type = 2
                }
                R.id.rb3 -> {
                    type = 3

                }
                R.id.rb4 -> {
                    type = 4

                }
                R.id.rb5 -> {
                    type = 5
                }

            }
            rtvReport.isEnabled = true
        }
        rtvReport.setOnClickListener {
            // For example, type 3 passes, while null or a value outside 1..5 falls through to the
            // toast asking for a reason.
            if ((1..5).contains(type) && type != null) {
                val content = edtContent.text.toString()
                // Only reason 5 requires the text box. Type 5 with empty text shows a toast and
                // sends nothing, while types 1 to 4 may be sent with empty content.
                if (type == 5 && TextUtils.isEmpty(
                        content
                    )
                ) {
                    toast("请填写其他补充说明")
                    return@setOnClickListener
                }
                val req = ForumWhistleRequest(id, type.toString(), content)

                // "1" (the comment list's) is a comment's report; a null or any other value is a post's.
                val request = if (TextUtils.equals(reportType, "1")) //用来区分是帖子举报还是评论举报
                    NetApiInstance.netApi.reportReply(req)
                else NetApiInstance.netApi.reportPost(req)
                // On success the page closes. onFail does nothing, so a failed report leaves the
                // user on the page with no message.
                CreateTaskFactory.createTask(object : IBaseTaskListener<BaseResponse> {
                    override fun onSuccess(response: BaseResponse?, what: Int) {
                        finish()
                    }

                    override fun onFail(errorMsg: String?, errorCode: Int, what: Int) {
                    }
                }, request, 0)
            } else {
                toast("请选择一个举报理由")

            }

        }
    }


}

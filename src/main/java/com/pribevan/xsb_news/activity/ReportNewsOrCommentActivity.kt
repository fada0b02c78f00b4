/*
 * Loads report reasons from the server into a list, lets the user pick one and add a remark, and
 * posts the report for the id and type carried by the launch intent. initView builds the adapter,
 * wires the submit button and calls loadData. If the user is not logged in, it opens the login
 * page and finishes when login still has not happened, checked both by a broadcast receiver and by
 * onActivityResult.
 */
package com.pribevan.xsb_news.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean
import com.pribevan.xsb_news.databinding.NewsActivityReportNewsOrCommentBinding

/**
 * Description 新闻/回复 举报页面
 */
class ReportNewsOrCommentActivity : BaseVBActivity<NewsActivityReportNewsOrCommentBinding>() {

    val related_id: String by lazy {
        JumpUtils.getString("id", intent)
    }

    val related_type:Int by lazy {
        JumpUtils.getInt("target_type",intent)
    }

    /**
     * Null when nothing is chosen or when the adapter or its data is missing; otherwise the first
     * row flagged isChoose.
     */
    private fun getCurrentChoose(): NewsOrCommentReportBean? {
        return adapter?.data?.firstOrNull { it.isChoose }
    }

    private fun submit() {
        val currentChoose = getCurrentChoose()
        if (currentChoose == null) {
            ToastUtils.show(this, "请选择一个举报理由")
            return
        }
        val remark = mViewBinding.edtContent.text.toString()
        // Only reason code "5" requires a remark; any other code may be sent with an empty one.
        if (currentChoose.code == "5" && TextUtils.isEmpty(remark)) {
            ToastUtils.show(this, "请填写其他补充说明")
            return
        }
        showProgressDialog("正在提交...")
        // Every value is a string, so related_type is converted, e.g. 2 becomes "2".
        val map = mutableMapOf(
            "related_type" to related_type.toString(),
            "related_id" to related_id,
            "complain_type" to currentChoose.code,
            "remark" to remark
        )
        // Both callbacks hide the progress dialog; only the last one shows the success toast and
        // closes the page.
        NetGo.goSuccess(NewsApplication.getApiService().submitNewsOrCommentReport(map), { _, _ ->
            disMissProgress()
        }, {
            ToastUtils.show(this, "举报成功")
            disMissProgress()
            finish()
        })
    }

    var adapter:ReportNewsOrCommentAdapter?= null
    var receiver: BroadcastReceiver ? = null
    override fun initView(mViewBinding: NewsActivityReportNewsOrCommentBinding?) {
        mViewBinding?.let {binding->
            binding.rlvContent.let {rlv->
                adapter =  ReportNewsOrCommentAdapter().apply {
                    setRtvSubmit(mViewBinding.tvSubmit)
                }
                rlv.adapter = adapter
            }
            mViewBinding.tvSubmit.setOnClickListener {
                submit()
            }
        }
        loadData()
        with(XSBCoreApplication.getInstance()){
            if(this.isLogin == false){
                // The receiver unregisters itself on the first login-result broadcast, then
                // finishes the page if the user is still logged out.
                receiver = object :BroadcastReceiver(){
                    override fun onReceive(context: Context?, intent: Intent?) {
                        LocalBroadcastManager.getInstance(this@ReportNewsOrCommentActivity).unregisterReceiver(this)
                        if(!XSBCoreApplication.getInstance().isLogin){
                            finish()
                        }
                    }
                }.also {
                    LocalBroadcastManager.getInstance(this@ReportNewsOrCommentActivity)
                        .registerReceiver(it, IntentFilter("com.pribevan.xsb.login.result"))
                }
                // Request code 124231 routes the login page's result back to onActivityResult.
                JumpUtils.activityJump(this@ReportNewsOrCommentActivity, R.string.loginregister_login_path,124231)
            }
        }
    }

    /**
     * Any result, whatever its request code, finishes the page while the user is logged out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        with(XSBCoreApplication.getInstance()){
            if(this.isLogin == false){
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver may already have unregistered itself in onReceive, so any exception from a
        // second unregister is ignored.
        try {
            receiver?.let {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            }
        }catch (e:Exception){}
    }
    @SuppressLint("NotifyDataSetChanged")
    fun loadData() {
        // Replaces the adapter's rows with the fetched list and redraws everything; nothing
        // happens if the adapter was never created.
        NetGo.goSuccess(NewsApplication.getApiService().getNewsOrCommentReportList(), onSuccess = { bean->
            adapter?.apply {
                setData(bean)
                notifyDataSetChanged()
            }
        })
    }

    override fun getTitleViewTitle(): CharSequence {
        return "举报"
    }

}

/*
 * Shows the IM role accounts returned by HttpUtils.fetchInfoList, marks the one whose
 * third_party_im_user_id equals the current V2TIMManager login user, and lets the user switch to
 * any other. onCreate builds the title bar, the list with its header and divider, and the adapter,
 * and only then calls loadData. loadData refills the shared mData list and hands it to the
 * adapter. A tap on an enabled row button calls switchRole, which asks ImUtils to switch accounts
 * and closes the screen once that succeeds.
 */
package com.pribevan.xsb_im.ui.activity

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.timcommon.api.ImUserListResponse
import com.tencent.qcloud.tuikit.timcommon.bean.ImInfoBean
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.timcommon.util.HttpUtils
import com.tencent.qcloud.tuikit.timcommon.util.RecyclerVerticalDivider
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.ToastUtils
import com.pribevan.view.RoundTextView
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_im.R
import com.pribevan.xsb_im.callback.ImLoginCallback
import com.pribevan.xsb_im.utils.ImUtils

class ImSwitchRoleActivity : BaseLightActivity() {
    private lateinit var mTitleBarLayout: TitleBarLayout
    private lateinit var recyclerView: XRecyclerView
    /**
     * Nullable because it is created in onCreate; loadData's callback reaches it through a safe
     * call, so it must be assigned before loadData runs.
     */
    private var adapter: BaseRecyclerAdapter<ImInfoBean, BaseRecycleViewHolder>? = null
    /**
     * Backing list shared by loadData and the adapter; each successful load clears it and refills
     * it from the response.
     */
    private val mData = ArrayList<ImInfoBean>()

    private fun loadData() {
        HttpUtils.getInstance().fetchInfoList(object : HttpUtils.Callback<Any> {
            override fun onSuccess(result: Any) {
                // Assumes the callback always delivers an ImUserListResponse; any other type
                // throws ClassCastException here.
                val res = result as ImUserListResponse
                // A null list skips the whole block, so the rows shown earlier stay unchanged.
                res.list?.apply {
                    mData.clear()
                    mData.addAll(this)
                    // mark the account that is currently logged in
                    var currentUser = mData.findLast {
                        TextUtils.equals(it.third_party_im_user_id, V2TIMManager.getInstance().loginUser)
                    }
                    currentUser?.isSelected = true
                    adapter?.setData(mData)
                }
            }

            // Failures show a message; the list keeps whatever it last showed.
            override fun onFailed(error: String, code: Int) {
                ToastUtils.show(
                    this@ImSwitchRoleActivity,
                    error.ifEmpty { "加载失败" }
                )
            }

        })
    }

    /**
     * Passes the row's IM user id and role id to ImUtils; the row itself is not changed here.
     */
    private fun switchRole(info: ImInfoBean) {
        val userId = info.third_party_im_user_id
        ImUtils.getInstance()
            .switchAccount(userId, info.im_role_id, object : ImLoginCallback {
                override fun onLoginSuccess() {
                    ToastUtils.show(
                        this@ImSwitchRoleActivity,
                        "当前已切换至${info.im_role_name}账号"
                    )
                    // Finishing is posted 500 ms later on the list's handler, after the success
                    // toast is shown.
                    recyclerView.postDelayed({ finish() }, 500)
                }

                // On failure the screen stays open with the list as it was, so another row can be
                // tried.
                override fun onLoginFailed(code: Int, error: String?) {
                    ToastUtils.show(
                        this@ImSwitchRoleActivity,
                        error ?: "切换失败"
                    )
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_role)

        mTitleBarLayout = findViewById(R.id.switch_role_title)
        mTitleBarLayout.setOnLeftClickListener {
            finish()
        }
        recyclerView = findViewById(R.id.switch_role_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setFlashEnable(false)
            .setLoadMoreEnable(false)
            .setNestedScrollingEnabled(false)
        val divider = RecyclerVerticalDivider(Rect(0, 16, 0, 16))
        recyclerView.addItemDecoration(divider)

        val inflater = layoutInflater
        // Inflated with attachToRoot false so it takes the list's layout params; addHeaderView
        // adds it as the first list row.
        val header = inflater.inflate(R.layout.switch_role_header, recyclerView, false)
        recyclerView.addHeaderView(header)

        adapter = object : BaseRecyclerAdapter<ImInfoBean, BaseRecycleViewHolder>(R.layout.item_switch_role) {
            override fun setViewData(holder: BaseRecycleViewHolder?, data: ImInfoBean?, position: Int) {
                holder?.setText(R.id.tv_name, data?.nick_name)
                holder?.setText(R.id.tv_profession, data?.im_role_name)
                GlideEngine.loadUserIcon(holder?.getView(R.id.iv_avatar) as ImageView?, data?.icon_url)
                val btn: RoundTextView? = holder?.getView(R.id.tv_switch) as RoundTextView?
                btn?.isEnabled = !(data != null && data.isSelected)
                btn?.setOnClickListener {
                    data?.let { it1 -> switchRole(it1) }
                }
                // Text, text color and background all follow the same isSelected test: the
                // selected row shows theme-colored text on white, others white text on
                // bg_text_switch.
                btn?.text = if (data != null && data.isSelected) "当前登录" else "切换"
                btn?.setTextColor(
                    if (data != null && data.isSelected) resources.getColor(
                        R.color.color_normal_theme
                    ) else Color.WHITE
                )
                btn?.background = if (data != null && data.isSelected) ColorDrawable(Color.WHITE) else resources.getDrawable(
                    R.drawable.bg_text_switch
                )
            }
        }
        recyclerView.adapter = adapter

        // Called last, once the adapter is attached, so the results have somewhere to go.
        loadData()
    }
}

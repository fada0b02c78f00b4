/*
 * Screen activity that shows a phone-number field and a country-code label, pops short toasts when
 * they are tapped, and logs the account from sticky login events posted on EventBus. The hooks it
 * overrides feed a shared setup in BaseActivity: getBundleExtras stores the "ad" extra, and
 * getContentViewLayoutID supplies the layout. initView binds the listeners and registers on the
 * bus, and initData puts fixed values into ad and flag. The registration made in initView must be
 * matched by the unregister in onDestroy, so the bus stops holding this activity once it is
 * destroyed.
 */
package com.calnovex.cms

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import butterknife.Bind
import butterknife.OnClick

import com.grrb.news.R
import com.calnovex.cms.base.BaseActivity
import com.calnovex.cms.common.MessageEvent
import com.calnovex.cms.memberCenter.beans.Account
import com.calnovex.cms.util.Loger
import com.calnovex.cms.util.ToastUtils
import com.calnovex.cms.widget.TypefaceEditText
import com.calnovex.cms.widget.TypefaceTextViewInCircle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KotlinActivityK : BaseActivity() {

    override fun ActivityTitle(): String {
        return "我是kotlin标题"
    }

    override fun ActivityIsBackUp(): Boolean {
        return false
    }

    @Bind(R.id.edit_phone_num)
    lateinit var editPhoneNum: TypefaceEditText

    @Bind(R.id.tv_login_country_code)
    lateinit var tvLoginCountryCode: TypefaceTextViewInCircle

    /**
     * 属性 参数
     */
    private var ad: String? = null
    /**
     * 参数
     */
    private var flag: Int? = -1


    /**
     * When no extras are passed, ?. skips the lookup and ad stays null.
     */
    override fun getBundleExtras(extras: Bundle?) {
        ad = extras?.getString("ad")
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_kotlin
    }


    override fun initView() {
        setSwipeBackEnable(false)
        // The subscriber is sticky, so a LoginInfoMessageEvent posted before this point is still
        // delivered to onLogin as soon as registration happens.
        EventBus.getDefault().register(this)
        tvLoginCountryCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ToastUtils.showShort(mContext, "Country Code");
            }
        })

        editPhoneNum.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The toast shows only if the view is still in the pressed state when the click is
                // handled; view!! throws if the callback gets null.
                if (view!!.isPressed) {
                    ToastUtils.showShort(mContext,"view is press ,Phone Num");
                }
            }
        })

        // All three callbacks are empty, so typing currently triggers nothing.
        editPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }

    /**
     * Replaces any ad value that getBundleExtras stored earlier with "1", and sets flag from -1 to
     * 1.
     */
    override fun initData() {
        ad = "1"
        flag = 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLogin(loginInfoMessageEvent: MessageEvent.LoginInfoMessageEvent) {

        // Events without an account are ignored, so nothing is logged.
        if (null != loginInfoMessageEvent.account) {
            Loger.i(TAG_LOG, (TAG_LOG + ",account:"
                    + Account.getPostUserInfo(loginInfoMessageEvent.account,
                    "pwd")))
        }
    }


    /**
     * Butter Knife routes clicks on both ids to this method, and the when below tells them apart
     * by id.
     */
    @OnClick(R.id.edt_regist_code, R.id.img_left_navagation_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.edt_regist_code -> {
                ToastUtils.showShort(mContext,"input code")
            }
            R.id.img_left_navagation_back -> onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }


}

/*
 * Runs the screen for creating a new challenge topic, where the user enters a title and intro,
 * picks an icon and a participation range, and submits. initView first sets a default public
 * range, then fetches the icon categories and preselects the first icon of the first category.
 * Later, the icon dialog and the range activity's result replace iconData and currentSelectRange.
 * Confirm reads these fields and uses requesting to block a second submission until the create
 * call answers. On success it opens the challenge landing page and closes.
 */
package com.tormenix.xsb_richEditText.activities.challenge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import cn.torvavel.news.listen.ClickTracker
import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityNewChallengeThemeBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.request.CreateChallengeRequest
import com.tormenix.xsb_richEditText.response.ChallengeThemeIcon
import com.tormenix.xsb_richEditText.response.ChallengeThemeIconCategory
import com.tormenix.xsb_richEditText.utils.HeightProvider
import com.tormenix.xsb_richEditText.utils.KeyboardUtils
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.ForumSelectChallengeThemeIconDialog
import com.tormenix.xsb_richEditText.widget.ForumSelectchallengeThemeIconDialogCallback
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.selrovel.core.common.glide.GlideApp

/**
 * 新建话题
 */
class ForumNewChallengeThemeActivity : BaseUIActivity<ActivityNewChallengeThemeBinding>() {
    /**
     * Icon categories from the server, handed to the selection dialog; stays empty if the fetch
     * fails or returns null.
     */
    var list: List<ChallengeThemeIconCategory> = ArrayList()
    /**
     * Assigned in initView before any listener can read it, so confirm never sees it
     * uninitialised; onActivityResult may replace it later.
     */
    private lateinit var currentSelectRange: RangeBean
    /**
     * Stays null when no categories arrive or the first category has no icons; the create request
     * is then sent without an icon id.
     */
    var iconData: ChallengeThemeIcon? = null
    /**
     * True while a create call is in flight; both network callbacks reset it.
     */
    var requesting = false
    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    override fun onInterceptCreate(): Boolean {
        setNeedToolBar(false)
        return super.onInterceptCreate()
    }

    /**
     * An empty title shows the hint toast and returns false even when no request is pending;
     * otherwise the result only depends on requesting.
     */
    private fun enableConfirm(): Boolean {
        mBinding.etThemeName.text.apply {
            if (isNullOrEmpty()) {
                resources.getString(R.string.forum_new_challenge_theme_hint).toast()
                return false
            }
        }
        return !requesting
    }

    private fun selectIcons() {
        ForumSelectChallengeThemeIconDialog(list, object : ForumSelectchallengeThemeIconDialogCallback {
            override fun onSelectIcon(data: ChallengeThemeIcon, bitmap: Bitmap) {
                iconData = data
                try {
                    // parseColor throws on a null or malformed colour string; catching it lets the
                    // icon image still load with the old background.
                    mBinding.cardIcon.setCardBackgroundColor(Color.parseColor(iconData?.backdropColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                GlideApp.with(mBinding.ivIcon).load(iconData?.iconUrl).into(mBinding.ivIcon)
            }
        }).show(supportFragmentManager, "ForumSelectChallengeThemeIconDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave the current range untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_RANGE && data != null) {
            val rangeData = data.getSerializableExtra(ForumChallengeRangeActivity.BUNDLE_KEY_RANGE)
            // A missing or non-RangeBean extra returns early, keeping the previous selection and
            // label.
            currentSelectRange = rangeData as? RangeBean ?: return
            mBinding.tvJoinRange.text = currentSelectRange.title
        }
    }

    override fun ActivityNewChallengeThemeBinding.initView() {
        Util.initEditText(etThemeName)
        KeyboardUtils.setOnKeyboardListener(this@ForumNewChallengeThemeActivity, false) { isVisi, keyboardHeight ->
// 处理键盘显示/隐藏
            val lp = clContent.layoutParams as ConstraintLayout.LayoutParams
            var navHeight = if (HeightProvider.hasNavigationBar(this@ForumNewChallengeThemeActivity)) HeightProvider.getNavigationBarHeight(this@ForumNewChallengeThemeActivity) else 0
            // The navigation bar height is subtracted from the keyboard height, e.g. keyboard 900
            // px and bar 120 px give a 780 px margin.
            lp.bottomMargin = keyboardHeight - navHeight
            clContent.layoutParams = lp
        }

        tvConfirm.setOnClickListener {
            if (ClickTracker.isDoubleClick()) return@setOnClickListener
            if (enableConfirm()) {
                // Set before the call so a further tap while the network is pending fails
                // enableConfirm.
                requesting = true
                val request = CreateChallengeRequest()
                iconData?.run {
                    request.challengeActivityIconId = id
                }
                request.title = etThemeName.text.toString()
                request.intro = etThemeShortCut.text.toString()
                request.activityType = 1
                // Sends the type of the default public range unless the range screen returned
                // another one.
                request.openType = currentSelectRange.type
                // On failure, requesting is cleared and the server message is toasted, keeping the
                // screen open for another try.
                NetGo.go(NetApiInstance.netApi.createChallenge(request),
                        {
                            requesting = false
                            // A null response skips the jump, but the screen still finishes.
                            it?.let {
                                val tenantId = XSBCoreApplication.getInstance().getTag(R.id.xsb_forum_tenant_id, false)
                                // The landing page address is built from the app's scheme and host
                                // plus the tenant id and the new challenge id.
                                JumpUtils.activityJump(this@ForumNewChallengeThemeActivity, XSBCoreApplication.getInstance().netUrlScheme + "://" + XSBCoreApplication.getInstance().netUrlHost + "/webStatic/challengeLandingPage?forumTenantId=" + tenantId + "&id=" + it.challengeActivityId)
                            }
                            finish()
                        },
                        { s, _ -> requesting = false; s?.toast() })
            }
        }
        tvJoinRangeTitle.text = resources.getString(R.string.forum_new_challenge_theme_join_range) + "："
        tvClose.setOnClickListener {
            finish()
        }
        imgBg.setOnClickListener {
            finish()
        }
        clContent.setOnClickListener {
// 点击弹窗内容区域不触发关闭
        }
        tvJoinRange.setOnClickListener {
            startActivityForResult(Intent(this@ForumNewChallengeThemeActivity, ForumChallengeRangeActivity::class.java), REQUEST_CODE_RANGE)
        }

        // Type 1 is the public range shown by default; it matches the label text used here.
        currentSelectRange = RangeBean(1, this@ForumNewChallengeThemeActivity.resources.getString(R.string.forum_new_challenge_theme_join_range_public), this@ForumNewChallengeThemeActivity.resources.getString(R.string.forum_new_challenge_theme_join_range_public_detail))
        ivIcon.setOnClickListener { selectIcons() }
        ivIconTag.setOnClickListener { selectIcons() }

        // Failures are ignored, so the dialog then opens with an empty list and no icon is
        // preselected.
        NetGo.go(NetApiInstance.netApi.challengeThemeIconList(),
                { it1 ->

                    it1?.let {
                        list = it1
                        if (list.isNotEmpty()) {
                            // Only the first category's first icon is used as the default; a null
                            // icon list yields a null iconData.
                            iconData = list[0].iconVOList?.firstOrNull()
                            try {
                                cardIcon.setCardBackgroundColor(Color.parseColor(iconData?.backdropColor))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            GlideApp.with(ivIcon).load(iconData?.iconUrl).into(ivIcon)
                        }
                    }
                },
                { _, _ -> })
        etThemeName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The length limit is reapplied on every change, capping the title at 20
                // characters.
                etThemeName.limitInputMaxLength(MAX_TITLE_LENGTH)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        etThemeShortCut.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Caps the intro at 200 characters in the same way.
                etThemeShortCut.limitInputMaxLength(MAX_SHORT_CUT_LENGTH)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the range screen's reply.
         */
        const val REQUEST_CODE_RANGE = 12
        const val MAX_TITLE_LENGTH = 20
        const val MAX_SHORT_CUT_LENGTH = 200
    }

}

/*
 * Builds a form for creating a task-type challenge, loads theme icons from the network and submits
 * the form as a create request. initRequestData fills the icon list and picks a default icon. The
 * icon dialog, the duration dialog and onActivityResult update shared fields that the confirm
 * handler reads when it builds CreateChallengeRequest. The requesting flag is set before the
 * request and cleared in both callbacks, so enableConfirm blocks a second submit while one is in
 * flight. Once the server answers, the screen jumps to a follow-up page and finishes.
 */
package com.tormenix.xsb_richEditText.activities.challenge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import cn.torvavel.news.listen.ClickTracker

import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityCreateTaskChallengeBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.dialog.ForumDateDurationSelectorDialog
import com.tormenix.xsb_richEditText.request.CreateChallengeRequest
import com.tormenix.xsb_richEditText.response.ChallengeThemeIcon
import com.tormenix.xsb_richEditText.response.ChallengeThemeIconCategory
import com.tormenix.xsb_richEditText.utils.KeyboardUtils
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditText.widget.ForumSelectChallengeThemeIconDialog
import com.tormenix.xsb_richEditText.widget.ForumSelectchallengeThemeIconDialogCallback
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.selrovel.core.common.glide.GlideApp

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 创建Task类型任务话题
 */
class ForumCreateTaskChallengeActivity : BaseUIActivity<ActivityCreateTaskChallengeBinding>() {

    /**
     * Icon categories from the server, replaced as a whole in initRequestData and handed to the
     * icon dialog. Until the request returns it is empty, so a dialog opened earlier gets no
     * icons.
     */
    var list:MutableList<ChallengeThemeIconCategory> = mutableListOf()
    /**
     * Start and end of the task window in epoch milliseconds, as given by the duration dialog. It
     * stays null until a range is chosen, and validation demands it only while the duration switch
     * is selected.
     */
    var taskDuration:Pair<Long,Long>? = null
    /**
     * True from submit until either network callback runs; enableConfirm returns false while it is
     * set.
     */
    var requesting = false
    /**
     * Set in initView before any click can happen, so the range label, onActivityResult and the
     * confirm handler can read it safely.
     */
    private lateinit var currentSelectRange:RangeBean
    /**
     * Stays null if the icon request fails or the first category has no icons; the request then
     * goes out without an icon id.
     */
    var iconData:ChallengeThemeIcon?=null

    companion object{
        /**
         * Matched in onActivityResult to pick out the result from the join-range screen.
         */
        const val  REQUEST_CODE_RANGE = 12
        /**
         * Used both as the input limit and as the denominator of the counter, e.g. "7/15".
         */
        const val MAX_TITLE_LENGTH = 15
        const val MAX_SHORT_CUT_LENGTH = 200
    }

    /**
     * Runs the checks in order, shows the hint for the first one that fails and returns false.
     * With the continuous switch on, the day limit is required and must be at least 2. With it
     * off, the field may be blank, but "0" is rejected and "1" passes.
     */
    private fun enableConfirm():Boolean{
        if(mBinding.etThemeName.text.isNullOrEmpty()){
            resources.getString(R.string.forum_new_challenge_task_theme_hint).toast()
            return false
        }
        if(mBinding.etThemeShortCut.text.isNullOrEmpty()){
            resources.getString(R.string.forum_new_challenge_task_theme_short_cut_hint).toast()
            return false
        }
        if(mBinding.taskDurationSwitch.isSelected && taskDuration==null){
            resources.getString(R.string.forum_new_challenge_task_duration_hint).toast()
            return false
        }
        if(mBinding.continuousTaskSwitch.isSelected){
            if(mBinding.etLimitDayDetail.text.isNullOrEmpty() || mBinding.etLimitDayDetail.text.toString().toInt()<2){
                resources.getString(R.string.forum_new_challenge_task_continuous_task_day_hint).toast()
                return false
            }
        }else if(mBinding.etLimitDayDetail.text.toString().isNotEmpty() && mBinding.etLimitDayDetail.text.toString().toInt()<1){
            resources.getString(R.string.forum_new_challenge_task_task_day_hint).toast()
            return false
        }
        return !requesting
    }

    /**
     * The callback stores the chosen icon, repaints the card background and loads the icon image.
     * The same fields are read later by the confirm handler.
     */
    private fun selectIcons(){
        val dialog = ForumSelectChallengeThemeIconDialog(list,object:ForumSelectchallengeThemeIconDialogCallback{
            override fun onSelectIcon(iconData: ChallengeThemeIcon,bitmap: Bitmap) {
                this@ForumCreateTaskChallengeActivity.iconData = iconData
                try{
                    // Color.parseColor throws on a malformed colour; the catch leaves the previous
                    // card colour in place.
                    mBinding.cardIcon.setCardBackgroundColor(Color.parseColor(this@ForumCreateTaskChallengeActivity.iconData?.backdropColor))
                }catch (e:Exception){
                    e.printStackTrace()
                }
                GlideApp.with(mBinding.ivIcon).load(this@ForumCreateTaskChallengeActivity.iconData?.iconUrl).into(mBinding.ivIcon)
            }
        })
        dialog.show(supportFragmentManager,"ForumSelectChallengeThemeIconDialog")

    }

    /**
     * A null result or a failure leaves the list empty and the card unpainted, because the error
     * callback does nothing.
     */
    override fun initRequestData() {
        val request = NetApiInstance.netApi.challengeThemeIconList()
        NetGo.go(request,{
            it?.let {
                list = it
                if(list.isNotEmpty()){
                    // getOrNull makes an empty first category give null instead of throwing.
                    iconData = list[0].iconVOList?.getOrNull(0)
                    try{
                        mBinding.cardIcon.setCardBackgroundColor(Color.parseColor(iconData?.backdropColor))
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    GlideApp.with(mBinding.ivIcon).load(iconData?.iconUrl).into(mBinding.ivIcon)
                }
            }
        },{ s: String?, i: Int -> })
    }

    override fun initObserve() {
    }

    override fun ActivityCreateTaskChallengeBinding.initView() {
        // Hides the bottom bar while the soft keyboard is open and shows it again when it closes.
        KeyboardUtils.setOnKeyboardListener(this@ForumCreateTaskChallengeActivity,false){show,_->
            mBinding.clBottom.visibility=if (show) View.GONE else View.VISIBLE
        }
        toolBarView?.findViewById<ImageView>(R.id.iv_more)?.visibility = View.GONE
        // Default join range of type 1, sent as openType unless the range screen returns another
        // choice.
        currentSelectRange = RangeBean(1,resources.getString(R.string.forum_new_challenge_theme_join_range_public),resources.getString(R.string.forum_new_challenge_theme_join_range_public_detail))
        ivIcon.setOnClickListener {
            selectIcons()
        }
        ivIconTag.setOnClickListener {
            selectIcons()
        }

        tvJoinRange.setOnClickListener {
            val intent = Intent(this@ForumCreateTaskChallengeActivity, ForumChallengeRangeActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_RANGE)
        }

        etThemeName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Re-applies the limit on every change; the counter then shows the current length.
                etThemeName.limitInputMaxLength(MAX_TITLE_LENGTH)
                tvThemeNameCount.text = "${etThemeName.text?.length}/$MAX_TITLE_LENGTH"
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        etThemeShortCut.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                etThemeShortCut.limitInputMaxLength(MAX_SHORT_CUT_LENGTH)
                tvThemeShortCutCount.text = "${etThemeShortCut.text?.length}/$MAX_SHORT_CUT_LENGTH"
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // The selected state, not a separate field, is what validation and timeOpen read. Turning
        // the switch off leaves taskDuration as it was, but then the dates are not sent.
        taskDurationSwitch.setOnClickListener {
            taskDurationSwitch.isSelected = !taskDurationSwitch.isSelected
            clTaskDuration.visibility = if(taskDurationSwitch.isSelected) View.VISIBLE else View.GONE
        }

        // Only toggles the selected state, which sets continuousStatus and raises the minimum day
        // limit to 2.
        continuousTaskSwitch.setOnClickListener {
            continuousTaskSwitch.isSelected = !continuousTaskSwitch.isSelected
        }

        // The label shows the dates as yyyy/MM/dd, while the request sends them as yyyy-MM-dd.
        clTaskDuration.setOnClickListener {
            ForumDateDurationSelectorDialog(this@ForumCreateTaskChallengeActivity,onSelectDuration = { start, end ->
                taskDuration = Pair(start,end)
                tvDuration.text = "${SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(start))}-${SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(end))}"
            }).show()
        }

        tvConfirm.setOnClickListener {
            // Drops rapid repeat taps before any validation or request work is done.
            if(ClickTracker.isDoubleClick()) return@setOnClickListener
           if(enableConfirm()) {
               // Set before the request is sent so that a tap during the call fails enableConfirm.
               requesting = true
               val request = CreateChallengeRequest()
               iconData?.let {
                   request.challengeActivityIconId = it.id
               }
               request.title = mBinding.etThemeName.text.toString()
               request.intro = mBinding.etThemeShortCut.text.toString()
               // Start and end dates are added only when timeOpen is 1.
               request.timeOpen = if(mBinding.taskDurationSwitch.isSelected) 1 else 0
               if(request.timeOpen == 1){
                   taskDuration?.let{ duration ->
                       request.startTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(duration.first))
                       request.endTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(duration.second))
                   }
               }
               request.continuousStatus = if(mBinding.continuousTaskSwitch.isSelected) 1 else 0
               // limitDays is sent as the raw field text and left unset when the field is blank.
               if(mBinding.etLimitDayDetail.text.toString().isNotEmpty()) {
                   request.limitDays = "${mBinding.etLimitDayDetail.text}"
               }
               request.openType = currentSelectRange.type
               request.activityType = 2

               val task = NetApiInstance.netApi.createChallenge(request)
               NetGo.go(task, { createChallengeResponse ->
                   requesting = false
                   createChallengeResponse?.apply {
                       // Only an explicit false takes the post route, with the whole response
                       // passed in the bundle. True or null builds the landing-page URL from the
                       // app scheme, the host, the tenant id tag and challengeActivityId.
                       if (createSuccess == false) {
                           val url = R.string.are_router_post_link_forum
                           JumpUtils.activityJump(this@ForumCreateTaskChallengeActivity, url, Bundle().apply {
                               putSerializable("from_create_task_challenge", createChallengeResponse)
                           })
                       } else {
                           val id = XSBCoreApplication.getInstance().getTag(R.id.xsb_forum_tenant_id,false)
                           JumpUtils.activityJump(this@ForumCreateTaskChallengeActivity,
                               XSBCoreApplication.getInstance().netUrlScheme+"://"+  XSBCoreApplication.getInstance().netUrlHost
                                   + "/webStatic/challengeLandingPage?forumTenantId=" + id + "&id=" + challengeActivityId)
                       }
                   }
                   // Closes the form after any success callback, including one with a null
                   // response.
                   finish()
               }, { s: String?, i: Int ->
                   requesting = false
                   // Clears the flag so the user can retry, shows the server message if there is
                   // one and keeps the form open.
                   s?.toast()
               })
           }
       }

        tvCancel.setOnClickListener {
            finish()
        }
    }


    /**
     * Results other than RESULT_OK are ignored. An extra of the wrong type fails the safe cast,
     * which leaves the current range and label unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != Activity.RESULT_OK) return
        if(requestCode == REQUEST_CODE_RANGE){
            data?.let {
                val data = it.getSerializableExtra(ForumChallengeRangeActivity.BUNDLE_KEY_RANGE) as? RangeBean
                data?.let {
                    currentSelectRange = it
                    mBinding.tvJoinRange.text = it.title
                }
            }
        }
    }
}

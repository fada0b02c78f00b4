/*
 * Edits a two-sided PK vote: a title, a start and end time, and red and blue option names.
 * initView fills the form from an optional ForumActivityComponentDetailData in the arguments, or
 * from default dates, and then reports whether saving is allowed to iForumActivityCallback.
 * showPicker updates selectStartDate or selectEndDate, and each picker keeps its time at least one
 * minute away from the other date. onSaveEdit checks the form, writes everything into editData and
 * returns it to the host activity as the result before finishing it.
 */
package com.tormenix.forum_activity_component.fragment

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.os.bundleOf
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.base.BaseUIFragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.databinding.FragmentForumPkBinding
import com.tormenix.forum_activity_component.ext.showToast
import com.tormenix.forum_activity_component.utils.DateUtils
import java.util.Date

/**
 * The callback only receives save-button enablement, while saving itself expects the host activity
 * to be a ForumVotePkActivity.
 */
class ForumPKFragment(override var iForumActivityCallback: IForumActivityCallback): BaseUIFragment<FragmentForumPkBinding>(), IForumActivityFragment {

    /**
     * When present, onSaveEdit updates this object's fields rather than building a new one, so
     * fields the form never touches are kept.
     */
    var editData: ForumActivityComponentDetailData? = null
    /**
     * Both dates hold epoch milliseconds once set, and onSaveEdit copies them into start_time and
     * end_time.
     */
    var selectStartDate: Date? = null
    var selectEndDate: Date? = null

    /**
     * Decides only from empty text fields; date order is not checked here, so the button can be
     * enabled while onSaveEdit still rejects the times.
     */
    fun isSaveEnable():Boolean {
        if(mBinding.inputTitle.text.isNullOrEmpty()) {
            return false
        }

        if(mBinding.tvStartTime.text.isNullOrEmpty()) {
            return false
        }

        if(mBinding.tvStartTime.text.isNullOrEmpty()) {
            return false
        }

        if(mBinding.inputBlue.text.isNullOrEmpty()) {
            return false
        }

        if(mBinding.inputRed.text.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Each check shows a toast for the first failing field and returns, so nothing is written and
     * the activity stays open.
     */
    override fun onSaveEdit(){
        if(mBinding.inputTitle.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_name)}")
            return
        }

        if(mBinding.tvStartTime.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time)}")
            return
        }

        if(mBinding.tvStartTime.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time)}")
            return
        }

        if(mBinding.inputBlue.text.isNullOrEmpty()) {
            requireActivity().showToast(mBinding.root.context.resources.getString(R.string.forum_input_hint_pk_red))
            return
        }

        if(mBinding.inputRed.text.isNullOrEmpty()) {
            requireActivity().showToast(mBinding.root.context.resources.getString(R.string.forum_input_hint_pk_blue))
            return
        }

        // Equal times are rejected as well: a start and end both at 10:00 fail because the
        // comparison is >=.
        if(selectStartDate!!.time >= selectEndDate!!.time) {
            requireActivity().showToast("结束时间必须大于开始时间")
            return
        }

        if(editData == null){
            editData = ForumActivityComponentDetailData()
        }

        // With no question or no options, one question is built with the red option at index 0 and
        // the blue one at index 1. With exactly two options they are renamed in place; any other
        // option count is left unchanged.
        if(editData?.items.isNullOrEmpty() || editData?.items?.get(0)?.options.isNullOrEmpty()) {
            editData!!.items = mutableListOf(ForumVoteQuestionData(mBinding.inputTitle.text.toString(), mutableListOf(
                ForumVoteQuestionSelectorData(mBinding.inputRed.text.toString()),
                ForumVoteQuestionSelectorData(mBinding.inputBlue.text.toString())))
            )
        } else if(editData!!.items!![0].options?.size == 2) {
            editData!!.items!![0].options?.get(0)?.name = mBinding.inputRed.text.toString()
            editData!!.items!![0].options?.get(1)?.name = mBinding.inputBlue.text.toString()
        }

        // These constants are written on every save and overwrite whatever the edited data
        // carried.
        editData?.apply {
            title = mBinding.inputTitle.text.toString()
            activity_type = 2
            default_template = 9
            start_time = selectStartDate!!.time
            end_time = selectEndDate!!.time

            only_client = 1
            vote_type = 1
            allow_guest = 0
            show_result_num = 1
            limit_type = 2
            limit_type_value = 0
            min_votes = 0
            max_votes = 0
            order_rule = 0
            status = 1

            // This cast throws if the fragment is hosted by any other activity type.
            requestActivityComponent = (requireActivity() as ForumVotePkActivity).requestActivityComponent
        }

        // The caller reads the edited data back from the result extras under
        // "intent_vote_input_result".
        val resultIntent = Intent()
        val bundle = bundleOf("intent_vote_input_result" to editData)
        resultIntent.putExtras(bundle)
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    override fun FragmentForumPkBinding.initView() {
        // A missing argument, or one of another type, leaves editData null, so the form starts
        // empty.
        arguments?.getSerializable("intent_edit_data")?.let {
            editData = it as? ForumActivityComponentDetailData
        }

        // These defaults apply unless the edited data supplies positive times further down.
        selectStartDate = Date(System.currentTimeMillis())
        selectEndDate = Date(DateUtils.getSomedayDate(7, System.currentTimeMillis()))

        editData?.apply {
            inputTitle.setText(this.title)
            var date: Date? = null

            // values below 1e12 are taken as seconds, larger ones as milliseconds
            this.end_time?.toLong()?.takeIf { it > 0 }?.let {
                // For example, 1700000000 is below the threshold and becomes Date(1700000000000),
                // while 1700000000000 is used unchanged.
                date = if(it < 1000000000000) Date(it*1000) else Date(it)
                selectEndDate = date
            }

            // A null, zero or negative start_time is skipped, so the default start date set above
            // remains.
            this.start_time?.toLong()?.takeIf { it > 0 }?.let {
                date = if(it < 1000000000000) Date(it*1000) else Date(it)
                selectStartDate = date
            }

            // Option names are shown only when at least two exist; index 0 fills red and index 1
            // fills blue, the same order onSaveEdit writes.
            if(!this.items.isNullOrEmpty() && this.items!!.size >= 1) {
                if(!this.items!![0].options.isNullOrEmpty() && this.items!![0].options!!.size > 1) {
                    inputRed.setText(this.items!![0].options!![0]?.name)
                    inputBlue.setText(this.items!![0].options!![1]?.name)
                }
            }
        }

        if(selectEndDate != null) {
            tvEndTime.text = DateUtils.simpleDateFormat.format(selectEndDate!!)
        }

        if(selectStartDate != null) {
            tvStartTime.text = DateUtils.simpleDateFormat.format(selectStartDate!!)
        }

        // Each of the three watchers recomputes isSaveEnable after every edit, so the host button
        // follows the current text.
        inputTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })
        inputRed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })
        inputBlue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })

        // Both rows share showPicker, which tells them apart by the id of the TextView passed in.
        clStart.setOnClickListener {
            showPicker(mBinding.tvStartTime)
        }
        clEnd.setOnClickListener {
            showPicker(mBinding.tvEndTime)
        }

        // Reports the starting state once, after the prefilled text and dates are in place.
        iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
    }

    /**
     * The chosen time is stored in the date field matching the TextView and shown in that TextView
     * using DateUtils.simpleDateFormat.
     */
    fun showPicker(textView: TextView) {
        // wheels: year, month, day, hour, minute
        val dateBuilder = CardDatePickerDialog.builder(requireActivity())
            .setDisplayType(mutableListOf(0, 1, 2, 3, 4))
            .setThemeColor(resources.getColor(R.color.color_normal_theme))
            .setOnChoose { millisecond ->
                val date = Date(millisecond)
                // Any TextView other than tvStartTime is treated as the end time.
                if(textView.id == mBinding.tvStartTime.id) {
                    selectStartDate = date
                } else {
                    selectEndDate = date
                }
                textView.text = DateUtils.simpleDateFormat.format(date)
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }

        dateBuilder.backNow = false

        // The start picker is capped 60,000 ms before the end date, and the end picker starts
        // 60,000 ms after the start date; with an end of 12:00, the latest selectable start is
        // 11:59.
        if(textView.id == mBinding.tvStartTime.id) {
            selectEndDate?.apply {
                dateBuilder.setMaxTime(this.time - 1*60*1000)
            }
        } else {
            selectStartDate?.apply {
                dateBuilder.setMinTime(this.time + 1*60*1000)
            }
        }

        dateBuilder.build()
            .show()
    }

    /**
     * Left empty, so this form loads nothing beyond its arguments.
     */
    override fun initRequestData() {
    }
}

/*
 * A bottom-sheet dialog that lets the user pick a start and an end time with one date-time picker
 * shared by two tabs. The active tab index in currentSelectTime decides whether the picker's
 * change listener writes selectStartTime or selectEndTime. Each tab switch resets the controller's
 * minimum and maximum so the start stays below the end. Confirm passes both values to
 * onSelectDuration only when the end is not earlier than the start. onCreate must bind mBinding
 * before initView runs, because initView reads it.
 */
package com.tormenix.xsb_richEditText.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.loper7.date_time_picker.controller.DateTimeController
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.DialogDateDurationSelectorBinding
import com.pribevan.utils.toast
import com.pribevan.view.tablayout.ViewPagerTabLayout

class ForumDateDurationSelectorDialog(context: Context, val onSelectDuration: (startTime: Long, endTime: Long) -> Unit) : BottomSheetDialog(context) {
    lateinit var mBinding: DialogDateDurationSelectorBinding
    /**
     * Both times default to construction time, so confirming without touching the picker reports
     * equal start and end, which the confirm check accepts.
     */
    var selectStartTime = System.currentTimeMillis()
    var selectEndTime = System.currentTimeMillis()
    val controller = DateTimeController().build()

    /**
     * 0 means the start tab is active; any other value routes picker changes to the end time.
     */
    var currentSelectTime = 0

    fun initView() {
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            // Only an end strictly earlier than the start is rejected: a toast is shown and the
            // dialog stays open.
            if (selectEndTime < selectStartTime) {
                "开始时间不能大于结束时间".toast()
                return@setOnClickListener
            }
            onSelectDuration(selectStartTime, selectEndTime)
            dismiss()
        }

        mBinding.vtlVTabDate.setTabAdapter(object : ViewPagerTabLayout.TabAdapter() {
            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence {
                return if (position == 0) "开始日期" else "结束日期"
            }
        })

        controller.setMinMillisecond(System.currentTimeMillis()) // 设置最小时间.
        controller.setDefaultMillisecond(System.currentTimeMillis()) // 设置当前时间.

        controller.setMaxMillisecond(System.currentTimeMillis() * 2) // 设置最大时间.
        mBinding.vtlVTabDate.setCurrentTab(0)
        //延迟选中第一个标签
        mBinding.vtlVTabDate.postDelayed({
            mBinding.vtlVTabDate.selectText(mBinding.vtlVTabDate.contentLayout.getChildAt(0), true, 0)
        }, 10)
        mBinding.vtlVTabDate.setOnTabChangeListener { _, tabIndex ->
            currentSelectTime = tabIndex
            if (tabIndex == 0) {
                controller.setMinMillisecond(System.currentTimeMillis())
                controller.setDefaultMillisecond(System.currentTimeMillis())
                // The start is capped only when the chosen end lies in the future; with end = 5000
                // the maximum becomes 4999, keeping the start at least 1 ms earlier.
                if (selectEndTime > System.currentTimeMillis()) {
                    controller.setMaxMillisecond(selectEndTime - 1) //选择开始时间时，不能超过结束时间
                } else {
                    controller.setMaxMillisecond(System.currentTimeMillis() * 2)
                }
            } else {
                controller.setDefaultMillisecond(System.currentTimeMillis())

                if (selectStartTime != 0.toLong()) {
                    // With start = 3000, the end tab's minimum becomes 3001.
                    controller.setMinMillisecond(selectStartTime + 1) //选择结束时间时，不能小于开始时间
                } else {
                    controller.setMinMillisecond(System.currentTimeMillis())
                }
                controller.setMaxMillisecond(System.currentTimeMillis() * 2)
            }
        }
        //配置DateTimePicker
        mBinding.picker.bindController(controller)
        mBinding.picker.setDisplayType(intArrayOf(0, 1, 2))
        // The picker reports a millisecond value, which is stored in whichever field the current
        // tab selects.
        mBinding.picker.setOnDateTimeChangedListener {
            if (currentSelectTime == 0) {
                selectStartTime = it
            } else {
                selectEndTime = it
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_date_duration_selector)
        // The !! throws if the layout has no view with id root.
        val contentView: View = findViewById<View>(R.id.root)!!
        mBinding = DialogDateDurationSelectorBinding.bind(contentView)
        super.onCreate(savedInstanceState)
        initView()
    }
}

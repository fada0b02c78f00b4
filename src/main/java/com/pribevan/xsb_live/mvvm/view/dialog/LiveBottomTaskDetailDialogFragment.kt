/*
 * Shows a bottom sheet listing the tasks of one seat (Right) and replaces itself with
 * LiveBottomWebDialogFragment once every task is done. The Right and live id come from the
 * arguments. onViewCreated runs loadData, which fills the adapter from the Right's task list and
 * then asks the server which task types are finished. The activity-scoped PortViewModel re-checks
 * completion when the button is tapped, and a "watchFinish" event on LiveDataBus marks the watch
 * task done locally.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pribevan.utils.logErr
import com.pribevan.utils.toast
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.LiveBottomTaskDetailDialogLayoutBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapter
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import java.util.Timer

/**
 * 任务详情弹窗
 * - 展示具体的领取任务状态, 任务全部完成后打开观看链接
 */
class LiveBottomTaskDetailDialogFragment() : BottomSheetDialogFragment() {

    // The live id and seat go through arguments, so the sheet is restored when the fragment is
    // recreated.
    constructor(liveId: String, right: Right) : this() {
        arguments = bundleOf(ARG_LIVE_ID to liveId, ARG_RIGHT to right)
    }

    /**
     * Throws if the arguments or the id are missing.
     */
    val liveId: String get() = requireArguments().getString(ARG_LIVE_ID)!!
    private val right by lazy { requireArguments().getSerializable(ARG_RIGHT) as Right }

    // 视图绑定
    val binding by lazy {
        // Inflated once per instance, so onCreateView returns the same root on every call; the
        // close button is wired at inflation.
        LiveBottomTaskDetailDialogLayoutBinding.inflate(layoutInflater).apply {
            imgClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Minutes already watched, read only in loadData's query callback; null counts as zero there.
     */
    var needWatchedTime: Long? = null

    private val portVM by lazy {
        // Scoped to the host activity, so this sheet shares the instance with the activity's other
        // fragments.
        ViewModelProvider(requireActivity())[PortViewModel::class.java]
    }

    var timer = Timer()

    // 适配器
    val adapter by lazy {
        LiveTaskAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        timer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 点击时再次查询任务是否完成
        binding.roundTextView.setOnClickListener {
            // On success the sheet is dismissed and loadData runs again, re-querying the server
            // and possibly opening the web sheet; failures are only logged.
            portVM.querySeatTaskFinish(right.id!!,{
                dismiss()
                loadData()
            },{ msg, code ->
                logErr("查询任务是否完成API失败: $msg $code")
            })
        }
        loadData()
        // Bound to this fragment's lifecycle; marks the first task of type 0 finished and
        // refreshes the list, or does nothing if no such task exists.
        LiveDataBus.with("watchFinish").observe(this, {
            var bean = adapter.data.find {
                it.taskType == 0
            }
            bean?.run {
                taskIsFinish = true
                adapter.notifyDataSetChanged()
                toast("观看任务已完成")
            }
        })
    }

    // 数据加载
    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        // Without a seat id no query can be made, so the error view is shown instead of the list.
        if (right.id == null) {
            showError("没有查询到信息")
            return
        }
        binding.loadView.startLoading()
        // Tasks are checked only when termSwitch is true; false or null goes straight to the web
        // sheet.
        if (right.termSwitch == true) {
            adapter.setData(right.taskList)
            binding.recyclerView.adapter = adapter
            // Taken while attached; the callback may run after this dialog has detached.
            val hostFragmentManager = (context as AppCompatActivity).supportFragmentManager
            Network().goWithHeader(
                ApiService.api.querySeatTask(mutableMapOf("recommendSeatId" to right.id))
            ,{ list ->// 处理已完成任务
                adapter.data.forEach {
                    // A null result from the server leaves every task unfinished.
                    it.taskIsFinish = list?.contains(it.taskType) ?: false
                    when (it.taskType) {
                        0 -> {
                            if (it.taskIsFinish) {
                                it.watchTimeInMinutes = it.taskContent?.toLongOrNull()
                                return@forEach
                            }
                            // Remaining minutes are the target in taskContent minus
                            // needWatchedTime minus one: a target of "30" with 10 watched gives
                            // 19, or 29 when needWatchedTime is null.
                            it.watchTimeInMinutes = (it.taskContent?.toLongOrNull() ?: 0) - (needWatchedTime
                                ?: 0) - 1
                            // A negative remainder, e.g. target 5 with 10 watched giving -6, falls
                            // back to the full target.
                            if ((it.watchTimeInMinutes ?: 0) < 0) {
                                it.watchTimeInMinutes = it.taskContent?.toLongOrNull()
                            }
                        }
                    }
                }
                // No unfinished task, including an empty list, counts as complete; the button tag
                // then records true, and false otherwise.
                if (adapter.data.firstOrNull {
                        !it.taskIsFinish
                    } == null) {
                    binding.roundTextView.tag = true
                    // The web sheet receives the Right with url filled from content.
                    right.url = right.content
                    // Uses the host AppCompatActivity's fragment manager taken before the request.
                    LiveBottomWebDialogFragment(right).show(hostFragmentManager,"LiveBottomWebDialogFragment")
                    dismiss()
                } else {
                    adapter.notifyDataSetChanged()
                    binding.roundTextView.tag = false
                    binding.right = right
                    binding.loadView.stopLoading()
                }
            },{ msg, code ->
                showError(msg)
            })
        } else {
            // The web sheet opens on the activity's fragment manager, read while this fragment is
            // still attached.
            binding.loadView.stopLoading()
            dismiss()
            LiveBottomWebDialogFragment(right).show((context as AppCompatActivity).supportFragmentManager,"LiveBottomWebDialogFragment")
        }
    }

    /**
     * Also handles query failures; with showReload left false no reload action is offered.
     */
    private fun showError(errorMsg: String?, showReload: Boolean = false) {
        binding.loadView.stopLoading()
        binding.loadView.visibility = View.VISIBLE
        binding.loadView.stopLoadingError(
            R.mipmap.defaultpage_network,
            errorMsg,
            showReload
        )
    }

    companion object {
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_RIGHT = "arg_right"
    }
}

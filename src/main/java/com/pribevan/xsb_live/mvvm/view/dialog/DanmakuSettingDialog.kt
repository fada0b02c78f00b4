/*
 * Lets the user change danmaku settings held in DanmakuViewModel: area (half or full screen),
 * amount (many or few) and an on/off switch. onViewCreated registers listeners and seeds the
 * controls from settingLiveData's current value. Each change copies the current DanmakuSettingBean
 * into a new one with one field changed and passes it to updateDanmakuSetting, but only when the
 * value really differs. onStart sizes the window to 80% of the shorter screen side.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.DialogDanmakuSettingBinding
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuSettingBean
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import kotlin.math.min

class DanmakuSettingDialog : DialogFragment() {

    /**
     * Obtained from the host Activity, so it is the same instance as anything else in that
     * Activity gets from ViewModelProvider.
     */
    private val danmakuViewModel: DanmakuViewModel by lazy {
        ViewModelProvider(requireActivity())[DanmakuViewModel::class.java]
    }

    companion object {
        /**
         * Returns a new dialog on every call.
         */
        fun getInstance(): DanmakuSettingDialog {
            return DanmakuSettingDialog()
        }
    }

    /**
     * Local copy of the switch state, seeded from the setting and flipped on each tap; the switch
     * image follows it.
     */
    private var isDialogOpen: Boolean = false
    /**
     * Assigned in onCreateView; the listeners and updateOpenImage depend on it.
     */
    private lateinit var binding: DialogDanmakuSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDanmakuSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        with(dialog?.window) {
            this?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_10dp_white))
            this?.apply {
                attributes = attributes?.apply {
                    //宽度为屏幕短边的80%
                    width =
                        (min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels) * 0.8).toInt()
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.flCloseDialog.setOnClickListener {//关闭
            dismiss()
        }
        binding.areaSelector.setOnOptionSelectedListener {
            // Option index 1 is full screen and 0 is half screen, matching the init call below.
            val fullScreen = it == 1
            val currentSetting = danmakuViewModel.settingLiveData.value
            if (null != currentSetting && currentSetting.fullScreen != fullScreen) {
                // A new bean is built rather than the current one mutated, carrying isOpen,
                // showLittle and videoFullScreen over unchanged.
                val newSetting = DanmakuSettingBean()
                newSetting.isOpen = currentSetting.isOpen
                newSetting.fullScreen = fullScreen
                newSetting.showLittle = currentSetting.showLittle
                newSetting.videoFullScreen = currentSetting.videoFullScreen
                danmakuViewModel.updateDanmakuSetting(newSetting)
            }
        }
        binding.amountSelector.setOnOptionSelectedListener {
            // Index 1 means few, 0 means many.
            val showLittle = it == 1
            val currentSetting = danmakuViewModel.settingLiveData.value
            if (null != currentSetting && currentSetting.showLittle != showLittle) {
                val newSetting = DanmakuSettingBean()
                newSetting.isOpen = currentSetting.isOpen
                newSetting.fullScreen = currentSetting.fullScreen
                newSetting.showLittle = showLittle
                newSetting.videoFullScreen = currentSetting.videoFullScreen
                danmakuViewModel.updateDanmakuSetting(newSetting)
            }
        }

        binding.openSwitcher.setOnClickListener {
            val currentSetting = danmakuViewModel.settingLiveData.value
            if (null != currentSetting) {
                // The flag and image change even when the stored setting already matches. Nothing
                // happens while settingLiveData has no value.
                isDialogOpen = !isDialogOpen
                updateOpenImage()
                if (currentSetting.isOpen != isDialogOpen) {
                    val newSetting = DanmakuSettingBean()
                    newSetting.isOpen = isDialogOpen
                    newSetting.fullScreen = currentSetting.fullScreen
                    newSetting.showLittle = currentSetting.showLittle
                    newSetting.videoFullScreen = currentSetting.videoFullScreen
                    danmakuViewModel.updateDanmakuSetting(newSetting)

                }
            }
        }
        // Without a current value the selectors are not initialized and the switch keeps its false
        // state. If init reports the initial option through a listener, the inequality checks
        // above make that a no-op.
        danmakuViewModel.settingLiveData.value?.let {
            binding.areaSelector.init("半屏", "全屏", if (it.fullScreen) 1 else 0)
            binding.amountSelector.init("多", "少", if (it.showLittle) 1 else 0)
            isDialogOpen = it.isOpen
            updateOpenImage()
        }
    }

    private fun updateOpenImage() {
        // Thumb drawable marks on, normal drawable marks off.
        val imageResId = if (isDialogOpen) {
            R.drawable.bg_switcher_thumb
        } else {
            R.drawable.bg_switcher_normal
        }
        binding.openSwitcher.setImageResource(imageResId)
    }
}

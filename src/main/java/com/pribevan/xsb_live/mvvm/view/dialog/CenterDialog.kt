/*
 * Shows a centered image popup for a Right item. onCreate sizes the image from its URL's width and
 * height parameters and loads it with Glide. It also wires the close button, an optional timed
 * auto-close, and a click that posts the item on LiveDataBus and reports it. onStart makes the
 * window transparent, full width and centered. onStop cancels any pending auto-close posted on
 * imageView3.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.pribevan.utils.dp
import com.pribevan.xsb_live.databinding.DialogFragmentCenterLayoutBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.recommendSeatClick
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity

//弹窗样式热点弹窗
class CenterDialog(val context: Activity,private var right:Right, private var duration:Long?) : Dialog(context) {

    /**
     * Inflated on first access, which setContentView in onCreate triggers; onStop reads it too.
     */
    val binding: DialogFragmentCenterLayoutBinding by lazy {
        DialogFragmentCenterLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Set only for a positive duration, and kept so onStop can remove this same instance.
     */
    private var dismissRunnable: Runnable? = null

    /**
     * Sent with the click report. When the host is LiveRoomActivity it is overwritten from portVM
     * on each click; otherwise it keeps whatever a caller assigned.
     */
    var liveId: String ?= null

    // 关闭热点窗口
    private fun dismissDialog() {
        // Runs from the delayed Runnable, when the user may already have closed the dialog; errors
        // are printed, not thrown.
        try {
            val activity = context as? Activity
            // 宿主页面未结束且窗口仍在时才关闭弹框
            if (isShowing && (activity == null || !activity.isFinishing)
                && (activity == null || !activity.isDestroyed) && window != null) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    * 从图片路径参数中获取宽高，解析失败时按照1:1比例显示
    * */
    private fun extractWidthAndHeightFromUrl(imageUrl: String): Pair<Int, Int> {
        var width = 1
        var height = 1
        try {
            // Example: "a.png?width=300&height=150" yields 300 and 150, both passed through dp. A
            // URL without "?" throws here and returns (1,1), as does a non-numeric value for
            // either key. A missing key keeps 1 before dp.
            val urlParams = imageUrl.split("?")[1]
            val params = urlParams.split("&")

            for (param in params) {
                val keyValue = param.split("=")
                if (keyValue.size == 2) {
                    val key = keyValue[0]

                    val value = keyValue[1]
                    if (key == "width") {
                        width = value.toInt()
                    } else if (key == "height") {
                        height = value.toInt()
                    }
                }
            }
            width = dp(width)
            height = dp(height)
        } catch (e: java.lang.Exception) {
            return Pair(1,1)
        }
        return Pair(width,height)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Everything below, including the close button and the auto-close, is set up only when the
        // item has an image URL.
        right.img?.let { imgUrl->
            val imageSize = extractWidthAndHeightFromUrl(imgUrl)

            val set = ConstraintSet()
            set.clone(binding.root)
            // The ratio is written into a clone of the root's constraints, giving imageView3 a
            // "W:H" shape before the image loads.
            set.setDimensionRatio(binding.imageView3.id, "${imageSize.first}:${imageSize.second}")
            set.applyTo(binding.root)
            Glide.with(context)
                .load(imgUrl)
                .into(binding.imageView3)

            binding.imageView4.setOnClickListener {
                dismiss()
            }
            duration?.let {
                if (it > 0) {
                    dismissRunnable = Runnable {
                       dismissDialog()
                    }
                    // Duration is in seconds: 5 becomes 5000 ms.
                    binding.imageView3.postDelayed(dismissRunnable!!, it * 1000)
                }
            }

            //图片点击
            binding.imageView3.setOnClickListener {
                // Listeners on the "centerDialog" key receive the clicked item; the click does not
                // close the dialog.
                LiveDataBus.with("centerDialog").postData(right)
                //埋点统计
                if(context is LiveRoomActivity){
                    liveId = context.portVM.currentLiveId
                }
                recommendSeatClick(liveId, right.id.toString())
            }
        }

    }

    override fun onStart() {
        super.onStart()
        window?.let {
            with(it) {
                setBackgroundDrawable(ColorDrawable(0))
                setGravity(Gravity.CENTER)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
            }
        }
    }

    override fun onStop() {
        // 在Dialog停止时移除回调，防止内存泄漏
        super.onStop()
        dismissRunnable?.let {
            binding.imageView3.removeCallbacks(it)
        }
    }

}

/*
 * Top-level helpers for the live module: view extensions, number, time and color formatting, live
 * status labels, coroutine wrappers around Network callbacks, and share-image rendering. The
 * recommended-seat banner is the most connected part. initBanner builds it from a list of Right
 * items, setData and delData change the banner's own data list and then call initBanner again, and
 * destroy cancels the countDownTimer that each Right can hold. A page click reads the countdown
 * label that bindData attached to the Right, then calls openTask and recommendSeatClick. Many
 * helpers have a plain overload and an extension form, and @JvmName keeps their JVM names apart.
 */
package com.pribevan.xsb_live.mvvm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.torvavel.news.listen.ClickTracker

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.core.network.BaseTask
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.NetUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.utils.toast
import com.pribevan.view.LoadingView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ViewLiveBannerPageBinding
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean
import com.pribevan.xsb_live.mvvm.model.bean.TaskFinishStatus
import com.pribevan.xsb_live.mvvm.model.exceptions.NetException
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomTaskDetailDialogFragment
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_news_common.utils.htmlText.MyImageGetter

import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 扩展方法
 */


/**
 * 扩展函数：添加 View 可见性变化监听器。
 * 当 View 的可见性发生变化时，会触发传入的回调函数 `listener` 并将新的可见性值作为参数传递给该回调函数。
 *
 * @param listener 当 View 可见性变化时触发的回调函数，接收新的可见性值作为参数。
 */
fun View.addVisibilityChangeListener(listener: (Int) -> Unit) {
    // The listener compares against the visibility seen when it was registered, so the starting
    // state is never reported. Only a change seen during a global layout pass fires the callback,
    // and the same value twice in a row fires it once.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        private var lastVisibility = visibility

        override fun onGlobalLayout() {
            val currentVisibility = visibility
            if (lastVisibility != currentVisibility) {
                lastVisibility = currentVisibility
                listener(currentVisibility)
            }
        }
    })
}


/**
 * 应用动画效果到TextView上的文字，包括位移和改变颜色的动画。
 * @param textView 要应用动画效果的TextView
 * @param name 动画效果中的人物名称，默认为"用户"
 * @param nameColor 动画效果中人物名称的颜色，如果为空则使用默认颜色"#1CE0F5"
 * @param textColor 动画效果中文字的颜色，如果为空则使用默认颜色"#FFFFFF"
 */
fun applyAnimation(
    textView: TextView,
    name: String = "用户",
    nameColor: String?,
    textColor: String?
) {
    // Half of this width is the start offset, so the text slides in from the middle of the screen.
    val displayWidth: Int = ScreenUtils.getScreenWidth()

    textView.setVisibility(View.VISIBLE)
    val message = "欢迎 $name 进入直播间"
    val spannable = SpannableString(message)
    // With the default name the message is "欢迎 用户 进入直播间" (11 chars), so startIndex is 3 and
    // endIndex is 5.
    val startIndex = message.indexOf(name)
    val endIndex = startIndex + name.length
    // A null or empty color falls back to the default. A non-empty string that Color.parseColor
    // can't read throws IllegalArgumentException.
    val color1 =  if (nameColor.isNullOrEmpty()) "#1CE0F5" else nameColor
    val color2 =  if (textColor.isNullOrEmpty()) "#FFFFFF" else textColor
    // Three spans are set: "欢迎" at 0..2, the name at startIndex..endIndex, and the tail from
    // endIndex + 1. The spaces around the name get no span. With the default name the tail span
    // covers 6..11.
    spannable.setSpan(
        ForegroundColorSpan(Color.parseColor(color2)),
        0,
        "欢迎".length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        ForegroundColorSpan(Color.parseColor(color1)),
        startIndex,
        endIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        ForegroundColorSpan(Color.parseColor(color2)),
        endIndex + 1,
        message.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    textView.setText(spannable)

    // The enter animation moves from displayWidth / 2 to 0 over 1000 ms and eases in and out.
    val animatorIn = ObjectAnimator.ofFloat(textView, "translationX", displayWidth / 2f, 0f)
    animatorIn.setDuration(1000)
    animatorIn.interpolator = AccelerateDecelerateInterpolator()

    // The exit animation moves 600 px left. AnticipateInterpolator first pulls the text back a
    // little.
    val animatorOut = ObjectAnimator.ofFloat(textView, "translationX", 0f, -600f)
    animatorOut.setDuration(1000)
    // This start delay adds to the 1000 ms postDelayed below. The exit begins about 2000 ms after
    // the enter starts, so the text rests for about one second.
    animatorOut.startDelay = 1000
    animatorOut.interpolator = AnticipateInterpolator()
    animatorOut.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Hiding happens only when the exit ends. The next call sets the view VISIBLE again
            // before it animates.
            textView.setVisibility(View.GONE)
        }
    })

    animatorIn.start()

    textView.postDelayed(Runnable {
        animatorOut.start()
    }, 1000)
}


/**
 * 创建一个色彩状态列表，根据不同的状态选择不同的颜色。
 * @param defaultColor 默认状态下的颜色值。
 * @param selectedColor 选中状态下的颜色值。
 * @return 根据不同状态应用不同颜色的色彩状态列表。
 */
fun createColorStateList(defaultColor: Int, selectedColor: Int): ColorStateList {
    // ColorStateList returns the color of the first state set that matches, so the empty catch-all
    // set must stay last. Pressed, focused and activated all map to selectedColor.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),    // pressed state
        intArrayOf(android.R.attr.state_focused),    // focused state
        intArrayOf(android.R.attr.state_activated),  // activated state
        intArrayOf()                                  // default state
    )

    val colors = intArrayOf(
        selectedColor,   // color for pressed state
        selectedColor,   // color for focused state
        selectedColor,   // color for activated state
        defaultColor     // default color
    )

    return ColorStateList(states, colors)
}

/**
 * 扩展函数：在BannerViewPager中删除指定的Right项。
 * @param liveId 直播ID
 * @param right 要删除的项
 * @param lifecycle 生命周期
 * @param visibleCallback 可见性回调函数，默认为空实现
 */
fun BannerViewPager<Any>.delData(
    liveId: String,
    right: Right,
    lifecycle: Lifecycle,
    visibleCallback: (Boolean) -> Unit = {}
) {
    // The block runs when the id is null or non-zero, so a Right with id 0 is never removed. A
    // null id matches the first item whose id is also null.
    if (right.id == null || right.id != 0) {

        // Only the first item with a matching id is removed. Its timer is cancelled and cleared
        // before removal so it stops ticking.
        val iterator = (data as MutableList<Right>).iterator()
        var hasDeleted = false

        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.id == right.id) {
                item.countDownTimer?.cancel()
                item.countDownTimer = null
                iterator.remove()
                hasDeleted = true
                break
            }
        }

        if (hasDeleted) {
            // The banner is rebuilt with z = false, so no center dialog opens again. An emptied
            // list hides the banner and passes false to visibleCallback.
            initBanner(liveId, data as List<Right>, lifecycle, false, null, false, visibleCallback)
        }
    }
}

/**
 * 扩展函数，用于取消所有Right的倒计时并将倒计时对象置为null。
 */
fun BannerViewPager<Any>.destroy() {
    // The items stay in the list. Only their timers are cancelled and dropped, so call this when
    // the banner goes away.
    for (item in data as List<Right>) {
        item.countDownTimer?.cancel()
        item.countDownTimer = null
    }

}

/**
 * Returns a string that Android color parsing accepts. Three digits expand with an ff alpha ("abc"
 * gives "#ffaabbcc"). Six digits are kept. Eight digits are read as RRGGBBAA and rotated to
 * AARRGGBB ("11223344" gives "#44112233"). Input that doesn't match gives "#ffffff".
 */
fun formatColor(colorString: String): String {
    val regex = "^#?([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$".toRegex()
    val matchResult = regex.find(colorString)

    if (matchResult != null) {
        val colorCode = matchResult.groupValues[1]

        return when (colorCode.length) {
            3 -> "#ff${colorCode[0]}${colorCode[0]}${colorCode[1]}${colorCode[1]}${colorCode[2]}${colorCode[2]}"
            6 -> "#$colorCode"
            8 -> "#${colorCode.substring(6, 8)}${colorCode.substring(0, 6)}"
            else -> "#$colorCode"
        }
    } else {
        return "#ffffff"
    }
}

/**
 * 格式化数字字符串
 *
 * @param num 要格式化的数字
 * @return 格式化后的数字字符串
 */
fun formatNumber(num: Long): String {
    // Examples: 999 gives "999", 9999 gives "9千+", 12345 gives "1.2万", 10000 gives "1万", 2345678
    // gives "234万", 25000000 gives "2千万" and 150000000 gives "1.5亿". Decimals are cut off, not
    // rounded. A negative number takes the first branch and prints as is.
    return when {
        num < 1000 -> "$num"
        num < 10000 -> "${(num / 1000).let { if (it == 1L) "1千+" else "${it}千+" }}"
        num < 100000 -> {
            val integerPart = num / 10000
            val decimalPart = (num % 10000) / 1000
            if (decimalPart == 0L) "${integerPart}万" else "$integerPart.${decimalPart}万"
        }
        num < 10000000 -> "${num / 10000}万"
        num < 100000000 -> "${num / 10000000}千万"
        num < 1000000000 -> {
            val integerPart = num / 100000000
            val decimalPart = (num % 100000000) / 10000000
            if (decimalPart == 0L) "${integerPart}亿" else "$integerPart.${decimalPart}亿"
        }
        else -> {
            // From 1,000,000,000 up, the result is whole 亿 capped at 99. For example,
            // 12,000,000,000 divides to 120 and shows "99亿".
            println(num / 10000000)
            "${minOf(num / 100000000, 99)}亿"
        }
    }
}


/**
 * 格式化时间戳为相对时间
 * @param timestamp 时间戳
 * @return 格式化后的相对时间字符串，例如："30秒前"，"3分钟前"，"2小时前"，或者具体日期（如果时间差大于一天）
 */
fun formatTime(timestamp: Long): String {
    val currentTimestamp = System.currentTimeMillis() // 当前时间戳（毫秒）
    // A timestamp in the future gives a negative diff. That lands in the seconds branch, for
    // example -5000 gives "-5秒前".
    val diff = currentTimestamp - timestamp // 时间差（毫秒）

    return when {
        diff < 60000 -> "${diff / 1000}秒前" // 小于1分钟，显示秒
        diff < 3600000 -> "${diff / 60000}分钟前" // 小于1小时，显示分钟
        diff < 86400000 -> "${diff / 3600000}小时前" // 小于1天，显示小时
        else -> {
            // At 86,400,000 ms or more the absolute date is shown, in the device's default locale
            // and time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.format(Date(timestamp)) // 大于1天，显示具体日期
        }
    }
}


/**
 * 【扩展函数】
 * 把long类型的时间戳转为日期字符串
 */
fun Long.getLivePublishTime(): String {
    // In this pattern month, day and hour are not zero-padded, but minutes are. format(this)
    // treats the Long as epoch milliseconds.
    return SimpleDateFormat("y-M-d H:mm", Locale.CHINA).format(this)
}


/**
 * 获取直播的状态
 *
 * @param data 数据对象，包含了直播的相关信息
 * @return String 直播的状态，包括 "回放"、"未开始"、"直播中" 和 "已结束"
 */
fun getLiveStatus(data: LiveDetailsBean): String {
    // Playback wins, whatever the start and end times are.
    if (data.playback == true) {
        return "回放"
    }

    val currentTimestamp = Date().time / 1000
    val dateFormat = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
    // The pattern uses a two-digit year. A null startTime counts as already begun (as in
    // shouldShowReservation) and a null endTime as not yet reached.
    val startTimestamp = (data.startTime?.let { dateFormat.parse(it)?.time } ?: 0L) / 1000
    // Both bounds are compared in whole seconds. At exactly the start second the result is "直播中",
    // and at exactly the end second it is "已结束". An unparsable time makes parse throw
    // ParseException.
    return when {
        currentTimestamp < startTimestamp -> "未开始"
        else -> {
            val endTimestamp = (data.endTime?.let { dateFormat.parse(it)?.time } ?: Long.MAX_VALUE) / 1000
            if (startTimestamp <= currentTimestamp && currentTimestamp < endTimestamp) {
                "直播中"
            } else {
                "已结束"
            }
        }
    }
}
/**
 * Only an Int tag equal to 2 returns true. A missing or non-Int tag counts as 1.
 */
fun getNewShowTimeType(): Boolean {
    val type =
        XSBCoreApplication.getInstance().getTag(com.pribevan.xsb_news_common.R.id.news_bottom_show_style, false)
    return (type as? Int ?: 1) == 2
}

/**
 * 根据开始时间获取格式化后的时间字符串
 *
 * @param startTime 开始时间字符串
 * @return 格式化后的时间字符串，如果 startTime 为空，则返回空字符串
 */
fun getStartTimeData(startTime: String?): String {
    // Parses the full seconds format and reformats it without seconds, so "08:30:15" becomes
    // "08:30". Input without seconds makes parse throw.
    return if (startTime.isNullOrEmpty()) {
        ""
    } else {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(startTime)
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date ?: "")
    }
}

fun BannerViewPager<Any>.initBanner(
    liveId: String,
    list: List<Right>?,
    lifecycle: Lifecycle,
    z: Boolean = true,
    view: View? = null,
    isFloatBanner: Boolean = false,
    visibleCallback: (Boolean) -> Unit = {}
) {
    // visibleCallback always receives the list-based result, even on the early return for an empty
    // list.
    visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    visibleCallback(visibility == View.VISIBLE)
    if (getVisibility() != View.VISIBLE) {
        return
    }

    // The tag is checked only once, before the loop. One call can open a dialog for every item
    // with showCenter 2. After that the tag stays true and later calls skip this block, as do the
    // rebuilds from delData and later setData calls, which pass z = false.
    if (z && tag != true) {
        list?.forEach {
            if (it?.showCenter == 2) {
                CenterDialog(
                    context as Activity,
                    it,
                    it.centerTime?.toLong()
                ).apply {
                    this.liveId = liveId
                    show()
                }
                tag = true
            }
        }
    }
    // This scale pop from 10% to 100% around the center replays on every initBanner call,
    // including the rebuilds from delData and setData.
    ScaleAnimation(
        0.1f, 1.0f, // X轴初始缩放比例从0.1到1.0
        0.1f, 1.0f, // Y轴初始缩放比例从0.1到1.0
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, // 相对自身
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f  // 相对自身
    ).apply {
        duration = 1000
        interpolator = BounceInterpolator()
        startAnimation(this)
    }
    // A new adapter is set on every call, so bindData always captures the current liveId,
    // lifecycle and callback.
    setAdapter(object : BaseBannerAdapter<Any>() {
        override fun bindData(
            holder: BaseViewHolder<Any>?,
            data: Any?,
            position: Int,
            pageSize: Int
        ) {
            // Items that aren't a Right, and holders with no view, are skipped.
            val currentRight = data as? Right ?: return
            val itemView = holder?.itemView ?: return
            itemView.run {
                val binding = ViewLiveBannerPageBinding.bind(itemView)
                Glide.with(binding.root.context)
                    .load(currentRight.img)
                    .into(binding.bannerImage)
                binding.close.visibility = if (currentRight.closeSwitch == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The close button removes the item through delData. It then reports whether any
                // data is left.
                binding.close.setOnClickListener {
                    delData(liveId, currentRight, lifecycle, visibleCallback)
                    visibleCallback(!this@initBanner.data.isNullOrEmpty())


                }
                // The countdown label is driven by the first task with taskType 0 in the Right's
                // taskList.
                val showTaskTime =
                    currentRight.taskList?.map { (it as TaskBean?) }
                        ?.firstOrNull { it?.taskType == 0 }
                // With no such task, or a finished one, the label is hidden and the Right drops
                // its reference to it.
                if (showTaskTime == null || showTaskTime.taskIsFinish) {
                    binding.textView19.visibility = View.GONE
                    currentRight.currentTimeText = null
                } else {
                    // Once the query is done, the text of the previously bound label is copied
                    // into this view before the reference moves. A page that is bound again shows
                    // the latest value at once.
                    if (currentRight.isLoadQueryComplete) {
                        binding.textView19.visibility = View.VISIBLE
                        if (currentRight.currentTimeText != null) {
                            binding.textView19.text = (currentRight.currentTimeText?.text)
                        }
                        currentRight.currentTimeText = binding.textView19
                    } else {
                        currentRight.currentTimeText = binding.textView19
                        // The banner binds the same item many times as it loops. isLoadQuery makes
                        // startQueryIsFinish start only once per Right, while currentTimeText
                        // always points at the newest label.
                        if (!currentRight.isLoadQuery) {
                            currentRight.isLoadQuery = true
                            currentRight.startQueryIsFinish(
                                TaskStatusHandler(
                                    currentRight,
                                    showTaskTime,
                                    binding,
                                    this@initBanner
                                ),
                                QueryCompleteHandler(currentRight)
                            )
                        }
                    }
                }

            }

        }

        override fun getLayoutId(viewType: Int): Int = R.layout.view_live_banner_page


    })
    // The lifecycle is registered with the banner's own observer so auto-play follows it. Pages
    // turn every 5000 ms, and each scroll takes 500 ms.
    registerLifecycleObserver(lifecycle)

    setInterval(5000)

    setScrollDuration(500)
    setIndicatorVisibility(View.GONE)
    setRoundCorner(4)

    // ClickTracker.isDoubleClick drops clicks that repeat too quickly.
    setOnPageClickListener { view, position ->
        if (ClickTracker.isDoubleClick()) {
            return@setOnPageClickListener
        }
        val right = data[position] as Right
        val textView19 = view.findViewById<TextView>(R.id.textView19)
        // needWatchedTime comes from the visible label text. The text before the first ':' is
        // taken, and one leading '0' is removed: "05:30" gives 5 and "12:00" gives 12. A hidden
        // label gives -1. Visible text without ':' leaves the previous value in place.
        if (textView19 != null && textView19.visibility == View.VISIBLE) {
            val showTaskTime = textView19.text.toString()
            if (showTaskTime.isNotEmpty() && showTaskTime.contains(":")) {
                val time = showTaskTime.split(":")[0]
                if (time.startsWith("0")) {
                    right.needWatchedTime = time.replaceFirst("0", "").toLong()
                } else {
                    right.needWatchedTime = time.toLongOrNull()
                }
            }
        } else {
            right.needWatchedTime = -1
        }
        // The context must be an AppCompatActivity for this cast. The click is recorded after the
        // task flow starts.
        right.openTask(liveId, context, (context as AppCompatActivity).supportFragmentManager)
        recommendSeatClick(liveId, right.id.toString())
    }
    // create runs last, after the adapter and options above are set, and supplies the pages.
    create(list)
}

/**
 * 是否直播当中
 */
fun isLiveStatus(startTime: String?): Boolean {
    // Returns true once the current second reaches the start time. The end time is not checked. A
    // null start returns false.
    val currentTimestamp = Date().time / 1000
    val dateFormat = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
    if (startTime == null) {
        return false
    }
    return currentTimestamp >= dateFormat.parse(startTime)?.time!! / 1000
}

/**
 * 挂起执行网络请求，成功返回数据；数据为空或请求失败时抛出 NetException
 */
suspend fun <T> netCall(task: BaseTask<RT<T>>): T = suspendCoroutine { continuation ->
    Network().goWithHeader(
        task,
        { data: T? ->
            if (data != null) {
                // suspendCoroutine resumes only once. Network must call exactly one of these
                // callbacks, one time. A null payload counts as a failure with code -1.
                continuation.resume(data)
            } else {
                continuation.resumeWithException(NetException(-1, "网络错误"))
            }
        },
        { message: String?, code: Int ->
            continuation.resumeWithException(NetException(code, message ?: ""))
        }
    )
}

/**
 * 挂起执行网络请求，成功返回 true；请求失败时抛出 NetException
 */
suspend fun <T> netCallFull(task: BaseTask<RT<T>>): Boolean = suspendCoroutine { continuation ->
    Network().goWithHeader(
        task,
        { continuation.resume(true) },
        { message: String?, code: Int ->
            continuation.resumeWithException(NetException(code, message ?: ""))
        }
    )
}

/**
 * 打开任务
 */
fun Right.openTask(liveId: String, context: Context?, fragmentManager: FragmentManager? = null) {
    // When logged out inside LiveRoomActivity, this Right and the fragment manager are stored on
    // the activity before the login route opens with request code 31072. Any other context only
    // gets a toast.
    if (!XSBCoreApplication.getInstance().isLogin()) {
        if (context is LiveRoomActivity) {
            context.clickCurrentRight = this
            context.fragmentManager = fragmentManager
            JumpUtils.activityJump(
                context,
                R.string.loginregister_bridge_path,
                31072
            )
        } else {
            ToastUtils.show(context, "请先登录")
        }
        return
    }
    // With a null fragmentManager, nothing happens after the login check.
    fragmentManager?.apply {
        Network().goWithHeader(
            ApiService.api.querySeatTaskFinish(
                mutableMapOf("liveId" to liveId, "recommendSeatId" to this@openTask.id)
            ),
            { task: TaskFinishStatus? ->
                if (task == null) {
                    "任务获取失败".toast()
                } else {
                    // A finished task opens the web dialog on the activity's own
                    // supportFragmentManager. An unfinished task that is active opens the detail
                    // dialog on the fragmentManager passed in, carrying needWatchedTime from the
                    // banner click. An inactive task only shows a toast.
                    if (task.finish == true) {
                        LiveBottomWebDialogFragment(this@openTask).show(
                            (context as AppCompatActivity).supportFragmentManager,
                            "LiveBottomWebDialogFragment"
                        )
                    } else {
                        if (task.status == true) {
                            LiveBottomTaskDetailDialogFragment(liveId, this@openTask).apply {
                                this.needWatchedTime = this@openTask.needWatchedTime
                            }.show(this@apply, "")
                        } else {
                            "该任务已下架无法进行任务".toast()
                        }
                    }

                }
            },
            { message: String?, code: Int ->
                ToastUtils.show(context, message)
            }
        )
    }


}

/**
 * Uses the same normalization as formatColor but returns the int. An 8-digit "ff000080" becomes
 * "#80ff0000", which is red at about half opacity.
 */
fun parseColor(colorString: String): Int {
    val regex = "^#?([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$".toRegex()
    val matchResult = regex.find(colorString)

    if (matchResult != null) {
        val colorCode = matchResult.groupValues[1]

        val formattedColor = when (colorCode.length) {
            3 -> "#ff${colorCode[0]}${colorCode[0]}${colorCode[1]}${colorCode[1]}${colorCode[2]}${colorCode[2]}"
            6 -> "#$colorCode"
            8 -> "#${colorCode.substring(6, 8)}${colorCode.substring(0, 6)}"
            else -> "#$colorCode"
        }

        return Color.parseColor(formattedColor)
    } else {
        return Color.parseColor("#ffffff")
    }
}

/**
 * 记录点击直播间推荐座位内容
 */
fun recommendSeatClick(liveId: String?, recommendSeatId: String?) {
    // The request is fire-and-forget: goWithHeader gets no callbacks. Nothing is sent when either
    // id is missing.
    if (liveId.isNullOrEmpty() || recommendSeatId.isNullOrEmpty()) {
        return
    }
    Network().goWithHeader(
        ApiService.api.getRecommendSeatClick(
            liveId,
            recommendSeatId
        )
    )
}

/**
 * 减少 ViewPager2 的拖动灵敏度（增加滑动死区）
 * @param factor 放大系数（默认放大 6 倍）
 */
fun ViewPager2.reduceDragSensitivity(factor: Int = 6) {
    // The private fields are found by name. If either lookup fails, the exception is printed and
    // the sensitivity stays as it was. Each call multiplies the current slop again, so two calls
    // with 6 give 36 times the slop.
    try {
        // 通过反射获取内部的 RecyclerView
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        // 修改 RecyclerView 的 mTouchSlop（最小滑动阈值）
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val currentTouchSlop = touchSlopField.get(recyclerView) as Int
        // For example, a slop of 8 px becomes 48 px with the default factor.
        touchSlopField.set(recyclerView, currentTouchSlop * factor) // 放大死区
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 若Spanned中包含oldValue，则逐个字符打印日志；始终返回原Spanned。
 *
 * @param oldValue 要查找的字符串。
 * @param newValue 未使用。
 * @return 原Spanned。
 */
fun Spanned.replaceLast(oldValue: String, newValue: String): Spanned {
    val index = this.lastIndexOf(oldValue)
    if (index == -1) return this // 没有找到需要替换的字符串
    this.forEach {
        log("Spanned:" + it)
    }
    return this
}


/**
 * Any Exception thrown by apiCall becomes null. Callers can't tell a failure from a call that
 * returned null.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): T? {
    return try {
        apiCall()
    } catch (e: Exception) {
        null
    }
}


/**
 * 创建并显示一个自定义样式的Toast消息。
 * 此函数用于显示一个带有特定积分数字的自定义Toast消息。
 * @param score 要显示的积分数字。
 */
@SuppressLint("SetTextI18n")
fun scoreToast(score: Int) {
    // 获取当前上下文中的Activity对象
    val activity: Activity = ActivityUtils.getTopActivity() ?: return

    // 获取LayoutInflater对象
    val inflater: LayoutInflater = activity.layoutInflater
    // 通过inflate方法创建自定义Toast的视图对象
    val layout = inflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_container))

    // 设置TextView的文本
    val textView: TextView = layout.findViewById(R.id.score)
    // With a score of 50 the label reads "50积分".
    textView.text = "$score"+"积分"


    // 创建一个Toast对象
    val toast = Toast(activity)
    // 设置Toast的显示时长
    toast.duration = Toast.LENGTH_SHORT

    toast.view = layout
    // 设置Toast的位置
    toast.setGravity(Gravity.CENTER, 0, 0)
    // 显示Toast
    toast.show()
}

/**
 * 在banner数据头部插入推荐座位，按id去重后刷新banner
 */
fun BannerViewPager<Any>.setData(
    liveId: String,
    right: Right,
    lifecycle: Lifecycle,
    visibleCallback: (Boolean) -> Unit = {}
) {
    // With no adapter yet, this is the first build, and z = true lets the center dialog show.
    if (adapter == null) {
        initBanner(liveId, listOf(right), lifecycle, true, null, false, visibleCallback)
    } else {
        // The new Right is put at the front of the banner's own list. distinctBy then keeps the
        // first item per id, so the new copy replaces the old one. For example, [A(1), B(2)] plus
        // B'(2) becomes [B'(2), A(1)].
        data.addAll(0, listOf(right))
        initBanner(
            liveId,
            data?.distinctBy { (it as Right?)?.id } as List<Right>?,
            lifecycle,
            false,
            null,
            false,
            visibleCallback
        )
    }

}

/**
 * 渐变背景
 */
fun View.setGradientRoundBackground(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
    startColor: Int,
    endColor: Int,
    gOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // cornerRadii holds x and y radii per corner in the order top-left, top-right,
        // bottom-right, bottom-left.
        cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        // Five colors are spread evenly at 0, 0.25, 0.5, 0.75 and 1. Only the first quarter blends
        // from startColor, and the rest is solid endColor.
        colors = intArrayOf(startColor, endColor,endColor,endColor,endColor)
        gradientType = GradientDrawable.LINEAR_GRADIENT // 线性渐变
        orientation = gOrientation // 渐变方向
    }

    background = gradientDrawable
}

/**
 * Builds one chat line as HTML: avatar, name, an admin badge when admin is 1, the separator, then
 * the text. Admin lines take their image and name from the bean, which may be null.
 */
fun LiveDetailsBean?.setTextStyle(item: CommentContent, textView: TextView) {

    val admin = item.admin
    //头像
    val editorImageUrl =
        if (admin == 1) (if (!this?.adminImg.isNullOrEmpty()) this?.adminImg else "file:///android_asset/live_26.png") else if (TextUtils.isEmpty(item.head)) "file:///android_asset/live_personalimage_default.png" else item.head
    //用户名
    val userName = if (admin == 1) this?.adminName else item.name
    //用户说的话
    val sendContent = item.text?:""
    //用户名颜色
    var nameColorText = this?.liveThemeConfig?.userNameColor?:""
    // Longer values are cut to their first 7 chars, so "#1CE0F5FF" becomes "#1CE0F5" and the
    // trailing alpha is dropped.
    if (nameColorText.length >= 8) {
        nameColorText = nameColorText.substring(0, 7)
    }
    val fontImage = if (admin == 1) " <img src='file:///android_asset/live_25.png'/>"
    else ""
    //评论内容颜色
    var contentColor = Color.WHITE
    val chatColor = this?.liveThemeConfig?.chatColor
    if (!chatColor.isNullOrEmpty()) {
        contentColor = parseColor(chatColor)
    }
    // htmlEncode escapes angle brackets, ampersands and quotes. Names and messages then show as
    // text and are not read as markup.
    val imageSrc = TextUtils.htmlEncode(editorImageUrl.toString())
    val nameText = TextUtils.htmlEncode(userName.toString())
    val contentText = TextUtils.htmlEncode(sendContent)
    val content =
        "<img src='$imageSrc'/> <font color='$nameColorText'>$nameText</font>$fontImage<font color='$nameColorText'>∶</font><font color='$contentColor'>$contentText</font>"
    // onlyEmoji returns 12 dp for the badge and 16 dp for every other image.
    val headerSize = dp(16f)
    val vIconSize = dp(12f)
    EmojiUtils.setText(
        textView,
        content,
        null,
        object : MyImageGetter(textView) {
            override fun onlyEmoji(source: String?): Pair<Int, Int> {
                return Pair(if (source == "file:///android_asset/live_25.png") vIconSize else headerSize,
                    if (source == "file:///android_asset/live_25.png") vIconSize else headerSize)
            }

            override fun isUseHtmlFrom(): Boolean {
                return true
            }

            override fun draw(canvas: Canvas, drawable: Drawable?, path: String?) {
               // The canvas moves up 10 px for the badge and 3 px for other images before each
               // image is drawn.
               canvas.translate(0f, if(path == "file:///android_asset/live_25.png")-10f else -3f)
                super.draw(canvas, drawable, path)
            }
            override fun isRoundedCorners(source: String?): Boolean {
                // Only the avatar and the admin image get rounded corners.
                return source == editorImageUrl || source == this@setTextStyle?.adminImg
            }

            override fun isCenter(path: String?): Boolean {
                return path == editorImageUrl || path == "file:///android_asset/live_25.png"
            }
        }
    )

}

/**
 * 判断是否需要显示预约按钮
 */
fun shouldShowReservation(startTime: String): Boolean {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val currentTime = System.currentTimeMillis()
    // Parsing with ParsePosition returns null instead of throwing. A bad string becomes 0, and the
    // function returns false.
    val startTimeMillis = sdf.parse(startTime, ParsePosition(0))?.time ?: 0

    // 当前时间小于开始时间时显示预约按钮
    return currentTime < startTimeMillis
}
/**
 * 扩展函数: 显示错误信息
 */
fun LoadingView.showError(
    errorCode: Int = -1,
    errorImgRes:Int = R.drawable.image_empty_wish,
    errorText: String = "",
    showText: String = "",
    retry: ((View) -> Boolean)? = null
) {

    var errorImg = errorImgRes
    var errorText = errorText
    var showText = showText
    // Any non-zero code sets the retry text, so the button appears. With no network, the
    // no-network text wins. The timeout text and image apply only when connected and the code
    // matches that group. Other codes keep the text and image passed in.
    if (errorCode != 0) {
        when {
            !NetUtils.isNetworkConnected(context) -> {
                errorText = XSBCoreApplication.getInstance()
                    .getString(R.string.xsb_core_net_noNet)
                errorImg = R.drawable.image_empty_wish
            }

            errorCode == 10300 || errorCode == R.string.xsb_core_net_socket || errorCode == R.string.xsb_core_net_timeOut || errorCode == R.string.xsb_core_net_Unknown -> {
                errorText = XSBCoreApplication.getInstance()
                    .getString(R.string.xsb_core_net_timeOut)
                errorImg = R.mipmap.defaultpage_load
            }


        }
        showText = "重新加载"
    }
    val isNeedButton = !TextUtils.isEmpty(showText)
    visibility = View.VISIBLE
    // The retry lambda is wrapped for setListener, and a null retry passes null.
    setListener(retry?.let { { v -> it(v) } })
    this.setReloadText(showText).stopLoadingError(errorImg, errorText, isNeedButton)
}

fun startCountdown(countdownTextView:TextView, startTime: String?) {
    // The tag makes the timer start only once per TextView while it is on the page. It is set
    // before the null checks, so a missing startTime also blocks later calls.
    if (countdownTextView.tag != null) return
    countdownTextView.tag = 0
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    if(startTime == null){return}
    val startDate = sdf.parse(startTime)
    val currentDate = Date()
    if (startDate?.time==null ){
        return
    }
    // A start time already past gives a negative value. CountDownTimer then calls onFinish right
    // away, so the label hides at once.
    val countdownMillis =
        startDate.time - currentDate.time
    val timer = object : CountDownTimer(countdownMillis, 1000) {
        // The label text is not changed per tick. Only onFinish touches the view.
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // 倒计时完成，更改文字并隐藏

            countdownTextView.text = "直播开始"
            countdownTextView.visibility = View.GONE
        }
    }.start()
    // Leaving the page cancels the timer, which holds the view, and clears the tag.
    countdownTextView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            timer.cancel()
            v.tag = null
            // The listener removes itself, so this cleanup runs once.
            v.removeOnAttachStateChangeListener(this)
        }
    })
}

fun TextView.updateSubscribe(isSubscribed: Boolean) {
    // Subscribed shows the gray style with "已订阅". Otherwise it shows the theme color with "+ 订阅".
    val backgroundRes = if (isSubscribed) R.drawable.bg_10dp_gray else R.drawable.bg_10dp_theme_color
    val textColor = if (isSubscribed) R.color._999999 else R.color.color_normal_theme

    setBackgroundResource(backgroundRes)
    setTextColor(resources.getColor(textColor))
    text = if (isSubscribed) "已订阅" else "+ 订阅"
}

fun uploadNewsReadTime(s: String?, startReadTime : Long) {
    if(s.isNullOrEmpty()){
        return
    }
    // The read time is in milliseconds since startReadTime. It is sent as a string with task code
    // 1011.
    val readTime = System.currentTimeMillis() - startReadTime
    CreateTaskFactory.createTask(
        XSBCoreApplication.getInstance(),
        ApiService.api.getNewsReadTime(
            s,
            readTime.toString()
        ),
        1011
    )


}

/**
 * timeDelay is in seconds. The upload fires after timeDelay seconds and reports about timeDelay *
 * 1000 ms, so 30 reports about 30000. Call removeCallbacks with the returned pair to cancel it.
 */
fun uploadReadTime(
    needUploadReadTime: Boolean,
    uploadId: String?,
    timeDelay: Long?
): Pair<Handler, Runnable>? {
    return if (timeDelay != null && uploadId != null && needUploadReadTime && timeDelay > 0 && !TextUtils.isEmpty(
            uploadId
        )
    ) {
        // Handler() binds to the calling thread's Looper. Calling this on a thread without a
        // Looper throws.
        val handlerNews = Handler()
        val runnableNews = Runnable {
            uploadNewsReadTime(uploadId, System.currentTimeMillis() - timeDelay * 1000)

        }
        handlerNews.postDelayed(runnableNews, timeDelay * 1000)
        Pair(handlerNews, runnableNews)
    } else {
        null
    }
}

/**
 *  将View转换为Bitmap对象
 * @receiver 上下文环境，用于加载Layout
 * @param layoutId 需要转换为Bitmap的布局文件ID
 * @param liveName 直播名称，用于在Bitmap中绘制
 * @param content 直播内容，用于在Bitmap中绘制
 * @param link 直播链接
 * @param block 转换完成后的回调函数，接收生成的Bitmap对象作为参数
 */
fun Context.viewToBitmap(
    layoutId: Int,
    liveName: String,
    content: String,
    link: String,
    bgUrl: String?,

    block: (Bitmap) -> Unit
) {
    val inflate = LayoutInflater.from(this).inflate(layoutId, null)
    inflate.findViewById<RoundTextView>(R.id.rtv_content).text = content
    val ivAppLogo = inflate.findViewById<ImageView>(R.id.iv_app_logo)

    val rtvAppName = inflate.findViewById<RoundTextView>(R.id.rtv_app_name)
    rtvAppName.text =
        XSBCoreApplication.getInstance().getTag(R.id.live_share_app_name, false) as? String
    inflate.findViewById<RoundTextView>(R.id.rtv_live_title).text = liveName
    val logoUrl = XSBCoreApplication.getInstance().getTag(R.id.app_appLogo, false) as? String
    // The QR file sits in the cache directory. The finally block below deletes it after every
    // capture.
    val qr = File(cacheDir, "temp/qr/live/share").run {
        if (!exists()) {
            mkdirs()
        }
        File(this, "qr.jpg")
    }
    val displayWidth ="".let {  ScreenUtils.getScreenWidth() }
    // The card is drawn at screen width by 1.5 times that height, so 1080 px wide gives 1620 px
    // high.
    val displayHeight = (displayWidth * 1.5).toInt()
    val drawSize = ViewGroup.LayoutParams(displayWidth, displayHeight)
    inflate.layoutParams = drawSize
    val widthMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY)
    val heightMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(displayHeight, View.MeasureSpec.EXACTLY)

    // The view is never attached to a window. Without measure and layout it would have zero size
    // and draw nothing.
    inflate.measure(widthMeasureSpec, heightMeasureSpec)
    val height = inflate.measuredHeight
    val width = inflate.measuredWidth
    inflate.layout(0, 0, width, height)
    val ivQRContent = inflate.findViewById<ImageView>(R.id.iv_qr_content)
    // If the coroutine fails, the layout is drawn in its current state on the main thread and
    // still delivered to block.
    val handler =
        CoroutineExceptionHandler { _, exception ->
            LogUtils.log("viewToBitmap error: ${exception.message}")
            CoroutineScope(Dispatchers.Main).launch {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                inflate.draw(canvas)
                deliverBitmap(block,bitmap)
            }
        }
    CoroutineScope(Dispatchers.IO + handler).launch {
        try {
               // An exception thrown by captureViewToBitmap leaves supervisorScope, runs the
               // finally block, and reaches handler through the launch context.
               supervisorScope {
                   captureViewToBitmap(
                       width,
                       height,
                       this@viewToBitmap,
                       inflate,
                       bgUrl,
                       logoUrl,
                       ivAppLogo,
                       link,
                       qr,
                       ivQRContent,
                       block
                   )
               }
        } finally {
            qr.delete()
        }
    }

}

/**
 * 获取直播状态，并设置对应的文本、内边距、背景和图标。
 *
 * @param textView 用于显示直播状态的TextView。
 * @param playback 是否为回放，可能为null。如果为true，则表示是回放；为false或null表示不是回放。
 * @param startTime 直播开始时间，格式为字符串，可能为null。
 * @param endTime 直播结束时间，格式为字符串，可能为null。
 */
fun getLiveStatus(textView: TextView, playback: Boolean?, startTime: String?, endTime: String?) {
    // Playback sets only the replay style. A null startTime leaves the view untouched, and so does
    // a null endTime once the start has passed.
    if (playback == true) {
        textView.text = "回放"
        textView.setPadding(dp(11f), 0, dp(11f), 0)
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
        textView.setBackgroundResource(R.drawable.bg_replay)
        return
    }

    val currentTimestamp = Date().time / 1000
    val dateFormat = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
    if (startTime == null) {
        return
    }
    // parse throws on text it can't read, so the !! is only reached with a parsed date.
    val startTimestamp = dateFormat.parse(startTime)!!.time / 1000
    when {
        // Only this branch sets tag "0" and a wider right padding of 33 dp. The other branches
        // reset neither.
        currentTimestamp < startTimestamp -> {
            textView.text = "未开始"
            textView.tag = "0"
            textView.setPadding(dp(11f), 0, dp(33f), 0)
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_start, 0, 0, 0)
            textView.setBackgroundResource(R.drawable.bg_not_start)
        }
        else -> {
            if (endTime == null) {
                return
            }
            val endTimestamp = dateFormat.parse(endTime)!!.time / 1000
            if (startTimestamp <= currentTimestamp && currentTimestamp < endTimestamp) {
                textView.text = "直播中"
                textView.setPadding(dp(11f), 0, dp(11f), 0)
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_2, 0, 0, 0)
                textView.setBackgroundResource(R.drawable.bg_living)
            } else {
                textView.text = "已结束"
                textView.setPadding(dp(11f), 0, dp(11f), 0)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                textView.setBackgroundResource(R.drawable.bg_replay)
            }
        }
    }
}

/**
 * 判断当前模式是否为祈福直播模式。
 * 直接通过int判断
 * @return 如果当前模式是5、6、7或8，则返回true，表示是祈福直播模式；否则返回false。
 */
@JvmName("typeIsWishLive")
fun isWishLive(type: Int): Boolean = type.isWishLive()

@JvmName("typeIsWishHorizontal")
fun isWishHorizontal(type: Int): Boolean = type.isWishHorizontal()

/**
 * Both versions of getLiveStatus for LiveDetailsBean would compile to
 * getLiveStatus(LiveDetailsBean) without this name.
 */
@JvmName("beanLiveStatus")
fun LiveDetailsBean.getLiveStatus(): String = getLiveStatus(this)

@JvmName("textLiveStatus")
fun TextView.getLiveStatus(playback: Boolean?, startTime: String?, endTime: String?) =
    getLiveStatus(this, playback, startTime, endTime)

@JvmName("textApplyAnimation")
fun TextView.applyAnimation(name: String = "用户", nameColor: String?, textColor: String?) =
    applyAnimation(this, name, nameColor, textColor)

/**
 * Only the loading state stops here. The view's visibility is not changed.
 */
fun LoadingView.hideErrorView() {
    stopLoading()
}

/**
 * The extension forms get their own JVM names, so formatNumber(long) and formatNumber(int) keep
 * the plain names.
 */
@JvmName("longFormatNumber")
fun Long.formatNumber(): String = formatNumber(this)

@JvmName("intFormatNumber")
fun Int.formatNumber(): String = formatNumber(this.toLong())

fun formatNumber(num: Int): String = formatNumber(num.toLong())

/**
 * These extension forms forward to the top-level versions, and their JVM names keep the signatures
 * apart.
 */
@JvmName("taskNetCall")
suspend fun <T> BaseTask<RT<T>>.netCall(): T = netCall(this)

@JvmName("taskNetCallFull")
suspend fun <T> BaseTask<RT<T>>.netCallFull(): Boolean = netCallFull(this)

@JvmName("contextViewToBitmap")
fun viewToBitmap(context: Context, layoutId: Int, liveName: String, content: String, link: String, bgUrl: String?, block: (Bitmap) -> Unit) =
    context.viewToBitmap(layoutId, liveName, content, link, bgUrl, block)

/**
 * True for types 5 through 8, inclusive.
 */
fun Int.isWishLive(): Boolean {
    return this == 5 || this == 6||this ==8||this ==7
}

/**
 * 判断当前模式是否为祈福横板模式
 * @return 如果当前模式是6
 */
fun Int.isWishHorizontal(): Boolean {
    // Only type 6 matches, so every horizontal type is also a wish-live type.
    return this == 6
}

/*
 * Shows live comments as scrolling lines of text with icons, driven by a DanmakuViewModel taken
 * from the hosting AppCompatActivity. In init the view configures its DanmakuController and
 * observes two streams: comment batches, which handleDanmaku turns into WishDanmakuData items
 * before handing them to the controller, and settings, which switch visibility and start or pause
 * the controller. Drawing, layout size and touch events are passed to the controller. Item clicks
 * come back through its listener and, after filtering, reach the callback set by
 * registerClickListener. The context must be an AppCompatActivity, since both the view model
 * lookup and the observers cast it.
 */
package com.pribevan.xsb_live.widget.danmaku.engine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuBean
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuSettingBean
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import com.pribevan.xsb_live.widget.danmaku.engine.control.DanmakuController
import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData
import com.pribevan.xsb_live.widget.danmaku.engine.data.WishDanmakuData
import com.pribevan.xsb_live.widget.danmaku.engine.data.WishDanmakuFactory
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.bitmap.BitmapData
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.text.GradientColors
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.text.TextData
import com.pribevan.xsb_live.widget.danmaku.engine.touch.IItemClickListener
import com.pribevan.xsb_live.widget.danmaku.engine.utils.getDp
import kotlin.math.min

class DanmakuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var liveId: Long = 0

    /**
     * Becomes true on the first comment batch; the settings observer calls start or pause only
     * after that, once setData has given the controller items.
     */
    private var hasData = false
    private var count = 0
    val controller: DanmakuController = DanmakuController(this)
    private var wishName: String = ""
    /**
     * Last applied settings; the default instance supplies the initial lineCount and decides
     * whether handleDanmaku starts the controller.
     */
    private var oldSetting = DanmakuSettingBean()
    private val sep = ":　"
    private var isFullScreen = false

    //点击事件处理
    private var lastClickTime = 0L
    private val CLICK_INTERVAL = 500L //500ms点击事件间的间隔

    /**
     * First read inside init, so a context that is not an AppCompatActivity makes construction
     * fail at this cast.
     */
    private val danmakuViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(DanmakuViewModel::class.java)
    }

    init {
        //注册自定义DrawItem
        controller.registerDrawItemFactory(WishDanmakuFactory())
        //部分配置
        controller.config.scroll.marginTop = 11.getDp()
        controller.config.scroll.lineCount = oldSetting.lineCount()
        controller.config.scroll.lineMargin = 15.getDp()
        //修改队列大小
        controller.config.scroll.bufferSize = 3000
        controller.config.scroll.bufferMaxTime = 20 * 1000L
        //监听消息数据
        danmakuViewModel.danmakuLiveData.observe(context as AppCompatActivity) {
            hasData = true
            handleDanmaku(it)
        }
        //设置逻辑
        danmakuViewModel.settingLiveData.observe(context) {
            // Settings that arrive before the first danmaku batch are stored in oldSetting and
            // applied when the first batch starts the controller.
            run {
                // Compared with ==, so an equal settings object ends the callback without any
                // change.
                if (oldSetting == it) return@observe
                //数据变化时才会更新
                if (oldSetting.isOpen == it.isOpen) {
                    oldSetting = it
                    //同时修改数据处理都可以直接这样修改
                    controller.config.scroll.lineCount = oldSetting.lineCount()
                } else {
                    if (it.isOpen) {
                        if (hasData) controller.start()
                        visibility = View.VISIBLE
                    } else {
                        if (hasData) controller.pause()
                        visibility = View.GONE
                    }
                    oldSetting = it
                }

            }
        }


        controller.itemClickListener = object : IItemClickListener {
            override fun onDanmakuClick(data: DanmakuData, itemRect: RectF, clickPoint: PointF) {
                if (isFullScreen) return
                val time = System.currentTimeMillis()
                // lastClickTime is updated before the id and area checks, so a rejected click also
                // blocks the next 500 ms: a rejected click at t=1000 makes one at 1300 ignored,
                // and one at 1600 is checked again.
                if (time - lastClickTime < CLICK_INTERVAL) return
                lastClickTime = time
                // An item without wishData gives 0, which the next check drops.
                val commentId = data.wishData?.commentId ?: 0L
                if (commentId <= 0) return//id<=0的不处理
                //未点击到弹幕区域不处理
                if (!isClickInDanmaku(itemRect, clickPoint)) {
                    return
                }
                onClick?.invoke(commentId)
            }
        }


        // Derived once from the config values set above, e.g. lineHeight 40, lineCount 3,
        // lineMargin 45, marginTop 33 gives 120 + 90 + 33 = 243.
        minimumHeight = with(controller.config) {
            (scroll.lineHeight * scroll.lineCount + scroll.lineMargin * (scroll.lineCount - 1) + scroll.marginTop).toInt()
        }

    }


    /**
     * 处理弹幕消息, 转化格式显示
     */
    private fun handleDanmaku(_data: List<DanmakuBean>) {
        count = 0
        // Each DanmakuBean becomes one WishDanmakuData, and the whole list is passed to
        // controller.setData.
        val data = _data.map {
            WishDanmakuData().apply {
                layerType = 1001
                wishData = it
                textData = TextData().apply {
                    textSize = 12.getDp()
                    // Newlines are removed so each comment stays on a single line.
                    val text = it.commentText.replace("\n", "")
                    // Types 2 and 3 use a prefix built from wishName instead of accountName and
                    // get a gradient; every other type gets two colour spans.
                    val isWish = (it.type == 2 || it.type == 3) //"心愿"
                    val en = if (isWish) "我的$wishName" else it.accountName
                    val content = en + sep + text
                    this.text = content
                    if (isWish) {
                        gradient = GradientColors(
                            intArrayOf(
                                Color.parseColor("#FF49E4"), Color.parseColor("#FAB0AA"), Color.parseColor("#FCE183")
                            ), floatArrayOf(0f, 0.5f, 1.0f)
                            , Color.parseColor("#FA1B64")
                        )
                    } else {
                        //普通弹幕, 名字2边颜色不同,如果用gradient, gradient内的颜色会影响整个文本, 故需要自行处理颜色
                        val length = (en + sep).length
                        // Span ranges, e.g. en "Ann" (3 chars) plus the 2-char sep gives 0..5 for
                        // the name colour and 5..content length for the text colour, since the
                        // second end equals text + en + sep lengths.
                        spannedString = SpannableString(content).apply {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#EEE2A8")),
                                0,
                                length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(0xFFFFFFFF.toInt()),
                                length,
                                text.length + en.length + sep.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // Every item gets a 16x16 left icon loaded from commentIconUrl.
                leftBitmap = BitmapData().apply {
                    width = 16.getDp()
                    height = 16.getDp()
                    imageUrl = it.commentIconUrl
                }
                // Types 1 and 3 also get a top bitmap, decoded from the resource again for each
                // such item.
                if (it.type == 1 || it.type == 3) {
                    topBitmap = BitmapData().apply {
                        width = 30.getDp()
                        height = 22.getDp()
                        bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_wish_top)
                    }
                }
            }
        }.toList()
        controller.setData(data)
        // While settings are closed the data is kept; the controller is started later by the
        // settings observer when isOpen turns true.
        if (oldSetting.isOpen) controller.start()
    }

    /**
     * 判断点击点是否在弹幕区域内, 区域上下各扩展5dp
     * @param itemRect 实际位置
     * @param clickPoint 实际位置
     */
    private fun isClickInDanmaku(itemRect: RectF, clickPoint: PointF): Boolean {
        // The hit area grows vertically only, e.g. a rect from 100 to 140 with a margin of 15
        // accepts clicks from 85 to 155.
        val marginVertical = 5.getDp()
        val danmakuRect = RectF(
            itemRect.left,
            itemRect.top - marginVertical,
            itemRect.right,
            itemRect.bottom + marginVertical
        )
        return danmakuRect.contains(clickPoint.x, clickPoint.y)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The controller draws after super, so items appear over the view's background.
        controller.draw(this, canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The controller is given the current size on every layout pass, even when it is
        // unchanged.
        super.onLayout(changed, left, top, right, bottom)
        //发布源数据的大小告知
        controller.onLayoutSizeChanged(right - left, bottom - top)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var result = minimumHeight
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        // UNSPECIFIED keeps minimumHeight; AT_MOST caps it, e.g. minimumHeight 243 with a limit of
        // 150 gives 150; EXACTLY uses the parent's size.
        when (mode) {
            MeasureSpec.AT_MOST -> result = min(minimumHeight, size)
            MeasureSpec.EXACTLY -> result = size
        }
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), result)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The controller sees each touch first; if it consumes the event, default View handling is
        // skipped.
        if (controller.onTouchEvent(event)) return true
        return super.onTouchEvent(event)
    }

    /**
     * Null until registerClickListener is called, so clicks that pass every check are dropped
     * until then.
     */
    private var onClick: ((commentId: Long) -> Unit)? = null

    fun registerClickListener(block: (commentId: Long) -> Unit) {
        this.onClick = block
    }

    fun setFullscreen(fullscreen: Boolean) {
        // While true, item clicks are ignored before any other check.
        this.isFullScreen = fullscreen
    }

    fun setLiveId(liveId: Long) {
        this.liveId = liveId
    }

    fun setWishName(wishName: String) {
        // Read only when a batch is built, so a change affects later batches and not items already
        // on screen.
        this.wishName = wishName
    }

}

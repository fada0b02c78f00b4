/*
 * A search bar whose hint text rotates through hot words or hot articles fetched from the network,
 * shown in a TextSwitcher. getData waits 3000 ms, then sends the request. success stores the
 * chosen list and shows the entry at the given index. If the list has two or more entries, it
 * starts the runnable, which advances currentIndex every dur ms on a main-looper handler. jump
 * opens the search route and passes the entry currently shown, or passes no bundle when there is
 * no list. Detaching clears the list and stops the rotation, so getData must be called again to
 * resume it.
 */
package com.pribevan.mvp.news_title

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import com.pribevan.mvp.Api
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.R
import com.pribevan.mvp.bean.HotWordBean
import com.pribevan.mvp.bean.HotWordResponse
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 首页顶部搜索按钮
 */
class NewsTitleSearchView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Bundle keys under which jump passes the selected entry and its show_type to the search
     * screen.
     */
    companion object {
        const val NewsTitleSearchViewHotWordBeanKey = "NewsTitleSearchViewHotWordBeanKey"
        const val NewsTitleSearchViewHotWordBeanShowType = "NewsTitleSearchViewHotWordBeanShowType"
    }

    var hotBeans : List<HotWordBean>? = null
    var show_type : Int = 0 //首页加载进来的时候为0
    val dur : Long = 3000
    /**
     * The value -1 means nothing has rotated yet. Readers always take it modulo the list size, so
     * it may keep growing; with 3 entries, index 4 shows entry 1.
     */
    var currentIndex = -1
    val defaultText by lazy { resources.getString(R.string.news_search_hint_short) }
    /**
     * Each tick advances the index first, so the text changes only after dur ms. The tick
     * reschedules itself only while the list holds more than one entry. With a null list it does
     * nothing and is not reposted.
     */
    val runnable = object : Runnable {
        override fun run() {
            currentIndex++
            hotBeans?.let {
                val count = it.size
                if (count > 1) {
                    if (currentIndex < 0) {
                        currentIndex = 0
                    }
                    setText(hotBeans?.get(currentIndex % count)?.title)
                    scrollHandler?.postDelayed(this, dur)
                } else {
                    scrollHandler?.removeCallbacks(this)
                }
            }
        }
    }
    var color : Int? = null
    var textSearchSwitcher : TextSwitcher? = null
    var scrollHandler : Handler? = null
    var imgSearchBar : ImageView? = null
    var view_searchLine : View? = null
    var tv_Qr : ImageView? = null

    /**
     * The layout must be inflated before the findViewById calls. The color is read before the
     * factory is set because the factory applies it to every view it creates. The factory must be
     * set before setText, because the switcher builds its children through it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.news_layuot_search_frame, this, true)
        color = ResourcesCompat.getColor(resources, R.color.news_title_searchTextColor, null)
        textSearchSwitcher = findViewById(R.id.textSearchSwitcher)
        textSearchSwitcher?.let {
            it.setFactory {
                val v = LayoutInflater.from(context).inflate(R.layout.news_layuot_search_text, textSearchSwitcher, false) as RoundTextView
                color?.let {
                    v.setTextColor(it)
                }
                v
            }
        }
        setText(defaultText)
        // The handler uses the main looper, so the runnable's text changes run on the UI thread.
        scrollHandler = Handler(Looper.getMainLooper())
        imgSearchBar = findViewById(R.id.imgSearchBar)
        view_searchLine = findViewById(R.id.view_searchLine)
        tv_Qr = findViewById(R.id.tv_Qr)
    }

    /** 外部调用 热词 */
    fun getData(index : Int) {
        // Pending rotation stops while a new fetch is waiting, so stale entries are not shown.
        scrollHandler?.removeCallbacks(runnable)
        postDelayed({
            CreateTaskFactory.createTask(
                object : NetCallBack() {
                    @RequiresApi(Build.VERSION_CODES.KITKAT)
                    @MvpNetResult(isSuccess = false)
                    fun fail(msg : String?, code : Int?) {
                        // A failure is handled as an empty response: show_type becomes 0, the list
                        // becomes null, and the default hint comes back.
                        success(null)
                    }

                    @RequiresApi(Build.VERSION_CODES.KITKAT)
                    @MvpNetResult(isSuccess = true)
                    fun success(response : HotWordResponse?) {
                        // A negative index is clamped to 0. A large index wraps later via modulo;
                        // for example, index 5 with 2 entries shows entry 1.
                        currentIndex = index
                        if (currentIndex < 0) {
                            currentIndex = 0
                        }

                        // A show_type of 0, or a null response, means no list. A show_type of 1
                        // selects hot_word_list, and any other value selects hot_article_list.
                        hotBeans = when (response?.show_type ?: 0) {
                            0 -> {
                                null
                            }

                            1 -> {
                                response?.hot_word_list
                            }

                            else -> {
                                response?.hot_article_list
                            }
                        }
                        this@NewsTitleSearchView.show_type = response?.show_type ?: 0

                        // The list and show_type are stored even when detached, but the UI and the
                        // rotation are touched only while attached.
                        if (isAttachedToWindow) {
                            if (hotBeans.isNullOrEmpty()) {
                                scrollHandler?.removeCallbacks(runnable)
                                // 没热词时ui恢复默认
                                val textV = ((textSearchSwitcher?.currentView) as? TextView)
                                // The default is set only when different text is showing, which
                                // avoids a needless switch animation.
                                if (textV != null && !TextUtils.equals(textV.text.toString(), defaultText)) {
                                    textSearchSwitcher?.setText(defaultText)
                                }
                            } else {
                                val count = hotBeans!!.size
                                setText(hotBeans!![currentIndex % count].title)
                                // Any queued tick is removed before posting, so at most one
                                // rotation is pending.
                                scrollHandler?.removeCallbacks(runnable)
                                if (count > 1) {
                                    scrollHandler?.postDelayed(runnable, dur)
                                }
                            }
                        }
                    }
                },
                CreateTaskFactory.createService(Api::class.java).getSearchHot(),
                0
            )
        }, 3000)
    }
    /**
     * The type of any selects the activityJump overload. A value that is not a BaseFragment,
     * BaseActivity or Context causes no navigation.
     */
    fun jump(any : Any) {
        if (hotBeans.isNullOrEmpty()) {
            when (any) {
                is BaseFragment<*> -> {
                    JumpUtils.activityJump(any, R.string.xsb_mvp_SearchJumpPath)
                }

                is BaseActivity<*> -> {
                    JumpUtils.activityJump(any, R.string.xsb_mvp_SearchJumpPath)
                }

                is Context -> {
                    JumpUtils.activityJump(any, R.string.xsb_mvp_SearchJumpPath)
                }
            }
        } else {
            val bundle = Bundle()
            // The runnable increments currentIndex before it displays an entry, so currentIndex %
            // size is the entry on screen and the bundle matches the visible hint.
            if (currentIndex < 0) {
                currentIndex = 0
            }
            bundle.putParcelable(NewsTitleSearchViewHotWordBeanKey, hotBeans!![currentIndex % hotBeans!!.size])
            bundle.putInt(NewsTitleSearchViewHotWordBeanShowType, show_type)
            when (any) {
                is BaseFragment<*> -> {
                    JumpUtils.activityJump(any, R.string.xsb_mvp_SearchJumpPath, bundle)
                }

                is BaseActivity<*> -> {
                    JumpUtils.activityJump(any, R.string.xsb_mvp_SearchJumpPath, bundle)
                }

                is Context -> {
                    JumpUtils.activityJump(any, R.string.xsb_mvp_SearchJumpPath, bundle)
                }
            }
        }
    }

    /**
     * Clearing the list here means jump falls back to a plain search until new data arrives.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hotBeans = null
        show_type = 0
        scrollHandler?.removeCallbacks(runnable)
    }

    fun setText(text : CharSequence?) {
        textSearchSwitcher?.setText(text)
    }

    /**
     * Storing the color lets the factory apply it to views created later. Both existing children,
     * the current and the next, are recolored now; a null color leaves them unchanged.
     */
    fun setTextColor(color : Int?) {
        this.color = color
        (textSearchSwitcher?.currentView as? TextView)?.apply { color?.let { setTextColor(color) } }
        (textSearchSwitcher?.nextView as? TextView)?.apply { color?.let { setTextColor(color) } }
    }

}

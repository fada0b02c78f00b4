/*
 * Builds and restyles the items of a news title bar. createViewById reads one MainTabTitleBean and
 * inflates the matching layout: weather, search box, sidebar or my-message icon, sign-in,
 * notification, CX view, tab strip, or a custom text or image title. It sets up the item's tap
 * handler, adds the item to a left, middle or right LinearLayout and tags it with its bean.
 * setViewMode and upDateSign later walk those containers, recognise each item by view id and read
 * the tag back to switch icons and colors, so items need to come from createViewById before they
 * can be restyled with their config. getColor, setImage and middleLayout are shared helpers for
 * color parsing, main-thread image loading and widening the middle container.
 */
package com.pribevan.mvp.news_title

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.R
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.view.RoundTextView
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.xsb_core_net.application.XSBCoreApplication

import java.util.Locale

/**
 * Has no instance state. Every helper lives in the companion object and works only on the views
 * and beans passed in, plus the application singleton for resources, login state and sign-in tags.
 */
class NewsTitleViewCreateView {
    companion object {
        /**
         * Item ids are matched against MainTabTitleBean.id in createViewById's when. TITLE_ID has
         * no branch of its own: it falls into the custom branch, where it forces a text-only
         * display.
         */
        const val NOTIFY_ID = 121
        const val WEATHER_ID = 101
        const val TITLE_ID = 100
        const val SEARCH_ID = 104
        const val SIGN_ID = 119
        const val TAB_TYPE = 123

        /**
         * Passed unchanged to NewsTitleView.jumpNew by the sidebar, my-message, sign-in and custom
         * item taps, together with the bean's needLogin flag.
         */
        const val TURN_LOGIN_REQUEST = 121911
        const val CX_TITLE_ID = 122
        const val SIDEBAR = 124 //侧边栏
        const val MINE_MESSAGE = 125 //我的消息
        /*******************************辅助方法*******************************/
        fun getColor(
                colorText: String?,
        ): Int {
            // The default color is returned for empty input and for every parse failure, so
            // callers always get a usable color. Three forms are accepted: a short hex string
            // starting with '#' and shorter than seven characters, any longer '#' string handed to
            // Color.parseColor, and anything else read as a JSON object with a, r, g and b keys.
            val defColor =
                    ResourcesCompat.getColor(
                            XSBCoreApplication.getInstance().resources,
                            R.color.news_title_textColor,
                            null
                    )
            try {
                // The explicit null test after isEmpty lets Kotlin smart-cast colorText to
                // non-null for the calls below.
                if (TextUtils.isEmpty(colorText) || colorText == null) return defColor
                return if (colorText.startsWith("#")) {
                    if (colorText.length < 7) {//处理类似 #FFF格式
                        // In the short form, each of the three digits after '#' is multiplied by
                        // 17, so one hex digit spans 0..255. For example, '#1A2' gives R=1*17=17,
                        // G=10*17=170 and B=2*17=34, and '#FFF' gives 255,255,255. Alpha is fixed
                        // at 255 and characters after the fourth are ignored. A string such as
                        // '#12' is too short for substring(3, 4), so it throws and the catch
                        // returns defColor.
                        Color.argb(
                                //A 非透明
                                255,
                                //R
                                colorText.substring(1, 2).toLong(16).toInt() * 17,
                                //G
                                colorText.substring(2, 3).toLong(16).toInt() * 17,
                                //B
                                colorText.substring(3, 4).toLong(16).toInt() * 17
                        )
                    } else {
                        // Seven or more characters go to Color.parseColor, which accepts #RRGGBB
                        // and #AARRGGBB. Any other length or a bad digit makes it throw, and the
                        // catch below handles that.
                        Color.parseColor(colorText)
                    }
                } else {//配置格式 {\"a\":255,\"r\":223,\"g\":0,\"b\":32}
                    //解析JSON串，并获取ARGB颜色值
                    val colorJson = JSON.parseObject(colorText)
                    // For example, {"a":255,"r":223,"g":0,"b":32} gives an opaque color with red
                    // 223, green 0 and blue 32. Any failure while parsing the JSON or converting
                    // its values ends in the catch and yields defColor instead of propagating.
                    val a = colorJson.getInteger("a")
                    val r = colorJson.getInteger("r")
                    val g = colorJson.getInteger("g")
                    val b = colorJson.getInteger("b")
                    Color.argb(a, r, g, b)
                }
            } catch (e: Exception) {
                // Errors are only printed, so a bad color config shows up as the default title
                // text color rather than as a crash.
                e.printStackTrace()
                //颜色配置有问题的话，给一个默认值
                return defColor
            }
        }

        /**
         * Loads through Glide bound to the application context, so the request does not follow any
         * activity or fragment lifecycle. SIZE_ORIGINAL asks for the image at its source
         * dimensions, and the placeholder color fills the view until the load completes. Callers
         * in this file go through setImage, which makes sure this runs on the main thread.
         */
        fun loadImage(
                imageView: ImageView,
                url: String?,
        ) {
            Glide
                    .with(XSBCoreApplication.getInstance())
                    .load(url)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.color.color_img_bg_line)
                    .into(imageView)
        }

        /**
         * 加载图片
         */
        fun setImage(
                imageView: ImageView,
                url: String?,
        ) {
            //主线程调用
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // On the main thread the load starts at once. The early return keeps it from also
                // being posted below.
                loadImage(imageView, url)
                return
            }
            //非主线程调用切换到 主线程 刷新UI
            val mHandler = Handler(Looper.getMainLooper())
            // From any other thread the load is posted to the main looper, because Glide's into()
            // and view updates must run on the main thread. The image therefore starts loading
            // only after the main thread's current work finishes.
            mHandler.post {
                loadImage(imageView, url)
            }
        }

/**
 * ll_middle 容器中没有 ll_search 或 mvpTitleTab 子View时，
 * 把容器约束到父布局左右两侧
 */
        fun middleLayout(llMiddle: LinearLayout?) {
            // Scans every child of the middle container for a search box or tab strip by view id.
            // The flag stays false for a null or empty container. When no such child exists, the
            // container is pinned to both parent edges and its links to the side containers are
            // cleared (-1 is ConstraintLayout's unset value). A plain title therefore spans the
            // whole bar instead of sitting between the side items.
            var hasTabLayout = false
            if (llMiddle != null) {
                val childCount = llMiddle.childCount
                if (childCount > 0) {
                    for (index in 0 until childCount) {
                        val view = llMiddle.getChildAt(index)
                        if (view.id == R.id.ll_search || view.id == R.id.mvpTitleTab) {
                            hasTabLayout = true
                        }
                    }
                }
            }
            //中间容器里没有搜索或Tab样式的子View时，不受左右View限制
            if (!hasTabLayout) {
                val mvpLayoutEnd = llMiddle?.layoutParams as? ConstraintLayout.LayoutParams
                mvpLayoutEnd?.run {
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToLeft = -1
                    leftToRight = -1
                }
            }

        }

        /**
         * 根据配置创建标题栏上的View并添加到容器中
         */
        fun createViewById(
                mainTabBean: MainTabBean?,
                mainTabTitleBean: MainTabTitleBean?,
                context: Context?,
                parentLayout: LinearLayout?,
                newsTitleViewNew: NewsTitleView?,
        ): View? {
            // Returns null without touching the container if any argument is null, so in that case
            // the container's visibility is left as it was. Otherwise at most one branch below
            // sets rightView. It stays null when weather data is missing, when sign-in is switched
            // off, or when a custom item has neither text nor image, and then nothing is added.
            if (  mainTabBean == null ||
                    mainTabTitleBean == null ||
                    context == null ||
                    parentLayout == null ||
                    newsTitleViewNew==null
            ) {
                return null
            }
            // Every branch inflates with attachToRoot false. The view gets layout params generated
            // by parentLayout but is attached only once, in the shared block after the when.
            var rightView: View? =null
            when (mainTabTitleBean.id) {
                WEATHER_ID -> {
                    // Without weather data the weather item is skipped entirely and rightView
                    // stays null.
                    if (mainTabBean.weather != null) {
                        val weatherView = LayoutInflater.from(context)
                                .inflate(R.layout.news_layout_weather, parentLayout, false)
                        rightView = weatherView
                        val rtv_tem = weatherView.findViewById<TextView>(R.id.rtv_tem)
                        //温度显示设置
                        if (mainTabTitleBean.showTmp == 0 && !TextUtils.isEmpty(mainTabBean.weather.low_tmp) && !TextUtils.isEmpty(mainTabBean.weather.high_tmp)) {
                            // The temperature shows only when showTmp is 0 and both the low and
                            // high values are non-empty. The text is formatted either way, with
                            // null values replaced by empty strings.
                            rtv_tem.visibility = View.VISIBLE
                        } else {
                            rtv_tem.visibility = View.GONE
                        }
                        //string.news_homeWeatherStringFormat
                        rtv_tem.text =
                                String.format(Locale.getDefault(), context.resources.getString(R.string.news_homeWeatherStringFormat),
                                        mainTabBean.weather.low_tmp ?: "",
                                        mainTabBean.weather.high_tmp
                                                ?: "")
                        // The initial text color comes from the NewsTitleView. setViewMode later
                        // replaces it according to the pinned or unpinned mode.
                        rtv_tem.setTextColor(newsTitleViewNew.textColor)
                        val imgWeatherLogo = weatherView.findViewById<ImageView>(R.id.img_weatherLogo)
                        // weatherAppearanceType 1 selects weather_logo_url, and any other value
                        // selects weather_logo_url_mode. setViewMode repeats this choice only for
                        // pinned titleModel 3.
                        setImage(imgWeatherLogo, if (mainTabTitleBean.weatherAppearanceType == 1) mainTabBean.weather.weather_logo_url else mainTabBean.weather.weather_logo_url_mode)
                        weatherView.setOnClickListener {
                            // A tap that ClickTracker reports as a double click is dropped before
                            // any navigation happens.
                            if (ClickTracker.isDoubleClick()) {
                                return@setOnClickListener
                            }
                            // The jump target is resolved in order: the owning fragment, else the
                            // activity, else the context passed in. The CX item and the search
                            // box's search tap use the same fallback order.
                            newsTitleViewNew.baseFragment?.let {
                                JumpUtils.activityJump(it, mainTabBean.weather.h5_share_url)
                            } ?: kotlin.run {
                                newsTitleViewNew.baseActivity?.let {
                                    JumpUtils.activityJump(
                                            it,
                                            mainTabBean.weather.h5_share_url
                                    )
                                } ?: kotlin.run {
                                    JumpUtils.activityJump(context, mainTabBean.weather.h5_share_url)
                                }
                            }
                        }
                    }
                }
                SEARCH_ID -> {//搜索栏
                    // The inflated root is expected to be a NewsTitleSearchView. If the cast
                    // fails, the apply block is skipped and the bare view is still added without
                    // styling or listeners.
                    val searchView = LayoutInflater.from(context)
                            .inflate(R.layout.news_title_view_search_frame, parentLayout, false)
                    rightView = searchView
                    (searchView as? NewsTitleSearchView)?.apply {
                        ClickTracker.setVisibility(searchView, View.VISIBLE)
                        //是否显示扫码入口
                        if (mainTabTitleBean.isShowQR == 1) {
                            // isShowQR 1 shows the scan icon and its divider line; any other value
                            // hides both.
                            ClickTracker.setVisibility(view_searchLine, View.VISIBLE)
                            ClickTracker.setVisibility(tv_Qr, View.VISIBLE)
                        } else {
                            ClickTracker.setVisibility(view_searchLine, View.GONE)
                            ClickTracker.setVisibility(tv_Qr, View.GONE)
                        }
                        // When isStatusBarDark is false, the white background, white divider,
                        // white scan and search icons and white text are applied. When it is true,
                        // only the dark-variant background is set and the layout's own colors are
                        // kept. setViewMode reproduces this inversion through its mStatusBarDark
                        // value.
                        if (!mainTabBean.isStatusBarDark) {
                            setBackgroundResource(R.drawable.mvp_news_home_title_search_bg_white)
                            view_searchLine?.setBackgroundColor(
                                    ResourcesCompat.getColor(
                                            context.resources,
                                            R.color.mvp_title_view_searchLine_bg_white,
                                            null
                                    )
                            )
                            tv_Qr?.setImageResource(R.mipmap.mvp_title_qr_white)
                            imgSearchBar?.setImageResource(R.drawable.app_navigation_searchbar_search_white)
                            setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        } else {
                            setBackgroundResource(R.drawable.mvp_news_home_title_search_bg)
                        }
                        // One listener serves all three tappable children and dispatches on the
                        // tapped view's id.
                        val listener = View.OnClickListener { v ->
                            if (ClickTracker.isDoubleClick()) {
                                return@OnClickListener
                            }
                            when (v.id) {
                                R.id.tv_Qr -> {//扫码
                                    newsTitleViewNew.baseFragment?.let {
                                        JumpUtils.activityJump(it, R.string.xsb_mvp_Search_QR_JumpPath)
                                    } ?: kotlin.run {
                                        newsTitleViewNew.baseActivity?.let {
                                            JumpUtils.activityJump(context, R.string.xsb_mvp_Search_QR_JumpPath)
                                        } ?: kotlin.run {
                                            JumpUtils.activityJump(context, R.string.xsb_mvp_Search_QR_JumpPath)
                                        }
                                    }
                                }
                                R.id.textSearchSwitcher, R.id.imgSearchBar -> {//搜索
                                    // The first non-null of fragment, activity and context is
                                    // handed to jump typed as Any, so jump receives whichever of
                                    // the three kinds is available.
                                    val any: Any = newsTitleViewNew.baseFragment
                                            ?: newsTitleViewNew.baseActivity
                                            ?: context
                                    jump(any)
                                }
                            }
                        }
                        // The children are read through NewsTitleSearchView properties and may be
                        // null, hence the safe calls. A missing child simply gets no listener.
                        imgSearchBar?.setOnClickListener(listener)
                        textSearchSwitcher?.setOnClickListener(listener)
                        tv_Qr?.setOnClickListener(listener)
                    }
                }
                SIDEBAR, MINE_MESSAGE -> {
                    // Sidebar and my-message items share this branch and differ only in layout,
                    // icon view id and red-dot id.
                    val isSidebar = mainTabTitleBean.id == SIDEBAR
                    val layout = if (isSidebar) R.layout.news_layuot_title_sidebar else R.layout.news_layuot_title_mine_message
                    rightView = LayoutInflater.from(context).inflate(layout,
                            parentLayout,
                            false
                    )

                    val imgSource = rightView.findViewById<ImageView>(
                            if (isSidebar) R.id.imgSidebar else R.id.imgMineMessage
                    )
                    //根据状态栏深浅选择图标地址，为空时使用另一个地址
                    if (mainTabBean.isStatusBarDark) {
                        // With a dark status bar, title_ImgUrl is preferred and title_ImgUrl_mode
                        // is the fallback when it is null or empty. With a light one the
                        // preference is reversed. For example, isStatusBarDark true, an empty
                        // title_ImgUrl and a set title_ImgUrl_mode loads the mode URL.
                        if (mainTabTitleBean.title_ImgUrl.isNullOrEmpty()) {
                            setImage(imageView = imgSource, url = mainTabTitleBean.title_ImgUrl_mode)
                        } else {
                            setImage(imageView = imgSource, url = mainTabTitleBean.title_ImgUrl)
                        }
                    } else {
                        if (mainTabTitleBean.title_ImgUrl_mode.isNullOrEmpty()) {
                            setImage(imageView = imgSource, url = mainTabTitleBean.title_ImgUrl)
                        } else {
                            setImage(imageView = imgSource, url = mainTabTitleBean.title_ImgUrl_mode)
                        }
                    }

                    //动态修改图片所在容器的位置
                    when (parentLayout.id) {
                        // Icon placement depends on the receiving container. The left container
                        // pins the icon to the parent's left edge, the middle container pins both
                        // edges to centre it, and the right container pins the right edge. Any
                        // other container id keeps the layout's own constraints. The params are
                        // reassigned so the view lays out again with the new constraints.
                        R.id.ll_left -> {
                            (imgSource.layoutParams as? ConstraintLayout.LayoutParams)
                                    ?.let {
                                        it.apply {
                                            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                            rightToRight = -1
                                            imgSource.layoutParams = it//更新位置
                                        }
                                    }
                        }
                        R.id.ll_middle -> {
                            (imgSource.layoutParams as? ConstraintLayout.LayoutParams)
                                    ?.let {
                                        it.apply {
                                            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                            imgSource.layoutParams = it//更新位置
                                        }
                                    }

                        }
                        R.id.ll_right -> {
                            (imgSource.layoutParams as? ConstraintLayout.LayoutParams)
                                    ?.let {
                                        it.apply {
                                            leftToLeft = -1
                                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                            imgSource.layoutParams = it//更新位置
                                        }
                                    }

                        }
                    }

                    // A tap passes this item view, title_url, TURN_LOGIN_REQUEST and needLogin to
                    // NewsTitleView.jumpNew, which handles navigation for these items.
                    rightView?.setOnClickListener {
                        if (ClickTracker.isDoubleClick()) {
                            return@setOnClickListener
                        }
                        newsTitleViewNew.jumpNew(
                                rightView,
                                mainTabTitleBean.title_url,
                                TURN_LOGIN_REQUEST,
                                mainTabTitleBean.needLogin
                        )
                    }
                    // The dot's visibility is not set here. Only the sidebar dot gets the
                    // showMessage value stored as a tag. After the view is added, the shared block
                    // below calls updateSidebarMessage with the application's unread count.
                    val tvRedDot = rightView.findViewById<RoundTextView>(
                            if (isSidebar) R.id.tvSidebarPoint else R.id.tvMineMessagePoint
                    )
                    //设置红点的显示规则标志
                    if (isSidebar)
                        tvRedDot.setTag(R.id.tvSidebarPointShowMessageId, mainTabTitleBean.showMessage)

                }
                SIGN_ID -> {//添加签到
                    // Sign-in is built only when the application tag member_sign_switch holds
                    // true. A false, missing or non-Boolean tag skips the item, and rightView
                    // stays null.
                    val isSign = XSBCoreApplication.getInstance().getTag(R.id.member_sign_switch, false) as? Boolean
                    if (isSign == true) {
                        //签到
                        val hasSign =
                                (XSBCoreApplication.getInstance().getTag(
                                        R.id.member_has_sign, false
                                ) as? Boolean) ?: false
                        // The signed look needs both the member_has_sign tag and a logged-in user.
                        // A true has-sign flag while logged out still shows the unsigned state.
                        val hasSignUrl =
                                hasSign == true && XSBCoreApplication
                                        .getInstance()
                                        .isLogin()
                        val signLayout =
                                LayoutInflater.from(context)
                                        .inflate(R.layout.news_layuot_sign, parentLayout, false)
                        rightView = signLayout
                        // Text mode is chosen either by right_sign_text == 1 in the config or by
                        // the right_sign_text boolean resource, so a resource set to true forces
                        // text mode whatever the config says.
                        val textType: Boolean =
                                (mainTabTitleBean.right_sign_text == 1 || context.resources.getBoolean(R.bool.right_sign_text))
                        var civ_sign = signLayout.findViewById<ImageView>(R.id.civ_sign)
                        var rtvSign = signLayout.findViewById<RoundTextView>(R.id.rtvSign)
                        var tvPoint = signLayout.findViewById<RoundTextView>(R.id.tvPoint)
                        if (textType) {//以TextView形式显示签到
                            civ_sign.visibility = View.GONE
                            rtvSign.visibility = View.VISIBLE
                            // In text mode the red point marks the not-yet-signed state and is
                            // hidden once signed. upDateSignView later reads rtvSign's visibility
                            // to tell text mode from image mode, so it depends on the visibilities
                            // set here.
                            if (hasSignUrl) {
                                tvPoint.visibility = View.GONE
                                rtvSign.setText(R.string.right_sign_text_title_has)
                            } else {
                                tvPoint.visibility = View.VISIBLE
                                rtvSign.setText(R.string.right_sign_text_title)
                            }
                            //支持自定义签到字体颜色
                            rtvSign.setTextColor(
                                    ResourcesCompat.getColor(
                                            context.resources,
                                            if (mainTabTitleBean.signType == 2) {//红色底，签到白色
                                                R.color.white
                                            } else R.color.xsb_textColor_newsTitle,
                                            null
                                    )
                            )
                        } else {//以ImageView形式显示签到
                            civ_sign.visibility = View.VISIBLE
                            rtvSign.visibility = View.GONE
                            tvPoint.visibility = View.GONE
                            // Image mode picks one of four drawables: signed or unsigned, crossed
                            // with signType 2 (white variants) or any other signType (red
                            // variants). For example, signed with signType 1 gives
                            // mvp_sign_red_btn.
                            civ_sign.setImageResource(
                                    if (hasSignUrl) {
                                        if (mainTabTitleBean.signType == 2) {
                                            R.drawable.mvp_sign_whrite_btn
                                        } else R.drawable.mvp_sign_red_btn
                                    } else if (mainTabTitleBean.signType == 2) {
                                        R.drawable.mvp_unsign_whrite_btn
                                    } else {
                                        R.drawable.mvp_unsign_red_btn
                                    }
                            )
                        }

                        rightView?.setOnClickListener {
                            if (ClickTracker.isDoubleClick()) {
                                return@setOnClickListener
                            }
                            newsTitleViewNew.jumpNew(
                                    rightView,
                                    mainTabTitleBean.title_url,
                                    TURN_LOGIN_REQUEST,
                                    mainTabTitleBean.needLogin
                            )
                        }
                    }

                }
                NOTIFY_ID -> {//有新消息
                    // The view is kept on the NewsTitleView as view_messageRight, in addition to
                    // being added to the container.
                    rightView = LayoutInflater
                            .from(context)
                            .inflate(R.layout.news_layout_title_message_new, parentLayout, false)
                    newsTitleViewNew.view_messageRight = rightView

                    rightView.setOnClickListener(View.OnClickListener {
                        if (ClickTracker.isDoubleClick()) {
                            return@OnClickListener
                        }
                        // Logged-out users are sent to the login path instead of the message
                        // screen. This handler has no context fallback, so with neither fragment
                        // nor activity set the tap does nothing.
                        val loginUrl =
                                context.resources.getString(R.string.loginregister_login_path)
                        if (!XSBCoreApplication.getInstance().isLogin) {
                            newsTitleViewNew.baseFragment?.let {
                                JumpUtils.activityJump(
                                        it,
                                        loginUrl,
                                        11033
                                )
                            } ?: kotlin.run {
                                newsTitleViewNew.baseActivity?.let {
                                    JumpUtils.activityJump(
                                            it,
                                            loginUrl,
                                            11033
                                    )
                                }
                            }
                            return@OnClickListener
                        }
                        // Logged-in users open the message_NotifyActivity path with
                        // BaseTitleFragment.getAdviseBundle() as extras, again trying the fragment
                        // first and the activity second.
                        newsTitleViewNew.baseFragment?.let { it1 ->
                            JumpUtils.activityJump(
                                    it1, context.resources.getString(R.string.message_NotifyActivity),
                                    BaseTitleFragment.getAdviseBundle(),
                                    11034
                            )
                        } ?: kotlin.run {
                            newsTitleViewNew.baseActivity?.let { it1 ->
                                JumpUtils.activityJump(
                                        it1, context.resources.getString(R.string.message_NotifyActivity),
                                        BaseTitleFragment.getAdviseBundle(),
                                        11034
                                )
                            }
                        }
                    })
                    // The icon is swapped only when the owning fragment reports
                    // isNewsTitleTabFragment. It is white when isStatusBarDark is false and dark
                    // otherwise. In every other case the layout's own icon stays.
                    if (newsTitleViewNew.baseFragment?.isNewsTitleTabFragment == true) {
                        (rightView.findViewById<ImageView>(R.id.img_messageNotify))?.setImageResource(
                                if (!mainTabBean.isStatusBarDark) {
                                    R.drawable.mvp_message_white_btn
                                } else {
                                    R.drawable.mvp_message_dark_btn
                                }
                        )
                    }
                }
                CX_TITLE_ID -> {//crease 标题View
                    rightView =
                            LayoutInflater
                                    .from(context)
                                    .inflate(
                                            R.layout.xsb_view_cx_layout_view_frame,
                                            parentLayout,
                                            false
                                    )
                    // setMainTabTitleBean runs before initView, so the view already holds its
                    // config when it is built with cxStyleType. A root that is not a CXView is
                    // added without configuration or a tap handler.
                    val creaseTitleView = rightView as? CXView
                    creaseTitleView?.run {
                        setMainTabTitleBean(mainTabTitleBean)
                        initView(mainTabTitleBean.cxStyleType)
                        setOnClickListener {
                            newsTitleViewNew.baseFragment?.let { it1 ->
                                JumpUtils.activityJump(
                                        it1,
                                        mainTabTitleBean.title_url
                                )
                            } ?: kotlin.run {
                                newsTitleViewNew.baseActivity?.let { it1 ->
                                    JumpUtils.activityJump(
                                            it1,
                                            mainTabTitleBean.title_url
                                    )
                                } ?: kotlin.run {
                                    JumpUtils.activityJump(context, mainTabTitleBean.title_url)
                                }
                            }
                        }
                    }
                }
                TAB_TYPE -> {//添加Tab样式
                    // A null tabs list counts as 0. The count feeds setTabSize and the transparent
                    // single-tab look in style 2.
                    val tableCount = mainTabTitleBean.tabs?.size ?: 0
                    rightView =
                            LayoutInflater
                                    .from(context)
                                    .inflate(
                                            R.layout.mvp_layout_title_tablayout,
                                            parentLayout,
                                            false
                                    )
                    val ViewPagerTabLayout =
                            rightView.findViewById<ViewPagerTabLayout>(R.id.mvpTitleTab)
                    // Text, selected and strip colors all start from the configured textColor.
                    // They fall back to getColor's default when it is missing or malformed, and
                    // style 2 below replaces the strip color.
                    val textColor = getColor(mainTabTitleBean.textColor)
                    ViewPagerTabLayout.setClipToOutline(true)
                    //更新所有字体颜色
                    ViewPagerTabLayout.setTextColor(textColor)
                    ViewPagerTabLayout.setSelectColor(textColor)
                    ViewPagerTabLayout.setTabLayoutStripColor(textColor)
                    ViewPagerTabLayout.setTabGravity(4)
                    //update Tab UI
                    newsTitleViewNew.initTitleTabLayout?.initTitleTab(
                            ViewPagerTabLayout,
                            mainTabTitleBean.tabs
                    )
                    // In the middle container, the margins depend on the measured widths of
                    // ll_left and ll_right, which are only known after layout, so the change is
                    // posted to run later. Both margins use the wider side. For example, a 12px
                    // dimension with a 90px left and a 150px right gives 12 + 150 = 162px on each
                    // side, keeping the tabs centred on the bar.
                    if (parentLayout.id == R.id.ll_middle) {
                        parentLayout.post { //宽度拉伸到居中显示
                            val constraintLayout = parentLayout.layoutParams as? ConstraintLayout.LayoutParams
                            constraintLayout?.let { layout ->
                                layout.apply {
                                    // Links to the side containers are cleared and both parent
                                    // edges pinned. The container then spans the bar, and only the
                                    // equal margins keep it clear of the side items.
                                    leftToRight = -1
                                    rightToLeft = -1
                                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                    val leftAndRightMargin =
                                            XSBCoreApplication.getInstance().resources.getDimension(R.dimen.mvp_news_title_middle_margin_leftAndRight)
                                    val margin =
                                            (leftAndRightMargin + newsTitleViewNew.ll_left.measuredWidth.coerceAtLeast(newsTitleViewNew.ll_right.measuredWidth)).toInt()
                                    leftMargin = margin
                                    rightMargin = margin
                                    parentLayout.layoutParams = this
                                }
                            }
                        }
                    }
                    // Style 2 sets padding, indicator radius, spacing and height through
                    // DensityUtil.dip2px. A single tab gets a transparent background and strip so no
                    // pill is drawn.
                    if (mainTabTitleBean.tabs_style_type == 2) {
                        //使用数据源个数
                        ViewPagerTabLayout.setTabSize(tableCount)
                        // context is non-null here because of the guard at the top, so let only
                        // shortens the calls.
                        context.let {
                            val padding = DensityUtil.dip2px(it, 13f)
                            ViewPagerTabLayout.getContentLayout()?.setPadding(padding, 0, padding, 0)
                            //设置底部指示圆角
                            ViewPagerTabLayout.setIndicatorRadius(DensityUtil.dip2px(it, 30f).toFloat())
                            //item 间隙
                            ViewPagerTabLayout.tabSpaceWithParent(DensityUtil.dip2px(it, 1f))
                            //背景设置
                            ViewPagerTabLayout.setBackgroundResource(if (tableCount == 1) R.color.transparent else R.drawable.news_title_tab_bg)
                            //更新高度
                            val layoutParams = ViewPagerTabLayout.layoutParams
                            // The height is set to 30dp through dip2px, and the params are
                            // reassigned so the new height takes effect.
                            layoutParams.height = DensityUtil.dip2px(it, 30f)
                            ViewPagerTabLayout.layoutParams = layoutParams
                            //更改指示底部指示颜色
                            ViewPagerTabLayout.setTabLayoutStripColor(ResourcesCompat.getColor(it.resources, if (tableCount == 1) R.color.transparent else R.color.white, null))
                            //修改状态栏颜色
                            ViewPagerTabLayout.setStatusBarColor(ResourcesCompat.getColor(it.resources, if (mainTabBean.isStatusBarDark) R.color.mvp_news_middle_title_textColor else R.color.white, null))
                            ViewPagerTabLayout.setTabShowMode(1)
                        }
                    }
                }
                else -> {//其它类型：自定义文字或图片标题，以宽度自适应
                    // This is the fallback for TITLE_ID and any unrecognised id. It uses one
                    // layout holding both a text and an image, of which at most one is shown.
                    val titleView = LayoutInflater.from(context).inflate(
                            R.layout.news_layuot_title_custom,
                            parentLayout ,
                            false
                    )
                    rightView = titleView
                    val tvText = titleView.findViewById<TextView>(R.id.tvText)
                    val imgSrc =
                            titleView.findViewById<ImageView>(R.id.imgSrc)
                    //约束宽度规则
                    imgSrc.layoutParams?.apply {
                        // The image width is forced to wrap_content, so the item's width follows
                        // the loaded image.
                        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        imgSrc.layoutParams = this
                    }
                    val title_picPath = mainTabTitleBean.title_ImgUrl
                    // The image is loaded only when a URL is present. Without one, the view stays
                    // empty and is hidden below for non-title items.
                    if (!title_picPath.isNullOrEmpty()) {
                        setImage(
                                imageView = imgSrc,
                                url = mainTabTitleBean.title_ImgUrl
                        )
                    }
                    // Middle-container titles use the middle text size and the configured
                    // textColor. Side titles use the fixed side size and color and ignore
                    // textColor. setViewMode applies the same split when the bar is not pinned.
                    if (parentLayout.id == R.id.ll_middle) {
                        tvText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                parentLayout.resources.getDimension(R.dimen.mvp_news_middle_title_textSize)
                        )
                        tvText.setTextColor(getColor(mainTabTitleBean.textColor))
                    } else {
                        tvText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                parentLayout.resources.getDimension(R.dimen.mvp_news_side_title_textSize)
                        )
                        tvText.setTextColor(
                                ResourcesCompat.getColor(
                                        parentLayout.resources,
                                        R.color.mvp_news_side_title_textColor,
                                        null
                                )
                        )
                    }
                    tvText.text = mainTabTitleBean.title_name
                    //确定显示ImageView还是TextView
                    if (mainTabTitleBean.id == TITLE_ID) {
                        // TITLE_ID always shows the text, even when title_name is empty. Any other
                        // id shows only the image, and only when title_ImgUrl is non-empty.
                        imgSrc.visibility = View.GONE
                        tvText.visibility = View.VISIBLE
                    } else {
                        //ImageView 根据图片地址是否为空显示
                        imgSrc.visibility =
                                if (mainTabTitleBean.title_ImgUrl.isNullOrEmpty()) {
                                    View.GONE
                                } else View.VISIBLE
                        tvText.visibility = View.GONE
                    }
                    //图片、文字同时被隐藏，不添加该View
                    if (imgSrc.visibility == View.GONE && tvText.visibility == View.GONE) {
                        // An item with nothing visible is dropped, so a non-title id without an
                        // image URL adds nothing and the method returns null.
                        rightView = null
                    }
                    rightView?.setOnClickListener {
                        if (ClickTracker.isDoubleClick()) {
                            return@setOnClickListener
                        }
                        newsTitleViewNew.jumpNew(
                                rightView,
                                mainTabTitleBean.title_url,
                                TURN_LOGIN_REQUEST,
                                mainTabTitleBean.needLogin
                        )
                    }
                }
            }
            // The shared finish adds the view, then tags it with its bean. setViewMode and
            // upDateSignView get an item's config only through this tag, so views added any other
            // way are restyled without bean data.
            if (rightView != null) {
                parentLayout.addView(rightView)
                rightView.setTag(R.id.new_title_mainTabTitleBean, mainTabTitleBean)
                //更新消息View
                if (rightView.id == R.id.clSidebar
                        || rightView.id == R.id.clMineMessage) {
                    // The red dot is refreshed once the view is in the container, using the
                    // application's current unread count. This runs for any item whose view id is
                    // clSidebar or clMineMessage.
                    newsTitleViewNew.updateSidebarMessage(XSBCoreApplication.getInstance().unReadMessageCount)
                }
            }
            //已经没有子View了 ，就直接放到布局消失
            parentLayout.visibility =
                    if (parentLayout.childCount == 0) {
                        // An empty container is hidden with INVISIBLE rather than GONE, so it
                        // keeps its space in the bar. The check also runs when nothing was added,
                        // for example a missing weather item in an otherwise empty container.
                        View.INVISIBLE
                    } else View.VISIBLE
            return rightView
        }
        /**
         * 根据主题设置View的样式
         */
        fun setViewMode(
                mainTabBean: MainTabBean?,
                newsTitleViewNew: NewsTitleView,
                parentLayout: LinearLayout?,
                titleModel: Int,
                hasHomePageMarginTopBanner: Boolean,
                titleNavColorMode: Int,
        ) {
            // Restyles the items already in parentLayout; it only changes icons, colors,
            // backgrounds and styles and never adds or removes items. "Pinned" below means
            // hasHomePageMarginTopBanner is true and titleModel is not 1. Pinned titleModel 3
            // mostly uses dark assets, while other pinned models use white assets when
            // titleNavColorMode is 1 and dark ones otherwise. When not pinned, the status-bar rule
            // decides.
            if (mainTabBean == null)  return
            // mStatusBarDark holds the inverse of isStatusBarDark, so true here selects the white
            // assets, matching createViewById's !isStatusBarDark branches.
            val mStatusBarDark = !mainTabBean.isStatusBarDark
            //遍历子View，通过tag获取配置，动态更新
            parentLayout?.run {
                val childCount = parentLayout.childCount
                // A null or empty container is left untouched.
                if (childCount <= 0) return@run
                for (index in 0 until childCount) {
                    val currChildView = parentLayout.getChildAt(index)
                    // The tag is the bean stored by createViewById. It is null for views added any
                    // other way, and the branches then fall back through null-safe calls.
                    val tag =
                            currChildView.getTag(R.id.new_title_mainTabTitleBean) as? MainTabTitleBean
                    // A view whose id matches none of the branches is left as it is.
                    when (currChildView.id) {
                        R.id.ll_weatherView -> {
                            // Logo choice when not pinned is weather_logo_url. Pinned model 3
                            // follows weatherAppearanceType: 1 gives weather_logo_url, anything
                            // else the mode URL. Other pinned models always use
                            // weather_logo_url_mode. For example, a banner with titleModel 2 loads
                            // weather_logo_url_mode.
                            var logoImageUrl: String? = if (hasHomePageMarginTopBanner && titleModel != 1) {
                                when (titleModel) {
                                    3 -> {//中间置顶 使用中间置顶天气配置
                                        if (tag?.weatherAppearanceType == 1) {//反色 选在浅色
                                            mainTabBean.weather.weather_logo_url
                                        } else {//默认 --- 选在深色
                                            mainTabBean.weather.weather_logo_url_mode
                                        }
                                    }
                                    else -> {
                                        mainTabBean.weather.weather_logo_url_mode
                                    }
                                }
                            } else {
                                mainTabBean.weather.weather_logo_url
                            }
                            //更新LOGO
                            val imgWeatherLogo =
                                    currChildView.findViewById<ImageView>(R.id.img_weatherLogo)
                            setImage(imageView = imgWeatherLogo, url = logoImageUrl)
                            //更新字体颜色
                            val rtvTem =
                                    currChildView.findViewById<RoundTextView>(R.id.rtv_tem)
                            // Pinned temperature text is dark for model 3, and white or dark by
                            // titleNavColorMode for the other models. Unpinned text uses
                            // mainTabBean.textColor through NewsTitleView.getColor rather than
                            // this class's getColor.
                            if (hasHomePageMarginTopBanner && titleModel != 1) {//置顶
                                rtvTem.setTextColor(
                                        ResourcesCompat.getColor(
                                                newsTitleViewNew.resources,
                                                when (titleModel) {
                                                    3 -> {//中间置顶为深色
                                                        R.color.news_title_textColor
                                                    }
                                                    else -> {
                                                        if (titleNavColorMode == 1) {
                                                            R.color.white
                                                        } else R.color.news_title_textColor
                                                    }
                                                }
                                                , null))
                            } else {//非置顶
                                rtvTem.setTextColor(
                                        newsTitleViewNew.getColor(mainTabBean.textColor)
                                )
                            }
                        }
                        R.id.ll_search -> {//设置搜索背景
                            // The search background follows titleNavColorMode when pinned (1 is
                            // white) and mStatusBarDark when unpinned (true is white). The text,
                            // magnifier, scan icon and divider below use the same two-way rule, so
                            // all parts of the box switch together.
                            currChildView.setBackgroundResource(
                                    if (hasHomePageMarginTopBanner && titleModel != 1) {
                                        if (titleNavColorMode == 1) {
                                            R.drawable.mvp_news_home_title_search_bg_white
                                        } else R.drawable.mvp_news_home_title_search_bg
                                    } else {
                                        //首页非置顶，搜索背景颜色反转
                                        if (mStatusBarDark) {
                                            R.drawable.mvp_news_home_title_search_bg_white
                                        } else {
                                            R.drawable.mvp_news_home_title_search_bg
                                        }
                                    }
                            )
                            //更新搜索栏
                            (currChildView as? NewsTitleSearchView)?.run {
                                setTextColor(
                                        ResourcesCompat.getColor(
                                                newsTitleViewNew.resources,
                                                if (hasHomePageMarginTopBanner && titleModel != 1) {
                                                    if (titleNavColorMode == 1) {
                                                        R.color.white
                                                    } else R.color.news_title_searchTextColor
                                                } else {
                                                    if (mStatusBarDark) {//白色状态栏背景，字体为白色
                                                        R.color.white
                                                    } else R.color.news_title_searchTextColor
                                                },
                                                null
                                        )
                                )
                                imgSearchBar?.run {
                                    if (hasHomePageMarginTopBanner && titleModel != 1) {
                                        if(titleNavColorMode==1){
                                            setImageResource(R.drawable.app_navigation_searchbar_search_white)
                                        }else setImageResource(R.drawable.app_navigation_searchbar_search)
                                    } else {
                                        if (mStatusBarDark) {//白色状态栏背景，字体为白色
                                            setImageResource(R.drawable.app_navigation_searchbar_search_white)
                                        } else {//深色状态栏背景
                                            setImageResource(R.drawable.app_navigation_searchbar_search)
                                        }
                                    }
                                }
                                tv_Qr?.run {
                                    if (hasHomePageMarginTopBanner && titleModel != 1) {
                                        if(titleNavColorMode==1){
                                            setImageResource(R.drawable.mvp_title_qr_white)
                                        }else setImageResource(R.drawable.mvp_title_qr)
                                    } else {
                                        if (mStatusBarDark) {//白色状态栏背景，与状态栏同色
                                            setImageResource(R.drawable.mvp_title_qr_white)
                                        } else {//深色状态栏背景
                                            setImageResource(R.drawable.mvp_title_qr)
                                        }
                                    }
                                }
                                view_searchLine?.run {
                                    setBackgroundColor(
                                            ResourcesCompat.getColor(
                                                    newsTitleViewNew.resources,
                                                    if (hasHomePageMarginTopBanner && titleModel != 1) {
                                                        if (titleNavColorMode == 1) {
                                                            R.color.white
                                                        } else R.color.view_searchLine_Bg
                                                    } else {
                                                        if (mStatusBarDark) {//白色状态栏背景，与状态栏同色
                                                           R.color.white
                                                        } else {//深色状态栏背景
                                                            R.color.view_searchLine_Bg
                                                        }
                                                    },
                                                    null
                                            )
                                    )
                                }
                            }
                        }
                        //更新签到View
                        R.id.ll_sign -> {
                            // Sign-in restyling is shared with upDateSign through upDateSignView.
                            upDateSignView(currChildView, titleModel, hasHomePageMarginTopBanner)
                        }
                        //消息
                        R.id.fl_unReadMessage -> {
                            (currChildView.findViewById<ImageView>(R.id.img_messageNotify))
                                    .setImageResource(
                                            if (hasHomePageMarginTopBanner && titleModel != 1) {
                                                // Pinned model 3 forces the dark icon. Other pinned
                                                // models pick white only when titleNavColorMode is
                                                // 1. When unpinned, white is picked when
                                                // mStatusBarDark is true.
                                                when (titleModel) {
                                                    3 -> {//深色
                                                        R.drawable.mvp_message_dark_btn
                                                    }
                                                    //白色
                                                    else -> {
                                                        if(titleNavColorMode==1){
                                                            R.drawable.mvp_message_white_btn
                                                        }else R.drawable.mvp_message_dark_btn
                                                    }
                                                }
                                            } else {
                                                if (mStatusBarDark) {//白色状态栏背景，与状态栏同色
                                                    R.drawable.mvp_message_white_btn
                                                } else {//深色状态栏背景
                                                    R.drawable.mvp_message_dark_btn
                                                }
                                            })
                        }
                        R.id.ll_custom -> {
                            // Custom titles are left as they are for titleModel 3. For other
                            // models, pinned text is white or dark by titleNavColorMode. Unpinned
                            // text returns to the createViewById rule: textColor in the middle
                            // container and the fixed side color elsewhere.
                            if (titleModel != 3) {
                                val imgSrc = currChildView.findViewById<ImageView>(R.id.imgSrc)
                                val tvText = currChildView.findViewById<TextView>(R.id.tvText)
                                //字体颜色
                                if (hasHomePageMarginTopBanner && titleModel != 1) {
                                    tvText.setTextColor(
                                            ResourcesCompat.getColor(
                                                    newsTitleViewNew.resources,
                                                    when (titleModel) {
                                                        3 -> {
                                                            R.color.news_title_textColor//深色
                                                        }
                                                        else -> {
                                                            if (titleNavColorMode == 1) {
                                                                R.color.white//白色
                                                            } else R.color.news_title_textColor//深色
                                                        }
                                                    },
                                                    null))
                                } else {
                                    if (parentLayout.id == R.id.ll_middle) {
                                        tvText.setTextColor(getColor(mainTabBean.textColor))
                                    } else {
                                        tvText.setTextColor(
                                                ResourcesCompat.getColor(
                                                        parentLayout.resources,
                                                        R.color.mvp_news_side_title_textColor,
                                                        null
                                                )
                                        )
                                    }
                                }
                                // Pinned items reload title_ImgUrl_mode and unpinned items reload
                                // title_ImgUrl from the tag. The image is reloaded even for
                                // text-only items, where it stays hidden, and a null tag gives a
                                // null URL.
                                setImage(
                                        imageView = imgSrc,
                                        url = if (hasHomePageMarginTopBanner && titleModel != 1) {
                                            tag?.title_ImgUrl_mode
                                        } else {
                                            tag?.title_ImgUrl
                                        }
                                )
                            }
                        }
                        R.id.clSidebar, R.id.clMineMessage -> {
                            //根据是否置顶选择图标地址
                            val imgSideBar = when (currChildView.id) {
                                R.id.clSidebar -> currChildView.findViewById<ImageView>(R.id.imgSidebar)
                                else -> currChildView.findViewById<ImageView>(R.id.imgMineMessage)
                            }
                            // Pinned prefers title_ImgUrl_mode and unpinned prefers title_ImgUrl.
                            // The other URL is used only when the preferred one is null, not when
                            // it is an empty string, unlike the empty check in createViewById.
                            val imgUrl: String? = if (hasHomePageMarginTopBanner && titleModel != 1) {
                                tag?.title_ImgUrl_mode ?: tag?.title_ImgUrl
                            } else {
                                tag?.title_ImgUrl ?: tag?.title_ImgUrl_mode
                            }
                            setImage(
                                    imageView = imgSideBar,
                                    url = imgUrl
                            )
                        }
                        R.id.cxView -> {//CX View 切换黑色，白色字符
                            // Pinned model 3 uses style 1. Other pinned models use 1 when
                            // cxStyleType is 2 and 2 otherwise. When unpinned, the configured
                            // cxStyleType is restored, or 0 when there is no tag.
                            if (hasHomePageMarginTopBanner && titleModel != 1) {
                                if (titleModel == 3) {
                                    (currChildView as? CXView)?.initView(1)
                                } else {
                                    (currChildView as? CXView)?.run {
                                        initView(
                                                if (tag?.cxStyleType==2) 1 else 2
                                        )
                                    }
                                }
                            } else {
                                (currChildView as? CXView)?.initView(tag?.cxStyleType ?: 0)
                            }
                        }
                        // Unlike the other items, the tab strip checks only
                        // hasHomePageMarginTopBanner. A banner with titleModel 1 therefore still
                        // gets default mode, and white mode needs titleModel 2.
                        R.id.mvpTitleTab -> {
                            //更新Tab Title字体颜色
                            if (hasHomePageMarginTopBanner) {
                                if (titleModel == 2) {//白色
                                    (currChildView as? ViewPagerTabLayout)?.setWhiteMode()
                                } else {//默认
                                    (currChildView as? ViewPagerTabLayout)?.setDefaultMode()
                                }
                            } else {//非顶部Banner UI
                                (currChildView as? ViewPagerTabLayout)?.setDefaultMode()
                            }
                        }
                    }
                }
            }
        }
        /**
         * 更新View上显示的文字信息
         */
        fun upDateSign(
                parentLayout: LinearLayout?,
                titleModel: Int,
                hasHomePageMarginTopBanner: Boolean,
        ) {
            // Refreshes only the sign-in items in parentLayout, re-reading the sign and login
            // state. Other items are not touched, and a null or empty container does nothing.
            parentLayout?.run {
                val childCount = parentLayout.childCount
                if (childCount <= 0) return@run
                for (index in 0 until childCount) {
                    val currChildView = parentLayout.getChildAt(index)
                    when (currChildView.id) {
                        R.id.ll_sign -> {
                            upDateSignView(currChildView, titleModel, hasHomePageMarginTopBanner)
                        }
                    }
                }
            }
        }
        /**
         * 更新签到View的图标，文字
         */
        fun upDateSignView(
                signView: View?,
                titleModel: Int,
                hasHomePageMarginTopBanner: Boolean,
        ) {
            // Needs the bean tag set by createViewById; without it, the view is left unchanged.
            val tag = signView?.getTag(R.id.new_title_mainTabTitleBean) as? MainTabTitleBean
            if (tag == null || signView == null) return//签到信息没有配置
            val civ_sign = signView.findViewById<ImageView>(R.id.civ_sign)
            val rtv_Sign = signView.findViewById<TextView>(R.id.rtvSign)
            val tvRedPoint = signView.findViewById<TextView>(R.id.tvPoint)
            //获取用户是否签到了
            val hasSign =
                    (XSBCoreApplication.getInstance().getTag(
                            R.id.member_has_sign,
                            false
                    ) as? Boolean) ?: false
            // Uses the same signed rule as createViewById: the member_has_sign tag is true and the
            // user is logged in.
            val hasSignUrl = hasSign == true && XSBCoreApplication.getInstance().isLogin
            //需要以文字形式显示
            if (rtv_Sign.visibility == View.VISIBLE) {
                if (hasSignUrl == true) {
                    tvRedPoint.visibility = View.GONE
                } else {
                    tvRedPoint.visibility = View.VISIBLE
                }
            } else {//以图片形式显示，不需要显示角标
                tvRedPoint.visibility = View.GONE
            }
            // Both the text and the image are updated every time. Only the one made visible at
            // creation is seen.
            val hasSignStr = if (hasSignUrl) R.string.right_sign_text_title_has else R.string.right_sign_text_title
            //定义 字体，图片的颜色
            var tintColor: Int? = null
            var blackOrWhiteUrl: Int? = null
            // Unpinned keeps the creation colors: signType 2 gives white text and white icons, and
            // other types give the title text color with red icons.
            if (!hasHomePageMarginTopBanner || titleModel == 1) {
                tintColor = ResourcesCompat.getColor(
                        signView.resources,
                        if (tag.signType == 2) {
                            R.color.white
                        } else R.color.xsb_textColor_newsTitle,
                        null
                )
                blackOrWhiteUrl =
                        if (hasSignUrl)
                            if (tag.signType == 2) {
                                R.drawable.mvp_sign_whrite_btn
                            } else R.drawable.mvp_sign_red_btn
                        else if (tag.signType == 2) {
                            R.drawable.mvp_unsign_whrite_btn
                        } else R.drawable.mvp_unsign_red_btn
            } else {
                when (titleModel) {
                    // Pinned model 3 always uses the title text color and red icons, whatever the
                    // signType.
                    3 -> {
                        tintColor =
                                if (hasSignUrl) {
                                    ResourcesCompat.getColor(
                                            signView.resources,
                                            R.color.xsb_textColor_newsTitle,
                                            null
                                    )
                                } else {
                                    ResourcesCompat.getColor(
                                            signView.resources,
                                            R.color.xsb_textColor_newsTitle,
                                            null
                                    )
                                }
                        blackOrWhiteUrl =
                                if (hasSignUrl) {
                                    R.drawable.mvp_sign_red_btn
                                } else {
                                    R.drawable.mvp_unsign_red_btn
                                }
                    }
                    else -> {
                        // Other pinned models invert the unpinned rule: signType 2 now gets
                        // title-colored text with red icons, and other types get white text with
                        // white icons. For example, banner on, titleModel 2, signType 2, signed
                        // and logged in gives mvp_sign_red_btn with xsb_textColor_newsTitle.
                        if (tag.signType == 2) {
                            //黑色字体，红色签到图标
                            if (hasSignUrl) {
                                blackOrWhiteUrl = R.drawable.mvp_sign_red_btn
                            } else {
                                blackOrWhiteUrl = R.drawable.mvp_unsign_red_btn
                            }
                            tintColor = ResourcesCompat.getColor(
                                    signView.resources,
                                    R.color.xsb_textColor_newsTitle,
                                    null
                            )
                        } else {
                            //白色字体，白色签到图标
                            if (hasSignUrl) {
                                blackOrWhiteUrl = R.drawable.mvp_sign_whrite_btn
                            } else {
                                blackOrWhiteUrl = R.drawable.mvp_unsign_whrite_btn
                            }
                            tintColor = ResourcesCompat.getColor(
                                    signView.resources,
                                    R.color.white,
                                    null
                            )
                        }
                    }
                }
            }
            //更新文字颜色
            rtv_Sign.setText(hasSignStr)
            // Every path above assigns both tintColor and blackOrWhiteUrl, so both are set before
            // they are applied here.
            rtv_Sign.setTextColor(tintColor)
            //更新图片颜色
            civ_sign.setImageResource(blackOrWhiteUrl)
        }
    }

}

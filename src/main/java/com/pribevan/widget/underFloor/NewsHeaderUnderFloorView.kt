/*
 * Builds a news header that shows an under-floor configuration above a non-scrolling article list.
 * The response is read once from an application-wide tag when the view is created, and
 * initUnderFloorDataView (also reached through update) applies it. That call sets visibility, the
 * background image, the recommend grid and the article rows, then picks a header layout by the
 * config's background_type. For type 2 the two-argument-plus setImageTitle pages the title
 * backgrounds in a banner and sets imgHeight, and initViewPagerIndex then adds one point per page.
 * Clicks in the list and in the headers go to JumpUtils or NewsJumpUtils, through newsFragment
 * when it is set and through the context otherwise.
 */
package com.pribevan.widget.underFloor

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.utils.Utils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsLayoutNewsFragmentIncludeUnderFloorBinding
import com.pribevan.xsb_news.fragment.NewsFragment
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.widget.MyLoopBanner

class NewsHeaderUnderFloorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Read from the application's tag under R.id.news_main_NewsUnderFloorResponse when the view is
     * built; the safe cast leaves it null when nothing of this type is stored, and
     * initUnderFloorDataView then hides the view.
     */
    var response: NewsUnderFloorResponse? = XSBCoreApplication.getInstance()
        .getTag(R.id.news_main_NewsUnderFloorResponse, false) as? NewsUnderFloorResponse
    val mBinding: NewsLayoutNewsFragmentIncludeUnderFloorBinding
    val headerLayout = R.layout.news_header_underfloor_view
    var headerUnderFloorTitleBg: View? = null
    var newsFragment: NewsFragment<*>? = null
    /**
     * Header height in pixels; it stays 300 until a type-2 config replaces it with the banner
     * height from setImageTitle.
     */
    var imgHeight: Int = 300
    /**
     * Kept so the next initViewPagerIndex call can unregister the callback registered by the
     * previous one.
     */
    private var pageIndexCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Created lazily on first access, which happens in init when the adapter is attached to the
     * list.
     */
    val newsBeanListAdapter: NewsBeanListAdapter by newsBeanListAdapterDelegate()

    init {
        mBinding =
            NewsLayoutNewsFragmentIncludeUnderFloorBinding.inflate(LayoutInflater.from(context), this, false)
        addView(mBinding.root)
        // Vertical scrolling is turned off so the list lays out its rows inside the header instead
        // of scrolling on its own.
        mBinding.headerUnderFloorView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.headerUnderFloorView.adapter = newsBeanListAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    fun getImageHeaderHeight(titleHeight: Int): Int {
        // Space left for the image under a title bar, for example 600 - 150 = 450; the result is
        // negative if titleHeight exceeds imgHeight.
        return imgHeight - titleHeight
    }

    private fun newsBeanListAdapterDelegate(): Lazy<NewsBeanListAdapter> =
        lazy {
            object : NewsBeanListAdapter(context) {
                /**
                 * Colours each row's view_line divider by the adapter's show-line flag, which
                 * initUnderFloorDataView sets to false when a background image is shown. It
                 * returns transparent as the row background so that image shows through.
                 */
                override fun getItemBackground(bean: NewsBean?, holder: NewsBeanViewHolder?, position: Int): Int {
                    holder?.itemView?.findViewById<View?>(R.id.view_line)?.apply {
                        setBackgroundColor(
                            ResourcesCompat.getColor(
                                holder.itemView.resources,
                                if (isShowLine()) R.color.xsb_view_line else R.color.transparent, null
                            )
                        )
                    }
                    return R.color.transparent
                }

                override fun holderBindData(holder: NewsBeanViewHolder?, position: Int, bean: NewsBean?) {
                    // The banner mode is set before the base binding runs so that binding already
                    // sees it: style 2 selects mode 2, and any other value selects mode 1.
                    bean?.apply { holder?.setHeaderBannerMode(if (bean.list_title_color_style == 2) 2 else 1) }
                    super.holderBindData(holder, position, bean)
                    // Title and "more" colours follow a different rule from the banner mode. Only
                    // style 1 gives the dark list colour and black arrow; every other value, 0 and
                    // 2 included, gives white text and the white arrow.
                    bean?.apply {
                        holder?.itemView?.findViewById<TextView?>(R.id.tv_title)?.apply {
                            setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    if (bean.list_title_color_style == 1) R.color.news_listTitleTextColor else R.color.white,
                                    null
                                )
                            )
                        }
                        holder?.itemView?.findViewById<TextView?>(R.id.rtv_more)?.apply {
                            setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    if (bean.list_title_color_style == 1) R.color.news_listTitleTextColor else R.color.white,
                                    null
                                )
                            )
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ResourcesCompat.getDrawable(
                                    resources,
                                    if (bean.list_title_color_style == 1) R.drawable.rightarrow_black_icon else R.mipmap.rightarrow_white_icon,
                                    null
                                ),
                                null
                            )
                        }
                    }
                }
            }.apply {
                // Row clicks and horizontal-layout clicks both go to onItemClick, which acts only
                // on NewsBean items.
                setOnItemClickListener(object : OnItemClickListener<NewsBean> {
                    override fun onItemClick(v: View?, item: NewsBean?, position: Int) {
                        this@NewsHeaderUnderFloorView.onItemClick(v, item, position)
                    }
                })
                setOnHorizontalLayoutClickListener(object : OnItemClickListener<Any?> {
                    override fun onItemClick(v: View?, item: Any?, position: Int) {
                        this@NewsHeaderUnderFloorView.onItemClick(v, item, position)
                    }

                })
                // Side margins on the items are switched by a boolean resource, so they can differ
                // between resource configurations.
                setItemMargin(XSBCoreApplication.getInstance().resources.getBoolean(R.bool.news_list_marginLeftRight))
                // Fixed op_location and pageType values are attached to this adapter.
                op_location = "负一楼"
                pageType = "首页"
            }
        }

    fun onItemClick(view: View?, item: Any?, position: Int) {
        // Repeated taps flagged by ClickTracker are dropped, and items that are not a NewsBean are
        // ignored.
        if (ClickTracker.isDoubleClick()) return
        (item as? NewsBean?)?.apply { NewsJumpUtils.jumpToNews(this, newsFragment, view) }
    }

    fun initUnderFloorDataView() {
        response?.apply {
            // The header shows only when underFloorType is 0 and config.open is true. Any other
            // state hides the view and returns before anything else is bound.
            if ((this@NewsHeaderUnderFloorView.response?.underFloorType == 0) && (this@NewsHeaderUnderFloorView.response?.config?.open == true)) {
                this@NewsHeaderUnderFloorView.visibility = VISIBLE
            } else {
                this@NewsHeaderUnderFloorView.visibility = GONE
                return
            }
            // A non-empty background_image is loaded behind the list and the row dividers are
            // hidden; without one, the dividers are shown.
            this@NewsHeaderUnderFloorView.response?.config?.background_image.apply {
                if (!this.isNullOrEmpty()) {
                    Glide.with(mBinding.imgUnderFloorBg).load(this).into(mBinding.imgUnderFloorBg)
                    newsBeanListAdapter.setShowLine(false)
                } else {
                    newsBeanListAdapter.setShowLine(true)
                }
            }
            // The recommend grid is shown only when function_entrance_list has entries.
            mBinding.rlvUnderFloorHeaderTopRecommend.visibility =
                if (!this@NewsHeaderUnderFloorView.response?.config?.function_entrance_list.isNullOrEmpty()
                ) VISIBLE else GONE
            // Offset that places the grid below the status bar and title bar. For example, a 72 px
            // status bar plus 20 dp (60 px at density 3) plus a 132 px title height gives 264 px.
            val topMargin = StatusBarUtils.getStatusBarHeight(context) + DensityUtil.dip2px(
                    context,
                    20f
                ) + resources.getDimensionPixelOffset(R.dimen.news_title_height)
            if (mBinding.rlvUnderFloorHeaderTopRecommend.visibility == VISIBLE){
                (mBinding.rlvUnderFloorHeaderTopRecommend.layoutParams as MarginLayoutParams).topMargin = topMargin
                // Columns come from recommendsSpanCount, which must be non-null here or the !!
                // throws; vertical scrolling is disabled as in the article list.
                mBinding.rlvUnderFloorHeaderTopRecommend.layoutManager =
                    object : GridLayoutManager(
                        mBinding.rlvUnderFloorHeaderTopRecommend.context,
                        this@NewsHeaderUnderFloorView.response?.config?.recommendsSpanCount!!
                    ) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                mBinding.rlvUnderFloorHeaderTopRecommend.adapter = UnderFloorRecommendAdapter(
                    this@NewsHeaderUnderFloorView.response?.config!!.function_entrance_list,
                    R.layout.news_item_underfloor_recommend_layout
                ).apply {
                    setOnItemClickListener(object : OnItemClickListener<NewsUnderFloorRecommend> {
                        override fun onItemClick(v: View?, item: NewsUnderFloorRecommend?, position: Int) {
                            // Entrance links open through the fragment when one is set, and
                            // through the grid's context otherwise.
                            if (this@NewsHeaderUnderFloorView.newsFragment != null) JumpUtils.activityJump(
                                this@NewsHeaderUnderFloorView.newsFragment,
                                item?.link
                            )
                            else JumpUtils.activityJump(mBinding.rlvUnderFloorHeaderTopRecommend.context, item?.link)
                        }
                    })
                }
            }
            // The article rows are refreshed on every call, before the header layout is chosen.
            setAdapterData(response)
            // Layouts by background_type: 2 shows the paged big background and the float view, 3
            // hides the big background and float view, and every other value hides the banner, its
            // points and the header image and shows the title bar only when display_navigation_bar
            // is true.
            when (this@NewsHeaderUnderFloorView.response?.config!!.background_type) {
                2 -> {
                    Utils.setVisibility(mBinding.flBigBg, VISIBLE)
                    Utils.setVisibility(mBinding.imgUnderFloorHeaderImg, VISIBLE)
                    Utils.setVisibility(mBinding.underHeaderTitle, GONE)
                    mBinding.vpBigBgViewPager.setShowPointIndex(false)
                    mBinding.vpBigBgViewPager.showOnlyViewPager(true, null)
                    // imgHeight falls back to 300 when setImageTitle returns null because no
                    // title_bg_list entry has a picture.
                    imgHeight = setImageTitle(
                        newsFragment,
                        mBinding.vpBigBgViewPager,
                        mBinding.flViewPagerParent,
                        mBinding.llViewPagerIndex,
                        this@NewsHeaderUnderFloorView.response?.config
                    )?.second
                        ?: 300
                    // The point count uses the same non-empty title_bg filter as the banner pages,
                    // so the points match the pages.
                    initViewPagerIndex(
                        this@NewsHeaderUnderFloorView.response?.config?.title_bg_list?.count { !it.title_bg.isNullOrEmpty() } ?: 0,
                        mBinding.vpBigBgViewPager,
                        mBinding.llViewPagerIndex
                    )
                    // The float view is shown only when float_open is true and the current time
                    // lies within [float_start, float_end], both ends inclusive. A null float_end
                    // counts as 0, so the float view never shows without an end time; a null
                    // float_start counts as 0, so there is no lower limit.
                    mBinding.newsUnderFloorFloatView.setFloatViewData(
                        response?.config?.float_list,
                        response?.config?.run {
                            // 悬浮窗仅在开启且处于展示时间段内时显示
                            var isFloatShow = false
                            if (float_open == true) {
                                val currentTimeMillis = System.currentTimeMillis()
                                isFloatShow = (float_start ?: 0L) <= currentTimeMillis && currentTimeMillis <= (float_end
                                        ?: 0L)
                            }
                            isFloatShow
                        } == true,
                        response?.config?.float_position,
                        response!!.config!!.float_show_close,
                        headerUnderFloorTitleBg,
                        newsFragment
                    )
                }
                3 -> {
                    Utils.setVisibility(mBinding.flBigBg, GONE)
                    mBinding.newsUnderFloorFloatView.root.visibility = GONE
                }
                else -> {
                    mBinding.newsUnderFloorFloatView.root.visibility = GONE
                    mBinding.flViewPagerParent.visibility = GONE
                    mBinding.llViewPagerIndex.visibility = GONE
                    Utils.setVisibility(mBinding.imgUnderFloorHeaderImg, GONE)
                    if (this@NewsHeaderUnderFloorView.response?.config!!.display_navigation_bar) Utils.setVisibility(
                        mBinding.underHeaderTitle,
                        VISIBLE
                    )
                    else Utils.setVisibility(mBinding.underHeaderTitle, GONE)
                }
            }

        } ?: run { visibility = GONE }
    }

    /**
     * 设置元素数据
     */
    fun setAdapterData(response: NewsUnderFloorResponse?) {
        newsBeanListAdapter.setData(response?.article_list)
    }

    /**
     * 设置头部数据
     */
    fun setImageTitle(
        imageView: ImageView?,
        underFloorConfig: NewsUnderFloorConfig?
    ) {
        // Loads underFloorConfig.title_bg into imageView with a click that opens jump_link_bg.
        // Views other than headerUnderFloorTitleBg may first resize imgUnderFloorHeaderImg from
        // the URL's w and h values.
        underFloorConfig?.apply {
            imageView?.apply {
                if (id != R.id.headerUnderFloorTitleBg) {
                    //获取图片的原始宽度w和高度h参数，如果增加了w和h，按照后端的w和h来取
                    if (underFloorConfig.title_bg.contains("?")) {
                        // Later '?' characters are turned into '&' so every pair can be read as a
                        // query parameter; for example, "a.jpg?x=1?w=750&h=300" becomes
                        // "a.jpg?x=1&w=750&h=300".
                        val index = underFloorConfig.title_bg.indexOf("?")
                        var uri = Uri.parse(
                            underFloorConfig.title_bg.subSequence(0, index).toString() + "?" +
                                    if (index + 1 > underFloorConfig.title_bg.length) ""
                                    else Regex("\\?").replace(
                                        underFloorConfig.title_bg.subSequence(index + 1, underFloorConfig.title_bg.length),
                                        "&"
                                    )
                        )
                        //获取原始宽高w和h
                        val w = uri.getQueryParameter("w")?.toIntOrNull() ?: null
                        val h = uri.getQueryParameter("h")?.toIntOrNull() ?: null
                        // Resizing happens only when both values parse and are non-zero, which
                        // also rules out division by zero.
                        if (w != null && h != null && w != 0 && h != 0) {
                            //按屏幕宽度等比计算图片高度
                            val screenWidth = DensityUtil.getScreenWidth(context)
                            // Height keeps the picture's ratio at full screen width, with integer
                            // division: w=750, h=300 on a 1080 px screen gives 300 * 1080 / 750 =
                            // 432.
                            val calculateHeight = h * screenWidth / w
                            mBinding.imgUnderFloorHeaderImg.apply {
                                val layoutParams = layoutParams
                                layoutParams.width = screenWidth
                                layoutParams.height = calculateHeight
                                setLayoutParams(layoutParams)
                            }
                        }
                    }
                }
                setOnClickListener {
                    if (newsFragment != null) JumpUtils.activityJump(newsFragment, underFloorConfig.jump_link_bg)
                    else JumpUtils.activityJump(context, underFloorConfig.jump_link_bg)
                }
                // Both listener callbacks return false, so Glide still applies the placeholder,
                // error colour or loaded drawable itself.
                Glide.with(imageView).load(underFloorConfig.title_bg)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }).run {
                        // Only headerUnderFloorTitleBg is loaded at the picture's original size;
                        // other views keep Glide's default sizing.
                        if (id == R.id.headerUnderFloorTitleBg) override(Target.SIZE_ORIGINAL)
                        else this
                    }.placeholder(R.color.color_img_bg_line)
                    .error(R.color.color_img_bg_line)
                    .into(this)
            }
        }
    }

    /**
     * The big background of type 2: the config's title backgrounds paged in the banner (the
     * points in [index] follow it). Returns the banner and the header height: the banner's height
     * at the screen's width, from the first picture's w and h query values, or null without pictures.
     */
    fun setImageTitle(
        newsFragment: NewsFragment<*>?,
        banner: MyLoopBanner,
        parent: View,
        index: RadioGroup,
        underFloorConfig: NewsUnderFloorConfig?
    ): Pair<MyLoopBanner, Int>? {
        // Entries with a null or empty title_bg are dropped; the pages and the point count both
        // use this filtered list.
        val list = underFloorConfig?.title_bg_list?.filter { !it.title_bg.isNullOrEmpty() }
        if (list.isNullOrEmpty()) {
            parent.visibility = GONE
            index.visibility = GONE
            return null
        }
        parent.visibility = VISIBLE
        banner.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Each page is a full-size, centre-cropped ImageView, so pages fill the height set
                // from the first picture even when their own ratios differ.
                val image = ImageView(group.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun getItemCount(): Int = list.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                // Every page opens the same jump_link_bg, through the fragment when it is given
                // and through the context otherwise.
                image.setOnClickListener {
                    if (newsFragment != null) JumpUtils.activityJump(newsFragment, underFloorConfig?.jump_link_bg)
                    else JumpUtils.activityJump(context, underFloorConfig?.jump_link_bg)
                }
                Glide.with(image).load(list[position].title_bg).placeholder(R.color.color_img_bg_line)
                    .error(R.color.color_img_bg_line).into(image)
            }
        })
        // Only the first picture's w and h set the height; for example, w=750, h=400 on a 1080 px
        // screen gives 576, and a missing or zero value gives 300.
        val uri = Uri.parse(list[0].title_bg)
        val w = uri.getQueryParameter("w")?.toIntOrNull() ?: 0
        val h = uri.getQueryParameter("h")?.toIntOrNull() ?: 0
        val screenWidth = DensityUtil.getScreenWidth(context)
        val height = if (w != 0 && h != 0) h * screenWidth / w else 300
        // The parent's height is replaced, not its width, so the banner fills whatever width the
        // layout already gives it.
        parent.layoutParams = parent.layoutParams.apply { this.height = height }
        return Pair(banner, height)
    }

    /** One point in [index] for each of [size] pages, the banner's page checked. */
    fun initViewPagerIndex(size: Int, banner: MyLoopBanner, index: RadioGroup) {
        // Removing the old callback and points first lets update run any number of times without
        // stacking listeners or duplicate points.
        pageIndexCallback?.let { banner.getViewPager2().unregisterOnPageChangeCallback(it) }
        pageIndexCallback = null
        index.removeAllViews()
        // A single page or none hides the index and registers no callback.
        index.visibility = if (size > 1) VISIBLE else GONE
        if (size <= 1) return
        for (i in 0 until size) {
            val point = RadioButton(context)
            point.id = View.generateViewId()
            // Without a button drawable each point is drawn only by its background: 6 dp square
            // with 3 dp on each side.
            point.buttonDrawable = null
            point.setBackgroundResource(R.drawable.news_underfloor_index_point)
            val lp = RadioGroup.LayoutParams(DensityUtil.dip2px(context, 6f), DensityUtil.dip2px(context, 6f))
            lp.leftMargin = DensityUtil.dip2px(context, 3f)
            lp.rightMargin = lp.leftMargin
            index.addView(point, lp)
        }
        (index.getChildAt(0) as RadioButton).isChecked = true
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (index.getChildAt(position) as? RadioButton)?.isChecked = true
            }
        }
        pageIndexCallback = callback
        banner.getViewPager2().registerOnPageChangeCallback(callback)
    }

    /**
     * 更新侧边栏未读消息数
     */
    fun updateSideMessageCount() {
        // Passes the unread count read from the application at the moment of the call; later
        // changes need another call.
        mBinding.underHeaderTitle.updateSidebarMessage(XSBCoreApplication.getInstance().unReadMessageCount)
    }

    fun update() {
        // Re-reads nothing: it re-applies the response already held, redoing visibility, adapters,
        // the banner and its points.
        initUnderFloorDataView()
    }

}

package com.pribevan.xsb_live.mvvm.view

import android.view.LayoutInflater
import android.view.View
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.initBanner
import com.pribevan.xsb_live.mvvm.delData
import com.pribevan.xsb_live.mvvm.setData
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.adapter.ViewPagerAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog

class LiveRoomActivity : BaseActivity(){

	internal var currentLiveId:Long = 0L

	//悬浮窗是否处于拖动中
	private var floatWindowIsDraging:Boolean = false
	//拖动期间缓存的悬浮窗处理方法
	private var floatWindowInvoker:()->Unit = {}
	private var recommendFloatBinding :LayoutRecommendBannerBinding? = null
	/**
	 * -1 means the local count has not yet been taken from the server data. The first liveDataBean
	 * update replaces it, and later updates leave it alone.
	 */
	private var mineLikeClickCount :Long = -1L
	internal var mineShareCount :Long = -1L
	private fun initObserve() {

		// A null seat value is ignored. A non-null one clears any float deletion cached during a
		// drag.
		portVM.querySeat.observe(this){
			it?.run {
				//初始化悬浮窗标识
				floatWindowIsDraging = false
				//重置单次悬浮窗方法为空
				floatWindowInvoker = {}
				/**1、悬浮窗口，先初始化完成后展示*/
				LayoutRecommendBannerBinding.inflate(LayoutInflater.from(this@LiveRoomActivity)).apply {
					// recommendFloatBinding is replaced before initEasyFloat is called.
					bannerRecommend.initBanner(portVM.currentLiveId, left, lifecycle, bannerCallback = {})
				}.run { recommendFloatBinding = this }
				initEasyFloat()
				/**2、右侧悬浮、小广告1-3*/
				binding.right1.initBanner(portVM.currentLiveId, right1, lifecycle)
				binding.right2.initBanner(portVM.currentLiveId, right2, lifecycle)
				binding.right3.initBanner(portVM.currentLiveId, right3, lifecycle)
			}
		}

		// A missing watch total is shown as 1, while missing like, comment and share totals are
		// shown as 0.
		portVM.liveDataBean.observe(this) {
			/**初始互动数据，包括：浏览量、点赞量、评论量等数据的展示*/
			binding.includeTop.tvWatchNum.text = "观看" + formatNumber(it.watchTotal ?: 1L)

			//如果mineLikeClickCount变量为初始值，同步互动数据的点赞数量
			if (mineLikeClickCount == -1L) mineLikeClickCount = it.praiseTotal ?: 0L
			//如果mineShareCount变量为初始值，同步互动数据的分享数量
			if (mineShareCount == -1L) mineShareCount = it.shareTotal ?: 0L

			// The larger of the server total and the local count is shown, so a lagging server
			// total never lowers the display. For example, server 10 and local 12 shows 12.
			setLikeNum(maxOf(it.praiseTotal ?: 0L, mineLikeClickCount))
			binding.includeTop.tvCommentNum.text = "评论" + formatNumber(it.commentTotal ?: 0L)
			setShareNum(maxOf(it.shareTotal ?: 0L, mineShareCount))
		}

		portVM.onTabWraps.observe(this) {
			//初始化Tab页
			resetTab(it.tabList)
		}

		// A null centerTime is passed to the dialog as null.
		portVM.right.observe(this){
			/**-直播间动态右侧悬浮版位更新推送*/
			//弹出信息框（1 = true 0 = false）
			if (it.showCenter == 1) CenterDialog(this, it, if (it.centerTime == null) null else it.centerTime!!.toLong()).show()
			// Places other than 0-3 are ignored.
			when (it.place) {
				0  /*0-悬浮窗版位*/ -> {
					LayoutRecommendBannerBinding.inflate(LayoutInflater.from(this)).apply {
						bannerRecommend.setData(portVM.currentLiveId, it, lifecycle) {}
					}.run { recommendFloatBinding = this }
					initEasyFloat()
				}
				1  /**1-右侧版位right1*/ -> binding.right1.setData(portVM.currentLiveId, it, lifecycle)
				2  /**2-右侧版位right2*/-> binding.right2.setData(portVM.currentLiveId, it, lifecycle)
				3  /**3-右侧版位right3*/-> binding.right3.setData(portVM.currentLiveId, it, lifecycle)
			}
		}

		// While the float window is being dragged, only the latest float deletion is kept, because
		// each one overwrites floatWindowInvoker. The right1-3 deletions always run at once.
		portVM.delData.observe(this) {
			/**-直播间动态右侧悬浮版位删除推送
			 * 说明：
			 * 1、悬浮窗正在拖动时，缓存悬浮窗处理方法，否则直接执行；
			 * 2、处理非占用悬浮窗展示的版位Right对象，直接删除
			 * */
			//单次悬浮窗处理方法
			val func: () -> Unit = {
				recommendFloatBinding?.let { floatBinding ->
					floatBinding.bannerRecommend.delData(portVM.currentLiveId, it, lifecycle) { initEasyFloat() }
				}
			}
			//正在拖动，缓存到合适的时候执行
			if (floatWindowIsDraging) floatWindowInvoker = func
			else {
				//重置缓存方法并直接执行
				floatWindowInvoker = {}
				func.invoke()
			}
			//处理不占用悬浮窗的版位，直接删除
			binding.right1.delData(portVM.currentLiveId, it, lifecycle) { binding.right1.visibility = View.GONE }
			binding.right2.delData(portVM.currentLiveId, it, lifecycle) { binding.right2.visibility = View.GONE }
			binding.right3.delData(portVM.currentLiveId, it, lifecycle) { binding.right3.visibility = View.GONE }
		}
	}

	private fun initOnClick() {
		binding.apply {
			includeBottom.ivCalendar.setOnClickListener { clickAppoint() }             //视频预约
			includeBottom.ivShoppingBag.setOnClickListener {                       //跳转商品
				if (!ClickTracker.isDoubleClick()) {
					if (!XSBCoreApplication.getInstance().isLogin) JumpUtils.activityJump(this@LiveRoomActivity,R.string.loginregister_bridge_path,31063)
					else clickShopping()
				}
			}
			includeBottom.ivFavor.setOnClickListener {                             //点赞
				// The built-in favor animation plays only when there is no custom praise icon. The
				// like is counted either way.
				if (portVM.liveData.value?.praiseIconUrl.isNullOrEmpty()) liveView.addFavor()
				clickLike(needCheck = false)
			}
			ivSharePop.setOnClickListener {                                        //跳转分享
				if (!ClickTracker.isDoubleClick()) shareClick()
			}
			includeTop.ivHistory.setOnClickListener {                              //查看历史记录
				if (!ClickTracker.isDoubleClick()) clickHistory()
			}
			includeBottom.ivMultpleStation.setOnClickListener {                    //多站交流按钮
				includeTabView.multiStationList.visibility = if (includeTabView.multiStationList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
				// ivHiddenButton is selected while the station list is hidden.
				includeTabView.ivHiddenButton.isSelected = includeTabView.multiStationList.visibility != View.VISIBLE
			}
			//直播流全屏
			videoPlayer.setOnClickListener {
				// seekTo falls back to 0 when the position tag is missing or not a Long.
				goFullScreen(
					videoPath = videoPlayer.path,
					seekTo = videoPlayer.positionView.getTag(com.pribevan.video.R.id.videoPosition) as? Long ?: 0L,
					isPlaying = videoPlayer.isPlaying
				)
			}
			videoPlayerFull.setOnClickListener {
				goFullScreen(
					videoPath = videoPlayerFull.path,
					seekTo = videoPlayerFull.positionView.getTag(com.pribevan.video.R.id.videoPosition) as? Long ?: 0L,
					isPlaying = videoPlayerFull.isPlaying
				)
			}
		}

		portVM.toastText.observe(this) {
			showToast(it)
		}
	}

	private fun initTab(it: LiveDetailsBean) {
		//非双页面模板时，采用单Tab模式
		if (it.templateType == false){
			// Only an explicit false gives the single tab. A null templateType goes to resetTab.
			binding.includeTabView.viewPager.adapter = ViewPagerAdapter(listOf(Tab("Tab", 1)),supportFragmentManager,lifecycle)
			binding.includeTabView.tabLayout.visibility = View.GONE
		}
		else resetTab(it.tabList)
	}
}

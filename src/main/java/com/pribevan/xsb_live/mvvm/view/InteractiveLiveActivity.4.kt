package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import transformations.BlurTransformation

class InteractiveLiveActivity : BaseActivity() {
    /**
     * Stays at -1 until the first watch update seeds it from the server's praise total.
     */
    private var mineLikeClickCount: Long = -1
    /**
     * Stays at -1 until the first watch update seeds it from the server's share total. After that
     * the shown count is never below this value.
     */
    internal var mineShareCount: Long = -1

    /**
     * Each key is applied only when present. Several keys set the same views, so the key handled
     * later wins. For example, "praiseSwitch" true after "bottomSwitch" false shows the like
     * button again, and "praiseTotalSwitch" decides the like count last. toBoolean() is true only
     * for "true", ignoring case, so any other text hides the view.
     */
    private fun observeConfig(activity: InteractiveLiveActivity, config: String) {
        val jsonObject = JSON.parseObject(config)
        val source = jsonObject.getString("video")
        source?.let {
            // A missing tag selects position 0. A tag that is not a number throws
            // NumberFormatException.
            val postion: Int = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
           val liveInfoList=(portVM.liveData.value as LiveDetailsBean?)?.liveInfo
           if (liveInfoList != null){
               //找到当前输入的直播源liveInfo
               (portVM.liveData.value as LiveDetailsBean?)?.liveThemeConfig?.video=source
               isShowPlaceholder(liveInfoList[postion])
           }

        }
        val bottomSwitch = jsonObject.getString("bottomSwitch")
        bottomSwitch?.let {
            //底部区域总开关 Boolean true 是 功能描述：false关闭后底部区域不展示
            binding.sendMsg.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.bmLike.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.tvLikeCount.visibility = if (bottomSwitch.toBoolean()) {
                // The count text is shown only when showCountTextView accepts its current text,
                // even with the switch on.
                if (showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else View.GONE
            } else View.GONE
            binding.bmShare.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.tvShareCount.visibility = if (bottomSwitch.toBoolean()) {
                if (showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else View.GONE
            } else View.GONE
            binding.bmShoping.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.bmHistory.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE

        }
        val textSwitch = jsonObject.getString("textSwitch")
        textSwitch?.let {
            //	文字发布开关	Boolean	true 是 功能描述：false关闭后不能发表文字消息
            binding.sendMsg.visibility =
                if (textSwitch.toBoolean()) View.VISIBLE else View.GONE
        }
        // The value read under "soundsSwitch" is not used. Whenever the key is present, voice
        // input is hidden.
        val videoSwitch = jsonObject.getString("soundsSwitch")
        videoSwitch?.let {
            //	语音发布开关	Boolean	false是 功能描述：true关闭后不能发表语音消息   //目前固定false
            binding.sendMsg.setShowVoice(false)
        }
        // The "videoSwitch" key controls the video button through setInputShowVideoButton.
        val soundsSwitch = jsonObject.getString("videoSwitch")
        soundsSwitch?.let {
            //	同期声发布开关	Boolean	true 是
            //功能描述：false关闭后隐藏同期声按钮
            setInputShowVideoButton(it.toBoolean())
        }
        val praiseSwitch = jsonObject.getString("praiseSwitch")
        praiseSwitch?.let {
            //	赞功能开关	Boolean	true 是 功能描述：false关闭后点赞按钮隐藏
            binding.bmLike.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
            binding.tvLikeCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }

        val shareSwitch = jsonObject.getString("shareSwitch")
        shareSwitch?.let {
            //	分享功能开关	Boolean	true 是 功能描述：false关闭后分享按钮隐藏
            binding.bmShare.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
            binding.tvShareCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }

        val productListSwitch = jsonObject.getString("productListSwitch")
        productListSwitch?.let {
            //          商品列表开关	Boolean	true 是 功能描述：false关闭后购物按钮隐藏
            binding.bmShoping.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }

        val productListType = jsonObject.getString("productListType")
        productListType?.let {
            //	商品列表类型	Boolean
            if (productListType.isNotEmpty()) portVM.liveData.value?.bottomConfig?.productListType =
                productListType.toBoolean()
        }

        val productListUrl = jsonObject.getString("productListUrl")
        productListUrl?.let {
            //	商品列表url	String	false 是
            //功能描述：商品列表链接
            portVM.liveData.value?.bottomConfig?.productListUrl = productListUrl
        }

        val historySwitch = jsonObject.getString("historySwitch")
        historySwitch?.let {
            //浏览记录开关	Boolean	true 是 功能描述：false关闭后浏览记录按钮隐藏
            binding.bmHistory.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }

        val historyTabName = jsonObject.getString("historyTabName")
        historyTabName?.let {
            //	浏览记录按钮名称	String	false 是
            //功能描述：浏览记录按钮名称
            portVM.liveData.value?.bottomConfig?.historyTabName = historyTabName
        }

        //顶部区域配置

        val liveStatusSwitch = jsonObject.getString("liveStatusSwitch")
        liveStatusSwitch?.let {
            //	顶部区域直播状态开关	Boolean	true 是
            //功能描述：false关闭后不显示直播状态标识
            portVM.liveData.value?.topConfig?.liveStatusSwitch = it.toBoolean()
            // The flag is written to topConfig before the status views and appointment state are
            // refreshed below.
            setShowLiveStatus(it.toBoolean())
            binding.liveState.visibility = if (it.toBoolean()) View.VISIBLE else View.GONE
            portVM.liveData.value?.let {
                judgeStatusButton(it)
            }
            updateAppointStatus()
        }
        val commentTotalSwitch = jsonObject.getString("commentTotalSwitch")
        commentTotalSwitch?.let {
            //	顶部区域评论总量开关	Boolean	true 是
            //功能描述：评论总数开关
            portVM.liveData.value?.topConfig?.commentTotalSwitch = it.toBoolean()
            binding.includeTop.groupCommentNum.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }
        val praiseTotalSwitch = jsonObject.getString("praiseTotalSwitch")
        praiseTotalSwitch?.let {
            //顶部区域点赞总量开关	Boolean	true 是 功能描述：false关闭后点赞总量不显示
            portVM.liveData.value?.topConfig?.praiseTotalSwitch = it.toBoolean()
            binding.tvLikeCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }
        val seeTotalSwitch = jsonObject.getString("seeTotalSwitch")
        seeTotalSwitch?.let {
            //顶部区域看过总量开关	Boolean	true 是 功能描述：false关闭后看过总量不显示（流量）
            portVM.liveData.value?.topConfig?.seeTotalSwitch = it.toBoolean()
            binding.includeTop.groupWatchNum.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }
        val shareTotalSwitch = jsonObject.getString("shareTotalSwitch")
        shareTotalSwitch?.let {
            //	顶部区域分享总量开关	Boolean	true 是 功能描述：false关闭后分享总量不显示
            portVM.liveData.value?.topConfig?.shareTotalSwitch = it.toBoolean()
            binding.tvShareCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }
        //倒计时
        val countdownSwitch = jsonObject.getString("countdownSwitch")
        countdownSwitch?.let {
            //	倒计时开关	Boolean	功能描述：直播未开始时，false关闭后倒计时不显示
            portVM.liveData.value?.topConfig?.countdownSwitch = it.toBoolean()
            // The countdown view changes only while the status is "未开始". In any other state the
            // flag is stored but the view is left as it is.
            if (portVM.liveData.value!!.getLiveStatus() == "未开始") binding.includeCountdown.root.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }
        val countdownArea = jsonObject.getString("countdownArea")
        countdownArea?.let {
            //倒计时位置，暂不处理
        }
        val countdownContent = jsonObject.getString("countdownContent")
        countdownContent?.let {
            portVM.liveData.value?.topConfig?.countdownContent = it
            binding.includeCountdown.countdownTitle.text = it
        }
        val liveIcon = jsonObject.getString("liveIcon")
        liveIcon?.let {
            // 直播头像
            Glide.with(baseContext).load(liveIcon)
                .into(binding.includeTop.liveIcon)
        }
        val templateTopic = jsonObject.getString("templateTopic")
        templateTopic?.let {
            // A templateTopic that is not a number is ignored and no template is loaded.
            val templateId = templateTopic.toIntOrNull()
            templateId?.let {
                // 直播主题模板配置接口
                initThemeTemplate(templateId)
            }
        }
        val backgroundUrl = jsonObject.getString("backgroundUrl")
        backgroundUrl?.let {
            // 直播主题背景图地址
            portVM.liveData.value?.liveThemeConfig?.backgroundUrl = it
            Glide.with(this).load(it)
                .transform(BlurTransformation(1, 30), CenterCrop()).into(binding.liveBg)
        }
        // The same "historyTabName" key is broadcast on LiveDataBus after it has been stored in
        // bottomConfig above.
        val historyTabNameNotify = jsonObject.getString("historyTabName")
        historyTabNameNotify?.let {
            //通知更新浏览记录tab名称
            LiveDataBus.with("historyTabName")
                .postValue(historyTabNameNotify)

        }
        //重新开始滚动
        binding.includeTop.liveTitle.restart()
    }

    /**
     * Post type 1 submits the text as a comment, 0 sends a like, and 2 runs the share action.
     * Other types do nothing. The request results are ignored.
     */
    private val observeTask: (activity: InteractiveLiveActivity, type: LiveTaskAdapterPostType) -> Unit = { activity, type ->
        when (type.type) {
            1 -> {
                val content = CommentContent().apply {
                    // With no account signed in, the comment is sent with an empty account id.
                    accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                    this.type = 0
                    text = type.content
                    liveId = portVM.currentLiveId.toInt()
                }
                Network()
                    .goWithHeader(
                        ApiService.api.submitDetailComment(content),
                        { }, { }
                    )
            }
            0 -> {
                clickLike({ }, true)

            }
            2 -> {
                shareClick { }
            }
        }
    }

    private val observeWatch: (activity: InteractiveLiveActivity, bean: LiveDataBean) -> Unit = { activity, bean ->
        //          看过总量
        //          观看人数
        binding.includeTop.tvWatchNum.text = "观看" + (bean.watchTotal ?: 1L).formatNumber()
        //          点赞总量
        //          点赞数
        if (mineLikeClickCount == -1L) {
            // Only the first update seeds the count. Later updates show the larger of the server
            // total and this value, so a lower server total never lowers the count on screen. For
            // example, a server total of 40 with a value of 42 shows 42.
            mineLikeClickCount = bean.praiseTotal ?: 0L
        }
        if (mineShareCount==-1L) {
            mineShareCount=bean.shareTotal?:0L
        }
        setLikeNum(
            maxOf(bean.praiseTotal ?: 0L, mineLikeClickCount)
        )
        //          评论总量
        //          评论数
        binding.includeTop.tvCommentNum.text = "评论" + (bean.commentTotal ?: 0L).formatNumber()
        //          分享总量
        //          分享数
        setShareNum(
            maxOf(bean.shareTotal ?: 0L, mineShareCount)
        )

    }
}

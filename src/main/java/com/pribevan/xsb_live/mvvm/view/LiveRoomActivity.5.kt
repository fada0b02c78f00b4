package com.pribevan.xsb_live.mvvm.view

import android.view.View
import android.view.View.GONE
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import transformations.BlurTransformation

class LiveRoomActivity : BaseActivity() {

    var isLandscape = false

    @JvmField
    var liveType = -1

    // Applies a pushed live configuration (JSON) to the cached details and the room's views.
    private fun applyLiveConfig(configJson: String) {
        // Each key is applied only when present, because getString returns null for an absent key.
        // A partial payload changes only the views it names.
        val json = JSON.parseObject(configJson)
        json.getString("video")?.let {
            // The placeholder is refreshed only when liveInfo exists. The second entry is passed
            // when present, otherwise null.
            portVM.liveData.value?.liveInfo?.let { infos ->
                portVM.liveData.value?.liveThemeConfig?.video = it
                isShowPlaceholder(
                    infos[getSelectPosition()],
                    isLandscape,
                    infos.getOrNull(1),
                    liveType == 8
                )
            }
        }
        // bottomSwitch sets every bottom control at once. The per-control switches below run after
        // it, so when both arrive in one payload the specific switch wins.
        json.getString("bottomSwitch")?.let {
            // String.toBoolean is true only for "true" in any case. Any other value, including an
            // empty string, hides the view.
            binding.sendMsg.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.bmLike.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            // A count label shows only when the switch is on and showCountTextView accepts its
            // current text.
            binding.tvLikeCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else GONE
            binding.bmShare.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvShareCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else GONE
            binding.bmShoping.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.bmHistory.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("textSwitch")?.let {
            binding.sendMsg.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("soundsSwitch")?.let {
            binding.sendMsg.setShowVoice(it.toBoolean())
        }
        json.getString("videoSwitch")?.let {
            setInputShowVideoButton(it.toBoolean())
        }
        json.getString("praiseSwitch")?.let {
            binding.bmLike.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvLikeCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("shareSwitch")?.let {
            binding.bmShare.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvShareCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("productListSwitch")?.let {
            binding.bmShoping.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("productListType")?.let {
            // An empty productListType is skipped, so it never resets the cached flag to false.
            if (it.isNotEmpty()) {
                portVM.liveData.value?.bottomConfig?.productListType = it.toBoolean()
            }
        }
        json.getString("productListUrl")?.let {
            portVM.liveData.value?.bottomConfig?.productListUrl = it
        }
        json.getString("historySwitch")?.let {
            binding.bmHistory.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("historyTabName")?.let {
            portVM.liveData.value?.bottomConfig?.historyTabName = it

        }
        json.getString("liveStatusSwitch")?.let {
            portVM.liveData.value?.topConfig?.liveStatusSwitch = it.toBoolean()
            setShowLiveStatus(it.toBoolean())
            binding.liveState.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            portVM.liveData.value?.let {
                judgeStatusButton(it)
            }
            updateAppointStatus()
        }
        json.getString("commentTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.commentTotalSwitch = it.toBoolean()
            binding.includeTop.groupCommentNum.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("praiseTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.praiseTotalSwitch = it.toBoolean()
            binding.tvLikeCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("seeTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.seeTotalSwitch = it.toBoolean()
            binding.includeTop.groupWatchNum.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("shareTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.shareTotalSwitch = it.toBoolean()
            binding.tvShareCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("countdownSwitch")?.let {
            portVM.liveData.value?.topConfig?.countdownSwitch = it.toBoolean()
            // The countdownSwitch value is always stored, but the countdown view changes only
            // while the status is "未开始". Playback always hides the countdown.
            if (portVM.liveData.value!!.getLiveStatus() == "未开始") {
                binding.includeCountdown.root.visibility = if (it.toBoolean() && !isPlayback()) View.VISIBLE else GONE
            }
        }
        json.getString("countdownArea")?.let {
        }
        json.getString("countdownContent")?.let {
            portVM.liveData.value?.topConfig?.countdownContent = it
            binding.includeCountdown.countdownTitle.text = it
        }
        json.getString("liveIcon")?.let {
            Glide.with(baseContext).load(it).into(binding.includeTop.liveIcon)
        }
        json.getString("templateTopic")?.let {
            // A non-numeric templateTopic is ignored.
            it.toIntOrNull()?.let { template ->
                initThemeTemplate(template)
            }

        }
        json.getString("backgroundUrl")?.let {
            portVM.liveData.value?.liveThemeConfig?.backgroundUrl = it
            // Landscape shows the background sharp. Portrait applies a blur before the center
            // crop.
            if (isLandscape) {
                Glide.with(this)
                    .load(it)
                    .transform(CenterCrop())
                    .into(binding.liveBg)
            } else {
                Glide.with(this)
                    .load(it)
                    .transform(BlurTransformation(1, 30), CenterCrop())
                    .into(binding.liveBg)
            }
        }
        // historyTabName is also handled above, where it updates the cached config. Here it is
        // posted to the bus so observers get the new name.
        json.getString("historyTabName")?.let {
            LiveDataBus.with("historyTabName").postValue(it)
        }
        // The title is restarted once, after all keys are applied.
        binding.includeTop.liveTitle.restart()
    }

    // Runs a task action: 0 likes, 1 submits a comment, 2 shares.
    private fun handleTaskAction(action: LiveTaskAdapterPostType) {
        // Types other than 0, 1 and 2 do nothing.
        when (action.type) {
            0 -> {
                clickLike({ }, true)
            }
            2 -> {
                shareClick { }
            }
            1 -> {
                // Both result callbacks are empty, so success and failure are ignored.
                Network().goWithHeader(
                    ApiService.api.submitDetailComment(CommentContent().apply {
                        // Without a logged-in account, the comment is sent with an empty
                        // accountId.
                        this.accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                        this.type = 0
                        this.text = action.content
                        this.liveId = portVM.currentLiveId.toInt()
                    }), { }, { }
                )
            }
        }
    }
}

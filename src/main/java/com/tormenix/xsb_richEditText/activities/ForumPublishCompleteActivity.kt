/*
 * Shows a publish-complete screen that closes itself after a three-second countdown, or at once
 * when the button is tapped. initObserve sets the label and starts a loop that counts down once
 * per second, updating the label each second and finishing the page at zero.
 */
package com.tormenix.xsb_richEditText.activities

import androidx.lifecycle.lifecycleScope
import com.tormenix.xsb_richEditTex.databinding.AreForumPublishCompleteBinding
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import kotlinx.coroutines.delay

class ForumPublishCompleteActivity : BaseUIActivity<AreForumPublishCompleteBinding>() {

    companion object {
        const val SHOW_DURATION = 3
    }

    /**
     * Remaining seconds. Starting from 3, the label reads 3s, then 2s, then 1s, and the page
     * finishes when the count reaches 0.
     */
    private var showTime = SHOW_DURATION

    override fun isFullScreen() = true

    override fun initRequestData() {

    }

    override fun initObserve() {
        mBinding.tvComplete.text = "完成（${showTime}s）"
        // Runs in lifecycleScope, so the countdown is cancelled when the activity is destroyed,
        // for example after an early tap.
        lifecycleScope.launchWhenCreated {
            // count down once per second and close the page when it reaches zero
            while (showTime > 0) {
                delay(1000)
                showTime--
                if (showTime == 0){
                    finish()
                } else {
                    mBinding.tvComplete.text = "完成（${showTime}s）"
                }
            }
        }
    }

    override fun AreForumPublishCompleteBinding.initView() {
        tvComplete.setOnClickListener { finish() }
    }

}

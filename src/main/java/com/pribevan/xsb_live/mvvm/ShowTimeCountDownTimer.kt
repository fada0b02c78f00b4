/*
 * Waits the given milliseconds, then shows currentTimeText and starts the timer already stored in
 * right.countDownTimer. Ticks do nothing.
 */
package com.pribevan.xsb_live.mvvm

import android.os.CountDownTimer
import android.view.View
import com.pribevan.xsb_live.mvvm.model.bean.Right

/**
 * 倒计时结束后再显示倒计时16:23样式
 */
class ShowTimeCountDownTimer(
    countDown: Long,
    private val right: Right
) : CountDownTimer(countDown, 1000) {
    override fun onFinish() {
        right.currentTimeText?.visibility = View.VISIBLE
        right.countDownTimer?.start()
    }

    override fun onTick(millisUntilFinished: Long) {}
}

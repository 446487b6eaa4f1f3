/*
 * Wraps a CountDownTimer built from the constructor's duration and interval, and passes each
 * tick's remaining milliseconds and the finish to the listener.
 */
package com.easy.abroad.utils

import android.os.CountDownTimer

class CountDownHelper(
    private val millisInFuture: Long,
    private val countDownInterval: Long,
    private val listener: CountDownListener
) {
    private var timer: CountDownTimer? = null

    fun start() {
        // The timer is built once and reused, so calling start again, even after cancel, restarts
        // it from the full duration.
        if (timer == null) {
            timer = object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    listener.onTick2(millisUntilFinished)
                }

                override fun onFinish() {
                    listener.onFinish()
                }
            }
        }
        timer?.start()
    }

    fun cancel() {
        timer?.cancel()
    }

    interface CountDownListener {
        fun onTick2(millisUntilFinished: Long)
        fun onFinish()
    }
}

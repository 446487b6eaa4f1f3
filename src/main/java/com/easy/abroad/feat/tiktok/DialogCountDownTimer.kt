/*
 * Runs the dialog's three-second countdown, passing the time left to it on each tick and unlocking
 * its confirm button at the end.
 */
package com.easy.abroad.feat.tiktok

import android.os.CountDownTimer

/**
 * 倒计时定时器
 */
internal class DialogCountDownTimer(
    private val dialog: MayNotWorkDialog,
) : CountDownTimer(3000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        dialog.updateCountdownText(millisUntilFinished)
    }

    override fun onFinish() {
        dialog.countdownFinished = true
        dialog.enableConfirmButton()
    }
}

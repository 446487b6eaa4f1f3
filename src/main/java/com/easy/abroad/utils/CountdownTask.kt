package com.easy.abroad.utils

internal class CountdownTask(
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit
) : Runnable {

    override fun run() {
        val remainingTime = CountdownTimer.endTimeMillis - System.currentTimeMillis()

        // Ends with a final tick of 0. Otherwise it reposts itself, so cancel() can still remove
        // it.
        if (remainingTime <= 0) {
            onTick(0)
            onFinish()
        } else {
            onTick(remainingTime)
            CountdownTimer.mainHandler.postDelayed(this, 1000)
        }
    }
}

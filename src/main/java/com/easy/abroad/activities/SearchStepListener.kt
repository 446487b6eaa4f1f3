/*
 * Reacts to a step status: 1 or 2 starts one-key login on the activity, 4 performs its pending
 * click, and any other value is ignored.
 */
package com.easy.abroad.activities

class SearchStepListener(
    private val activity: SearchAppActivity
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        onStatusChanged(status)
    }

    private fun onStatusChanged(status: Int) {
        when (status) {
            1, 2 -> activity.startOneKeyLogin()
            4 -> activity.performPendingClick()
        }
    }
}

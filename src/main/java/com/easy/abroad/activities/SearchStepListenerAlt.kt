/*
 * Routes step statuses to the activity: 1 and 2 both start one-key login, 4 runs the pending
 * click, and all other values do nothing.
 */
package com.easy.abroad.activities

class SearchStepListenerAlt(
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

/*
 * Dispatches a status code: 1 or 2 asks the activity for login, 4 continues the install flow, and
 * any other code is ignored.
 */
package com.easy.abroad.activities

class StatusHandler(private val activity: AppDetailActivity) : (Int) -> Unit {
    override fun invoke(status: Int) {
        when (status) {
            1, 2 -> {
                activity.requestLogin()
            }
            4 -> {
                activity.invokeHandleInstall()
            }
        }
    }
}

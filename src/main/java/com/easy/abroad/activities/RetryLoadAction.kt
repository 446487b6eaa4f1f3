/*
 * Retries loading by incrementing the activity's load state and then triggering a refresh.
 */
package com.easy.abroad.activities

class RetryLoadAction(private val activity: AppDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.setLoadState(activity.getLoadState() + 1)
        activity.getLoadState()
        activity.triggerRefresh()
    }
}

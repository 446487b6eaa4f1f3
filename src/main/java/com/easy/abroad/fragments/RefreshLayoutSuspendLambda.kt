/*
 * Ends the pull-to-refresh state on the fragment's SmartRefreshLayout and returns the layout that
 * finishRefresh gives back.
 */
package com.easy.abroad.fragments

import com.scwang.smart.refresh.layout.api.RefreshLayout

private class RefreshLayoutSuspendLambda(
    private val fragment: ThirdAppControllerFragment
) {
    suspend operator fun invoke(): RefreshLayout {
        val smartRefreshLayout = fragment.binding.smartRefresh
        return smartRefreshLayout.finishRefresh()
    }
}

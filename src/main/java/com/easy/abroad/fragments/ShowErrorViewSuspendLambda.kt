/*
 * Shows the fragment's error view by setting its visibility to VISIBLE and changes nothing else on
 * screen.
 */
package com.easy.abroad.fragments

import android.view.View

private class ShowErrorViewSuspendLambda(
    private val fragment: ThirdAppControllerFragment
) {
    suspend operator fun invoke() {
        val errorView = fragment.binding.errorView
        errorView.visibility = View.VISIBLE
    }
}

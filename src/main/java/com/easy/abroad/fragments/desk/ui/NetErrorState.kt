package com.easy.abroad.fragments.desk.ui

import android.view.View

/** Shows the page's network error layout with [message]. */
internal fun showError(fragment: DeskAppListFragment, message: String) {
    fragment.binding.netErrorLayout.errorMessage.text = message
    fragment.binding.netErrorLayout.root.visibility = View.VISIBLE
}

/** Hides the page's network error layout. */
internal fun hideError(fragment: DeskAppListFragment) {
    fragment.binding.netErrorLayout.root.visibility = View.GONE
}

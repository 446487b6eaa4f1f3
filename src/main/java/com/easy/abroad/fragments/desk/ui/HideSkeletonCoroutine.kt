/*
 * Hides the fragment's skeletonScreen if present, and does nothing when it is null.
 */
package com.easy.abroad.fragments.desk.ui

internal fun DeskAppListFragment.hideSkeletonCoroutine() {
    skeletonScreen?.hide()
}

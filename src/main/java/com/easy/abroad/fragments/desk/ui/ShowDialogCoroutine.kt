/*
 * Suspending DeskAppDragFragment extension that only dismisses the loading dialog through
 * LoadingDialogHelper.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.dialog.LoadingDialogHelper

suspend fun DeskAppDragFragment.showDialogCoroutine() {
    LoadingDialogHelper.dismissLoading()
}

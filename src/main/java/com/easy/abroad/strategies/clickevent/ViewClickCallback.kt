package com.easy.abroad.strategies.clickevent

import android.view.View

/**
 * The click action taken for an app that is not installed yet (InstalledAppClickListener).
 */
fun interface ViewClickCallback {
    fun onClick(view: View)
}

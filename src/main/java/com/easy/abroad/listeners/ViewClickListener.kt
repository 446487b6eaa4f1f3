package com.easy.abroad.listeners

import android.view.View

/** A click listener for the views of a screen; by default a click does nothing. */
interface ViewClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}

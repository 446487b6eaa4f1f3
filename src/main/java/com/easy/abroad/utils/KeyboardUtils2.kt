package com.easy.abroad.utils

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Tells a listener when the soft keyboard of an activity opens (with its height) or closes. */
object KeyboardUtils2 {

    interface KeyboardListener {
        fun onKeyboardHidden(currentOrientation: Int)
        fun onKeyboardShown(keyboardHeight: Int)
    }

    fun addKeyboardListener(activity: Activity, listener: KeyboardListener) {
        KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
            if (height > 0) {
                listener.onKeyboardShown(height)
            } else {
                listener.onKeyboardHidden(activity.resources.configuration.orientation)
            }
        }
    }
}

package com.easy.abroad.ktx

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/** Hides the soft keyboard shown for this view. */
fun View.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

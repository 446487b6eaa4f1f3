package com.easy.abroad.strategies

import android.view.View

/**
 * What a force-update detector calls once it has found (and handled) its dialog in a guest window.
 */
fun interface ClickStrategy {
    fun handleClick(view: View?, result: Result<Boolean>)
}

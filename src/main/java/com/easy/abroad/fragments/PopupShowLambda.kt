package com.easy.abroad.fragments

import com.lxj.xpopup.core.BasePopupView

internal class PopupShowLambda(
    private val view: BasePopupView
) : () -> Unit {
    override fun invoke() {
        showPopup()
    }

    fun showPopup() {
        // The callback given to x is empty, so nothing runs through it.
        view.x { doNothing() }
    }

    companion object {
        fun doNothing() {
            // no-op
        }
    }
}

package com.easy.abroad.fragments

import com.lxj.xpopup.core.BasePopupView

internal class PopupShowLambda(
    private val view: BasePopupView
) : () -> Unit {
    override fun invoke() {
        showPopup()
    }

    fun showPopup() {
        // The callback given to dismissWith is empty, so nothing runs through it.
        view.dismissWith { doNothing() }
    }

    companion object {
        fun doNothing() {
            // no-op
        }
    }
}

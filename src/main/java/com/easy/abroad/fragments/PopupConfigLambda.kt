package com.easy.abroad.fragments

import com.lxj.xpopup.c

internal object PopupConfigLambda : Function1<c.b, Unit> {
    /**
     * Turns off both builder flags, L and M.
     */
    fun configurePopup(builder: c.b) {
        builder.L(false)
        builder.M(false)
    }

    override fun invoke(p1: c.b) {
        configurePopup(p1)
    }
}

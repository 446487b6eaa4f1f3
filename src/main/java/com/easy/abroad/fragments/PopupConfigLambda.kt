/*
 * Configures an XPopup builder so the popup stays open when the user presses back or taps outside
 * it. The singleton keeps no state between calls.
 */
package com.easy.abroad.fragments

import com.lxj.xpopup.XPopup

internal object PopupConfigLambda : Function1<XPopup.Builder, Unit> {
    /**
     * Turns off both builder flags, dismissOnBackPressed and dismissOnTouchOutside.
     */
    fun configurePopup(builder: XPopup.Builder) {
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
    }

    override fun invoke(p1: XPopup.Builder) {
        configurePopup(p1)
    }
}

/*
 * Wraps XPopup setup around an Activity. createBuilder configures a builder, showCustomPopup and
 * showPopup attach a popup view to it, and showIfNeeded shows the view unless it is already
 * visible.
 */
package com.easy.abroad.popup.tools

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

fun createBuilder(
    activity: Activity? = null,
    block: XPopup.Builder.() -> Unit = {}
): XPopup.Builder? {
    // A null activity gives null here, so showCustomPopup returns null without showing anything.
    return activity?.let { XPopup.Builder(it).apply { block(this) } }
}

fun showCustomPopup(
    activity: Activity? = null,
    popup: BasePopupView,
    visibleNow: Boolean = true,
    block: XPopup.Builder.() -> Unit = {}
): BasePopupView? {
    activity?.let {
        createBuilder(it, block)?.let { builder ->
            return builder.asCustom(popup).let {
                it.showIfNeeded(visibleNow)
                // Returns the popup argument rather than the result of asCustom, so callers can
                // cast it back to their own popup type.
                popup
            }
        }
    }
    return null
}

fun BasePopupView.showPopup(
    activity: Activity,
    visibleNow: Boolean = true,
    block: XPopup.Builder.() -> Unit = {}
): BasePopupView {
    return XPopup.Builder(activity).apply { block(this) }.asCustom(this).let {
        it.showIfNeeded(visibleNow)
        this
    }
}

fun BasePopupView.showIfNeeded(visibleNow: Boolean = true) {
    // With visibleNow false, the popup is only attached to the builder, and the caller must call
    // show() later.
    if (visibleNow && !isShow()) {
        show()
    }
}

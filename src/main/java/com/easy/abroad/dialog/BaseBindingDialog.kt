/*
 * Turns a BaseDialog into a full-screen, bottom-anchored sheet. Each call to show first runs the
 * parent's show and then changes the shown window: it fills the screen, gets a translucent status
 * bar, gets 16dp of bottom padding and is aligned to the bottom center.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.Utils
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.ViewUtils

abstract class BaseBindingDialog<VB : ViewBinding>(
    mCtx: Context,
    layoutInflater: LayoutInflater
) : BaseDialog<VB>(mCtx, layoutInflater) {
    override fun show() {
        super.show()
        // The window is read after super.show(), and the safe calls make the changes a no-op when
        // there is no dialog or window.
        mDialog?.window?.apply {
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height =ViewGroup.LayoutParams.MATCH_PARENT
            }
            StatusBarUtil.applyTranslucentStatusBar(this, 0)

            // The dp-to-px result is truncated by toInt, so a fractional pixel value rounds down.
            decorView.setPadding(0, 0,0, ViewUtils.dpIntToPx(16,Utils.getApp()).toInt())
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
    }
}

/*
 * Shows dark toasts through ToastUtils. CENTER gravity centres the toast, and BOTTOM gravity
 * places it 100 above the bottom edge. Any other gravity leaves ToastUtils' own placement.
 */
package com.easy.abroad.ktx

import android.content.Context
import android.view.Gravity
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

fun Context.showStringToast(@StringRes id: Int, offset: Int = 0) {
  resources.getString(id).showToast(offset)
}

fun String.showToast(offset: Int = 0, gravity: Int = Gravity.CENTER) {
  ToastUtils.make().setMode("dark").apply {
    when (gravity) {
      Gravity.CENTER -> {
        setGravity(Gravity.CENTER, 0, 0)
      }

      Gravity.BOTTOM -> {
        setGravity(Gravity.BOTTOM, 0, 100)
      }
    }
  }.show(this)
}

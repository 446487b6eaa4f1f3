/*
 * Shows a toast popup on the activity with the tips_android_p string resource text.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.R
import com.easy.abroad.popup.ToastPopup

/** 显示 Android P 提示 Toast */
suspend fun showTipToastCoroutine(activity: AppCompatActivity) {
    val msg = activity.getString(R.string.tips_android_p)
    ToastPopup(activity, msg).showPopup() }

/*
 * Shows a prompt with cancel and confirm buttons that neither the back key nor an outside tap can
 * close. showPrompt takes any title and content, while showAppLeavePrompt builds a fixed message
 * around the target app's name. Both create a ComPromptPop through showCustomPopup, then set its
 * callbacks and texts on the returned popup.
 */
package com.easy.abroad.popup.tools

import android.app.Activity
import com.easy.abroad.popup.com.ComPromptPop

fun Activity.showPrompt(
    title: String = "",
    content: String = "",
    onPositiveCallback: () -> Unit,
) {
    showCustomPopup(
        activity = this,
        popup = ComPromptPop(this),
        block = {
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
        }
    )?.let { popup ->
        if (popup is ComPromptPop) {
            // The confirm button waits until dismissal has finished before it runs the caller's
            // callback.
            popup.onPositive = {
                // 关闭弹窗后再回调
                popup.dismissWith { onPositiveCallback() }
            }
            // The cancel button only closes the popup, and the caller gets no callback.
            popup.onNegative = {
                popup.dismiss()
            }
            popup.setTitle(title)
            popup.setContent(text = content)
            popup.setNegativeButton(text = "取消")
            popup.setPositiveButton(text = "确定")
        }
    }
}

fun Activity.showAppLeavePrompt(
    appName: String,
    onPositiveCallback: () -> Unit,
) {
    showCustomPopup(
        activity = this,
        popup = ComPromptPop(this),
        block = {
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
        }
    )?.let { popup ->
        if (popup is ComPromptPop) {
            popup.onPositive = {
                // 关闭弹窗后再回调
                popup.dismissWith { onPositiveCallback() }
            }
            popup.onNegative = {
                popup.dismiss()
            }
            popup.setTitle("")
            popup.setContent(text = "即将离开旅行助手App，打开“$appName”")
            popup.setNegativeButton(text = "取消")
            popup.setPositiveButton(text = "确定")
        }
    }
}

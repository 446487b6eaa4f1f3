package com.easy.abroad.ktx

import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.easy.abroad.dialog.AlertDialogKit

/**
 * Explains which permissions an action still needs (their title from [getPermissionDescription])
 * and offers the app's settings page to grant them; onConfirm runs when the user goes there,
 * onCancel when the user declines, onShow once the dialog is up.
 */
fun showAlertPopup(
    context: Context,
    message: String,
    permissions: List<String>,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onShow: () -> Unit = {},
) {
    val title = getPermissionDescription(permissions)?.first ?: "温馨提示"
    AlertDialogKit.Builder(context)
        .title(title)
        .message(message)
        .positiveButton("去设置") { dialog, _ ->
            dialog.dismiss()
            onConfirm()
            PermissionUtils.launchAppDetailsSettings()
        }
        .negativeButton("取消") { dialog, _ ->
            dialog.dismiss()
            onCancel()
        }
        .build()
        .show()
    onShow()
}

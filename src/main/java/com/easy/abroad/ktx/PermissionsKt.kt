/*
 * Maps a permission list to a title and description pair to show the user. It also requests
 * permissions through XXPermissions and reports the result as a PermissionResult. A list of two or
 * more that fits entirely in one group gets that group's text. Otherwise the first permission with
 * an entry in the rationale map decides, and null means nothing matched.
 */
package com.easy.abroad.ktx

import android.content.Context
import com.easy.abroad.conf.PermissionConfig
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 获取权限说明和描述
 *
 *     @param permissions 权限列表，用于权限请求
 *     @return Pair<String, String> 权限说明标题和描述，用于显示给用户
 * */
fun getPermissionDescription(permissions: List<String>?): Pair<String, String>? {
    if (permissions == null) return null

    // Group texts apply only to lists of two or more, and only when every member is in one group.
    // The check order settles overlaps, with phone checked first.
    if (permissions.size > 1) {
        if (permissions.all { it in PermissionConfig.phonePermissions }) return Pair(
            "读取、接听、拨打电话号码说明",
            "用于必要场景来呼叫、拨打、接听电话"
        )
        if (permissions.all { it in PermissionConfig.storagePermissions }) return Pair(
            "读取、写入外部存储说明",
            "用于应用使用应用和服务设置"
        )
        if (permissions.all { it in PermissionConfig.locationPermissions }) return Pair(
            "获取位置信息说明",
            "用于应用在特定场景来获取用户位置"
        )
        if (permissions.all { it in PermissionConfig.smsPermissions }) return Pair(
            "发送、阅读、写入、接收短信说明",
            "用于手机号注册登录验证码等短信验证场景"
        )
        if (permissions.all { it in PermissionConfig.calendarPermissions }) return Pair(
            "读取、修改日历使用说明",
            "用于向用户提供预定日程记录和提醒服务"
        )
        if (permissions.all { it in PermissionConfig.contactsPermissions }) return Pair(
            "读取、修改联系人说明",
            "用于应用在特定场景来读取联系人"
        )
    }

    // Single permissions and mixed lists end up here. For example, [CAMERA, X] uses CAMERA's entry
    // if it has one, and otherwise X's.
    permissions.forEach { perm ->
        PermissionRationales.Rationales.permissionRationales[perm]?.let {
            return it
        }
    }
    return null
}


/**
 * 判断权限列表是否有对应的说明
 */
fun hasPermissionDescription(permissions: List<String>) =
    getPermissionDescription(permissions) != null


/**
 * @param permissions 权限列表，用于权限请求
 * @param block 返回结果
 */
fun Context.requestPermissionsWithCallback(
    permissions: Array<String>,
    block: (PermissionResult) -> Unit
) {

    // When every permission is already granted, no dialog is shown and the result is granted, with
    // the second flag false.
    val allGranted = XXPermissions.isGranted(this, permissions)
    if (allGranted) {
        block(PermissionResult(true, false))
        return
    }
    XXPermissions.with(this)
        .permission(permissions)
        .unchecked()
        .request(object : OnPermissionCallback {

            override fun onDenied(permissionList: List<String>, allNever: Boolean) {
                // allNever is passed through as the second field, so callers can tell a permanent
                // denial from one that can be asked again.
                block(PermissionResult(false, allNever))
            }

            override fun onGranted(permissionList: List<String>, allGranted: Boolean) {
                // A partial grant reports false here, with the second flag also false.
                block(PermissionResult(allGranted, false))
            }
        })
}

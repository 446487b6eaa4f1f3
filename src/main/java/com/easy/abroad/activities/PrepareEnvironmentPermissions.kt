/*
 * Asks for a fixed set of runtime permissions for PrepareEnvironmentActivity and calls its
 * checkPermissionsAndPrepare once all of them are held, either at once or from the grant callback
 * that the activity must forward to onPermissionsResult.
 */
package com.easy.abroad.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Tags the request so that onPermissionsResult only reacts to results coming back from this
 * request.
 */
const val REQUEST_CODE = 0

val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.SEND_SMS,
        Manifest.permission.READ_SMS
)

fun PrepareEnvironmentActivity.requestPermissionsIfNeeded() {
    if (PermissionUtils.hasSelfPermissions(this, *REQUIRED_PERMISSIONS)) {
        checkPermissionsAndPrepare()
    } else {
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE)
    }
}

/**
 * 权限申请结果回调
 */
fun PrepareEnvironmentActivity.onPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CODE -> {
            // If any permission is denied nothing further happens here, and
            // requestPermissionsIfNeeded has to run again to ask again.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkPermissionsAndPrepare()
            }
        }
    }
}

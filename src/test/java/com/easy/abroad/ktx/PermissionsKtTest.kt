package com.easy.abroad.ktx

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 5, permissions: the app's request asks Android for what is missing and, once granted, answers granted. */
@RunWith(RobolectricTestRunner::class)
class PermissionsKtTest {
    @Test
    fun requestReachesCallbackWhenGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val camera = arrayOf(Manifest.permission.CAMERA)
        var result: PermissionResult? = null

        activity.requestPermissionsWithCallback(camera) { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(camera, asked.requestedPermissions)
        assertNull(result)

        shadowOf(activity).grantPermissions(*camera)
        activity.onRequestPermissionsResult(asked.requestCode, camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PermissionResult(true, false), result)
    }
}

package com.easy.abroad.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.R
import com.easy.abroad.host.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * The scan entrance's camera permission results (ScanHelper.requestCameraPermission, as the menus call it): a plain
 * refusal shows nothing, a refusal Android will not ask again explains and opens the app's settings page, and a
 * granted camera is not asked for again.
 */
@RunWith(RobolectricTestRunner::class)
class ScanPermissionTest {
    private val camera = Manifest.permission.CAMERA

    private fun requestAndRefuse(activity: FragmentActivity) {
        ScanHelper.requestCameraPermission(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(camera), asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun refusalsAndGrantOfTheCamera() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val packages = shadowOf(activity.packageManager)

        packages.setShouldShowRequestPermissionRationale(camera, true)
        requestAndRefuse(activity)
        assertNull(ShadowDialog.getLatestDialog())

        packages.setShouldShowRequestPermissionRationale(camera, false)
        requestAndRefuse(activity)
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing)
        assertEquals("扫码需要在系统设置中给出境易开启相机权限。", tip.findViewById<TextView>(R.id.tvDialogMessage2).text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        tip.findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tip.isShowing)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        val lastAsked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).grantPermissions(camera)
        ScanHelper.requestCameraPermission(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(lastAsked, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun aShortLinkIsFollowedPastAPlainHopToTheStorePage() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        fun hop(path: String, to: String) = server.createContext(path) {
            it.responseHeaders.add("Location", to)
            it.sendResponseHeaders(302, -1)
            it.close()
        }
        hop("/s", "$base/t")
        hop("/t", "https://play.google.com/store/apps/details?id=com.whatsapp")
        server.start()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            var found: String? = null
            var unknown = false
            ScanHelper.init(activity) {
                pkgCallback = { _, pkg -> found = pkg }
                urlCallback = { unknown = true }
            }
            ScanHelper.loadUrl(activity.lifecycleScope, "$base/s")
            waitFor { found != null || unknown }
            assertEquals("com.whatsapp", found)
        } finally {
            server.stop(0)
        }
    }
}

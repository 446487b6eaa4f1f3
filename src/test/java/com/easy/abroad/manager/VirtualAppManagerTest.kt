package com.easy.abroad.manager

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.SandboxService
import com.easy.abroad.R
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.helper.PackageManagerUtils.PackageInstallInfo
import com.easy.abroad.host.Screens
import com.easy.abroad.host.builtApk
import com.easy.abroad.host.installInSandbox
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.listeners.MainBinderEventHandler
import com.easy.abroad.mine.UninstallManageActivity
import com.easy.abroad.view.AppPermissionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The sandbox as the app uses it: install through the install queue, open, clear data, uninstall. */
@RunWith(RobolectricTestRunner::class)
class VirtualAppManagerTest {
    private val guest = "com.easy.abroad"
    private val maps = "com.google.android.apps.maps"

    private fun install(path: String): Int {
        var status = -1
        PackageManagerUtils.installPackage(PackageInstallInfo(path), object : PackageManagerUtils.PackageInstallListener {
            override fun onPackageInstallStatus(packageInstallInfo: PackageInstallInfo) {
                status = packageInstallInfo.status
            }
        })
        waitFor { status == PackageInstallInfo.STATUS_INSTALL_SUCCESS || status == PackageInstallInfo.STATUS_INSTALL_FAILED }
        return status
    }

    @After
    fun tearDown() {
        // The sandbox's packages outlive a test's application.
        SandboxEngine.getInstance().uninstallPackage(guest)
        SandboxEngine.getInstance().uninstallPackage(maps)
    }

    @Test
    fun installOpenUninstall() {
        assertEquals(PackageInstallInfo.STATUS_INSTALL_SUCCESS, install(builtApk()))
        assertTrue(SandboxEngine.getInstance().isPackageInstalled(guest))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VirtualAppManager.launchAppDirectly(host, guest.createInstalledCard("Guest"), "4")
        var launch: Intent? = null
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { launch = it } != null }
        assertEquals(LaunchAppActivity::class.java.name, launch!!.component!!.className)
        Robolectric.buildActivity(LaunchAppActivity::class.java, launch).setup()
        // The first open asks about notifications; either answer closes the question and opens the app (拒绝 here).
        val question = ShadowDialog.getLatestDialog()
        question.findViewById<android.view.View>(R.id.tv_dialog_confirm).performClick()
        assertFalse(question.isShowing)
        waitFor { SandboxEngine.getInstance().isActivityRunning(guest) }

        // 卸载管理: a touch on the app's row checks it, a touch on 卸载 uninstalls it.
        installInSandbox(maps, 1180, "11.80.0", "Google Maps")
        val manage = Robolectric.buildActivity(UninstallManageActivity::class.java).setup().get()
        waitWhileClockMoves { manage.findViewById<View>(R.id.loadingView).visibility == View.GONE && Screens.findText(manage.window.decorView, "Easy Abroad") != null }
        Screens.touch(Screens.findText(manage.window.decorView, "Easy Abroad"))
        val uninstall = manage.findViewById<View>(R.id.btnUninstall)
        Screens.touch(uninstall)
        waitWhileClockMoves { !SandboxEngine.getInstance().isPackageInstalled(guest) && Screens.findText(manage.window.decorView, "Easy Abroad") == null }
        // Nothing is checked now (Google Maps takes the checked row that is freed), so 卸载 stays grey until a row is checked again.
        assertFalse(uninstall.isEnabled)
        Screens.touch(Screens.findText(manage.window.decorView, "Google Maps"))
        assertTrue(uninstall.isEnabled)
        Screens.touch(uninstall)
        waitWhileClockMoves { !SandboxEngine.getInstance().isPackageInstalled(maps) }
        // With the last app gone the page says so, where a person sees it.
        waitWhileClockMoves { (Screens.findText(manage.window.decorView, "暂无已安装的应用")?.height ?: 0) > 0 }
    }

    /** An uninstall confirmed through the download delegate takes its loading dialog away once the app is gone. */
    @Test
    fun delegateUninstallClosesItsLoadingDialog() {
        installInSandbox(maps, 1180, "11.80.0", "Google Maps")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val delegate = UninstallEventHandler { }
        var done = false
        delegate.uninstallApp(host, maps.createInstalledCard("Google Maps")) { done = true }
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        waitFor { done }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SandboxEngine.getInstance().isPackageInstalled(maps))
        assertFalse(loading.isShowing)
        delegate.release()
    }

    /** 清除数据 → 确定 on the app's settings page closes the question, empties the app's data and leaves it installed. */
    @Test
    fun clearDataKeepsTheApp() {
        install(builtApk())
        val file = File(SandboxEngine.getInstance().getPackageDir(guest, SandboxService.DATA_DIR), "shared_prefs/state.xml").apply { parentFile!!.mkdirs(); writeText("<map/>") }
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity::class.java)
            .putExtra(AppSettingsActivity.EXTRA_APP_INFO, guest.createInstalledCard("Guest").toJson())
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()

        settings.findViewById<android.view.View>(R.id.tv_app_settings_storage_clean).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        waitFor { !file.exists() }
        assertTrue(SandboxEngine.getInstance().isPackageInstalled(guest))
    }

    /** 允许通知 on the app's settings page is on while the app's notifications go through, and off once turned off. */
    @Test
    fun notifySwitchShowsWhetherNotificationsGoThrough() {
        install(builtApk())
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity::class.java)
            .putExtra(AppSettingsActivity.EXTRA_APP_INFO, guest.createInstalledCard("Guest").toJson())
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        val switch = settings.findViewById<CompoundButton>(R.id.swc_app_settings_notify)
        val notification = Bundle().apply { putString("notification_event_pkg_extra", guest) }

        // The handler answers true to suppress the notification (AppNotificationInterceptor.handleNotification).
        assertEquals(!MainBinderEventHandler.handleEvent(1, notification), switch.isChecked)
        switch.performClick()
        assertEquals(!MainBinderEventHandler.handleEvent(1, notification), switch.isChecked)
    }

    /** A permission group turned on in the app's settings and granted by Android stays on, and the app gets it. */
    @Test
    fun grantedPermissionSwitchStaysOn() {
        install(builtApk())
        // Robolectric's package manager holds no framework permissions; the camera is a dangerous one on a device.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addPermissionInfo(PermissionInfo().apply {
            name = Manifest.permission.CAMERA
            protectionLevel = PermissionInfo.PROTECTION_DANGEROUS
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity::class.java)
            .putExtra(AppSettingsActivity.EXTRA_APP_INFO, guest.createInstalledCard("Guest").toJson())
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        val switch = settings.findViewById<ViewGroup>(R.id.ll_app_permission).children
            .filterIsInstance<AppPermissionView>().first { it.mBinding.tvAppPermissionTitle.text == "相机" }
            .mBinding.swcAppPermission
        if (switch.isChecked) switch.performClick()

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(settings).lastRequestedPermission
        shadowOf(settings).grantPermissions(Manifest.permission.CAMERA)
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(switch.isChecked)
        assertEquals(PackageManager.PERMISSION_GRANTED, SandboxEngine.getInstance().checkPermission(guest, Manifest.permission.CAMERA))
    }

    /** A file that is no APK fails in the install queue and installs nothing. */
    @Test
    fun nonApkFails() {
        val notApk = File(RuntimeEnvironment.getApplication().cacheDir, "notes.apk").apply { writeText("not a package") }
        assertEquals(PackageInstallInfo.STATUS_INSTALL_FAILED, install(notApk.path))
    }

    /** The settings page of an app no longer in the sandbox, as an old card can open it, closes. */
    @Test
    fun settingsOfAnAppGoneFromTheSandboxClose() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity::class.java)
            .putExtra(AppSettingsActivity.EXTRA_APP_INFO, maps.createInstalledCard(null).toJson())
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        assertTrue(settings.isFinishing)
    }
}

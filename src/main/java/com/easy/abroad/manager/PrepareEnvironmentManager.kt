package com.easy.abroad.manager

import android.content.Context
import com.easy.abroad.AppConstants
import com.easy.abroad.helper.GmsInstaller
import com.calvitia.sdk.SandboxEngine
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Prepares the Google environment inside the sandbox: Play services, the services framework and
 * the Play Store. The app list, downloads and installs come from GpPackageManager.
 */
object PrepareEnvironmentManager {

    private val PRESET_APPS = listOf(
        AppConstants.GMS_PACKAGE,
        AppConstants.GSF_PACKAGE,
        AppConstants.VENDING_PACKAGE
    )
    private const val KEY_CONFIGURED = "prepare_environment_configured"

    /** Last status code reported by GpPackageManager since registerServiceListener. */
    private val status = MutableStateFlow(GpPackageManager.CODE_IDLE)
    private val serviceListener = object : GpPackageManager.GpDownloadCallback {
        override fun onStatus(code: Int, total: Long) {
            status.value = code
        }
    }
    private var listenerRegistered = false

    fun isPrepared(): Boolean =
        GpPackageManager.isInitialized() && areAppsInstalled()

    /**
     * Fetches the backend's Google apps list (which starts the Play Store's download when it is missing), downloads the
     * missing apps and, when Play services is missing, has GmsInstaller fetch and install the version that list names.
     */
    suspend fun prepare(context: Context) {
        GpPackageManager.init()
        GpPackageManager.downloadMissingAppsIfIdle()
        if (!SandboxEngine.getInstance().isPackageInstalled(AppConstants.GMS_PACKAGE) && !GmsInstaller.fetching && !GmsInstaller.getConfigList().isNullOrEmpty()) {
            GmsInstaller.fetchAndStart()
        }
    }

    fun isEnvironmentReady(): Boolean =
        areAppsInstalled() && MMKV.defaultMMKV().decodeBool(KEY_CONFIGURED, false)

    @Synchronized
    fun registerServiceListener() {
        if (!listenerRegistered) {
            GpPackageManager.addCallback(serviceListener)
            listenerRegistered = true
        }
    }

    fun areAppsInstalled(): Boolean = PRESET_APPS.all { SandboxEngine.getInstance().isPackageInstalled(it) }

    /**
     * Downloads and installs the preset apps that are missing and returns once GpPackageManager
     * reports the install as done or failed. onInstallListener gets the next missing package, the
     * number already installed and the total.
     */
    suspend fun installPresetApps(
        context: Context,
        onInstallListener: (packageName: String, completeCount: Int, totalCount: Int) -> Unit
    ) {
        registerServiceListener()
        if (!GpPackageManager.isInitialized()) {
            GpPackageManager.init()
        }
        val missing = PRESET_APPS.filter { !SandboxEngine.getInstance().isPackageInstalled(it) }
        if (missing.isEmpty()) return
        onInstallListener(missing.first(), PRESET_APPS.size - missing.size, PRESET_APPS.size)
        status.value = GpPackageManager.CODE_IDLE
        GpPackageManager.downloadMissingAppsIfIdle()
        status.first {
            it == GpPackageManager.CODE_INSTALL_SUCCESS ||
                it == GpPackageManager.CODE_INSTALL_ERROR ||
                it == GpPackageManager.CODE_DOWNLOAD_ERROR
        }
    }

    /** Starts Play services in the sandbox so it registers the device. Not for the main thread. */
    fun runPreparation() {
        if (SandboxEngine.getInstance().isPackageInstalled(AppConstants.GMS_PACKAGE)) {
            VirtualAppManager.startGmsApp()
        }
    }

    fun configureSandbox() {
        MMKV.defaultMMKV().encode(KEY_CONFIGURED, areAppsInstalled())
    }
}

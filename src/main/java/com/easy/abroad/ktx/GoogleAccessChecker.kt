/*
 * Decides whether app actions may proceed, based on two checks: whether a TCP connection to a
 * probe host on port 443 succeeds, and whether a Google account exists.
 * checkAccessGooglePermission and checkGoogleReachable go through checkGoogleInIo, canReachGoogle
 * and pingHost. The result is cached in googleReachable and posted to vpnLiveData.
 * launchPackageCheck records a pending package and shows a login popup. Each later RESUMED pass
 * calls onResume, which opens that package's market page once an account exists. The first
 * onResume call only sets initialized.
 */
package com.easy.abroad.ktx

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.easy.abroad.R
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.AccountsPopup
import com.easy.abroad.popup.ToastPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object GoogleAccessChecker {
    /**
     * Used as the probe port when no base URL property is set.
     */
    private const val httpsPort = 443

    /**
     * A single budget in milliseconds, used both as the coroutine timeout and as the socket
     * connect timeout, so 5000 gives at most about five seconds per probe.
     */
    private const val timeoutMillis = 5000L
    private val probeAddress: String by lazy {
        "68747470733A2F2F7777772E676F6F676C652E636F6D".hexToString()

    }
    /**
     * The host is decoded from hex on first access; canReachGoogle uses it when easyabroad.baseUrl
     * is unset or cannot be parsed.
     */
    private val probeHost: String by lazy {
        "7777772E676F6F676C652E636F6D".hexToString()

    }
    private val extraProbeAddress: String by lazy {
        "68747470733A2F2F636C69656E7473312E676F6F676C652E636F6D2F67656E65726174655F323034".hexToString()
    }
    /**
     * Serializes probes: concurrent callers wait in turn, and each still runs its own connection
     * attempt.
     */
    private val checkMutex = Mutex()

    //单位ms
    suspend fun pingHost(host: String, port: Int = httpsPort, timeout: Long = timeoutMillis): Boolean {
        // If this outer timeout expires, the caller gets false.
        return withTimeoutOrNull(timeout) {
            // The blocking socket connect runs on the IO dispatcher so callers on the main thread
            // are not blocked.
            withContext(Dispatchers.IO) {
                try {
                    Socket().use { socket ->
                        socket.connect(
                            InetSocketAddress(
                                host.replace(
                                    "https://", ""
                                ), port
                            ), timeout.toInt()
                        )
                        logInfo("ping", "canConnectTcp true")
                    }
                    // This point is reached only when connect returns without throwing.
                    true
                } catch (e: Exception) {

                    // A failed connect also clears the cached flag, so later checks probe again
                    // instead of trusting an old success.
                    googleReachable = false
                    logInfo(
                        "ping",
                        "canConnectTcp $host:$port $e $googleReachable"
                    )
                    false
                }
            }
        } ?: false
    }

    suspend fun canReachGoogle(): Boolean {
        checkMutex.withLock { // 确保只有一个检测运行
            // The setting easyabroad.baseUrl, when set, stands for Google's servers (their stand-ins), so the probe goes there.
            val base = System.getProperty("easyabroad.baseUrl")?.toHttpUrlOrNull()
            // HttpUrl fills in the scheme's default port when none is given, so a URL without a
            // port still yields a usable port, such as 443 for https.
            return if (base != null) pingHost(base.host, base.port) else pingHost(probeHost, httpsPort)
        }
    }

    suspend fun checkGoogleInIo() = withContext(Dispatchers.IO) {
        val canPingGoogle2 = canReachGoogle()
        logInfo("ping canPingGoogle2 $canPingGoogle2 ")
        // The result is stored before posting, and postValue is used because this runs off the
        // main thread.
        googleReachable = canPingGoogle2
        VirtualAppManager.vpnLiveData.postValue(canPingGoogle2)
        return@withContext canPingGoogle2
    }

    /**
     * Shared reachability cache: it is set by probes and cleared by any failed connect.
     */
    var googleReachable = false

    //检测是否能够连接Google
    fun checkAccessGooglePermission(
        activity: AppCompatActivity?, basicAppInfoCard: BasicAppInfoCard, block: () -> Unit
    ) {
        if (googleReachable) {
            block()
            return
        }
        // With no activity there is nowhere to show the popup, so block is skipped.
        if (activity == null) return
        runCatching {
            // The return inside this inline runCatching leaves the whole function; an exception
            // from NetworkUtils is only logged, and the probe still runs.
            if (!NetworkUtils.isConnected() && (!googleReachable)) {
                ToastUtils.showShort("该应用需要连接海外网络下载，当前网络不支持")
                return
            }
        }.exceptionOrNull()?.let {
            logInfo("checkAccessGooglePermission", it.message.toString())
        }
        val builder = com.lxj.xpopup.XPopup.Builder(activity)
        // The loading popup cannot be dismissed by the user; it closes only after the probe
        // finishes.
        val popup = builder.hasShadowBg(false).isLightStatusBar(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner).show()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            googleReachable = checkGoogleReachable()
            // The popup and block are handled on the main thread after the probe returns.
            withContext(Dispatchers.Main) {
                popup.dismiss()
                if (googleReachable) {
                    block()
                } else {
                    ToastPopup(activity, "该应用需连接海外网络下载，当前网络不支持")
                        .setDelayMillis(4000L)
                        .showPopup()
                }
            }
        }
    }

    suspend fun checkGoogleReachable(): Boolean {
        // Only a cached true short-circuits; a cached false always triggers a new probe.
        if (googleReachable) return true
        return checkGoogleInIo()

    }

    /**
     * Becomes true on the first onResume call; that first call consumes nothing.
     */
    var initialized = false

    private fun hasGoogleAccount(): Boolean = AccountManager2.getGoogleAccounts().isNotEmpty()

    /**
     * The package that is waiting for a Google account; onResume clears it after its first call.
     */
    var pendingPackage: String? = null


    /**
     * Returns false when an account already exists, so the caller may proceed. Returns true when
     * the launch is intercepted, including when activity is null and nothing is recorded.
     */
    fun launchPackageCheck(pkg: String, activity: AppCompatActivity?): Boolean {
        if (hasGoogleAccount()) return false
        if (activity == null) return true
        if (!initialized) {
            activity.lifecycleScope.launch {
                // Each time the activity reaches RESUMED, onResume runs. For example, the user
                // leaves to add an account and returns, and the pending package opens.
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    onResume()
                }
            }
        }
        pendingPackage = pkg
        activity.lifecycleScope.launch(Dispatchers.Main) {
            AccountsPopup(activity, "需登录Google账号完成下载").showPopup()
        }
        return true
    }


    fun onResume() {
        if (!initialized) {
            initialized = true
            return
        }
        pendingPackage?.let { pkg ->
            if (hasGoogleAccount()) {
                ActivityUtils.getTopActivity()?.let {
                    it.openMarketDetailsWithLoading(pkg)
                }
            }
        }
        // The pending package is cleared even if no account was found, so one launchPackageCheck
        // leads to at most one retry.
        pendingPackage = null
    }
}

/*
 * Launches a barcode scan once camera permission is held, then sorts a scanned URL into an app
 * store link, an abroad-scheme link or neither. loadUrl checks the URL itself first, then follows
 * its redirect chain on an IO coroutine, checking each Location on the main thread through
 * checkJumpAppDetail. A recognized link sets scanResult, fires pkgCallback or resultCallback and
 * clears the callbacks. If the chain ends unrecognized, a runnable posted to the main handler
 * reports the original URL through urlCallback. Callers set currentActivity and the callbacks
 * through init before loadUrl, since each reported outcome resets the callbacks to no-ops.
 */
package com.easy.abroad.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.app.dialog.ComTipDialog
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.model.BasicAppInfoCard
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

object ScanHelper {
    /**
     * Used as the Context when redirect targets are classified; while it is null, handleScanUrl
     * returns UnknownStatus for every hop.
     */
    var currentActivity: Activity? = null
    /**
     * Null only between resetScanResult and the first check in loadUrl; after that it holds the
     * latest handleScanUrl result, and a success or risk value stops further checks.
     */
    private var scanResult: ScanResultStatus? = null
    /**
     * Set only by unknownUrlRunnable; once true, checkJumpScanResult posts nothing and
     * checkJumpAppDetail returns early, until resetScanResult clears it.
     */
    private var hasJumpScanResult = false
    /**
     * Redirects are disabled so execute returns each 3xx response itself, letting fetchRedirectUrl
     * read its Location header.
     */
    private var httpClient: OkHttpClient = OkHttpClient.Builder().followRedirects(false).build()
    /**
     * onActivityResult handles only this request code.
     */
    const val REQUEST_CODE_SCAN = 1
    const val RESULT_CODE_SCAN = 111
    const val LOG_TAG = "scan_log"
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Receives currentUrl when no hop is recognized; pkgCallback gets currentUrl plus the store
     * id, and resultCallback gets currentUrl for an abroad-scheme link.
     */
    var urlCallback: (url: String) -> Unit = {}
    var pkgCallback: (url: String, packageName: String) -> Unit = { _, _ -> }
    var resultCallback: (url: String) -> Unit = {}

    /**
     * Photo mode is off and the guide is shown; the result comes back through onActivityResult
     * under REQUEST_CODE_SCAN.
     */
    private fun startHmsScan(activity: Activity) {
        ScanUtil.startScan(
            activity, REQUEST_CODE_SCAN, HmsScanAnalyzerOptions.Creator()
                .setPhotoMode(false)
                .setShowGuide(true)
                .setViewType(1)
                .create()
        )
    }

    fun requestCameraPermission(activity: Activity, isOpenMicrophone: Boolean = false) {
        if (XXPermissions.isGranted(activity, "android.permission.CAMERA")) {
            startHmsScan(activity)
        } else {
            XXPermissions.with(activity)
                .permission("android.permission.CAMERA")
                .unchecked()
                .request(object : OnPermissionCallback {
                    // A plain denial does nothing; only a permanent one shows a dialog, and
                    // confirming it opens the system permission page for the denied permissions.
                    override fun onDenied(list: MutableList<String>, deniedForever: Boolean) {
                        if (deniedForever) {
                            ComTipDialog(context = activity,
                                title = "提示",
                                message = "扫码需要在系统设置中给出境易开启相机权限。",
                                onResult = {
                                    if (it) XXPermissions.startPermissionActivity(activity, list)
                                }).showPopup()
                        }
                    }

                    override fun onGranted(list: MutableList<String>, all: Boolean) {
                        startHmsScan(activity)
                    }
                })
        }
    }

    /**
     * Stores the activity first, then runs initFun with ScanHelper as receiver so the block can
     * assign the callback fields.
     */
    fun init(activity: Activity, initFun: ScanHelper.() -> Unit) {
        this.currentActivity = activity
        initFun()
    }

    /**
     * Resets every callback to a no-op and drops all pending main handler messages, including a
     * posted unknownUrlRunnable, so a finished scan cannot report again.
     */
    private fun callDestroy() {
        LogUtils.eTag(LOG_TAG, "callDestroy--- --- ---")
        urlCallback = {}
        pkgCallback = { _, _ -> }
        resultCallback = {}
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The value passed in is the store id, sent on as packageName with SCAN as the source page.
     */
    private fun jumpToAppDetail(url: String?, context: Context) {
        if (url == null) return
        AppDetailActivity.start(
            context = context,
            basicAppInfoCard = BasicAppInfoCard(packageName = url),
            sourcePage = PageSource.SCAN.value()
        )
    }

    private fun onJumpResultHandled() {
        callDestroy()
        LogUtils.dTag(
            LOG_TAG,
            "checkJumpAppDetail result 111 isScanSuccess==>true hasJumpScanResult==>$hasJumpScanResult removeCallbacks unknownUrlRunnable"
        )
        mainHandler.removeCallbacks(unknownUrlRunnable)
    }

    /**
     * Runs at the start of each loadUrl so state left by a previous URL cannot block or
     * short-circuit the new one.
     */
    private fun resetScanResult() {
        LogUtils.dTag(LOG_TAG, "resetScanResult isScanSuccess==>")
        scanResult = null
        hasJumpScanResult = false
    }

    /**
     * The URL given to loadUrl; every callback reports this rather than the redirect target that
     * matched.
     */
    private var currentUrl: String = ""


    /**
     * Lazy so the same instance is both posted and later removed; it marks the unknown outcome as
     * reported, passes the original URL to urlCallback, then clears all callbacks.
     */
    private val unknownUrlRunnable by lazy {
        Runnable {
            hasJumpScanResult = true
            urlCallback(currentUrl)
            callDestroy()
        }
    }

    /**
     * Posts only when the last check gave exactly UnknownStatus and nothing was reported yet; a
     * success, risk or null result posts nothing. The runnable runs on the main thread even when
     * this is called from the IO coroutine.
     */
    private fun checkJumpScanResult(postDelayedTime: Long = 0) {
        val isUnknownStatus = scanResult == ScanResultStatus.UnknownStatus
        LogUtils.dTag(LOG_TAG, "checkJumpScanResult scanResult==>$scanResult hasJumpScanResult==>$hasJumpScanResult")
        if (isUnknownStatus && !hasJumpScanResult) {
            LogUtils.dTag(LOG_TAG, "checkJumpScanResult postDelayed unknownUrlRunnable")
            mainHandler.postDelayed(unknownUrlRunnable, postDelayedTime)
        }
    }

    fun handleScanUrl(
        context: Context?,
        url: String?,
        resultDataCallback: (url: String) -> Unit
    ): ScanResultStatus {
        if (context == null) return ScanResultStatus.UnknownStatus
        if (url == null) return ScanResultStatus.UnknownStatus
        kotlin.runCatching {
            val uri = Uri.parse(url)
            return when {
                checkPlayStoreUri(context, uri, resultDataCallback) -> ScanResultStatus.SuccessStatus
                checkMarketUri(context, uri, resultDataCallback) -> ScanResultStatus.SuccessStatus
                checkAppMarketUri(context, uri, resultDataCallback) -> ScanResultStatus.SuccessStatus
                checkAbroadScheme(context, uri) -> ScanResultStatus.RiskStatus
                else -> ScanResultStatus.UnknownStatus
            }
        }
        return ScanResultStatus.UnknownStatus
    }

    // Follows redirects by hand so that every hop can be checked for an app link.
    suspend fun fetchRedirectUrl(url: String) {
        val request = Request.Builder()
            .url(url)
            .addHeader("upgrade-insecure-requests", "1")
            .addHeader("user-agent", "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36")
            .build()
        // Blocks the calling thread, which is why loadUrl and the recursion below run it on
        // Dispatchers.IO; a network exception propagates up to the catch in loadUrl.
        val response = httpClient.newCall(request).execute()
        response.close()
        // A non-redirect response ends the chain, so only the unknown report is left to decide.
        if (!response.isRedirect) {
            checkJumpScanResult()
        } else {
            // A missing header becomes an empty string, which matches nothing and, lacking an http
            // prefix, ends the chain.
            val location = response.header("Location") ?: ""
            logInfo("$LOG_TAG Redirect URL: $location")
            // This sets scanResult on the main thread before the branch below reads it.
            withContext(Dispatchers.Main) {
                checkJumpAppDetail(location)
            }
            when {
                // Stops following once a hop matched or the unknown report already ran. A relative
                // Location such as /path lacks the http prefix and counts as the end of the chain,
                // while https targets pass the prefix test and are fetched again.
                scanResult != ScanResultStatus.UnknownStatus || hasJumpScanResult -> checkJumpScanResult()
                !location.startsWith("http") -> checkJumpScanResult()
                else -> {
                    withContext(Dispatchers.IO) {
                        fetchRedirectUrl(location)
                    }
                    logInfo("Redirect Again Url $location")
                }
            }
        }
        delay(100)
    }

    // The block returns its result directly; on failure the result is logged and false is returned.
    private fun checkAppMarketUri(context: Context, uri: Uri, callback: (url: String) -> Unit): Boolean {
        return kotlin.runCatching {
            var result = false
            if ("appmarket" == uri.scheme && "details" == uri.host) {
                uri.getQueryParameter("id").ifNotBlank {
                    callback(it)
                    jumpToAppDetail(it, context)
                    result = true
                }
                LogUtils.dTag(LOG_TAG, "checkJumpAppDetail return result==>$result")
            }
            return result
        }.also {
            it.printFailure()
        }.getOrNull() ?: false
    }

    private fun checkMarketUri(context: Context, uri: Uri, callback: (url: String) -> Unit): Boolean {
        return kotlin.runCatching {
            var result = false
            if ("market" == uri.scheme && "details" == uri.host) {
                uri.getQueryParameter("id").ifNotBlank {
                    callback(it)
                    jumpToAppDetail(it, context)
                    result = true
                }
                LogUtils.dTag(LOG_TAG, "checkDetailUrlMarket return result==>$result")
            }
            return result
        }.also {
            it.printFailure()
        }.getOrNull() ?: false
    }

    private fun checkPlayStoreUri(context: Context, uri: Uri, callback: (url: String) -> Unit): Boolean {
        return kotlin.runCatching {
            var result = false
            // Only host and exact path are compared, so any scheme with this host qualifies, but a
            // path with a trailing slash does not.
            if ("play.google.com" == uri.host && "/store/apps/details" == uri.path) {
                uri.getQueryParameter("id").ifNotBlank {
                    callback(it)
                    jumpToAppDetail(it, context)
                    result = true
                }
                LogUtils.dTag(LOG_TAG, "checkDetailUrlHttp return result==>$result")
            }
            return result
        }.also {
            it.printFailure()
        }.getOrNull() ?: false
    }

    /**
     * Only the scheme is compared; the rest of the URI is not read and no detail page is opened.
     */
    private fun checkAbroadScheme(context: Context, uri: Uri): Boolean {
        return kotlin.runCatching {
            return "abroad" == uri.scheme
        }.also {
            it.printFailure()
        }.getOrNull() ?: false
    }

    /**
     * Returns early once an outcome is decided, so later redirect hops cannot fire a second
     * callback. The package id is captured through the lambda and sent together with the original
     * URL.
     */
    private fun checkJumpAppDetail(url: String?) {
        LogUtils.dTag(LOG_TAG, "checkJumpAppDetail isScanSuccess==>$isScanSuccess isScanRisk==>$isScanRisk hasJumpScanResult==>$hasJumpScanResult url==>$url")
        if (isScanSuccess || isScanRisk || hasJumpScanResult) return
        var pkgName = ""
        scanResult = handleScanUrl(currentActivity, url) {
            pkgName = it
        }
        LogUtils.dTag(LOG_TAG, "checkJumpAppDetail result 000 scanResult==>$scanResult hasJumpScanResult==>$hasJumpScanResult pkgName==>$pkgName")
        when {
            isScanSuccess -> {
                pkgCallback(currentUrl, pkgName)
                onJumpResultHandled()
            }

            isScanRisk -> {
                resultCallback(currentUrl)
                onJumpResultHandled()
            }

            else -> {}
        }
    }

    /**
     * The URL is checked synchronously first, so a direct store link is handled before any network
     * call; the fetch still starts but reports nothing, because scanResult is already set. A URL
     * that OkHttp cannot request throws into the catch, which still decides the unknown report.
     */
    fun loadUrl(scope: CoroutineScope, url: String) {
        currentUrl = url
        resetScanResult()
        checkJumpAppDetail(url)
        LogUtils.dTag(LOG_TAG, "loadUrl 000 url==>$url")
        logInfo("$LOG_TAG fetchDataInBackground url: $url")
        scope.launch(Dispatchers.IO) {
            try {
                fetchRedirectUrl(url)
            } catch (e: Exception) {
                checkJumpScanResult()
                logError("Coroutine Error $url fetching data")
            }
        }
    }

    /**
     * Only a result carrying an HmsScan extra is handled: it is forwarded under the same key to
     * XSScanResultActivity. The result code and any other request code are ignored.
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                if (data != null) {
                    val obj = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                    if (obj != null) {
                        LogUtils.dTag(LOG_TAG, obj.toString())
                        context.startActivity(Intent(context, XSScanResultActivity::class.java).apply {
                            putExtra("SCAN_RESULT", obj)
                        })
                        return
                    }
                }
            }
        }
    }

    /**
     * Derived from scanResult, so resetScanResult clears this flag and isScanRisk together.
     */
    private val isScanSuccess: Boolean
        get() = scanResult == ScanResultStatus.SuccessStatus

    private val isScanRisk: Boolean
        get() = scanResult == ScanResultStatus.RiskStatus
}

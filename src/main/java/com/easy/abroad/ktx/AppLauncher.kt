/*
 * Starts apps inside the SandboxEngine or through LaunchAppActivity, and opens app detail pages.
 * launchApp increments a use counter in MMKV and may set an "isCjyOpen" flag. It then either hands
 * work for an already running package to the engine on a coroutine, or passes every launch
 * parameter as extras to LaunchAppActivity. openMarketDetailsWithLoading shows a loading popup on
 * the main thread, forwards a Play Store intent and dismisses the popup after a wait. The
 * AppLauncher object forwards to these extensions for callers that pass the context as an
 * argument.
 */
package com.easy.abroad.ktx

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.contentProvider.ContentProviderStore
import com.easy.abroad.event.PageSource
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Context.launchApp(
    packageName: String?,
    appName: String? = null,
    iconUri: String? = null,
    market: Boolean? = null,
    isSocialApp: Boolean? = null,
    intentUri: String = "",
    versionCode: Long = 0L,
) {
    // A null or empty package returns before the counter is touched, so nothing is counted for it.
    if (packageName.isNullOrEmpty()) return
    // A missing key reads as 0, so the first launch stores 1.
    val appUseCount = MMKV.defaultMMKV().decodeInt("app_use_count", 0) + 1
    MMKV.defaultMMKV().encode("app_use_count", appUseCount)
    val currentCjyOpen = ContentProviderStore.selectConfigParamMDMaster(packageName, "")
    LogUtils.e("versionCodeCompat-launchApp", "isCjyOpen$packageName", currentCjyOpen)
    // The flag key is "isCjyOpen" followed by the package name, for example "isCjyOpencom.x" for
    // package com.x.
    if (!TextUtils.isEmpty(currentCjyOpen)) {
        ContentProviderStore.updateConfigParam("isCjyOpen" + packageName, true)
    }
    if (SandboxEngine.getInstance().isPackageRunning(packageName)) {
        // With no dispatcher given, this coroutine runs on Dispatchers.Default, so launchApp
        // returns before the engine calls run.
        GlobalScope.launch {
            if (TextUtils.isEmpty(intentUri)) {
                // An existing activity is brought to the front instead of launching the package
                // again.
                if (SandboxEngine.getInstance().isActivityRunning(packageName)) {
                    SandboxEngine.getInstance().frontActivity(packageName)
                } else SandboxEngine.getInstance().launchPackage(packageName)
            } else {
                // A non-empty intentUri becomes a VIEW intent limited to this package, and the
                // engine delivers it.
                val uri = Uri.parse(intentUri)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage(packageName)
                SandboxEngine.getInstance().forwardIntent(intent)
            }
        }
    } else {
        val intent = Intent(this, LaunchAppActivity::class.java)
        intent.putExtra("package_name", packageName)
        intent.putExtra("app_name", appName)
        intent.putExtra("icon_uri", iconUri)
        intent.putExtra("shortcut", false)
        // Null market and isSocialApp are sent as false, so both extras always hold a boolean.
        intent.putExtra("market", market ?: false)
        intent.putExtra("isSocialApp", isSocialApp ?: false)
        intent.putExtra("intentUri", intentUri)
        intent.putExtra("versionCode", versionCode)
        startActivity(intent)
    }
}

fun openMarketDetails(packageName: String) {
    val uri = Uri.parse("market://details?id=$packageName&referrer=com.easy.abroad")
    //市场详情页
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = uri
    intent.setPackage("com.android.vending") //直接指定包名跳转到 Google Play 商店
    // The intent goes to the engine's forwardIntent rather than startActivity, which is why this
    // function needs no Context.
    SandboxEngine.getInstance().forwardIntent(intent)
}

fun Context.openMarketDetailsWithLoading(packageName: String) {
    GlobalScope.launch(Dispatchers.IO) {
        // withContext suspends until the popup is assigned, so toast is always set before the
        // dismiss below.
        lateinit var toast: BasePopupView
        delay(150)
        withContext(Dispatchers.Main) {
            toast = com.lxj.xpopup.XPopup.Builder(this@openMarketDetailsWithLoading)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
                .show()
        }
        // This runs on the IO thread once the popup is showing.
        openMarketDetails(packageName)
        // The wait is 500 ms if the engine already runs the Play Store package and 3500 ms
        // otherwise. Back and outside touches cannot close the popup, so it stays up for that
        // time.
        if (SandboxEngine.getInstance().isPackageRunning("com.android.vending")) {
            delay(500)
        } else {
            delay(3500)
        }
        withContext(Dispatchers.Main) {
            toast.dismiss()
        }
    }
}

fun Context.startMyGooglePlayPackageDetail(pkgName: String) {
    // Both overloads post to the UI thread. They open AppDetailActivity with the same pageSource
    // and with isRedirectOwnerInfoPage set to false.
    ThreadUtils.runOnUiThread {
        val intent = Intent(this, AppDetailActivity::class.java)
        intent.putExtra("appPkg", pkgName)
        intent.putExtra(
            "pageSource",
            PageSource._21060.code
        )
        intent.putExtra("isRedirectOwnerInfoPage", false)
        startActivity(intent)
    }
}

fun Context.startMyGooglePlayPackageDetail(
    pkgName: String,
    searchKey: String?,
) {
    ThreadUtils.runOnUiThread {
        val intent = Intent(this, AppDetailActivity::class.java)
        intent.putExtra("appPkg", pkgName)
        intent.putExtra(
            "pageSource",
            PageSource._21060.code
        )
        // A null searchKey is sent as an empty string.
        intent.putExtra("appSearchKey", searchKey ?: "")
        intent.putExtra("isRedirectOwnerInfoPage", false)
        startActivity(intent)
    }
}

/** The launch helpers above, for callers that pass the context as the first argument. */
object AppLauncher {
    fun launchApp(
        context: Context,
        packageName: String?,
        appName: String? = null,
        iconUri: String? = null,
        market: Boolean? = null,
        isSocialApp: Boolean? = null,
        intentUri: String = "",
        versionCode: Long = 0L,
    ) = context.launchApp(packageName, appName, iconUri, market, isSocialApp, intentUri, versionCode)

    /**
     * The fully qualified name calls the top-level function; an unqualified call here would call
     * this method itself.
     */
    fun openMarketDetails(packageName: String) = com.easy.abroad.ktx.openMarketDetails(packageName)

    fun openMarketDetailsWithLoading(context: Context, packageName: String) =
        context.openMarketDetailsWithLoading(packageName)
}

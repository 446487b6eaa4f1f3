package com.easy.abroad.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.ResponseFlag
import com.easy.abroad.manager.offlineweb.OfflineManager
import com.easy.abroad.model.ClickAction
import com.easy.abroad.popup.tools.showAppLeavePrompt
import java.util.Locale

/**
 * 上报点击事件
 * @param isRespond 深度链接是否可响应
 * @param deeplinkUrl 深度链接地址
 */
fun ClickAction.trackClick(isRespond: String? = null, deeplinkUrl: String? = null) {
    // This uses the default locale for lowercasing, unlike openByType, which uses Locale.ENGLISH.
    val serviceType = type.lowercase()
    trackEventMap("A14014") {
        put("url", url)
        put("serviceType", serviceType)
        // The deeplink fields are added only when given, so web and news clicks report just url,
        // serviceType and an optional serviceChannel.
        if (isRespond != null) {
            put("dplinkIsRespon", isRespond)
        }
        if (deeplinkUrl != null) {
            put("dplinkUrl", deeplinkUrl)
        }
        serviceChannel?.let { channel ->
            put("serviceChannel", channel)
        }
    }
}


/**
 * 直接执行回调
 * @param url 跳转url
 * @param title 标题
 * @param code 返回码
 * @param type 类型
 * @param callback 回调
 */
fun Context.openUrlCallback(
    url: String,
    title: String = "",
    code: Int = 0,
    type: String = "",
    callback: () -> Unit
) {
    // url, title, code and type are ignored; the callback runs immediately.
    callback()
}


/**
 * 打开类型点击
 * @param context 上下文
 * @param articleId 文章ID，用于文章详情页面跳转
 */
fun ClickAction.openByType(context: Context, articleId: String = "") {
    when (type.lowercase(Locale.ENGLISH)) {
        "web" -> {
            openWebPage(context)
        }

        "deeplink" -> openDeeplink(context)

        "news" -> {
            openNews(context, articleId)
        }
    }
}

/**
 * 打开类型点击，并根据类型设置是否显示标题栏
 * @param context 上下文
 * @param articleId 文章ID，用于文章详情页面跳转
 */
// The forms that take the action as the first argument.
@JvmName("openByTypeOf")
fun openByType(action: ClickAction, context: Context, articleId: String = "") = action.openByType(context, articleId)

@JvmName("openByTypeWithTitleBarOf")
fun openByTypeWithTitleBar(action: ClickAction, context: Context, articleId: String = "") =
    action.openByTypeWithTitleBar(context, articleId)

/** Opens the action by its type (see [openByType]), with its own id as the article id; an app (app_h5) opens in the sandbox, at its url if it has one, named by its installed label. */
fun ClickAction.openClickAction(context: Context) = if (type == ClickType.app_h5.value()) (realAppSource ?: deeplinkPackage).let {
    context.launchApp(it, SandboxEngine.getInstance().getApplicationInfo(it, 0)?.loadLabel(context.packageManager)?.toString(), intentUri = url)
} else openByType(context, id)

@JvmName("openClickActionOf")
fun openClickAction(action: ClickAction, context: Context) = action.openClickAction(context)

fun ClickAction.openByTypeWithTitleBar(context: Context, articleId: String = "") {
    when (type.lowercase(Locale.ENGLISH)) {
        "web" -> {
            // This writes isShowTitleBar on the instance before opening, so the value stays on it
            // afterwards. The "deeplink" branch leaves it unchanged.
            isShowTitleBar = 1
            openWebPage(context)
        }

        "deeplink" -> {
            openDeeplink(context)
        }

        "news" -> {
            isShowTitleBar = 0
            openNews(context, articleId)
        }
    }
}


/**
 * open deeplink
 *
 * @param context
 */
fun ClickAction.openDeeplink(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)
    val parse = Uri.parse(url)
    intent.data = parse
    // An explicit deeplinkPackage wins. Otherwise the package is pinned only for a non-offline url
    // containing the fixed marker, and it is written back to deeplinkPackage so the confirm prompt
    // and market fallback see it.
    if (!TextUtils.isEmpty(deeplinkPackage)) {
        intent.setPackage(deeplinkPackage)
    } else {
        if (!OfflineManager.isOffline(url) && url.contains("skytone://(35)/(01)/(5)/?v=1")) {
            deeplinkPackage = "com.huawei.hiskytone"
            intent.setPackage(deeplinkPackage)
        }
    }

    val deeplinkIsInstall = IntentUtils.isIntentAvailable(intent)
    if (deeplinkIsInstall) {
        showHiskytoneConfirm(context, true) {
            trackClick(
                ResponseFlag.Ture.value,
                url
            )
            ActivityUtils.startActivity(intent)
        }
    } else {
        // With a known package the user is sent to a market to install it. Without one there is
        // nothing to look up, so only a toast is shown.
        if (!TextUtils.isEmpty(deeplinkPackage)) {
            showHiskytoneConfirm(context, false) {
                trackClick(ResponseFlag.False.value, url)
                openMarket()
            }
        } else {
            trackClick(ResponseFlag.False.value, url)
            ToastUtils.showShort("未安装该应用")
        }
    }
}


fun ClickAction.showHiskytoneConfirm(
    context: Context,
    isHiskytone: Boolean,
    callback: () -> Unit
) {
    // The leave prompt appears only from an Activity and only for the fixed package. In every
    // other case callback runs straight away.
    if (context is Activity && "com.huawei.hiskytone" == deeplinkPackage) {
        val appName = if (isHiskytone) "天际通" else "华为应用市场"
        context.showAppLeavePrompt(appName) {
            callback()
        }
    } else {
        callback()
    }
}


private fun ClickAction.openMarket() {
    val marketIntent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${deeplinkPackage}")
        )

    // The preferred store is marketPackage, else a fixed store package.
    if (!TextUtils.isEmpty(marketPackage)) {
        marketIntent.setPackage(marketPackage)
    } else {
        marketIntent.setPackage("com.huawei.appmarket")
    }
    if (IntentUtils.isIntentAvailable(marketIntent)) {
        ActivityUtils.startActivity(marketIntent)
        return
    }
    // 指定的应用市场不可用时，交由系统选择
    marketIntent.setPackage(null)
    if (IntentUtils.isIntentAvailable(marketIntent)) {
        ActivityUtils.startActivity(marketIntent)
        return
    }
    ToastUtils.showShort("未安装应用市场")
}


/**
 * Open news page
 * @param context
 * @param articleId article id
 */
private fun ClickAction.openNews(context: Context, articleId: String) {
    trackClick()
    // With the system browser, a non-Activity context opens nothing, but the click is still
    // tracked.
    if (isSystemBrowser) {
        if (context is Activity) {
            context.openUrlInBrowser(url)
        }
        return
    }
    val fromPage = if (this.fromPage > 0) {
        this.fromPage
    } else {
        urlFromPage
    }
    // 在应用内网页打开
    with(WebViewOnlineActivity) {
        this@openNews.openPage(context)
    }
}


/**
 * Open web page
 *
 * @param context
 */
private fun ClickAction.openWebPage(context: Context) {
    trackClick()
    if (isSystemBrowser) {
        if (context is Activity) {
            context.openUrlInBrowser(url)
        }
        return
    }
    // 在应用内网页打开
    with(WebViewOnlineActivity) {
        this@openWebPage.openPage(context)
    }
}

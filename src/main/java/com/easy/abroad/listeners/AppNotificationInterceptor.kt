/*
 * Decides, for each notification a hosted package posts, whether to drop it or let it through, and
 * rewrites the ones it lets through. handleNotification runs the steps in a fixed order. First
 * come the package blocklist and content checks in shouldBlockNotification, then an external event
 * interceptor. Only if neither blocks does it stamp the notification with the app's real label and
 * icon and, for packages in the sensitive set, mask its title, text, messages, picture and custom
 * views. All rewriting changes the Notification and its live extras bundle in place, so the system
 * shows the changed object. The content scan can also record a package when a fraud word matches.
 */
package com.easy.abroad.listeners

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Person
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.text.TextUtils
import androidx.core.graphics.drawable.toBitmap

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.sensitive.SensitiveWords
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.provider.MainBinderProvider
import com.easy.abroad.utils.saveOffendingMatch
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.application.NotificationHook
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.reflect.ReflectUtils
import com.calvitia.sdk.reflect.android.app.NotificationRef

/**
 * 通知拦截回调
 *
 * 返回值含义：true = 拦截通知（不发），false = 放行通知
 */
class AppNotificationInterceptor : NotificationHook() {

    /**
     * Tag shared by every log call in this class.
     */
    val logTag: String = "notification_inter"

    /**
     * Returns true to drop the notification and false to post it. The rewriting steps run only
     * after both block checks have let it pass, so a dropped notification is never changed.
     */
    override fun handleNotification(packageName: String, notification: Notification): Boolean {
        LogUtils.eTag(logTag, "onInterceptNotify" + packageName + " " + notification)

        if (shouldBlockNotification(packageName, notification)) return true

        //事件拦截器 回调
        val extras = Bundle()
        // The event interceptor receives only the package name, under this key, with event code 1.
        // A true result drops the notification before any rewriting.
        extras.putString("notification_event_pkg_extra", packageName)
        val handleResult = MainBinderProvider.eventInterceptor.handleEvent(1, extras)
        if (handleResult) return true

        //把背后的应用的信息应用到通知上去
        applyAppInfo(packageName, notification)

        //屏蔽消息内容
        maskNotificationContent(packageName, notification)

        // Reaching here means the notification is posted with whatever changes applyAppInfo and
        // maskNotificationContent made.
        return false
    }



    private fun applyAppInfo(
        packageName: String,
        notification: Notification
    ) {
        // Any exception is swallowed here. Because the extras are written before the icon is
        // built, a failure while converting the icon leaves the label extras set but the small
        // icon unchanged.
        runCatching {
            //1、应用名字,应用icon
            val packageInfo = packageName.getPackageInfo3(0)
            // Since runCatching is inline, this return leaves applyAppInfo entirely, changing
            // nothing when the package or its application info cannot be found.
            val applicationInfo = packageInfo?.applicationInfo ?: return
            val packageManager = AppContext.getApplicationContext().packageManager
            // notification.extras is the notification's own bundle, so these puts take effect
            // without rebuilding the notification.
            val appBundle = notification.extras
            //标识小icon使用额外的
            appBundle.putBoolean("hw_enable_small_icon", true)
            //额外传递一个真实的应用名字
            appBundle.putString(
                "android.extraAppName",
                applicationInfo.loadLabel(packageManager).toString()
            )
            val drawable = applicationInfo.loadIcon(packageManager)
            val bitmap = when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                is VectorDrawable -> {
                    // A vector drawable has no backing bitmap, so it is drawn at its intrinsic
                    // size. Other drawables (an adaptive icon, say) are drawn the same way by toBitmap.
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    //把矢量图标绘制到位图上
                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    drawable.draw(Canvas(bitmap))
                    bitmap
                }

                else -> drawable.toBitmap()
            }
            //修改smallIcon
            val smallIcon =
                Icon.createWithBitmap(bitmap)
            // The small icon is written through a reflection reference into the notification's
            // field, replacing the poster's icon with a bitmap of the app's own icon.
            NotificationRef.mSmallIcon.set(notification, smallIcon)
        }
    }
    /**
     * 是否拦截通知
     */
    fun shouldBlockNotification(
        packageName: String,
        notification: Notification
    ): Boolean {
        // Fixed blocklist of two literal package names plus SensitiveWords.blackAppSet. A match is
        // tracked and blocked without looking at the content.
        if (TextUtils.equals(packageName, "com.google.android.youtube") ||
            TextUtils.equals(packageName, "com.twitter.android") ||
            SensitiveWords.blackAppSet.contains(packageName)
        ) {
            trackEventMap("A56602") {
                this["pkgName"] = packageName
            }
            return true
        }

        // The word scan runs before the title checks, and it may record the package even when a
        // later check would also block.
        if (hasSensitiveWord(packageName, notification)) return true

        val context = AppContext.getApplicationContext()
        val applicationInfo = CalviTia.impl.getApplicationInfo(packageName, 0)
        // Errors here, such as a package whose resources cannot be loaded, are caught and printed
        // so that the fixed-title check below still runs.
        try {
            val resources =
                context.packageManager.getResourcesForApplication(applicationInfo)
            // getIdentifier returns 0 when the package ships no such string. So only packages that
            // define it are checked, against their own localized text.
            val id = resources.getIdentifier(
                "common_google_play_services_update_title", "string", packageName
            )
            if (id != 0) {
                val updateTitle = resources.getString(id)
                // Exact equality only. A missing title makes let yield null, which is not true, so
                // nothing is blocked.
                if (notification.extras.getString(Notification.EXTRA_TITLE)?.let { updateTitle == it } == true) {
                    return true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val title: String? = notification.extras.getString(Notification.EXTRA_TITLE)
            if (title != null) {
                // Exact matches only, in two languages. A title with extra words or in another
                // locale passes through.
                val mobileKeywords = arrayOf(
                    "已开启 Google Play 保护机制",
                    "Google Play Protect is turned on",
                    "获取 Google Play 服务",
                    "Get Google Play services"
                )

                for (i in mobileKeywords.indices) {
                    if (title == mobileKeywords[i]) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

        return false
    }

    /**
     * 判断是否命中敏感词
     */
    private fun hasSensitiveWord(packageName: String, notification: Notification): Boolean {
        // Any exception in the scan yields false through getOrNull and the elvis default, so a
        // failed scan never blocks.
        return runCatching {
            var hitWord = ""
            var sensitiveFlag = false
            var hasFraudFlag = false
            // Template keys hold class names rather than user text. Returning an empty string for
            // them means takeIf drops them below.
            val ignoreSet = mutableListOf<String>().apply {
                add("androidx.core.app.extra.COMPAT_TEMPLATE")
                add(Notification.EXTRA_TEMPLATE)
            }
            val bundle = notification.extras
            val textWords = bundle.keySet().mapNotNull {
                runCatching {
                    if (it in ignoreSet) return@runCatching ""
                    // getString yields null for values that are not Strings, which sends every
                    // other type through the fallbacks.
                    var result: String? = bundle.getString(it)
                    if (result == null) {
                        val template = bundle.getString(Notification.EXTRA_TEMPLATE) ?: ""
                        // For MessagingStyle notifications, each non-String value is read as an
                        // array of message bundles. A value that is not such an array gives null
                        // here and ends up as an empty string.
                        if (Notification.MessagingStyle::class.java.name == template) {
                            val messages = bundle.getParcelableArray(it)//Parcelable[]
                            result = messages
                                ?.map { parcelable ->
                                    parcelable as? Bundle
                                }?.flatMap { bundle ->
                                    bundle?.extractBundleTexts() ?: emptyList()
                                }?.joinToString(",")
                        } else {
                            // Blank CharSequence values fall through to a CharSequence array read,
                            // joined with commas.
                            val tmp = bundle.getCharSequence(it)
                            if (tmp?.isNotBlank() == true) {
                                result = tmp.toString()
                            } else {
                                //最后强制转换为String数组
                                result = bundle.getCharSequenceArray(it)?.joinToString(",")
                            }
                        }

                        // Spaces are stripped only from values found by the fallbacks; plain
                        // String values keep their spaces. For example, a spanned "free gift"
                        // becomes "freegift" before matching.
                        result = (result ?: "").replace(" ", "")
                    }

                    result
                }.onFailure { e ->
                    e.message?.let { msg -> LogUtils.eTag(logTag, "isHandleSensitiveWord$packageName error:$msg") }
                }.printFailure()
                    ?.getOrNull()
                    ?.takeIf { it.isNotBlank() }
            }

            // Fraud words are tried before ordinary sensitive words on each text, and the first
            // hit on any text ends the whole scan. So if an earlier text holds only a sensitive
            // word, a fraud word in a later text goes unnoticed.
            for (text in textWords) {
                SensitiveWords.fraudWordSet.firstOrNull { text.contains(it) } ?.also {
                    hasFraudFlag = true
                    sensitiveFlag = true
                    hitWord = it
                    break
                }
                SensitiveWords.sensitiveWordSet.firstOrNull { text.contains(it) } ?.also {
                    sensitiveFlag = true
                    hitWord = it
                    hasFraudFlag = false
                    break
                }
            }
            // sensitiveFlag is set for both kinds of hit, so either is tracked along with the
            // matched word.
            if (sensitiveFlag) {
                trackEventMap("A56600") {
                    this["pkgName"] = packageName
                    this["trackExtras"] = hitWord
                }
            }
            //如果命中诈骗词，则记录该应用
            if (hasFraudFlag) {
                // Only fraud hits record the package; ordinary sensitive words just block.
                saveOffendingMatch(packageName)
            }
            sensitiveFlag
        }.printFailure()
            ?.getOrNull()
            ?: false
    }

    /**
     * Collects each key's String value, or its CharSequence array joined with commas and with
     * spaces removed. Blank values and keys that throw are dropped.
     */
    private fun Bundle.extractBundleTexts(): List<String> {
        val list = mutableListOf<String>()
        keySet().forEach { key ->
            runCatching {
                var result: String? = getString(key)
                if (result == null) {
                    val tmp = getCharSequenceArray(key)
                    //最后强制转换为String数组
                    result = (tmp?.joinToString(",") ?: "").replace(" ", "")
                }
                result
            }.printFailure()
                ?.getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    list.add(it)
                }
        }
        return list
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun Notification.isMediaNotification():Boolean{
        // Calls the hidden isMediaNotification by reflection. If that lookup, the call or the
        // Boolean cast fails, it falls back to comparing the template extra with the MediaStyle
        // class name.
        return runCatching {
            Notification::class.java.getDeclaredMethod("isMediaNotification")
                .invoke(this) as Boolean
        }.getOrElse {
            val template = extras.getString(Notification.EXTRA_TEMPLATE)
            Notification.MediaStyle::class.java.name == template
        }
    }

    /**
     * 1、屏蔽游戏名字
     * 2、屏蔽消息内容
     * 3、屏蔽图片
     */
    private fun maskNotificationContent(packageName: String, notification: Notification) {

        // Both lookups happen before the masking block, so a missing application info also skips
        // the subtext and summary prefixing at the end.
        val applicationInfo = CalviTia.impl.getApplicationInfo(packageName, 0) ?: return
        val appName = applicationInfo.loadLabel(AppContext.getApplicationContext().packageManager) ?: return

        runCatching {
            //屏蔽敏感信息，通知文本信息
            val oldTitle = notification.extras.get(Notification.EXTRA_TITLE)
            val oldTitleBig = notification.extras.get(Notification.EXTRA_TITLE_BIG)
            val oldText = notification.extras.get(Notification.EXTRA_TEXT)

            //只屏蔽敏感应用的通知
            if (!SensitiveWords.sensitiveAppSet.contains(packageName)) return@runCatching
            trackEventMap("A56601") {
                this["pkgName"] = packageName
                this["eventType"] = "1"
            }

            val isMediaStyle = notification.isMediaNotification()
            // Media notifications get an "app is running in the background" title; all others get
            // an "app sent a message" title. Both are prefixed with the app label.
            if (isMediaStyle) {
                //使用媒体通知，这边修改标题为“后台运行中”
                if (oldTitle != null) {
                    notification.extras.putString(
                        Notification.EXTRA_TITLE,
                        "${appName}正在后台运行中"
                    )
                }
                if (oldTitleBig != null) {
                    notification.extras.putString(
                        Notification.EXTRA_TITLE_BIG,
                        "${appName}正在后台运行中"
                    )
                }
            } else {
                //普通通知,这边修改标题为“xxx发过来一条消息”
                if (oldTitle != null) {
                    notification.extras.putString(
                        Notification.EXTRA_TITLE,
                        "${appName}发过来一条消息"
                    )
                }
                if (oldTitleBig != null) {
                    notification.extras.putString(
                        Notification.EXTRA_TITLE_BIG,
                        "${appName}发过来一条消息"
                    )
                }
            }
            if (oldText != null) {
                notification.extras.putString(Notification.EXTRA_TEXT, "")
            }
            LogUtils.iTag(logTag, "packageName: $packageName oldTitle: $oldTitle oldText: $oldText")

            //屏蔽消息内容
            val KEY_SENDER_PERSON = ReflectUtils.getStaticObjectField(
                  Notification.MessagingStyle.Message::class.java, "KEY_SENDER_PERSON"
              ) as? String

            val KEY_SENDER = ReflectUtils.getStaticObjectField(
                Notification.MessagingStyle.Message::class.java, "KEY_SENDER"
            ) as? String
            val KEY_TEXT = ReflectUtils.getStaticObjectField(
                Notification.MessagingStyle.Message::class.java, "KEY_TEXT"
            ) as? String

            (notification.extras.get(Notification.EXTRA_MESSAGES) as? Array<Bundle>)?.forEach { bundle ->
                //消息来源
                val person = bundle.get(KEY_SENDER_PERSON) as? Person
                // Person exposes no setter, so the sender's name is overwritten through its
                // private field.
                person?.let { ReflectUtils.setObjectField(it, "mName", "${appName}发过来一条消息") }

                // 消息内容
                bundle.putString(KEY_TEXT, "点击查看消息")
            }
            //屏蔽游戏图片
            notification.extras.get(Notification.EXTRA_PICTURE)?.let {
                // The picture key is removed outright rather than emptied.
                notification.extras.remove(Notification.EXTRA_PICTURE)
            }
            //屏蔽bigText消息
            notification.extras.get(Notification.EXTRA_BIG_TEXT)?.let {
                notification.extras.putString(Notification.EXTRA_BIG_TEXT, "")
            }

            //屏蔽轮播消息
            (notification.extras.get(Notification.EXTRA_TEXT_LINES) as? Array<CharSequence>)?.let { lines ->
                for (i in lines.indices) {
                    lines[i] = "点击查看消息"
                }
            }
            //屏蔽自定义通知视图
            if (notification.tickerView != null) {
                notification.tickerView = null
            }
            if (notification.contentView != null){
                notification.contentView = null
            }
            if (notification.bigContentView != null){
                notification.bigContentView = null
            }
            if (notification.headsUpContentView != null){
                notification.headsUpContentView = null
            }
        }
        //在子标题和摘要前加上应用名称
        val appNameBuilder = StringBuilder(appName)

        var subTextStr = notification.extras.getString(Notification.EXTRA_SUB_TEXT)
        if (!TextUtils.isEmpty(subTextStr)) {
            subTextStr = appNameBuilder.append("  •  ").append(subTextStr).toString()
            notification.extras.putString(Notification.EXTRA_SUB_TEXT, subTextStr)
        }

        val summaryBuilder = StringBuilder(appName)
        var summaryText = notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT)
        if (!TextUtils.isEmpty(summaryText)) {
            summaryText = summaryBuilder.append("  •  ").append(summaryText).toString()
            notification.extras.putString(Notification.EXTRA_SUMMARY_TEXT, summaryText)
        }
    }



}

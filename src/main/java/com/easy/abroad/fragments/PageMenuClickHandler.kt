/*
 * Reacts to an item picked in the page menu popup: it can start scanning, open the account list,
 * open the FAQ page or reload the config, clean up running sandbox apps, or enter shortcut mode.
 * All branches use the fragment's host activity, and each one returns early when the fragment has
 * none. Cleanup runs as a coroutine in the fragment's lifecycleScope: it builds the app list on
 * IO, shows a progress popup on Main, kills the apps, waits, then dismisses. The menu popup is
 * dismissed as soon as the chosen branch returns.
 */
package com.easy.abroad.fragments

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.activities.AccountsGpListActivity
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.model.ClickAction
import com.easy.abroad.popup.AppCleanAnimPopup
import com.easy.abroad.popup.tools.showPopup
import com.easy.abroad.popup.AppPageMenuPopup
import com.easy.abroad.scan.ScanHelper
import com.easy.abroad.utils.getAppConfig
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 页面菜单点击处理
 * 负责处理页面菜单点击事件
 */

class PageMenuClickHandler(
    private val fragment: ThirdAppControllerFragment,
    private val popup: AppPageMenuPopup,
) : (AppPageMenuPopup.PageMenuItem) -> Unit {
    /**
     * Every branch falls through to popup.dismiss() below, so it also runs for items that match no
     * branch.
     */
    override fun invoke(menuItem: AppPageMenuPopup.PageMenuItem) {
        when (menuItem) {

            // The "3" page event is recorded before the activity check, so it is sent even when no
            // activity is attached.
            AppPageMenuPopup.PageMenuItem.SCAN -> {
                PageVisibilityTracker.trackPageResumed(PageSource._11000.value(), "3")
                // 启动扫描页面
                fragment.activity?.apply {
                    ScanHelper.requestCameraPermission(this)
                }
            }

            // Event A21050 is logged even when no activity is attached; the list screen then
            // receives pageSource 11000.
            AppPageMenuPopup.PageMenuItem.GOOGLEACCOUNT -> {
                Analytics.trackEvent(fragment, "A21050")
                // 启动Google账号管理页面
                fragment.activity?.apply {
                    val intent = Intent(this, AccountsGpListActivity::class.java).apply {
                        putExtra("pageSource", PageSource._11000.value())
                    }
                    // The activity serves only as the Intent context; the launch itself goes
                    // through the fragment.
                    fragment.startActivity(intent)
                }
            }

            AppPageMenuPopup.PageMenuItem.SUPPORT -> {
                // 处理问题跳转逻辑（外链或页面）
                fragment.activity?.apply {
                    // Unlike SCAN and CLEANUP, this page event is sent only when an activity is
                    // attached.
                    PageVisibilityTracker.trackPageResumed(PageSource._11000.value(), "1")
                    val faqUrl = getAppConfig().faqUrl
                    // On a null or empty FAQ url this tap opens nothing and only asks the view
                    // model to load the config.
                    if (faqUrl.isNullOrEmpty()) {
                        fragment.mainViewModel.loadAppConfig()
                    } else {
                        Analytics.trackEvent(fragment, "A39018")
                        if (faqUrl.isNotEmpty() == true) {
                            // Wraps faqUrl as a news-type click from page 11000 at position 0 and
                            // opens it in the web view screen, using the activity as context.
                            val clickAction = ClickAction(
                                "",
                                ClickType.news.value(),
                                faqUrl,
                                position = 0,
                                extra = "",
                                eventSource = EventSource.UNKOWN.value(),
                                pageSource = PageSource._11000,
                                openMode = 0,
                            )
                            WebViewOnlineActivity.Launcher.open(clickAction, this)
                        }
                    }

                }
            }

            // Both tracking calls run before any activity check, so they are recorded even when no
            // cleanup can follow.
            AppPageMenuPopup.PageMenuItem.CLEANUP -> {
                // 应用清理逻辑
                PageVisibilityTracker.trackPageResumed(PageSource._11000.value(), "2")
                Analytics.trackEvent(fragment, "A21080")
                // 创建弹窗
                val popup = fragment.activity?.let { AppCleanAnimPopup(it) }
                // Tied to the fragment's lifecycle, so the job is cancelled when that lifecycle is
                // destroyed; it keeps running after the menu has been dismissed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    //获取可清理应用列表
                    val cleanableApps = async {
                        // Keeps packages whose ignore flag is not set in the default MMKV store (a
                        // missing key decodes as false) and for which SandboxEngine.getInstance().isPackageRunning returns true.
                        SandboxEngine.getInstance().installedPackageNames.filter { packageName ->
                            val isIgnore =
                                MMKV.defaultMMKV().decodeBool(
                                    ConfigKeys.appIgnoreCleanSettingsKey(packageName ?: "")
                                )
                            !isIgnore && SandboxEngine.getInstance().isPackageRunning(packageName ?: "") == true
                        }.filter {
                            // Example: running packages A, com.whatsapp and B, with B marked
                            // ignore, leave only A.
                            it !in listOf(
                                "com.google.android.gms",
                                "com.whatsapp",
                                "com.whatsapp.w4b"
                            )
                        }.map { it ?: "" }
                    }.await()
                    // With nothing to clean, a toast is shown and the popup never appears.
                    if (cleanableApps.isEmpty()) {
                        ToastUtils.showShort("当前没有应用可清理")
                        return@launch  // 终止整个协程
                    }

                    //显示弹窗
                    withContext(Dispatchers.Main) {
                        // The activity is checked again on Main because the fragment may have lost
                        // it during the IO work.
                        fragment.activity?.let { popup?.showPopup(it) }
                    }
                    //执行清理
                    withContext(Dispatchers.IO) {
                        // Only the filtered package names are passed, so ignored, stopped and
                        // excluded apps are left untouched.
                        SandboxEngine.getInstance().killBackgroundApps(cleanableApps)
                    }
                    // The popup stays shown for 2000 ms after the kill call returns, before dismiss()
                    // and the completion toast.
                    delay(2000)

                    //关闭弹窗并提示
                    withContext(Dispatchers.Main) {
                        // Dismissed on Main together with the completion toast, after the 2000 ms
                        // delay.
                        popup?.dismiss()
                        ToastUtils.showShort("应用清理完成")
                    }
                }
            }

            AppPageMenuPopup.PageMenuItem.SHORTCUT -> {
                // 进入快捷方式管理模式
                // Sets the flag before setShortcut(true). With an empty grid, setShortcut shows a
                // toast and returns without changing the toolbar.
                fragment.shortcutMode = true
                fragment.setShortcut(true)
            }

            else -> {}
        }
        // For CLEANUP this runs as soon as the coroutine is launched, so the menu closes before
        // the app list is built.
        popup.dismiss()
    }
}

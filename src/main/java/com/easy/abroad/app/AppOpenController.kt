/*
 * Decides how a card's app is opened: it shows one of several popups and, once the user goes on,
 * launches the app through the activity's launchApp. awaitResult shows a risk dialog and suspends
 * until that dialog's callback hands back a boolean. startTask and stopTask show an abroad dialog
 * or a mainland-network dialog, and each dialog's callback calls release. checkEnvironment stores
 * a loading popup in popupView, which release dismisses before startVirtualApp runs.
 * startVirtualApp either launches at once or waits on a GpPackageManager callback until a status
 * ends the wait.
 */
package com.easy.abroad.app

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.app.dialog.OpenAppAboardDialog
import com.easy.abroad.app.dialog.OpenAppChinaMainlandDialog
import com.easy.abroad.app.dialog.OpenAppRiskDialog
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.launchApp
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.view.ProgressDialogManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.calvitia.sdk.context.AppContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every method posts its UI work to the activity's lifecycleScope on Dispatchers.Main, so pending
 * work is cancelled once that lifecycle is destroyed.
 */
internal open class AppOpenController(
    val activity: AppCompatActivity,
    val card: BasicAppInfoCard,
    val intentUri: String = "",
    val from: String = ""
) : AppStartupTask {
    /**
     * Only checkEnvironment assigns this; if it was never called, the field stays null and release
     * skips the dismiss.
     */
    var popupView: BasePopupView? = null

    // Shows the anti-fraud risk dialog and suspends until the user answers it
    override suspend fun awaitResult(): Boolean {
        // The isActive check below stops a second callback, or one arriving after cancellation,
        // from resuming again, since resuming a continuation twice throws.
        return suspendCancellableCoroutine { cont ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val appConfig = getAppConfig()
                val fraudPreventionText =
                    appConfig.antiFraudAlertConfig?.fraudPreventionText
                // A null, empty or whitespace-only configured text falls back to the bundled
                // string resource.
                val fraudText = if (!fraudPreventionText.isNullOrBlank()) {
                    fraudPreventionText
                } else {
                    AppContext.getApplicationContext().getString(R.string.app_limit_abroad_tips_risk)
                }
                OpenAppRiskDialog(
                    activity, card, "温馨提示",
                    fraudText
                ) { cancel ->
                    if (cont.isActive) {
                        // Whatever boolean the dialog passes to its callback becomes awaitResult's
                        // return value.
                        cont.resume(cancel)
                    }
                }.showPopup()
                // The event is sent right after the popup is shown, without waiting for the user's
                // answer.
                trackEventMap("A24014") {
                    put("pkgName", card.packageName)
                }
            }
        }
    }

    override fun startTask() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val aboardTitleHint = card.appStrongCtrVo?.abroadTitleHint
            // A null or blank hint falls back to the fixed title.
            val message = if (!aboardTitleHint.isNullOrBlank()) aboardTitleHint else "温馨提示"
            OpenAppAboardDialog(activity, card, message) {
                release()
            }.showPopup()
            trackEventMap("A25079") {
                put("pkgName", card.packageName)
                // Only the second element of the pair from checkDomesticSim is recorded.
                put("simCountryIso", DeviceInfoUtils.checkDomesticSim().second)
            }
        }
    }

    override fun stopTask() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val domesticTitleHint = card.appStrongCtrVo?.domesticTitleHint
            // takeIf with isNotEmpty lets a whitespace-only title through, while the hint below is
            // tested with isNullOrBlank.
            val title = domesticTitleHint?.takeIf { it.isNotEmpty() } ?: "温馨提示"
            val domesticAdvertisingPicUrl = card.appStrongCtrVo?.domesticAdvertisingPicUrl
            val imageUrl = domesticAdvertisingPicUrl?.takeIf { it.isNotEmpty() } ?: ""
            val domesticDialogHint = card.appStrongCtrVo?.domesticDialogHint
            // A blank dialog hint falls back to card.toastHint, and to the fixed message when that
            // is null as well.
            val hint = if (domesticDialogHint.isNullOrBlank()) {
                card.toastHint
                    ?: "部分功能无法在中国大陆网络下使用，您到达境外后可正常使用。"
            } else {
                domesticDialogHint
            }
            val dialog = OpenAppChinaMainlandDialog(
                activity, card, title, imageUrl, hint ?: "",
                R.mipmap.ic_net_tips
            ) {
                release()
            }
            dialog.showPopup()
            trackEventMap("A25085") {
                put("pkgName", card.packageName)
                put("simCountryIso", DeviceInfoUtils.checkDomesticSim().second)
            }
        }
    }

    override fun release() {
        LogUtils.d("onStartOpen")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Both the dismiss and the launch run in one Main coroutine, so the loading popup is
            // closed before tracking and launching begin.
            popupView?.dismiss()
            startVirtualApp(activity, card, intentUri, from)
        }
    }

    fun checkEnvironment() {
        LogUtils.d("onStartPing")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            popupView = com.lxj.xpopup.XPopup.Builder(activity)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading(
                    "正在检测环境是否正常...", R.layout.layout_loading,
                    LoadingPopupView.Style.Spinner
                ).show()
        }
    }

    private fun startVirtualApp(
        activity: Activity,
        card: BasicAppInfoCard,
        intentUri: String = "",
        from: String = ""
    ) {
        EventTracker.sendTrackEvent(
            "A0131",
            EventTracker.appInfoParams(card)
        )
        trackEventMap("A22083") {
            put("pkgName", card.packageName)
            put("openAppEntrance", from)
            put("appVersion", card.versionName.toString())
        }
        // This is the fast path: when no download is running and every app is installed, the app
        // launches at once and no callback is registered.
        if (!GpPackageManager.isDownloading() && GpPackageManager.areAllAppsInstalled()) {
            activity.launchApp(
                card.packageName, card.name, card.iconUrl,
                false, card.isSocialApp, intentUri, card.versionCode
            )
            return
        }
        ProgressDialogManager.showWithMessage(activity, "正在升级环境配置，请稍后...")
        // Each status animates the progress dialog. The callback removes itself on 101, -2 or -3,
        // so at most one of those statuses is acted on, while other statuses only update the
        // progress.
        GpPackageManager.addCallback(object : GpPackageManager.GpDownloadCallback {
            override fun onStatus(status: Int, bytesDownloaded: Long) {
                ProgressDialogManager.animateProgress(status)
                when (status) {
                    101 -> {
                        ProgressDialogManager.dismiss()
                        GpPackageManager.removeCallback(this)
                        // This runs after the callback is removed, so any statuses it produces no
                        // longer reach this listener.
                        GpPackageManager.downloadVendingApp()
                        activity.launchApp(
                            card.packageName, card.name, card.iconUrl,
                            false, card.isSocialApp, intentUri, card.versionCode
                        )
                    }

                    -3,
                    -2 -> {
                        ProgressDialogManager.dismiss()
                        ToastUtils.showShort("环境升级失败，请稍后重试")
                        GpPackageManager.removeCallback(this)
                    }
                }
            }
        })
        // The callback is registered before this call, so statuses from a download started here
        // reach it. When everything is installed but a download is running, nothing new starts and
        // the callback waits on that download's statuses.
        if (!GpPackageManager.areAllAppsInstalled())
            GpPackageManager.downloadMissingAppsIfIdle()
    }
}

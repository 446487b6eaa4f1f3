package com.easy.abroad.manager

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.k0
import com.easy.abroad.R
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.listeners.StateListener
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.DomesticSimGuide
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.view.ProgressDialogManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

object VirtualAppManager {

    fun launchVirtualApp(
        activity: AppCompatActivity,
        card: BasicAppInfoCard,
        entrance: String,
        launchFrom: String
    ) {
        Analytics.trackEventWithBlock(card, "A0132") {
            openAppEntrance = entrance
        }
        // The popup lives in a Ref so this call and EnvCheckHandler share one slot; onRetry and
        // onResult put a new popup in it, and later callbacks act on whichever popup is current.
        val popupView: Ref.ObjectRef<BasePopupView?> = Ref.ObjectRef()
        popupView.element = XPopup.Builder(activity)
            .R(false)
            .a0(true)
            .L(false)
            .M(false)
            .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
            .S()
        // The app is not launched here; onCancel of the handler launches it once the checks pass.
        CalvitiaPingHelper.startPing(activity,
            card, EnvCheckHandler(activity, popupView, card, entrance, launchFrom)
        )
    }

    private fun startLocation(card: BasicAppInfoCard, listener: StateListener) {
        Analytics.trackEventWithBlock(card, "A0133") {

        }
        CalvitiaPingHelper.startLocation(null, listener)
    }

    private class OpenEventTracker(private val card: BasicAppInfoCard, private val entrance: String) :
        Function2<MutableMap<String, String>, VirtualAppManager, Unit> {

        /**
         * The launcher argument is not read; only the three keys below are written, replacing any
         * existing values.
         */
        override fun invoke(trackEventMap: MutableMap<String, String>, launcher: VirtualAppManager) {
            trackEventMap["pkgName"] = card.packageName
            trackEventMap["openAppEntrance"] = entrance
            // A string template turns a null versionName into the text "null" rather than failing.
            trackEventMap["appVersion"] = "${card.versionName}"
        }
    }
    
    private class EnvUpgradeHandler(
        private val activity: Activity,
        private val card: BasicAppInfoCard,
        private val launchFrom: String
    ) : GpPackageManager.GpDownloadCallback {
        /**
         * The progress dialog is updated for every status first. Both -2/-3 and 101 detach this
         * listener, so later statuses cannot repeat the toast or the launch.
         */
        override fun onStatus(status: Int, progress: Long) {
            ProgressDialogManager.animateProgress(status)
            when (status) {
                -2, -3 -> {
                    ProgressDialogManager.dismiss()
                    ToastUtils.W("环境升级失败，请稍后重试")
                    GpPackageManager.removeProgressListener(this)
                }
                101 -> {
                    ProgressDialogManager.dismiss()
                    GpPackageManager.removeProgressListener(this)
                    GpPackageManager.downloadVendingApp()
                    AppLauncher.launchApp(activity, card.packageName, card.getName(), card.getIconUrl(), false, card.isSocialApp, launchFrom, card.versionCode)
                }
            }
        }
    }

    private class EnvCheckHandler(
        private val activity: AppCompatActivity,
        private val popupView: Ref.ObjectRef<BasePopupView?>,
        private val card: BasicAppInfoCard,
        private val entrance: String,
        private val launchFrom: String
    ) : StateListener {
        override fun onVisibilityChanged(status: Boolean) {
            k0.l("onEndPing", status)
            // This runs in MainScope, not the activity's lifecycleScope, so it is not cancelled
            // when the activity is destroyed.
            MainScope().launch {
                CalvitiaPingHelper.resume()
            }
            // postValue may be called from any thread; observers get the value on the main thread,
            // and quick successive posts can collapse into the last one.
            vpnLiveData.postValue(status)
            // This handler is passed on to location lookup, so location callbacks come back to the
            // same object.
            if (status) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    popupView.element?.v()
                    VirtualAppManager.startLocation(card, this@EnvCheckHandler)
                }
            } else {
                EventTracker.trackEvent("A0129")
            }
        }

        override fun onProgress(progress: Int) {
            k0.l("onCompleted", progress)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                popupView.element?.v()
            }
        }

        override fun onRetry() {
            k0.l("onStartPing")
            activity.lifecycleScope.launch(Dispatchers.Main) {
                popupView.element = XPopup.Builder(activity)
                    .R(false).a0(true).L(false).M(false)
                    .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
                    .S()
            }
        }

        override fun onStart() = k0.l("onStart")
        override fun onFinish() = k0.l("onStartLocation")

        override fun onCancel() {
            k0.l("onStartOpen")
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Each guide is shown once per package; otherwise the app is opened directly.
                val mmkv = MMKV.defaultMMKV()
                val key = ConfigKeys
                // This check and the SIM check below read and write the same flag, so once either
                // guide has been shown for a package, neither appears again and later opens go
                // straight to launch.
                if (!mmkv.decodeBool(key.domesticSimKey(card.packageName), false)) {
                    val popPrompt = DeviceInfoUtils.findAppPopPrompt(card.packageName)
                    if (popPrompt != null) {
                        MMKV.defaultMMKV().encode(key.domesticSimKey(card.packageName), true)
                        // The guide is sent through onError so it reuses that dialog path, which
                        // also ends with a call on the current loading popup.
                        onError(9, popPrompt)
                        return@launch
                    }
                }
                // This is considered only for a Greater China SIM; code 8 differs from 9 only by
                // also tracking A25080.
                if (DeviceInfoUtils.isGreaterChinaSim() && !MMKV.defaultMMKV().decodeBool(key.domesticSimKey(card.packageName), false)) {
                    val simGuide = DeviceInfoUtils.findDomesticSimGuide(card.packageName)
                    if (simGuide != null) {
                        MMKV.defaultMMKV().encode(key.domesticSimKey(card.packageName), true)
                        onError(8, simGuide)
                        return@launch
                    }
                }
                popupView.element?.v()
                AppLauncher.launchApp(
                    activity, card.packageName, card.getName(), card.getIconUrl(), false,
                    card.isSocialApp, launchFrom, card.versionCode,
                    openTrackEvent = OpenEventTracker(card, entrance)
                )
            }
        }

        /**
         * A null result is treated separately from false and leads to the error dialog.
         */
        override fun onResult(result: Boolean?) {
            k0.l("onEndLocation", "是否大陆$result")
            locationLiveData.postValue(result)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                if (result == true) {
                    XPopup.Builder(activity).a0(true)
                        .asCustom(FreeVpnHintPopup(activity).setAppInfo(card))
                        .S()
                } else if (result == false) {
                    popupView.element = XPopup.Builder(activity)
                        .R(false).a0(true).L(false).M(false)
                        .asLoading("正在检测环境是否正常...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
                        .S()
                    // A false result restarts the ping with this handler, so the chain of ping,
                    // location and result can repeat until the result is not false.
                    CalvitiaPingHelper.startPing(activity, card, this@EnvCheckHandler)
                } else {
                    showErrorDialog(activity, card, entrance)
                }
            }
        }

        /**
         * Code 6 shows the type 1 error dialog, 7 is only tracked, 8 and 9 show a guide or error
         * dialog, and 1 shows a tip toast; other codes do nothing until the final popup step.
         */
        override fun onError(what: Int, data: Any) {
            k0.o("onError", what, data)
            when (what) {
                6 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    showErrorDialog(activity, card, entrance, type = 1)
                }
                7 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    val attrs = mutableMapOf(
                        "appName" to card.getName(),
                        "pkgName" to card.packageName,
                        "errorMessage" to data.toString()
                    ).apply {
                        entrance.let { put("entrance", it) }
                    }
                    EventTracker.trackEventWithBlock("A25065") { putAll(attrs) }
                }
                8 -> {
                    Analytics.trackEventWithBlock(card, "A25080") { }
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        if (data is DomesticSimGuide) {
                            showSimGuideDialog(activity, card, entrance, data)
                        } else {
                            showErrorDialog(activity, card, entrance, data.toString())
                        }
                    }
                }
                9 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (data is DomesticSimGuide) {
                        showSimGuideDialog(activity, card, entrance, data)
                    } else {
                        showErrorDialog(activity, card, entrance, data.toString())
                    }
                }
                1 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                    showTipToastCoroutine(activity)
                }
            }
            // This runs for every code, including unknown ones, after the code-specific work has
            // been queued.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                popupView.element?.v()
            }
        }
    }
}

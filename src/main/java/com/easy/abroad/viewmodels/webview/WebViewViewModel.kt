/*
 * Bridges commands sent from a web page's script to native actions. handleJsCommand picks an
 * action by a numeric code: it opens login, launches apps, shares, shows image popups, runs click
 * actions, or posts values to LiveData that other code observes. startInstall queues a download
 * and registers one lazily created DownloadListener with DownloadQueueManager. The listener's
 * callbacks compare each package with currentJsData and post javascript: strings to scriptLiveData
 * so the page can react. openApp and startInstall both set currentJsData, so only the most
 * recently chosen app reaches the page. onCleared unregisters the listener and drops its
 * references.
 */
package com.easy.abroad.viewmodels.webview

import com.easy.abroad.ktx.openClickAction
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.LoginActivity
import com.easy.abroad.event.ActionEvent
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.openUrlInApp
import com.easy.abroad.ktx.share
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.JsDta
import com.easy.abroad.popup.MyImageViewerPopupView
import com.easy.abroad.popup.WebPicSavePopup
import com.easy.abroad.viewmodels.BaseViewModel
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewViewModel : BaseViewModel() {
    val scriptLiveData = MutableLiveData<String>()
    val authorizedLiveData = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String>()
    val installedLiveData = MutableLiveData<JsDta>()
    val jsDataLiveData = MutableLiveData<JsDta>()

    /**
     * Holds the JsDta from the latest openApp or startInstall call. Download callbacks for any
     * other package are ignored.
     */
    private var currentJsData: JsDta? = null
    /**
     * Kept as a Lazy so onCleared can test isInitialized and avoid creating a listener only to
     * remove it.
     */
    private val downloadListenerLazy = lazy { DownloadListener() }
    /**
     * Receives callbacks for every package in the queue. installApp fills in activity and webView,
     * and onCleared clears them.
     */
    inner class DownloadListener : DownloadQueueManager.DownloadCallback {
        var activity: AppCompatActivity? = null
        var webView: WebView? = null

        override fun onStatusUpdated(pkgName: String, progress: Int) {
            LogUtils.d("pkgName" + pkgName + "+progress" + progress)

            // While currentJsData is null the comparison is false, so nothing is posted. The
            // progress value goes inside quotes, so 42 gives window.newDownloadMapLoad('42').
            if (currentJsData?.pkgName == pkgName) {
                scriptLiveData.postValue("javascript:window.newDownloadMapLoad('${progress}')")
            }
            super.onStatusUpdated(pkgName, progress)
        }

        override fun onDownloadFailed(pkgName: String, errorMessage: String) {
            LogUtils.file("onInstallError pkgName= $pkgName  errorMessage= $errorMessage")
            if (currentJsData?.pkgName == pkgName) {
                // Both download failure callbacks send the page the same notification.
                scriptLiveData.postValue("javascript:window.notifyInstallFailure()")
            }
        }

        override fun onError(pkgName: String, errorMessage: String) {
            LogUtils.file("onDownloadError pkgName= $pkgName  errorMessage= $errorMessage")
            if (currentJsData?.pkgName == pkgName) {
                scriptLiveData.postValue("javascript:window.notifyInstallFailure()")
            }
        }

        override fun onReset(pkgName: String) {
            LogUtils.file("onComplete pkgName= $pkgName")

            if (currentJsData?.pkgName == pkgName) {
                // installedLiveData is posted only after installApp has attached an activity. The
                // finish script is posted for a matching package either way.
                if (activity != null) {
                    currentJsData?.let {
                        installedLiveData.postValue(it)
                    }
                }
                scriptLiveData.postValue("javascript:window.notifyInstallFinish()")
            }
        }
    }

    fun handleJsCommand(activity: AppCompatActivity, dta: JsDta?, webView: WebView) {
        dta ?: return
        // A hashCode of -1 accepts the command on any WebView. Any other value must equal the
        // receiving webView's hashCode, so commands tagged for a different WebView are dropped.
        if (dta.hashCode != -1 && dta.hashCode != webView.hashCode()) {
            return
        }
        // Codes not listed below, such as 1 or 8, fall into the empty else branch and do nothing.
        when (dta.code) {
            4 -> {
                //登录回调
                activity.startActivity(
                    Intent(activity, LoginActivity::class.java).putExtra(
                        "sourcePage", dta.source.toString()
                    ).putExtra("isBackRight", true)
                )
            }
            5 -> {
                // Code 5 tells the page to run notifyAuthorized. Code 6 instead reports
                // authorization to native observers.
                scriptLiveData.postValue("javascript:window.notifyAuthorized()")
            }
            6 -> {
                authorizedLiveData.postValue(true)
            }
            2 -> {
                //前往app
                openApp(activity, dta)
            }
            3 -> {
                messageLiveData.postValue(ActionEvent._1001.value)
            }
            7 -> {
                //分享
                EventTracker.trackEvent("A1401")
                dta.trackEvent("A13040")
                activity.share(
                    dta.shareUrl,
                    dta.shareTitle,
                    dta.shareThumbUrl,
                    dta.shareDescription,
                    null
                )
            }
            11 -> {
                //保存图片
                showSavePicPopup(activity, dta)
            }
            9 -> {
                //显示大图
                showImagePopup(activity, dta.iconUrl)
            }
            10 -> {
                //网页通过 IntentUri 打开应用
                if (!TextUtils.isEmpty(dta.intentUri)) {
                    // If intentUri is null or empty, the call is skipped.
                    activity.openUrlInApp(dta.intentUri, dta.pkgName)
                }
            }
            12 -> {
                // A null clickAction makes code 12 do nothing. Otherwise fromPage and pageSource
                // on that same object are overwritten before it is opened.
                dta.clickAction?.apply {
                    fromPage = EventSource.UNKOWN.value
                    pageSource = PageSource._33000
                    openClickAction(activity)
                }
            }
            13 -> {
                // Only non-empty error messages reach errorLiveData.
                if (!dta.errorMessage.isNullOrEmpty()) {
                    errorLiveData.postValue(dta.errorMessage)
                }
            }
            14 -> {
                jsDataLiveData.postValue(dta)
            }
            else -> {
            }
        }
    }

    //打开应用
    fun openApp(activity: AppCompatActivity, jsData: JsDta) {
        jsData.trackEventMap("A13050") {
            put("package", it.pkgName)
        }
        // Setting this here means download callbacks for this package will also be passed to the
        // page.
        currentJsData = jsData
        LogUtils.file("openApp pkgName= ${jsData.pkgName}  ")
        EventTracker.trackEvent("A1402")
        // The launch runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            // If the page sent no appInfo, a BasicAppInfoCard is built from the flat JsDta fields
            // instead.
            if (jsData.appInfo == null) {
                VirtualAppManager.checkAndPrepareLaunch(
                    activity,
                    BasicAppInfoCard(
                        packageName = jsData.pkgName,
                        downloadUrl = jsData.downloadUrl,
                        iconUrl = jsData.iconUrl,
                        name = jsData.appName,
                        isSocialApp = jsData.isSocialApp,
                        isOnlyAbroad = jsData.isOnlyAbroad
                    ), jsData.intentUri,
                    "6"
                )
            } else {
                VirtualAppManager.checkAndPrepareLaunch(
                    activity,
                    jsData.appInfo,
                    jsData.intentUri,
                    "6"
                )
            }
        }
    }

    private fun installApp(activity: AppCompatActivity, dta: JsDta, view: WebView) {
        if (dta.appInfo == null) {
            // The fallback card carries only the package, the two download URLs and versionCode
            // 1L.
            val cardInfo = BasicAppInfoCard(
                packageName = dta.pkgName,
                downloadUrl = dta.downloadUrl,
                hwDownloadUrl = dta.hwDownloadUrl,
                versionCode = 1L
            )
            DownloadQueueManager.enqueueDownload(cardInfo, activity, "6")
        } else {
            DownloadQueueManager.enqueueDownload(
                dta.appInfo,
                activity,
                "6"
            )
        }
        // The same listener instance is reused for every install. Each call overwrites its
        // activity and webView and calls addCallback again.
        downloadListener.activity = activity
        downloadListener.webView = view
        DownloadQueueManager.addCallback(downloadListener)
    }

    //开始安装
    fun startInstall(activity: AppCompatActivity, dta: JsDta, webView: WebView) {
        currentJsData = dta
        LogUtils.e(GsonUtils.toJson(dta))
        // If GpPackageManager is not yet initialized, init and installApp run in order on
        // Dispatchers.IO. Otherwise installApp runs at once on the caller's thread. The callbacks
        // use postValue, which is safe from either thread.
        if (!GpPackageManager.isInitialized()) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                GpPackageManager.init()
                installApp(activity, dta, webView)
            }
        } else {
            installApp(activity, dta, webView)
        }
    }

    /**
     * Reading this property creates the listener the first time through downloadListenerLazy.
     */
    val downloadListener: DownloadListener by downloadListenerLazy


    fun showImagePopup(activity: AppCompatActivity, url: String) {
        createImageViewer(
            activity,
            data = url,
            snapshotView = null,
            listener = com.lxj.xpopup.util.SmartGlideImageLoader()
        )?.show()
    }

    fun showSavePicPopup(activity: AppCompatActivity, dta: JsDta?) {
        dta ?: return
        WebPicSavePopup(activity, dta).showPopup()
    }

    /**
     *作用: 创建 ImageViewPopup 的统一方法
     * MyImageViewerPopupView
     */
    fun createImageViewer(
        activity: AppCompatActivity,
        snapshotView: ImageView?,
        data: Any?,
        listener: XPopupImageLoader?
    ): ImageViewerPopupView? {
        // A new PopupInfo is assigned before the viewer is returned, and showImagePopup calls show
        // on it directly.
        return MyImageViewerPopupView(activity)
            .setSingleSrcView(snapshotView, data)
            .setXPopupImageLoader(listener).apply {
                popupInfo = PopupInfo()
            }

    }

    /**
     * Unlike onCleared, this keeps the listener's activity and webView. It also creates the
     * listener if it was never created.
     */
    fun removeDownloadListener() {
        DownloadQueueManager.removeCallback(downloadListener)
    }

    override fun onCleared() {
        // This check means a listener is never built just to be removed. Clearing its activity and
        // webView afterwards stops the long-lived listener from holding on to them.
        if (downloadListenerLazy.isInitialized()) {
            DownloadQueueManager.removeCallback(downloadListener)
            downloadListener.activity = null
            downloadListener.webView = null
        }
        super.onCleared()
    }

}

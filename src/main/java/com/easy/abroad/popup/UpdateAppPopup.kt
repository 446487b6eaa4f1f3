/*
 * Shows an update dialog for a CjyAppCard and routes the user's choice: skip, install an APK that
 * is already downloaded, or start a download shown in a bottom progress popup. handleUpdateClick
 * is the entry point. It either goes straight to the progress popup or shows this view through
 * XPopup with DismissListener attached. The button handlers and DismissListener share the
 * actionTracked flag, so a closing action is reported once. When the progress popup closes, the
 * file's MD5 is checked, and on a match a new popup in downloaded mode offers the install.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.easy.abroad.R
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.common.util.FileSizeUtils
import com.easy.abroad.databinding.PopupUpdateAppBinding
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.utils.Md5Utils2
import com.easy.abroad.utils.getLocalDownloadPath
import com.easy.abroad.utils.setVisible
import com.easy.abroad.utils.mmkv.AppDataStore
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The view takes its own constructor arguments instead of the standard View constructors, so the
 * lint check for them is suppressed.
 */
@SuppressLint("ViewConstructor")
class UpdateAppPopup(
    val contextDialog: Context,
    private val cjyAppCard: CjyAppCard,
    private val downloaded: Boolean = false
) : BasePopupView(contextDialog) {

    /**
     * Bound on first use, which is bindContent during onCreate, so popupContentView is read only
     * after the popup has been created.
     */
    private val binding by lazy { PopupUpdateAppBinding.bind(popupContentView) }
    /**
     * Set through setDismissCallback and run by DismissListener.onDismiss after any dismissal.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Becomes true once a button or back press has reported the user's action, so that
     * beforeDismiss does not send a second close event.
     */
    private var actionTracked = false

    override fun getInnerLayoutId(): Int {
        return R.layout.popup_update_app
    }

    override fun onCreate() {
        super.onCreate()
        bindContent()
        bindClickListeners()
    }

    /**
     * For forced updates the divider and the skip button are hidden, leaving update or install as
     * the only button. The downloaded flag switches the texts between the install and update
     * wording.
     */
    fun bindContent() {
        binding.tvVersion.text = "版本 ${cjyAppCard.versionName}"
        binding.tvVersionSize.text = "大小 ${FileSizeUtils.formatFileSize(cjyAppCard.apkFileSize)}"
        binding.tvUpdateDesc.text = "更新说明\n${cjyAppCard.versionContent}"
        setVisible(binding.line, !cjyAppCard.isForceUpdate)
        setVisible(binding.tvDismiss, !cjyAppCard.isForceUpdate)
        binding.tvUpdate.text = if (downloaded) "立即安装" else "立即更新"
        binding.tvNewVersion.text = if (downloaded) "新版本已下载，可直接安装" else "发现新版本"
    }

    /**
     * 设置点击监听。
     */
    fun bindClickListeners() {
        binding.tvDismiss.setClickListenerDelayed {
            onDismissClick(it)
        }
        binding.tvUpdate.setOnClickListener {
            onInstallClick(it)
        }
    }

    private fun onDismissClick(view: View) {
        // Must be set before the dismiss() below, otherwise beforeDismiss would report the close
        // again.
        actionTracked = true
        EventTracker.trackEvent("A0912")
        Analytics.trackEventMap(this, "A35021") {
            put("source", if (context is MainActivity) "1" else "2")
            put("eventType", "2")
            // The version tag joins name and code, for example versionName "2.3.0" and versionCode
            // 230 give "2.3.0-(230)".
            put("update_cjy_version", "${cjyAppCard.versionName}-(${cjyAppCard.versionCode})")
        }
        //点击暂不更新时更新本地数据
        if (contextDialog is MainActivity) {
            // Keys are built from versionCode, so the skip time and skip count are kept separately
            // for each offered version.
            val clickCountKey = AppDataStore.getClickCountKey(cjyAppCard?.versionCode.toString())
            val clickTimeKey = AppDataStore.getClickTimeKey(cjyAppCard?.versionCode.toString())
            AppDataStore.getDefaultPMmkv().encode(clickTimeKey, System.currentTimeMillis())
            // Read-then-write increment: a stored 2 becomes 3, and a missing key starts from 0, so
            // the first skip stores 1.
            val count = AppDataStore.getDefaultPMmkv().decodeLong(clickCountKey, 0)
            AppDataStore.getDefaultPMmkv().encode(clickCountKey, count + 1)
        }
        dismiss()
    }

    /**
     * When the APK is already downloaded, this starts the installer from the local path and leaves
     * the popup open. Otherwise it reports the click by update kind, marks the action as tracked,
     * then dismisses and shows the download progress.
     */
    private fun onInstallClick(view: View) {
        EventTracker.trackEvent("A0913")
        if (downloaded) {
            //安装 已下载
            AppUtils.installApp(cjyAppCard.getLocalDownloadPath())
        } else {
            //埋点
            if (!cjyAppCard.isForceUpdate) {
                Analytics.trackEventMap(this, "A35021") {
                    put("source", if (context is MainActivity) "1" else "2")
                    put("eventType", "1")
                    put("update_cjy_version", "${cjyAppCard.versionName}-(${cjyAppCard.versionCode})")
                }
            } else {
                Analytics.trackEventMap(this, "A35022") {
                    put("source", if (context is MainActivity) "1" else "2")
                    put("eventType", "1")
                    put("update_cjy_version", "${cjyAppCard.versionName}-(${cjyAppCard.versionCode})")
                }
            }
            // Set before dismissAndDownload for the same reason as in onDismissClick.
            actionTracked = true
            dismissAndDownload()
        }
    }

    /**
     * Returns this so that callers can chain it before handleUpdateClick.
     */
    fun setDismissCallback(callback: () -> Unit): UpdateAppPopup {
        this.dismissCallback = callback
        return this
    }

    fun handleUpdateClick() {
        // A missing downloadUrl is queried as an empty key. A non-null, non-negative status skips
        // this dialog and opens the progress popup directly.
        val downloadInfo = DownloadManager2.getTaskStatus(cjyAppCard.downloadUrl ?: "")
        if (downloadInfo != null && downloadInfo >= 0) {
            showDownloadProgress()
        } else {
            EventTracker.trackEvent("A0911")
            if (cjyAppCard.isForceUpdate) {
                //埋点
                Analytics.trackEventMap(this, "A35029") {
                    put("source", if (context is MainActivity) "1" else "2")
                }
            } else {
                //埋点
                Analytics.trackEventMap(this, "A35028") {
                    put("source", if (context is MainActivity) "1" else "2")
                }
            }
            // 显示版本更新弹框
            XPopup.Builder(getContext())
                .popupWidth(-1)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(cjyAppCard.isForceUpdate.not())
                .setPopupCallback(DismissListener(this))
                .asCustom(this)
                .show()
        }
    }

    fun showDownloadProgress() {
        val downloadPopup = BottomDownloadProgressPopup(
            getContext(),
            "正在下载应用",
            cjyAppCard
        )
        downloadPopup.showPopup(object : FeedbackQrPopupListener {
            override fun onDismiss(popupView: BasePopupView?) {
                // The MD5 is computed on the IO dispatcher because it reads the whole file, and
                // only the UI step switches back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    // 验证本地文件
                    val filePath = cjyAppCard.getLocalDownloadPath()
                    val file = File(filePath)
                    val md5 = Md5Utils2.md5OfFile(file)
                    // If the hash cannot be computed or differs from apkFileMd5, nothing further
                    // happens and no install prompt appears.
                    if (md5 != null && md5 == cjyAppCard.apkFileMd5) {
                        withContext(Dispatchers.Main) {
                            // A fresh instance with downloaded set to true goes through
                            // handleUpdateClick again, so it shows the install wording.
                            UpdateAppPopup(context, cjyAppCard, true).handleUpdateClick()
                        }
                    }
                }
            }
        })
    }

    /**
     * The dialog is hidden first, then the progress popup is built with this view's context.
     */
    fun dismissAndDownload() {
        dismiss()
        showDownloadProgress()
    }

    private class DismissListener(val owner: UpdateAppPopup) : FeedbackQrPopupListener {
        /**
         * Back presses are reported with eventType "0" for both update kinds and mark the action
         * as tracked. The return value comes from the interface's default.
         */
        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            Analytics.trackEventMap(this, "A35021") {
                put("source", if (owner.context is MainActivity) "1" else "2")
                put("eventType", "0")
                put(
                    "update_cjy_version",
                    "${owner.cjyAppCard.versionName}-(${owner.cjyAppCard.versionCode})"
                )
            }
            owner.actionTracked = true
            return super.onBackPressed(popupView)
        }

        override fun beforeDismiss(popupView: BasePopupView?) {
            super.beforeDismiss(popupView)
            // The close event is sent here only for optional updates whose dismissal was not
            // already tracked by a button or a back press, while back presses are tracked for both kinds.
            if (!owner.cjyAppCard.isForceUpdate && !owner.actionTracked) {
                Analytics.trackEventMap(this, "A35021") {
                    put("source", if (owner.context is MainActivity) "1" else "2")
                    put("eventType", "0")
                    put(
                        "update_cjy_version",
                        "${owner.cjyAppCard.versionName}-(${owner.cjyAppCard.versionCode})"
                    )
                }
            }
        }

        /**
         * The callback runs on every dismissal path, including the skip button, the update button
         * and the back key.
         */
        override fun onDismiss(popupView: BasePopupView?) {
            super.onDismiss(popupView)
            owner.dismissCallback?.invoke()
        }

    }


}

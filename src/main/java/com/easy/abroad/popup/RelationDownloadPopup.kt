/*
 * Shows a bottom sheet offering to download a related app, then follows that download through
 * DownloadQueueManager callbacks until it completes, fails or stops. onCreate runs bindCard, which
 * registers the popup as a callback, finds the entry in relationApplications.exPkgList matching
 * packageName and fills the card. The confirm button enqueues relationInfo, and setViewData turns
 * the card into a progress view. Each callback compares its package name with relationPackage
 * before it updates the bar, sends an A5041 event, unregisters or dismisses. The downloading flag,
 * set only by setViewData, decides what both buttons do.
 */
package com.easy.abroad.popup

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupRelationDownloadBinding
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.RelationApplications
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class RelationDownloadPopup(val activity: Activity, private val packageName: String, private val rawPackageName: String, private val taskType: String, private val relationApplications: RelationApplications, val relationInfo: BasicAppInfoCard) : BottomPopupView(activity), DownloadQueueManager.DownloadCallback {

    /**
     * Starts false and becomes true only in setViewData. Once it is true, confirm only dismisses
     * and cancel also cancels the task.
     */
    var downloading = false
    private var clickListener: View.OnClickListener? = null
    /**
     * Stays empty until bindCard finds a matching entry, and that entry is matched on packageName,
     * so it then equals packageName. With no match, every relationPackage check below fails and
     * the buttons get no handlers.
     */
    var relationPackage: String = ""
    /**
     * Binding happens on first access, which is bindCard during onCreate(), after the popup view exists.
     */
    private val binding: PopupRelationDownloadBinding by lazy {
        PopupRelationDownloadBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_relation_download
    }

    override fun onCreate() {
        super.onCreate()

        bindCard()
    }

    override fun onDismiss() {
        // For status codes 1, 2, 4 or 8 the callback stays registered, so a download that
        // continues after dismissal can still reach the tracking and removeCallback calls in the
        // handlers below. For any other code the popup unregisters here.
        val status = DownloadQueueManager.getStatus(packageName)
        LogUtils.d("RelationDownloadPopup onDismiss: ${status.first}")
        if (status.first != 1 && status.first != 2 && status.first != 4 && status.first != 8){
            DownloadQueueManager.removeCallback(this)
        }
        super.onDismiss()
    }

    /**
     * A failure is logged as A5041 and unregisters the popup only for the relation package. The
     * first toast checks the popup's own package name.
     */
    override fun onDownloadFailed(packageName: String, errorMessage: String) {
        super.onDownloadFailed(packageName, errorMessage)
        // The message is chosen by package name, with a generic text for any other package. It is
        // shown at once rather than waiting for the owner to resume.
        if (packageName == this.packageName){
            when(packageName){
                "com.google.android.tts"-> ToastUtils.showShort("插件安装失败，请检查网络是否正常")
                "com.google.android.googlequicksearchbox"-> ToastUtils.showShort("Google安装失败，请检查网络是否正常")
                "com.android.chrome"-> ToastUtils.showShort("Chrome安装失败，请检查网络是否正常")
                else -> ToastUtils.showShort("安装失败，请检查网络是否正常")
            }
        }
        if (packageName != relationPackage) return
        // The failure path sends eventType "2", onError sends "1" and completion in onReset sends
        // "0". Both error paths send eventResult "2", and completion sends "1".
        Analytics.trackEventMap(this, "A5041") {
            put("pkgName", rawPackageName ?: "")
            put("targetPkgName", packageName)
            put("taskType", taskType ?: "")
            put("eventResult", "2")
            put("eventType", "2")
            put("failReason", errorMessage)
            put("installAppEntrance", "9")
        }
        DownloadQueueManager.removeCallback(this)
        // launchWhenResumed suspends until the lifecycle owner is resumed, so the toast and dismiss()
        // run only when it is in the foreground.
        lifecycleScope.launchWhenResumed {
            if (packageName == relationPackage){
                ToastUtils.showShort("安装失败,请检查网络是否正常")
                dismiss()
            }
        }
    }

    /**
     * Like onDownloadFailed, this logs and unregisters only for the relation package.
     */
    override fun onError(packageName: String, errorMessage: String) {
        super.onError(packageName, errorMessage)
        if (packageName != relationPackage) return
        Analytics.trackEventMap(this, "A5041") {
            put("pkgName", rawPackageName)
            put("targetPkgName", packageName)
            put("taskType", taskType)
            put("eventResult", "2")
            put("eventType", "1")
            put("failReason", errorMessage)
            put("installAppEntrance", "9")
        }
        DownloadQueueManager.removeCallback(this)
    }

    /**
     * These three overrides only call through to DownloadCallback's own versions and add nothing
     * here.
     */
    override fun onChecked(packageName: String) {
        super.onChecked(packageName)
    }

    override fun onWaiting(packageName: String) {
        super.onWaiting(packageName)
    }

    override fun onDownloading(packageName: String) {
        super.onDownloading(packageName)
    }

    override fun onStatusUpdated(packageName: String, progress: Int) {
        super.onStatusUpdated(packageName, progress)
        // Each progress update launches its own coroutine. Updates that arrive while the owner is
        // not resumed are held until it resumes.
        lifecycleScope.launchWhenResumed {
            if (packageName == relationPackage){
                binding.progressBar.progress = progress
            }
        }
    }

    override fun onReset(packageName: String) {
        super.onReset(packageName)
        LogUtils.d("onComplete",packageName,this.packageName)
        if (packageName == this.packageName){
            when(packageName){
                "com.google.android.tts"-> ToastUtils.showShort("插件安装完成")
                "com.google.android.googlequicksearchbox"-> ToastUtils.showShort("Google安装完成")
                "com.android.chrome"-> ToastUtils.showShort("Chrome安装完成，请登录")
                else -> ToastUtils.showShort("安装完成")
            }
        }
        // Completion of the relation package is tracked and then unregistered right away. The
        // matching toast and the dismiss call wait for the resumed state in the block below.
        if (packageName == relationPackage){
            Analytics.trackEventMap(this, "A5041") {
                put("pkgName", rawPackageName ?: "")
                put("targetPkgName", packageName)
                put("taskType", taskType)
                put("eventType", "0")
                put("eventResult", "1")
                put("installAppEntrance", "9")
            }
            DownloadQueueManager.removeCallback(this)
        }
        lifecycleScope.launchWhenResumed {
            if (packageName == relationPackage){
                ToastUtils.showShort("安装完成")
                dismiss()
            }
        }
    }

    /**
     * Sends no analytics and does not unregister. The dismissal then reaches onDismiss, which
     * removes the callback unless the status is 1, 2, 4 or 8.
     */
    override fun onStopped(packageName: String) {
        super.onStopped(packageName)
        lifecycleScope.launchWhenResumed {
            if (packageName == relationPackage) {
                // The bar is filled to 100 before dismiss() runs.
                binding.progressBar.progress = 100
                dismiss()
            }
        }
    }

    fun showDialog(listener: FeedbackQrPopupListener? = null) {
        // Tapping outside or pressing back both dismiss the popup, which runs onDismiss. The
        // listener is handed to XPopup as the popup callback.
        XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
    }

    fun bindCard() {
        // Registered before the lookup, so the popup gets callbacks even when no entry matches.
        DownloadQueueManager.addCallback(this)
        binding.also { relationDialog ->
            relationApplications?.exPkgList?.find {
                packageName == it.packageName
            }?.also { relationInfo ->
                relationPackage = relationInfo.packageName
                val status = DownloadQueueManager.getStatus(relationInfo.packageName)
                // A status of 2 on opening puts the card straight into progress mode. For example,
                // if getStatus returns (2, 40), setViewData sets downloading and shows the bar,
                // and the bar is then set to 40.
                if (status.first == 2){
                    setViewData()
                    binding.progressBar.progress = DownloadQueueManager.getStatus(relationInfo.packageName).second
                }
                Glide.with(relationDialog.rivAppNdIconTts).load(relationInfo.iconUrl)
                    .into(relationDialog.rivAppNdIconTts)
                relationDialog.tvAppNdNameTts.text = relationInfo.name
                relationDialog.tvAppNdDetailTts.text = relationInfo.summary
                relationDialog.tvDialogTitleIntroduction.text = relationApplications?.tipContent.orEmpty()

                // The click handlers work on the popup's own relationInfo, not the matched card
                relationDialog.tvDialogCancelTts.setClickListenerDelayed {
                    Analytics.trackEventMap(relationDialog, "A35027") {
                        put("targetPkgName", relationPackage)
                        put("pkgName", rawPackageName)
                        put("taskType", taskType)
                        put("eventType", "2")
                    }
                    // Unregisters first in both branches. Only while downloading does it also
                    // cancel the task for relationInfo before dismissing.
                    DownloadQueueManager.removeCallback(this)
                    if (downloading) {
                        DownloadQueueManager.cancelTask(this@RelationDownloadPopup.relationInfo)
                        dismiss()
                    } else {
                        dismiss()
                    }
                }
                relationDialog.tvDialogConfirmTts.setClickListenerDelayed {
                    // Once downloading, confirm just closes the popup without tracking. onDismiss
                    // then decides whether the callback stays registered.
                    if (downloading) {
                        dismiss()
                        return@setClickListenerDelayed
                    }
                    Analytics.trackEventMap(relationDialog, "A35027") {
                        put("targetPkgName", relationPackage)
                        put("pkgName", rawPackageName)
                        put("taskType", taskType)
                        put("eventType", "1")
                    }
                    // The activity is passed only when it is an AppCompatActivity; otherwise null
                    // is passed.
                    DownloadQueueManager.enqueueDownload(this@RelationDownloadPopup.relationInfo, activity as? AppCompatActivity, rawPackageName)
                    // Runs right after enqueueing, so the buttons and bar switch over without
                    // waiting for a callback.
                    setViewData()
                }
            }
        }
    }

    fun setViewData() {
        binding.also { relationDialog ->
            with(relationDialog) {
                downloading = true
                tvDialogConfirmTts.text = "后台下载"
                tvDialogCancelTts.text = "取消下载"
                // INVISIBLE rather than GONE, so the detail text keeps its space while the
                // progress bar is shown.
                tvAppNdDetailTts.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
            }
        }
    }
}

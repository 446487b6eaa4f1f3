/*
 * Shows one app's detail page from a bean passed in as JSON, and drives a single action button
 * from the shared download queue. start serializes the bean into the intent, and initViews binds
 * it, copying its appInfo into a field that every later step reads. observeData registers the
 * activity as a queue callback and wires the back and download buttons, and onDestroy unregisters
 * it. Each queue callback whose package matches re-reads the status from DownloadQueueManager and
 * redraws the button through updateButtonState. onResume does the same, so a status change or an
 * install made elsewhere shows on return.
 */
package com.easy.abroad.activities

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.AppUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityComponentdetailBinding
import com.easy.abroad.ktx.htmlToPlainText
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.openApp
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.ToastPopup
import com.tencent.mmkv.MMKV

class ComponentDetailActivity : BaseCompatActivity<ActivityComponentdetailBinding>(),
    DownloadQueueManager.DownloadCallback {
    companion object {
        const val APP_DETAIL_KEY = "app_detail"
        const val PACKAGE_NAME_KEY = "package_name"

        fun start(
            context: Context,
            appdetail: AppDetailPageBean,
            packageName: String,
            pageFromId: String
        ) {
            val intent = Intent(context, ComponentDetailActivity::class.java)
            // The bean travels as a JSON string, and appDetail below parses it back with Gson only
            // when it is first read.
            intent.putExtra(APP_DETAIL_KEY, JsonUtils.toJson(appdetail))
            intent.putExtra(PACKAGE_NAME_KEY, packageName)
            context.startActivity(intent)
        }
    }

    private var countryId = MMKV.mmkvWithID("APP_LIST").decodeInt("COUNTRY_ID", -1)

    /**
     * This is lazy because the activity's intent is not yet set while fields are initialized; the
     * first read happens in initViews.
     */
    val appDetail by lazy {
        GsonUtils.fromJson<AppDetailPageBean>(
            intent.getStringExtra(
                APP_DETAIL_KEY
            ), AppDetailPageBean::class.java
        )
    }
    /**
     * An empty string when the extra is absent, so AppUtils.isAppInstalled below is never given null.
     */
    private val pkgName by lazy {
        intent.getStringExtra(PACKAGE_NAME_KEY) ?: ""
    }
    private var downloading = false
    override fun initViews() {
        bindAppDetail(appDetail)
    }

    override fun observeData() {
        // Registration here pairs with removeCallback in onDestroy; before it runs, queue events
        // are not received and only onResume refreshes the button.
        super.observeData()
        // 注册下载回调
        DownloadQueueManager.addCallback(this)
        ClickUtils.applySingleDebouncing(binding.backText){
            onBackPressed()
        }
        ClickUtils.applySingleDebouncing(binding.downloadButton){
            startDownload()
        }
    }

    private fun bindAppDetail(appDetail: AppDetailPageBean) {
        // A bean without appInfo shows the network error layout and binds nothing else, so the
        // appInfo field stays null and both the callbacks and startDownload do nothing.
        if (appDetail.appInfo == null) {
            binding.netErrorLayout.visibility = View.VISIBLE
            return
        }
        // When appInfo is present but its packageName is empty or null, the field is not set, so
        // no callback ever matches, yet the intro text below is still bound.
        if (appDetail.appInfo?.packageName?.isNotEmpty() == true) {
            binding.netErrorLayout.visibility = View.GONE
            appInfo = appDetail.appInfo // 记录 appInfo
            bindAppInfo()
        }
        if (appDetail.appInfo?.introduce != null) {
            binding.descText.text = appDetail.appInfo?.introduce?.removePrefix("\n")?.htmlToPlainText()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
    ): ActivityComponentdetailBinding {
        return ActivityComponentdetailBinding.inflate(inflater)
    }

    // 用于保存 appInfo 以便回调时更新
    private var appInfo: BasicAppInfoCard? = null

    // 绑定 appInfo 字段
    fun bindAppInfo() {
        // Fills the header from the stored card, then seeds status and progress from
        // DownloadQueueManager.getStatus so a download already under way shows at once.
        appInfo?.let {
            binding.nameText.text = it.name
            binding.logo.loadImageOrAppIcon(it.iconUrl, this, it.packageName)
            // 展示 apkSize 和 versionName
            val sb = StringBuilder()
            if (it.apkFileSize != 0L) {
                // Integer division rounds down to whole MiB: 5,500,000 bytes gives 5,500,000/1024
                // = 5371, then 5371/1024 = 5, shown as 5MB; any size under 1 MiB shows 0MB.
                sb.append("${(it.apkFileSize / 1024 / 1024)}"+"MB")
            }
            if (it.versionName?.isNotEmpty() == true) {
                // Both parts are joined as, for example, 5MB | V1.2; with only one part there is
                // no separator.
                if (sb.isNotEmpty()) sb.append(" | ")
                sb.append("V${it.versionName}")
            }
            // When neither part exists, sizeText keeps the visibility set in the layout.
            if (sb.isNotEmpty()) {
                binding.sizeText.text = sb
                binding.sizeText.visibility = View.VISIBLE
            }
            if(!TextUtils.isEmpty(it.summary)){
                binding.generalDescText.text = it.summary
            }
            val result = DownloadQueueManager.getStatus(it.packageName)
            it.appStatus = result.first
            it.progress = result.second
            updateButtonState()
        }
    }

    private fun startDownload() {
        val appInfo = appInfo ?: return
        // Installation is checked against the package name from the intent, not the card's; when
        // that app is installed the click does nothing, otherwise the card's openApp extension
        // handles it.
        if(AppUtils.isAppInstalled(pkgName)){
            return
        }
        appInfo.openApp(this, "8")

    }

    // 回调方法：等待中
    override fun onWaiting(pkgName: String) {
        // TextUtils.equals accepts nulls, so with no stored card this never matches; the status is
        // read fresh from the queue rather than taken from the callback.
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            updateButtonState()
        }
    }

    // 回调方法：下载中（状态更新）
    override fun onDownloading(pkgName: String) {
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            updateButtonState()
        }
    }

    // 回调方法：进度回调
    override fun onStatusUpdated(pkgName: String, progress: Int) {
        // Only this callback stores progress, taken from its argument, while the status is still
        // re-read from the queue.
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            appInfo?.progress = progress
            updateButtonState()
        }
    }

    override fun onStopped(pkgName: String) {
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            updateButtonState()
        }
    }

    override fun onReset(pkgName: String) {
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            updateButtonState()
        }
    }

    /**
     * Failure and error are handled like the other state changes: errorMessage is not shown, and
     * the button reflects whatever status the queue now reports.
     */
    override fun onDownloadFailed(pkgName: String, errorMessage: String) {
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            updateButtonState()
        }

    }

    override fun onError(pkgName: String, errorMessage: String) {
        if (TextUtils.equals(pkgName, appInfo?.packageName)) {
            val result = DownloadQueueManager.getStatus(pkgName)
            appInfo?.appStatus = result.first
            updateButtonState()
        }
    }

    // The queue calls back on its own threads; the button changes on the main thread.
    private fun updateButtonState() = runOnUiThread(::showButtonState)

    // 更新按钮状态
    private fun showButtonState() {
        // Installed state wins over any queue status, so after an install the button keeps the
        // installed label even if the queue still reports a download.
        if(AppUtils.isAppInstalled(pkgName)){
            binding.downloadButton.updateWithColor(
                R.drawable.rectangle_green_solid,
                "已安装",
                "#ffffff",
                false)
            return
        }
        val appInfo = appInfo ?: return
        when (appInfo.appStatus) {
            // Statuses 0, 5 and 8 draw the same stroked download button with true as the last
            // argument; status 4 leaves the downloading flag unchanged, and any value not listed
            // leaves the button as it was.
            0 -> {
                downloading = false
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_green_stroke,
                    getString(R.string.text_app_download),
                    "#12B27D",
                    true
                )
            }
            1 -> {
                downloading = true
                binding.downloadButton.text = "待下载"
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_green_stroke,
                    "等待下载中",
                    "#12B27D",
                    false
                )
            }
            2 -> {
                downloading = true
                binding.downloadButton.setProgress(appInfo.progress)
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_green_stroke,
                    "下载中",
                    "#12B27D",
                    false
                )
            }
            3 -> {
                downloading = false
                // The toast appears on every redraw while the status is 3, including each onResume
                // and any repeated callback, not only once per failure.
                ToastPopup(this, "下载错误,请检查网络设置。").showPopup()
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_orange_solid,
                    "重试",
                    "#ffffff",
                    true
                )
            }
            4 -> {
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_grey_solid,
                    "安装中",
                    "#ffffff",
                    false
                )
            }
            5 -> {
                downloading = false
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_green_stroke,
                    getString(R.string.text_app_download),
                    "#12B27D",
                    true
                )
            }
            8 -> {
                downloading = false
                binding.downloadButton.updateWithColor(
                    R.drawable.rectangle_green_stroke,
                    getString(R.string.text_app_download),
                    "#12B27D",
                    true
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // 反注册下载回调
        DownloadQueueManager.removeCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on return because the app may have been installed, or the download may have
        // moved on, while this screen was hidden.
        updateButtonState()
    }

}

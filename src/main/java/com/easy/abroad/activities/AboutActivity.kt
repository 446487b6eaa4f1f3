/*
 * Drives the About screen: it shows the version and channel name, sends taps on the menu rows to
 * web pages, and runs the update check. observeData wires the view listeners. onCheckUpdateClick
 * fetches the latest app card off the main thread, caches it as JSON in MMKV and hands it to
 * UpdateAppPopup. refreshUpdateBadge re-reads that cached JSON on every resume to show or hide the
 * unread dot. Tapping the version row repeatedly reveals a switch that starts and stops LogWriter
 * logging, and the switch is also shown already checked while a logging session still has time
 * left.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.AppConstants
import com.easy.abroad.databinding.ActivityAboutBinding
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.CommonConfig
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.popup.UpdateAppPopup
import com.easy.abroad.utils.Md5Utils2
import com.easy.abroad.utils.getAppVersionName
import com.easy.abroad.utils.getLocalDownloadPath
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LogWriter

class AboutActivity : BaseCompatActivity<ActivityAboutBinding>() {

    override fun createBinding(inflater: LayoutInflater): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater)
    }

    /**
     * Counts taps on the version row for the whole life of the activity. It is never reset, so
     * every tap from the fifth on passes the check in onVersionTap.
     */
    private var tapCount = 0

    var hlogState: Int = 0

    override fun initViews() {
        binding.versionText.text = "出境易 v${getAppVersionName()}"
        binding.deviceIdText.text = CommonConfig.channelName
    }

    @SuppressLint("NewApi")
    override fun observeData() {
        super.observeData()

        // A session with time left means logging is already running, so the switch is shown and
        // checked to match. The change listener is attached only at the end of this method, so
        // setting isChecked here does not call onHlogSwitchChanged and does not start logging
        // again.
        if (LogWriter.getRemainingSessionTime() > 0) {
            binding.switchHlog.visibility = View.VISIBLE
            binding.lineSwitchHlog.visibility = View.VISIBLE
            binding.switchHlog.isChecked = true
        }

        ClickUtils.applySingleDebouncing(binding.backButton, View.OnClickListener(this::onBackClick))

        ClickUtils.applySingleDebouncing(
            binding.privacyPolicyItem,
            View.OnClickListener(this::onOpenPrivacyPolicy)
        )

        ClickUtils.applySingleDebouncing(
            binding.disclaimerItem,
            View.OnClickListener(this::onOpenDisclaimer)
        )

        ClickUtils.applySingleDebouncing(
            binding.helpItem,
            View.OnClickListener(this::onOpenHelpPage)
        )

        ClickUtils.applySingleDebouncing(
            binding.userAgreementItem,
            View.OnClickListener(this::onOpenUserAgreement)
        )

        // The 5000 ms window stops repeated taps from launching overlapping update requests and
        // popups.
        ClickUtils.applySingleDebouncing(
            binding.checkUpdateItem,
            5000,
            View.OnClickListener(this::onCheckUpdateClick)
        )

        ClickUtils.applySingleDebouncing(binding.deviceIdText, View.OnClickListener(this::onCopyDeviceIdClick))
        // This is a plain listener, not debounced, so that onVersionTap counts every tap.
        binding.versionItem.setOnClickListener(this::onVersionTap)
        binding.versionItem.setOnLongClickListener(this::onVersionLongClick)
        binding.switchHlog.setOnCheckedChangeListener(this::onHlogSwitchChanged)
    }

    fun onEmptyAction() {

    }

    // Not wired to any view
    private fun onPlaceholderClick(view: View) {
        onEmptyAction()
    }

    private fun onOpenUserAgreement(view: View) {
        // Nothing opens when the URL is empty. The four web-page handlers build the same
        // ClickAction and differ only in which AppConstants URL they pass.
        val url = AppConstants.getUserAgreementUrlNonNull()
        if (url.isNotEmpty()) {
            WebViewOnlineActivity.open(
                ClickAction(
                    "",
                    type = ClickType.web.value,
                    url = url,
                    eventSource = EventSource.UNKOWN.value,
                    pageSource = PageSource._26000,
                    openMode = 1
                ),
                this@AboutActivity
            )
        }
    }

    private fun onCheckUpdateClick(view: View) {
        Analytics.trackEvent(this@AboutActivity, "A35020")
        // Runs on Dispatchers.Default so the network call and the MD5 of the local APK stay off
        // the main thread. Each UI step switches back with withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val response = ApiFactory.getFileServiceInstance().getLatestCjyApp()
                if (response.isSucceed) {
                    val appCardInfo = response.data
                    // A card without a downloadUrl is handled like a failure and only shows
                    // response.msg.
                    if (appCardInfo != null && appCardInfo.downloadUrl != null) {
                        val updateInfoJson = JsonUtils.toJson(appCardInfo)
                        // The card is cached before the popup so that refreshUpdateBadge, both
                        // here and on later resumes, can decide the badge from it.
                        MMKV.defaultMMKV().putString("app_update_info", updateInfoJson)
                        val destFilePath = appCardInfo.getLocalDownloadPath()
                        // An empty local path gives an empty MD5, and isAlreadyDownloaded is then
                        // false. Otherwise the file counts as downloaded only when its MD5 equals
                        // apkFileMd5, so a partial file hashes differently and gives false.
                        val md5 = if (!TextUtils.isEmpty(destFilePath)) Md5Utils2.md5OfFile(File(destFilePath)) else ""
                        val isAlreadyDownloaded = if (!TextUtils.isEmpty(md5)) md5 == appCardInfo.apkFileMd5 else false
                        withContext(Dispatchers.Main) {
                            refreshUpdateBadge()
                            UpdateAppPopup(this@AboutActivity, appCardInfo, isAlreadyDownloaded).handleUpdateClick()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort(response.msg)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(response.msg)
                    }
                }
            } catch (ex: Exception) {
                // Any exception from the request, the JSON step or the hashing ends in one fixed
                // error toast.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("网络错误")
                }
            }
        }
    }

    private fun refreshUpdateBadge() {
        val updateUnreadTip = binding.imageUpdateUnread
        val updateInfoJson = MMKV.defaultMMKV().getString("app_update_info", null)
        // A missing key and JSON that Gson cannot parse both give null, which hides the badge.
        val updateInfoCard = updateInfoJson?.let {
            try {
                JsonUtils.getGson().fromJson(it, CjyAppCard::class.java)
            } catch (ex: java.lang.Exception) {
                null
            }
        }
        // The badge shows only when the cached versionCode is above the fixed 18350. For example,
        // a cached 18351 shows it and 18350 hides it.
        updateUnreadTip.visibility =
            if (updateInfoCard != null && updateInfoCard.versionCode > 18350L) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun onCopyDeviceIdClick(view: View) {
        try {
            // Copies the same channelName that initViews shows in deviceIdText. A failure is
            // toasted and logged instead of being thrown.
            ClipboardUtils.copyText(CommonConfig.channelName)
            ToastUtils.showShort("已复制设备号到粘贴板")
        } catch (ex: Exception) {
            ToastUtils.showShort("复制失败")
            LogUtils.e(ex)
        }
    }

    private fun onVersionTap(view: View) {
        tapCount++
        if (tapCount > 4) {
            if (binding.switchHlog.visibility != View.VISIBLE) {
                binding.switchHlog.visibility = View.VISIBLE
                binding.lineSwitchHlog.visibility = View.VISIBLE
            }
        }
    }

    private fun onVersionLongClick(view: View): Boolean {
        return true
    }

    private fun onHlogSwitchChanged(view: CompoundButton, checked: Boolean) {
        if (checked) {
            LogWriter.startLogging()
        } else {
            // Stopping runs on Dispatchers.IO inside lifecycleScope, while starting runs directly
            // on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                LogWriter.stopLogging()
            }
        }
    }

    // Not wired to any view
    private fun onStopGmsClick(view: View) {
        try {
            SandboxEngine.getInstance().launchPackage("com.google.android.gms")
        } catch (ex: Exception) {

        }
    }

    private fun onBackClick(view: View) {
        this@AboutActivity.finish()
    }

    private fun onOpenPrivacyPolicy(view: View) {
        val url = AppConstants.getPersonalInfoUrlNonNull()
        if (url.isNotEmpty()) {
            WebViewOnlineActivity.open(
                ClickAction(
                    "",
                    type = ClickType.web.value,
                    url = url,
                    eventSource = EventSource.UNKOWN.value,
                    pageSource = PageSource._26000,
                    openMode = 1
                ),
                this@AboutActivity
            )
        }
    }

    private fun onOpenDisclaimer(view: View) {
        val url = AppConstants.getSdkDirectoryUrlNonNull()
        if (url.isNotEmpty()) {
            WebViewOnlineActivity.open(
                ClickAction(
                    "",
                    type = ClickType.web.value,
                    url = url,
                    eventSource = EventSource.UNKOWN.value,
                    pageSource = PageSource._26000,
                    openMode = 1
                ),
                this@AboutActivity
            )
        }
    }

    private fun onOpenHelpPage(view: View) {
        val url = AppConstants.getPrivacyPolicyUrlNonNull()
        if (url.isNotEmpty()) {
            WebViewOnlineActivity.open(
                ClickAction(
                    "",
                    type = ClickType.web.value,
                    url = url,
                    eventSource = EventSource.UNKOWN.value,
                    pageSource = PageSource._26000,
                    openMode = 1
                ),
                this@AboutActivity
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the badge each time the screen returns, from whatever card the last
        // successful update check cached.
        refreshUpdateBadge()
    }
}

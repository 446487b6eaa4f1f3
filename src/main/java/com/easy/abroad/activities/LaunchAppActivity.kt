/*
 * Shows a launch screen for an app run inside SandboxEngine, taking the package, label, icon,
 * market flag, view URI and version code from intent extras. initViews exits early when the
 * package is empty, when the stored car-system-user value is 1, or when the app already has a
 * running activity. Otherwise it either shows a one-time notify dialog whose dismissal calls
 * launchAppFlow, or calls launchAppFlow at once. launchAppFlow runs on IO, fills in the label and
 * icon, then sends the user to AppDetailActivity, opens the market page, or starts the package,
 * and finishes the activity after a short wait. Meanwhile an ad view loads, and its callbacks
 * report analytics and play a motion transition.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.ad.AdEntity
import com.easy.abroad.ad.AdSource
import com.easy.abroad.ad.view.AdView
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.ActivityLaunchAppBinding
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.OpenAppNotifyDialog
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.ShortcutUtils
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.showMainPage
import com.easy.abroad.manager.AppIconCache
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.utils.AppPrefs
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.event.EventBus
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.logger.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launch screen that is also a CoroutineScope; its context is backed by the job field.
 */
@SuppressLint("CustomSplashScreen")
class LaunchAppActivity : BaseCompatActivity<ActivityLaunchAppBinding>(), CoroutineScope {

    /**
     * Assigned in postCreate and cancelled in onDestroy; as a lateinit, reading coroutineContext
     * before postCreate throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    override fun preCreate() {
        super.preCreate()
        // Passing zero for both animation resources removes the enter transition.
        overridePendingTransition(0, 0)
    }

    override fun postCreate() {
        job = Job()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityLaunchAppBinding {
        return ActivityLaunchAppBinding.inflate(inflater)
    }


    companion object {

        private fun onViewClick(view: View) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        val intent = intent
        val pkgName = intent?.getStringExtra("package_name")
        val appName = intent?.getStringExtra("app_name")
        val iconUri = intent?.getStringExtra("icon_uri")
        val isMarket = intent?.getBooleanExtra("market", false) ?: false
        val intentUri = intent?.getStringExtra("intentUri")
        // Extras are read through intent?, so versionCode is nullable and defaults to 0L when
        // absent.
        val versionCode = intent?.getLongExtra("versionCode", 0L)

        // Shortcut launches are reported before the package check below, so a missing package is
        // sent as an empty string.
        if (intent?.getStringExtra("type") == "app_shortcut") {
            Analytics.trackEventMap(this, "A22046") {
                put("pkgName", pkgName ?: "")
            }
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either ends the activity here.
        if (TextUtils.isEmpty(pkgName)) {
            finish()
            return
        }

        val carSystemUser = AppPrefs.getCarSystemUser()
        // A stored value of 1 leads to the main page and skips every launch step below.
        if (carSystemUser == 1) {
            showMainPage(this)
            return
        }
        // activity内存运行, 直接拉起应用
        if (SandboxEngine.getInstance().isActivityRunning(pkgName)) {
            // lifecycleScope uses Main.immediate, so when called on the main thread the body
            // starts right away, before finish() runs. With no URI the existing task is brought
            // forward; otherwise a VIEW intent bound to the package is forwarded.
            lifecycleScope.launch {
                if (TextUtils.isEmpty(intentUri)) {
                    SandboxEngine.getInstance().frontActivity(pkgName)
                } else {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUri))
                    viewIntent.setPackage(pkgName)
                    SandboxEngine.getInstance().forwardIntent(viewIntent)
                }
            }
            finish()
            return
        }

        // The value 1 has already returned above, so the remote check runs for any value except 0.
        if (carSystemUser != 0) {
            checkRemoteSplash()
        }

        if (pkgName != null) {
            // The block also loads the header icon, passing iconUri and pkgName to
            // loadImageOrAppIcon.
            Analytics.trackEventMap(pkgName, "A24050") {
                put("pkgName", it)
                binding.ivAppIcon.loadImageOrAppIcon(iconUri, this@LaunchAppActivity, pkgName, false)
            }
        }
        // 打开记录
        EventTracker.trackEvent("A1601")
        binding.tvAppName.text = appName

        // 显示系统通知对话框
        if (!MMKV.defaultMMKV()
                .decodeBool(ConfigKeys.showedAppOpenNotifyDialogKey(pkgName!!))
        ) {
            // The flag is stored before the dialog is shown, so the dialog appears at most once
            // per package, even if the screen is closed before it is dismissed.
            MMKV.defaultMMKV().encode(
                ConfigKeys.showedAppOpenNotifyDialogKey(pkgName), true
            )
            val dialog = OpenAppNotifyDialog.create(
                this, layoutInflater, appName
            )
                .setListener(object : DialogActionListener {
                    override fun onPositive(alertDialog: Dialog) {
                        super.onPositive(alertDialog)
                        // Accepting stores false under the package's ignore-notify-settings key.
                        MMKV.defaultMMKV()
                            .encode(
                                ConfigKeys.appIgnoreNotifySettingsKey(pkgName),
                                false
                            )
                        Analytics.trackEventMap(pkgName, "A22100") {
                            put("pkgName", it)
                        }
                    }

                    override fun onNegative(alertDialog: Dialog) {
                        super.onNegative(alertDialog)
                        // Declining stores true under the same key.
                        MMKV.defaultMMKV()
                            .encode(
                                ConfigKeys.appIgnoreNotifySettingsKey(pkgName),
                                true
                            )
                        Analytics.trackEventMap(pkgName, "A22090") {
                            put("pkgName", it)
                        }
                    }

                    // The launch waits for the dialog to be dismissed, so the app starts only
                    // after the user has dealt with the dialog.
                    override fun onDismissed(alertDialog: Dialog) {
                        // 关闭后启动对应的应用
                        launchAppFlow(pkgName, appName, iconUri, isMarket, intentUri, versionCode)
                    }
                })
            dialog.show()
        } else {
            launchAppFlow(pkgName, appName, iconUri, isMarket, intentUri, versionCode)
        }

        // Each tracked ad callback reports location "3" together with the ad's type and id.
        binding.layoutAd.onAdListener = object : AdView.OnAdListener {
            override fun onErr(msg: String) {
            }

            override fun onClick(adEntity: AdEntity?) {
                if (adEntity != null) {
                    Analytics.trackEventMap(adEntity, "A44010") {
                        put("advertisingLocation", "3")
                        put("advertisingType", it.type.toString())
                        put("advertisingId", adEntity.id.toString())
                    }
                }
            }

            override fun onShow(adEntity: AdEntity?) {
                // The first time an ad shows, the motion layout animates to its end state over 500
                // ms.
                TransitionManager.beginDelayedTransition(binding.motionRoot)
                binding.motionRoot.transitionToState(binding.motionRoot.endState, 500)

                if (adEntity != null) {
                    Analytics.trackEventMap(adEntity, "A44030") {
                        put("advertisingLocation", "3")
                        put("advertisingType", it.type.toString())
                        put("advertisingId", adEntity.id.toString())
                    }
                }
            }

            override fun onFinish(adEntity: AdEntity?) {
                if (adEntity != null) {
                    Analytics.trackEventMap(adEntity, "A44020") {
                        put("advertisingLocation", "3")
                        put("advertisingType", it.type.toString())
                        put("advertisingId", adEntity.id.toString())
                    }
                }
            }
        }
        binding.viewAdClick.setOnClickListener { onViewClick(it) }
        binding.layoutAd.show(1, AdSource.AD_MAP[3])

    }

    /**
     * The try only guards the launch call itself; exceptions thrown inside the coroutine go to
     * LaunchExceptionHandler.
     */
    private fun checkRemoteSplash() {
        try {
            // GlobalScope is not tied to this activity, so the request, the 4-second wait and
            // showMainPage continue even after it is destroyed.
            GlobalScope.launch(
                Dispatchers.IO + LaunchExceptionHandler()
            ) {
                val remoteSplash = ApiFactory.fileServiceInstance.checkCarSystemUser()
                if (remoteSplash.isSucceed) {
                    val enable = remoteSplash.data
                    if (enable != null) {
                        // The stored result feeds getCarSystemUser, which initViews reads on later
                        // starts.
                        AppPrefs.setCarSystemUser(enable)
                        if (enable) {
                            delay(4000)
                            showMainPage(this@LaunchAppActivity)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Main dispatcher plus job, so coroutines started in this scope stop when onDestroy cancels
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Both initViews paths end here, either directly or from the dialog's onDismissed.
     */
    private fun launchAppFlow(
        pkgName: String?,
        appName: String?,
        iconUri: String?,
        isMarket: Boolean,
        intentUri: String? = "",
        versionCode: Long? = 0L
    ) {
        // Runs on IO inside lifecycleScope, so destroying the activity cancels it, including the
        // final delay.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val applicationInfo = SandboxEngine.getInstance().getApplicationInfo(pkgName, 0)

                if (TextUtils.isEmpty(appName)) {
                    // When no label was passed, the installed label is used, or a loading string
                    // if the package is unknown.
                    val finalAppName = applicationInfo?.loadLabel(packageManager)
                        ?: getString(R.string.message_loading_start)

                    withContext(Dispatchers.Main) { binding.tvAppName.text = finalAppName }
                }

                // The icon is replaced only when no iconUri was passed and the package is
                // installed.
                if (TextUtils.isEmpty(iconUri) && applicationInfo != null) {
                    val loadDrawable = AppIconCache.loadAppIcon(this@LaunchAppActivity, applicationInfo)
                    withContext(Dispatchers.Main) { binding.ivAppIcon.setImageDrawable(loadDrawable) }
                }

                // 应用已经被卸载, 重新安装应用
                if (applicationInfo == null) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(
                            this@LaunchAppActivity,
                            AppDetailActivity::class.java
                        )
                        intent.putExtra("appPkg", pkgName)
                        intent.removeFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(intent)
                    }

                    pkgName?.let { ShortcutUtils.updateShortcutIntent(this@LaunchAppActivity, it, false) }
                    finish()
                    return@launch
                }

                if (isMarket) {
                    pkgName?.let { AppLauncher.openMarketDetails(it) }
                } else {
                    // GMS is started before the target app, for both the plain launch and the URI
                    // launch.
                    VirtualAppManager.startGmsApp()

                    if (TextUtils.equals(pkgName, "com.google.android.youtube")) {
                        // For YouTube the loop waits for the token flag to clear: at most 24
                        // checks 500 ms apart, about 12 s, ending early once
                        // shouldWaitPoTokenResult returns false.
                        for (attempt in 0 until 24) {
                            if (!AppPrefs.shouldWaitPoTokenResult())
                                break
                            delay(500)
                        }
                    }

                    // The flag is cleared whatever the outcome, so a later launch never waits on a
                    // stale value.
                    AppPrefs.setWaitPoTokenResult(false)

                    Analytics.trackEventMap(this, "A61021") {
                            put("appVersion", versionCode.toString())
                            put("pkgName", pkgName ?: "")
                        }

                    val bundle = Bundle().apply {
                        putString("event_name", "start_launch_app")
                        putString("package_name", pkgName)
                    }

                    // A bundle with the event name and package is posted before the launch call
                    // below.
                    EventBus.post(1004, bundle)

                    if (TextUtils.isEmpty(intentUri)) {
                        // Without a URI the package starts at its default entry; with one, a VIEW
                        // intent limited to the package is forwarded, as in the already-running
                        // branch.
                        SandboxEngine.getInstance().launchPackage(pkgName)
                    } else {
                        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUri))
                        val packageName = pkgName
                        viewIntent.setPackage(packageName)
                        SandboxEngine.getInstance().forwardIntent(viewIntent)
                    }

                }
            } catch (e: Exception) {
                // A failure is logged and reported with its message; flow then continues to the
                // delayed finish below.
                Logger.d(e)
                Analytics.trackEventMap(this, "A61024") {
                        put("appVersion", versionCode.toString())
                        put("pkgName", pkgName ?: "")
                        put("errorMessage", e.message ?: "")
                    }
            }


            // The launch screen stays up 2 s after the launch request, then closes unless it is
            // already finishing or destroyed.
            delay(2000)
            withContext(Dispatchers.Main) { if (!isFinishing && !isDestroyed) { finish() } }
        }
    }

    /**
     * Leaving out the call to super keeps the back key from closing the screen.
     */
    override fun onBackPressed() {
        // 不让返回
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception here, including from an unassigned job, is caught so onDestroy completes.
        try {
            Logger.log("$this job cancel")
            binding.layoutAd.destroy()
            job.cancel()
        } catch (e: Exception) {

        }
    }

    /**
     * Used only by checkRemoteSplash: exceptions from that coroutine are logged instead of
     * reaching the default handler.
     */
    private class LaunchExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.e(exception)
        }
    }

}

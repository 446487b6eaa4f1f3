/*
 * Base for app-list screens: subclasses supply list refresh, selected-card storage, animator
 * toggling and one-key login, and this class connects user actions to those hooks. Tap handlers
 * are function objects that open the detail screen or market page, or pass an option handler's
 * onOptionSelected to ForcedLoginGate.dispatch. The option handlers map indexes 1 to 4 to login,
 * phone binding, or install and download. The track-param objects fill event maps from card
 * fields, and onResume reloads the GpPackageManager list when it is empty.
 */
package com.easy.abroad.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ForcedLoginGate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AppSecondFragment : ICollectFragment() {

    abstract fun start()
    abstract fun refreshList(data: List<BasicAppInfoCard>, addToMemory: Boolean)
    abstract fun getSelectedCard(): BasicAppInfoCard?
    abstract fun setSelectedCard(selectedCard: BasicAppInfoCard?)
    abstract fun setAnimatorEnabled(enabled: Boolean)
    abstract fun startOnKeyLogin()

    /**
     * Reloads only when the cached list is empty, so a resume after a successful load does no
     * work; the coroutine is bound to lifecycleScope and is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    override fun onResume() {
        super.onResume()
        if (GpPackageManager.isEmpty()) {
            lifecycleScope.launch {
                GpPackageManager.refreshGpList()
            }
        }
    }

    abstract fun final()

    interface GpInstalledStateCallback {
        fun onGpInstallSuccess()
    }

    /**
     * Stops the list animator, then queues the download with entrance code "1"; requireActivity
     * throws if the fragment is no longer attached.
     */
    private fun onAppClick(app: BasicAppInfoCard) {
        setAnimatorEnabled(false)
        DownloadQueueManager.enqueueDownload(app, requireActivity() as AppCompatActivity, "1")
    }

    // 需要时先等待 1 秒
    private fun delayedCheck(isBack: Boolean) {
        var needDelay = isBack
        lifecycleScope.launch {
            if (needDelay) {
                delay(1000L)
            }
        }
    }

    /**
     * Runs on the main dispatcher whatever the caller's context, with refreshList finishing before
     * onRefreshFinished is called.
     */
    private suspend fun pageEnd(data: List<BasicAppInfoCard>, addToMemory: Boolean) {
        withContext(Dispatchers.Main) {
            refreshList(data, addToMemory)
            onRefreshFinished(this@AppSecondFragment)
        }
    }

    /**
     * Does nothing when the fragment has no arguments; otherwise waits 200 ms via the view's
     * message queue, reads "package_name" (possibly null) and runs packageLaunchCoroutine on the
     * IO dispatcher, with the empty handler absorbing any exception it throws.
     */
    fun packageLaunch(view: View) {
        val bundle: Bundle = arguments ?: return
        view.postDelayed({
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                val packageName = bundle.getString("package_name")
                withContext(Dispatchers.IO) {
                    packageLaunchCoroutine(packageName, this@AppSecondFragment)
                }
            }
        }, 200)
    }

    /**
     * 跳转应用详情页(带转场动画)
     */
    inner class OpenDetailWithIconAction(
        private val fragment: AppSecondFragment,
        private val view: ImageView,
        private val card: BasicAppInfoCard
    ) : () -> Unit {
        /**
         * Disables the animator first, then starts the detail screen with a transition from the
         * icon view and the _21010 page source code.
         */
        override fun invoke() {

            fragment.setAnimatorEnabled(false)
            AppDetailActivity.startWithTransition(view, null, card, PageSource._21010.code)
        }
    }

    /**
     * 跳转应用详情页(无转场动画)
     */
    inner class OpenDetailWithActivityAction(
        private val fragment: AppSecondFragment,
        private val activity: FragmentActivity,
        private val card: BasicAppInfoCard
    ) : () -> Unit {
        /**
         * Same as the icon action, but starts the detail screen from the activity without a
         * shared-view transition.
         */
        override fun invoke() {

            fragment.setAnimatorEnabled(false)
            AppDetailActivity.start(activity, card, PageSource._21010.code)
        }
    }

    /**
     * Opens the market details page for the card's package with a loading indicator; used by
     * InstallOptionHandler as the follow-up action passed to checkGooglePlayAccess.
     */
    inner class OpenInstalledAppAction(
        private val fragment: AppSecondFragment,
        private val card: BasicAppInfoCard
    ) : () -> Unit {
        override fun invoke() {

            // If the fragment has no context, nothing is opened.
            fragment.context?.let { app -> AppLauncher.openMarketDetailsWithLoading(app, card.packageName) }
        }
    }


    /**
     * 安装或更新应用
     */
    inner class TrackAndInstallAction(
        private val fragment: AppSecondFragment,
        private val card: BasicAppInfoCard
    ) : () -> Unit {
        /**
         * Creates a fresh InstallOptionHandler on each tap and hands its onOptionSelected to
         * ForcedLoginGate.dispatch as the callback that receives the option index.
         */
        override fun invoke() {
            ForcedLoginGate.dispatch(
                InstallOptionHandler(
                    this@TrackAndInstallAction.fragment, card
                )::onOptionSelected
            )
        }
    }

    // 1、2：记录所选应用并一键登录；3：绑定手机号；4：执行操作
    inner class InstallOptionHandler(fragment: AppSecondFragment, card: BasicAppInfoCard) {
        private val fragment = fragment
        private val card = card

        /**
         * Options 1 and 2 behave identically, and indexes outside 1 to 4 are ignored.
         */
        fun onOptionSelected(index: Int) {
            when (index) {
                1 -> {
                    fragment.let {
                        // The card is stored before login starts, so the subclass can read it back
                        // via getSelectedCard once login completes.
                        fragment.setSelectedCard(card)
                        fragment.startOnKeyLogin()
                    }
                }

                2 -> {
                    fragment.let {
                        fragment.setSelectedCard(card)
                        fragment.startOnKeyLogin()
                    }
                }

                3 -> {
                    Intent(fragment.requireActivity(), WechatBandTelActivity::class.java).apply {
                        // The install path passes false here; DownloadOptionHandler passes true.
                        putExtra("isWechatLogin", false)
                        fragment.startActivity(this)
                    }
                }

                4 -> {
                    EventTracker.sendTrackEvent("A0108", EventTracker.appInfoParams(card))
                    // Cards with isRedirectGp go through checkGooglePlayAccess with
                    // OpenInstalledAppAction; all others are queued directly, without disabling
                    // the animator as onAppClick does.
                    if (card.isRedirectGp) {
                        checkGooglePlayAccess(
                            card, fragment.requireActivity() as AppCompatActivity,
                            OpenInstalledAppAction(
                                fragment,
                                card
                            )
                        )
                    } else {
                        DownloadQueueManager.enqueueDownload(
                            card,
                            fragment.activity as AppCompatActivity,
                            "1"
                        )
                    }
                }
            }
        }
    }

    // 1、2：记录所选应用并一键登录；3：绑定手机号；4：执行操作
    inner class DownloadOptionHandler(fragment: AppSecondFragment, card: BasicAppInfoCard) {
        private val fragment = fragment
        private val card = card

        /**
         * Uses the same 1 to 4 mapping as InstallOptionHandler; option 4 sends two tracking events
         * before delegating to onAppClick.
         */
        fun onOptionSelected(index: Int) {
            when (index) {
                1 -> {
                    fragment.let {
                        fragment.setSelectedCard(card)
                        fragment.startOnKeyLogin()
                    }
                }

                2 -> {
                    fragment.let {
                        fragment.setSelectedCard(card)
                        fragment.startOnKeyLogin()
                    }
                }

                3 -> {
                    Intent(fragment.requireActivity(), WechatBandTelActivity::class.java).apply {
                        putExtra("isWechatLogin", true)
                        fragment.startActivity(this)
                    }
                }

                4 -> {
                    EventTracker.sendTrackEvent("A0111_4", EventTracker.appInfoParams(card))
                    // The lambda receives the event map and fills pkgName and updateAppEntrance
                    // through UpdateTrackParams.
                    trackEventMap(card, "A24040") { UpdateTrackParams.fillUpdateParams(this, it) }


                    fragment.onAppClick(card)
                }
            }
        }
    }

    object PkgNameTrackParams {
        fun fillPkgParams(params: MutableMap<String, String>, card: BasicAppInfoCard) {
            params["pkgName"] = card.packageName

        }
    }

    /**
     * serviceName is added only when the card has a name, while serviceChannel is always "1".
     */
    object ServiceNameTrackParams {
        fun fillServiceParams(params: MutableMap<String, String>, card: BasicAppInfoCard) {
            card.name?.let {
                params["serviceName"] = it
            }

            params["serviceChannel"] = "1"

        }
    }

    object DownloadTrackParams {
        /**
         * Entrance "1" is written directly and also mapped through EntranceCodeMapper for
         * pageSource, so both fields derive from the same entrance code.
         */
        fun fillDownloadParams(params: MutableMap<String, String>, card: BasicAppInfoCard) {
            params["downloadAppEntrance"] = "1"
            params["pkgName"] = card.packageName
            params["appVersion"] = card.versionCode.toString()
            // A null download URL is recorded as an empty string rather than leaving the key out.
            params["url"] = card.downloadUrl ?: ""
            params["pkgSize"] = card.apkFileSize.toString()
            params["pageSource"] =
                EntranceCodeMapper.mapDownloadAppEntrance("1")

            // A null or empty request gives "1", and any non-empty request gives "2".
            params["appSearchChannel"] = if (card.request.isNullOrEmpty()) "1" else "2"

        }
    }

    object ShareTrackParams {
        fun fillShareParams(params: MutableMap<String, String>, card: BasicAppInfoCard) {
            params["pkgName"] = card.packageName
            // Only an appStatus of exactly 6 gives "1"; every other status gives "0".
            params["shareAppInstallStatus"] = if (card.appStatus == 6) "1" else "0"
        }
    }

    object UpdateTrackParams {
        /**
         * Overwrites any existing pkgName and updateAppEntrance entries in the map it is given.
         */
        fun fillUpdateParams(params: MutableMap<String, String>, card: BasicAppInfoCard) {
            params["pkgName"] = card.packageName
            params["updateAppEntrance"] = "1"
        }
    }


}

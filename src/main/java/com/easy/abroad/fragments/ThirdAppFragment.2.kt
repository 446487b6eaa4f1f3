/*
 * Fetches an app's details by the package name in a bundle on the IO dispatcher, then looks up the
 * matching card in the list to choose between a wait toast and a translucent activity that starts
 * the download. Login results are switched to the main thread and lead either to the success
 * handler or to the phone-verification screen. A login type number picks between installing the
 * selected card, opening the WeChat phone-binding screen, or tracking events and starting an
 * install. Both detail-page openers clear isAnimatorAble before launching.
 */
package com.easy.abroad.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.databinding.FragmentThirdAppBinding
import com.easy.abroad.event.AppStatus
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.ethanhua.skeleton.SkeletonScreen
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThirdAppFragment: BaseFragment<FragmentThirdAppBinding, ThirdAppViewModel>(ThirdAppViewModel::class.java) {

    // Both view models are shared with the hosting activity
    private val mainViewModel: MainViewModel by activityViewModels()
    private val downloadViewModel: DownloadViewModel by activityViewModels()

    /**
     * Starts true and is set false by both openAppDetail overloads just before the detail page
     * opens.
     */
    var isAnimatorAble = true

    private var selectedCard: BasicAppInfoCard? = null

    /**
     * Stays null until assigned, and hideSkeleton does nothing while it is null.
     */
    private var skeletonScreen: SkeletonScreen? = null

    private fun hideSkeleton() {
        // Launched in lifecycleScope, so the hide is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                skeletonScreen?.hide()
            }
        }
    }

    /**
     * The package name may be absent from the bundle; TextUtils.equals treats two nulls as equal,
     * so a null name would match a card whose packageName is also null.
     */
    private fun requestAppDetail(bundle: Bundle) {
        lifecycleScope.launch {
            val packageName = bundle.getString("package_name")
            // Exceptions from the request are caught below, passed to LogUtils.d and shown as a toast,
            // so they never reach the caller.
            withContext(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                try {
                    val response = ApiFactory.apiService().getAppDetail(
                        appId = "",
                        versionCode = -1,
                        packageName = packageName
                    )
                    // Nothing happens and no toast appears when the response failed, has no data
                    // or no appInfo, or the fragment has no activity.
                    if (response.isSucceed() && response.data != null) {
                        response.data?.appInfo?.let { appInfo ->
                            activity?.let { activity ->
                                val card = binding.appListView.data.find {
                                    TextUtils.equals(packageName, it.packageName)
                                }
                                // A card that is not in the list counts as a normal one
                                val status = card?.appStatus ?: AppStatus.NORMAL
                                // Example: if no card in the list has this package name, status
                                // becomes AppStatus.NORMAL, matches neither value branch and goes
                                // to the else branch.
                                when (status) {
                                    AppStatus.DOWNLOADING.value -> {
                                        ToastUtils.showShort("正在下载${card?.name}中,请稍候")
                                    }
                                    AppStatus.INSTALLING.value -> {
                                        ToastUtils.showShort("正在安装${card?.name}中,请稍候")
                                    }
                                    else -> {
                                        TranslucentActivity.start(activity) {
                                            // The download is started with the freshly fetched
                                            // appInfo rather than the list card, and the
                                            // callback's argument is asserted non-null.
                                            downloadApp(it!!, appInfo)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d(e.message)
                    // A cancelled request is logged but shows no failure toast, so leaving the
                    // screen mid-request stays quiet.
                    if (e !is CancellationException) {
                        ToastUtils.showShort("获取应用信息失败,请稍后重试")
                    }
                }
            }
        }
    }

    /**
     * Suspends while switching to the main thread, because it shows toasts and starts activities.
     */
    private suspend fun onLoginResult(response: BaseResponse<UserInfoCard>) {
        withContext(Dispatchers.Main) {
            if (response.isSucceed()) {
                ToastUtils.showShort("登录成功")
                onLoginSuccess()
            } else {
                startActivity(Intent(requireActivity(), LoginVerifyTelActivity::class.java))
                ToastUtils.showShort("登陆失败,切换到其他登陆方式")
            }
        }
    }

    /**
     * Variant that passes the tapped icon view to the detail page; the overload below takes only
     * the activity.
     */
    private fun openAppDetail(ivIcon: ImageView, card: BasicAppInfoCard) {
        isAnimatorAble = false
        AppDetailActivity.startWithIcon(ivIcon, null, card, PageSource._21010.value)
    }

    private fun openAppDetail(activity: FragmentActivity, card: BasicAppInfoCard) {
        isAnimatorAble = false
        AppDetailActivity.start(activity, card, PageSource._21010.value)
    }

    /**
     * serviceName is added only when the card has a name, while serviceChannel is always set to
     * "1".
     */
    private fun MutableMap<String, String>.putServiceInfo(card: BasicAppInfoCard) {
        card.name?.let { put("serviceName", it) }
        put("serviceChannel", "1")
    }

    /**
     * Type values other than 1 to 4 fall through the when and do nothing.
     */
    private fun handleLoginType(type: Int, card: BasicAppInfoCard) {
        when (type) {
            1, 2 -> {
                // The card must be stored before installSelectedCard runs, since the install step
                // reads the stored selection.
                setSelectedCard(card)
                installSelectedCard()
            }
            3 -> {
                startActivity(Intent(requireActivity(), WechatBandTelActivity::class.java).apply {
                    putExtra("isWechatLogin", true)
                })
            }
            4 -> {
                // Both tracking events are sent before the install starts, with the second
                // carrying the package name and an update-entrance flag.
                EventTracker.trackEvent("A0111_4", EventTracker.cardParams(card))
                card.trackEventMap("A24040") {
                    put("pkgName", it.packageName)
                    put("updateAppEntrance", "1")
                }
                startInstall(card)
            }
        }
    }

    /**
     * Overwrites any earlier selection; handleLoginType calls it for login types 1 and 2.
     */
    fun setSelectedCard(selectedCard: BasicAppInfoCard) {
        this.selectedCard = selectedCard
    }

    fun installSelectedCard() {
    }

    private fun onLoginSuccess() {
    }

    private fun downloadApp(activity: TranslucentActivity, card: BasicAppInfoCard) {
    }

    private fun startInstall(card: BasicAppInfoCard) {
    }
}

package com.easy.abroad.viewmodels

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.BuildConfig
import com.easy.abroad.activities.FixStatus
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.AppConfigCard
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.provider.AppConfigCache
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.getAppConfig
import com.calvitia.sdk.SandboxEngine
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页（MainActivity 及其各 tab）共享的 ViewModel：应用配置、版本更新、发现页红点、HMS 提示、WhatsApp 修复进度
 */
class MainViewModel : BaseViewModel() {

    /** 服务端下发的应用配置（application/config/info） */
    val appConfig = MutableLiveData<AppConfigCard?>()

    /** 最新版本信息（cjy_app/latest） */
    val cjyAppCard = MutableLiveData<CjyAppCard?>()

    /** 启动时需提示的更新，弹窗关闭后 consume */
    val appUpdate = ConsumableLiveData<CjyAppCard>()

    /** 发现页未读数 */
    val discoverUnread = MutableLiveData<Int?>()

    /** HMS Core 组件提示 */
    val hmsTips = MutableLiveData<AppDetailPageBean?>()

    val offlineWebReady = MutableLiveData<Boolean>()

    // WhatsApp 修复页
    val whatsappState = MutableLiveData<Boolean?>()
    val loadingState = MutableLiveData<Int>()
    var progress = 0
    var progressType = FixStatus.TYPE_PROGRESS
    var timer: CountDownTimer = createTimer()

    fun initData() {
        appConfig.value = getAppConfig()
        discoverUnread.value = MMKV.defaultMMKV().decodeInt(DISCOVER_UNREAD, 0)
    }

    /** 首次创建（非重建）时检查一次启动更新 */
    fun onFirstCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { ApiFactory.getFileServiceInstance().getLatestCjyApp() }
                .onFailure { LogUtils.e(it) }
                .getOrNull()?.takeIf { it.isSucceed() }?.data?.let { card ->
                    if (card.showOnLaunch && card.versionCode > CURRENT_VERSION_CODE && card.downloadUrl != null) {
                        appUpdate.post(card)
                    }
                }
        }
    }

    fun setOfflineWebReady(ready: Boolean) {
        offlineWebReady.value = ready
    }

    /** 登录状态变化后刷新与用户相关的数据 */
    fun refreshUserInfo() {
        if (AccountManager2.isLoggedIn()) {
            loadUnreadCount()
        }
    }

    fun loadAppConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = runCatching { ApiFactory.getFileServiceInstance().getAppConfig(0L, 0L) }
                .onFailure { LogUtils.e(it) }.getOrNull()
            val card = response?.takeIf { it.isSucceed() }?.data
            if (card != null) {
                AppConfigCache.cachedConfig = card
                MMKV.defaultMMKV().encode("app_config_cache", GsonUtils.toJson(card))
            }
            // The Play search switch and the buy-account page (system/config/getCommonConfig), read by
            // GpSearchPermissionCheck and AccountsPopup.
            runCatching { ApiFactory.getFileServiceInstance().getCommonConfig(mutableMapOf()) }
                .onFailure { LogUtils.e(it) }.getOrNull()?.takeIf { it.isSucceed() }?.data?.configMap?.let {
                    MMKV.mmkvWithID("ap_gp_search").encode("canRequestGpSearch", it.gp_search_switch == true)
                    MMKV.defaultMMKV().encode("buy_google_account_url", it.buy_google_account_url.orEmpty())
                }
            appConfig.postValue(card)
        }
    }

    fun loadUpdateInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { ApiFactory.getFileServiceInstance().getLatestCjyApp() }
                .onFailure { LogUtils.e(it) }
                .getOrNull()?.takeIf { it.isSucceed() }?.let { cjyAppCard.postValue(it.data) }
        }
    }

    fun loadUnreadCount() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                ApiFactory.getFileServiceInstance().getRedPointStatus(mutableMapOf<String, Any>("type" to "FIND_PAGE"))
            }.onFailure { LogUtils.e(it) }.getOrNull()?.takeIf { it.isSucceed() }?.let {
                val count = if (it.data?.status == true) 1 else 0
                MMKV.defaultMMKV().encode(DISCOVER_UNREAD, count)
                discoverUnread.postValue(count)
            }
        }
    }

    /** 华为设备上沙盒内未装 HMS Core 时，取其详情用于提示 */
    fun loadHmsTips() {
        if (!DeviceInfoUtils.isHuaweiFamilyBrand()) return
        viewModelScope.launch(Dispatchers.IO) {
            if (runCatching { SandboxEngine.getInstance().isPackageInstalled(HMS_PACKAGE) }.getOrDefault(true)) return@launch
            runCatching { ApiFactory.getFileServiceInstance().getAppDetail(HMS_PACKAGE, 0, null, HMS_PACKAGE) }
                .onFailure { LogUtils.e(it) }
                .getOrNull()?.takeIf { it.isSucceed() }?.data?.let { hmsTips.postValue(it) }
        }
    }

    fun addWhatsappWhite(key: String, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            val ok = runCatching {
                ApiFactory.getFileServiceInstance().addWhatsappWhite(mutableMapOf<String, Any>("key" to key))?.isSucceed() == true
            }.onFailure { LogUtils.e(it) }.getOrDefault(false)
            whatsappState.postValue(ok)
        }
    }

    fun restartTimer() {
        timer.cancel()
        progress = 0
        progressType = FixStatus.TYPE_PROGRESS
        timer = createTimer().also { it.start() }
        loadingState.value = progress
    }

    private fun createTimer() = object : CountDownTimer(FIX_DURATION, FIX_DURATION / 100) {
        override fun onTick(millisUntilFinished: Long) {
            progress = ((FIX_DURATION - millisUntilFinished) * 100 / FIX_DURATION).toInt().coerceAtMost(99)
            loadingState.value = progress
        }

        override fun onFinish() {
            progress = 100
            progressType = FixStatus.TYPE_FINISH
            loadingState.value = progress
        }
    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /** 一次性事件：观察者处理后调用 [Issue.consume]，未 consume 的在重新观察时再次下发 */
    class ConsumableLiveData<T> : MutableLiveData<ConsumableLiveData.Issue<T>>() {
        class Issue<T>(val content: T) {
            var consumed = false
                private set

            fun consume() {
                consumed = true
            }
        }

        fun post(content: T) = postValue(Issue(content))

        fun observeConsumable(owner: LifecycleOwner, block: (T?, Issue<T>?) -> Unit) {
            observe(owner) { issue ->
                if (issue != null && !issue.consumed) block(issue.content, issue)
            }
        }
    }

    /** 进程内共享的配置读取入口 */
    object Cache {
        fun getAppConfigCard(): AppConfigCard? = AppConfigCache.cachedConfig
        fun getAuthSdkInfo(): String = getAppConfigCard()?.authSdkInfo.orEmpty()
    }

    companion object {
        const val CURRENT_VERSION_CODE = BuildConfig.VERSION_CODE.toLong()
        private const val DISCOVER_UNREAD = "discover_unread"
        private const val HMS_PACKAGE = "com.huawei.hwid"
        private const val FIX_DURATION = 60_000L

        val cache = Cache

        private val authSdkInfoLiveData = MutableLiveData<String>()

        /** 一键登录 SDK 秘钥，随应用配置下发 */
        fun authSdkInfo(): LiveData<String> {
            val info = cache.getAuthSdkInfo()
            if (info.isNotBlank() && authSdkInfoLiveData.value != info) authSdkInfoLiveData.postValue(info)
            return authSdkInfoLiveData
        }
    }
}

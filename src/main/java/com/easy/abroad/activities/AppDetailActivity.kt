package com.easy.abroad.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityAppDetailBinding
import com.easy.abroad.ktx.htmlToPlainText
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.viewmodels.AppDetailViewModel
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用详情页：加载 app/appContainInformationInfo（或由卡片构造的 GP 来源页），下载 / 安装 / 打开 / 升级 / 催更
 * extras: appPkg, pageSource, autoDownload, appSearchKey, isRedirectOwnerInfoPage, no_latest_version
 */
class AppDetailActivity : BaseCompatActivity<ActivityAppDetailBinding>(),
    DownloadQueueManager.DownloadCallback {

    companion object {
        const val EXTRA_APP_PKG = "appPkg"
        const val EXTRA_PAGE_SOURCE = "pageSource"
        const val EXTRA_CARD = "appInfoCard"
        const val EXTRA_AUTO_DOWNLOAD = "autoDownload"

        private fun newIntent(context: Context, card: BasicAppInfoCard, sourcePage: String) =
            Intent(context, AppDetailActivity::class.java).apply {
                putExtra(EXTRA_APP_PKG, card.packageName)
                putExtra(EXTRA_PAGE_SOURCE, sourcePage)
                putExtra(EXTRA_CARD, GsonUtils.toJson(card))
                putExtra("appSearchKey", card.appSerachKey ?: "")
                putExtra("isRedirectOwnerInfoPage", card.isRedirectOwnerInfoPage ?: false)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        fun start(context: Context, basicAppInfoCard: BasicAppInfoCard, sourcePage: String = "") {
            context.startActivity(newIntent(context, basicAppInfoCard, sourcePage))
        }

        /** 以图标（及名称）共享元素转场打开；取不到 Activity 时普通打开 */
        fun startWithTransition(
            view: View,
            nameView: View?,
            basicAppInfoCard: BasicAppInfoCard,
            sourcePage: String = ""
        ) {
            val activity = view.context as? Activity
            if (activity == null) {
                start(view.context, basicAppInfoCard, sourcePage)
                return
            }
            val pairs = mutableListOf(Pair(view, view.transitionName ?: "${basicAppInfoCard.name}_iv"))
            nameView?.let { pairs.add(Pair(it, it.transitionName ?: "${basicAppInfoCard.name}_tv")) }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())
            activity.startActivity(newIntent(activity, basicAppInfoCard, sourcePage), options.toBundle())
        }
    }

    private val viewModel: AppDetailViewModel by viewModels()
    private val loginViewModel: OnKeyLoginViewModel by viewModels()

    private val appPkg by lazy { intent.getStringExtra(EXTRA_APP_PKG) ?: "" }
    private val pageSource by lazy { intent.getStringExtra(EXTRA_PAGE_SOURCE) ?: "" }
    private val startCard: BasicAppInfoCard? by lazy {
        intent.getStringExtra(EXTRA_CARD)?.let {
            runCatching { GsonUtils.fromJson(it, BasicAppInfoCard::class.java) }.getOrNull()
        }
    }

    /** 当前展示的应用 */
    private var appInfo: BasicAppInfoCard? = null

    /** 0 加载中，1 已展示，2 无数据，3 网络错误；每次重试加一后刷新 */
    private var loadState = 0
    private var autoDownloadDone = false

    override fun createBinding(inflater: LayoutInflater): ActivityAppDetailBinding {
        return ActivityAppDetailBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.logoImage.transitionName = "${startCard?.name}_iv"
        startCard?.let { showCard(it) }
        triggerRefresh()
    }

    override fun observeData() {
        super.observeData()
        DownloadQueueManager.addCallback(this)
        val pageHandler = AppDetailPageHandler(this)
        viewModel.detail.observe(this) { pageHandler(it) }
        val userInfoHandler = UserInfoResponseHandler(this)
        loginViewModel.observeLoginResult().observe(this) { userInfoHandler(it) }
        ClickUtils.applySingleDebouncing(binding.backText) { onBackPressed() }
        ClickUtils.applySingleDebouncing(binding.netErrorLayout) { RetryLoadAction(this).invoke() }
        ClickUtils.applySingleDebouncing(binding.downloadButton) { onDownloadClick() }
        ClickUtils.applySingleDebouncing(binding.remindButton) {
            lifecycleScope.launch { requestUpdateCoroutine(appPkg, this@AppDetailActivity) }
        }
    }

    fun getAppInfoCard(): BasicAppInfoCard? = appInfo

    fun getLoadState(): Int = loadState

    fun setLoadState(state: Int) {
        loadState = state
    }

    fun applyLoadState(state: Int) {
        loadState = state
        binding.netErrorLayout.visibility = if (state == 3) View.VISIBLE else View.GONE
        binding.noDataLayout.visibility = if (state == 2) View.VISIBLE else View.GONE
    }

    /** 重新请求详情 */
    fun triggerRefresh() {
        binding.netErrorLayout.visibility = View.GONE
        val card = startCard
        viewModel.loadDetail(card?.id?.toString() ?: "", card?.countryId ?: 0, "", appPkg.ifEmpty { card?.packageName })
    }

    fun handleAppDetail(pageBean: AppDetailPageBean) {
        val error = pageBean.exception
        if (error != null) {
            lifecycleScope.launch { handleLoadError(error) }
            return
        }
        val card = pageBean.appInfo
        if (card == null || card.packageName.isEmpty()) {
            // 后台无此应用时，若进入时带有卡片（如 GP 搜索结果）就以卡片展示
            val fallback = startCard
            if (pageBean.dataSource != AppDetailPageBean.DataSource.GP && fallback != null) {
                lifecycleScope.launch { loadGpPageBean(fallback) }
            } else {
                showNoData()
            }
            return
        }
        showCard(card)
        applyLoadState(1)
        if (intent.getBooleanExtra(EXTRA_AUTO_DOWNLOAD, false) && !autoDownloadDone) {
            autoDownloadDone = true
            onDownloadClick()
        }
    }

    suspend fun handleLoadError(error: Throwable) {
        LogUtils.e(error)
        withContext(Dispatchers.Main) {
            if (appInfo == null) showNetErrorState() else applyLoadState(1)
        }
    }

    fun showNoData() {
        applyLoadState(2)
    }

    fun handleResult(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch { handleUserInfoResult(response) }
    }

    /** 登录门槛通过后：已安装且有新版本则升级，已安装则打开，否则下载 */
    fun invokeHandleInstall() {
        val card = appInfo ?: return
        val installed = runCatching { SandboxEngine.getInstance().isPackageInstalled(card.packageName) }.getOrDefault(false)
        if (installed && !card.canUpgrade) {
            CheckInstalledAction(this).invoke()
            return
        }
        if (card.appStatus != DownloadQueueManager.DownloadStatus.STATUS_QUEUED &&
            card.appStatus != DownloadQueueManager.DownloadStatus.STATUS_DOWNLOADING
        ) {
            DownloadQueueManager.enqueueDownload(card, this, pageSource)
        }
    }

    /** 一键登录，结果经 [UserInfoResponseHandler] 回到 [handleResult] */
    fun requestLogin() {
        OneClickLoginHelper.create4(this, object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(token: String?) {
                loginViewModel.verifyToken(token ?: "")
            }
        }).start()
    }

    private fun onDownloadClick() {
        val card = appInfo ?: return
        ForcedLoginGate.handleCard(this, card, StatusHandler(this))
    }

    private fun showCard(card: BasicAppInfoCard) {
        card.pageSource = pageSource
        appInfo = card
        binding.nameText.text = card.name
        binding.logoImage.loadImageOrAppIcon(card.iconUrl, this, card.packageName)
        if (card.apkFileSize != 0L) {
            binding.sizeText.text = "${card.apkFileSize / 1024 / 1024}MB"
        }
        if (card.downloads > 0) {
            binding.downloadNumberText.text = card.downloads.toString()
        }
        if (!TextUtils.isEmpty(card.summary)) {
            binding.generalDescText.text = card.summary
        }
        card.introduce?.let { binding.descText.text = it.removePrefix("\n").htmlToPlainText() }
        binding.newVersionNameText.text = card.versionName.orEmpty()
        val installedVersion = runCatching { SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.versionName }.getOrNull()
        card.canUpgrade = installedVersion != null && card.versionCode > (runCatching {
            SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.longVersionCode
        }.getOrNull() ?: Long.MAX_VALUE)
        binding.oldVersionNameText.text = installedVersion.orEmpty()
        binding.remindUpdateLayout.visibility =
            if (intent.getBooleanExtra("no_latest_version", false)) View.VISIBLE else View.GONE
        binding.remindAppPromptLayout.visibility = if (card.displayAppHint) View.VISIBLE else View.GONE
        binding.appPromptText.text = card.appPromptMessage.orEmpty()
        val status = DownloadQueueManager.getStatus(card.packageName)
        if (status.first != DownloadQueueManager.DownloadStatus.STATUS_IDLE) {
            card.appStatus = status.first
            card.progress = status.second
        }
        updateButtonState()
    }

    private fun onStatusChanged(pkgName: String, progress: Int? = null) {
        val card = appInfo ?: return
        if (!TextUtils.equals(pkgName, card.packageName)) return
        runOnUiThread {
            val result = DownloadQueueManager.getStatus(pkgName)
            card.appStatus = result.first
            card.progress = progress ?: result.second
            updateButtonState()
        }
    }

    override fun onWaiting(pkgName: String) = onStatusChanged(pkgName)
    override fun onStatusUpdated(pkgName: String, progress: Int) = onStatusChanged(pkgName, progress)
    override fun onDownloading(pkgName: String) = onStatusChanged(pkgName)
    override fun onStopped(pkgName: String) = onStatusChanged(pkgName)
    override fun onChecked(pkgName: String) = onStatusChanged(pkgName)
    override fun onReset(pkgName: String) = onStatusChanged(pkgName)
    override fun onDownloadFailed(pkgName: String, errorMessage: String) = onStatusChanged(pkgName)
    override fun onError(pkgName: String, errorMessage: String) = onStatusChanged(pkgName)

    private fun updateButtonState() {
        val card = appInfo ?: return
        val installed = runCatching { SandboxEngine.getInstance().isPackageInstalled(card.packageName) }.getOrDefault(false)
        val button = binding.downloadButton
        when (card.appStatus) {
            DownloadQueueManager.DownloadStatus.STATUS_QUEUED ->
                button.updateWithColor(R.drawable.rectangle_green_stroke, "等待下载中", "#12B27D", false)
            DownloadQueueManager.DownloadStatus.STATUS_DOWNLOADING,
            DownloadQueueManager.DownloadStatus.STATUS_UPDATING -> {
                button.setProgress(card.progress)
                button.updateWithColor(R.drawable.rectangle_green_stroke, "下载中 ${card.progress}%", "#12B27D", false)
            }
            DownloadQueueManager.DownloadStatus.STATUS_ERROR,
            DownloadQueueManager.DownloadStatus.STATUS_FAILED ->
                button.updateWithColor(R.drawable.rectangle_orange_solid, "重试", "#ffffff", true)
            DownloadQueueManager.DownloadStatus.STATUS_SUCCESS ->
                button.updateWithColor(R.drawable.rectangle_grey_solid, "安装中", "#ffffff", false)
            DownloadQueueManager.DownloadStatus.STATUS_PAUSED ->
                button.updateWithColor(R.drawable.rectangle_green_stroke, "继续", "#12B27D", true)
            else -> when {
                installed && card.canUpgrade ->
                    button.updateWithColor(R.drawable.rectangle_green_solid, "升级", "#ffffff", true)
                installed ->
                    button.updateWithColor(R.drawable.rectangle_green_solid, "打开", "#ffffff", true)
                else ->
                    button.updateWithColor(R.drawable.rectangle_green_stroke, getString(R.string.text_app_download), "#12B27D", true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateButtonState()
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadQueueManager.removeCallback(this)
    }
}

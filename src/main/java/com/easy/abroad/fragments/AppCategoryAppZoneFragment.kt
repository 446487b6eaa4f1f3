/*
 * Shows the apps of one category in a pull-to-refresh list. Cards come as a flow from
 * AppViewModel; each batch gets its local status, is grouped by classify name and is handed to the
 * adapter. Pulling down or up does not reload this list: it posts a CodeEvent for position - 1 or
 * + 1 so a neighbouring page can be shown. A status tap stores the card in basicAppInfoCard and
 * goes through ForcedLoginGate, which may request a one-click phone login. A successful login,
 * verified by OnKeyLoginViewModel and delivered to handleLoginResponse, then starts the download
 * of that stored card.
 */
package com.easy.abroad.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.adapters.app.AppCategoryAppZoneAdapter
import com.easy.abroad.adapters.app.groupByClassifyName
import com.easy.abroad.databinding.FragmentAppCategoryAppZoneBinding
import com.easy.abroad.databinding.LayoutAppEmptyBinding
import com.easy.abroad.download.CategoryProgressListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.event.CodeEvent
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.StartupNotifier
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.AlphaSetListener
import com.easy.abroad.ktx.fadeOut
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.startDownload
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.reportDownloadStart
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.viewmodels.AppViewModel
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AppCategoryAppZoneFragment : BaseCompatFragment<FragmentAppCategoryAppZoneBinding>(),
    OnRefreshLoadMoreListener {

    companion object {
        const val KEY_FROM_PAGE = "fromPage"
        const val KEY_POSITION = "position"
        const val KEY_PREVIOUS_NAME = "previousName"
        const val KEY_NEXT_NAME = "nextName"

        /**
         * Packs every parameter into the arguments Bundle; initViews reads the same keys back, so
         * a key renamed on only one side silently falls back to its default, such as "4" for
         * fromPage.
         */
        @JvmStatic
        fun newInstance(
            countryId: Int,
            id: Int,
            fromPage: String = "4",
            position: Int,
            previousName: String,
            nextName: String,
            isSearch: Boolean = false,
            appSearchKey: String = ""
        ): AppCategoryAppZoneFragment {
            return AppCategoryAppZoneFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_country_id", countryId)
                    putInt("key_id", id)
                    putString(KEY_FROM_PAGE, fromPage)
                    putInt(KEY_POSITION, position)
                    putString(KEY_PREVIOUS_NAME, previousName)
                    putString(KEY_NEXT_NAME, nextName)
                    putBoolean("isSearch", isSearch)
                    putString("appSearchKey", appSearchKey)
                }
            }
        }
    }

    /**
     * Assigned in initViews and released in onDestroy, so initViews must have run before the
     * fragment is destroyed, or the lateinit access throws.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler
    private var id = 0
    private var countryId = 0
    private var position = 0
    private var isSearch = false
    /**
     * Holds the last card whose status button was tapped, so installCurrentApp can still act on it
     * after the asynchronous login result arrives.
     */
    private var basicAppInfoCard: BasicAppInfoCard? = null
    private var page = 1

    private var fromPage = "4"
    private val appAdapter = AppCategoryAppZoneAdapter()
    private var previousName: String = ""
    private var nextName: String = ""

    //APP搜索情况下使用
    private var appSearchKey: String = ""

    /**
     * Kept so loadAppList can cancel the running collection before starting another; otherwise two
     * collectors could both call setList.
     */
    private var loadJob: Job? = null

    private val appViewModel: AppViewModel by viewModels()
    private val keyLoginViewModel: OnKeyLoginViewModel by viewModels()
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAppCategoryAppZoneBinding =
        FragmentAppCategoryAppZoneBinding.inflate(inflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews() {
        // The listener passes download progress to appAdapter; the override only adds a tracking
        // event when the fragment is resumed and the download reached COMPLETE.
        appDownloadDelegate =
            UninstallEventHandler(object : CategoryProgressListener(appAdapter, false) {
                override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
                    super.onFinished(state, pkgName, msg)
                    if (isResumed && state == DownloadState.COMPLETE) {
                        trackEventMap("A24020") {
                            put("installAppEntrance", fromPage)
                            put("pkgName", pkgName)
                        }
                    }
                }
            })
        val args = arguments
        // Arguments may be null, so every field falls back to the same default that newInstance
        // uses.
        id = args?.getInt("key_id", 0) ?: 0
        countryId = args?.getInt("key_country_id", 0) ?: 0
        fromPage = args?.getString(KEY_FROM_PAGE, "4") ?: "4"
        position = args?.getInt(KEY_POSITION, 0) ?: 0
        previousName = args?.getString(KEY_PREVIOUS_NAME, "") ?: ""
        nextName = args?.getString(KEY_NEXT_NAME, "") ?: ""
        appSearchKey = args?.getString("appSearchKey", "") ?: ""
        isSearch = args?.getBoolean("isSearch", false) ?: false
        binding.recyclerItem.setHasFixedSize(true)
        (binding.recyclerItem.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Without a previous page there is nothing to switch to, so pull-down is disabled and
        // onRefresh can never post position - 1.
        if (previousName.isNotEmpty()) {
            binding.rlHeader.setHeaderText("下拉继续浏览 $previousName")
        } else {
            // 关闭下拉刷新功能
            binding.smartRefresh.setEnableRefresh(false)
        }
        // Likewise, with no next page the footer is hidden and load-more is off, so onLoadMore
        // never posts position + 1.
        if (nextName.isNotEmpty()) {
            binding.rlFooter.visibility = View.VISIBLE
            binding.rlFooter.setFooterText("上拉继续浏览 $nextName")
        } else {
            binding.rlFooter.visibility = View.GONE
            // 关闭上拉加载功能
            binding.smartRefresh.setEnableLoadMore(false)
        }
        binding.smartRefresh.setEnableOverScrollBounce(false) // 关闭向下回弹功能
        binding.smartRefresh.setOnRefreshLoadMoreListener(this)
        binding.recyclerItem.adapter = appAdapter
        if (appAdapter.data.isEmpty()) {
        }
        // The login result arrives here after verifyToken and is turned into install or fallback
        // handling.
        keyLoginViewModel.observeLoginResult().observe(this) {
            handleLoginResponse(it)
        }
    }

    override fun initData() {
        // Maps view-model refresh states onto the refresh layout; NO_MORE_DATA ends only a
        // refresh, not a load-more.
        appViewModel.refreshStateLiveData.observe(this) {
            when (it.refreshState) {
                RefreshState.FINISH_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                }

                RefreshState.FINISH_LOAD_MORE -> {
                    binding.smartRefresh.finishLoadMore()
                }

                RefreshState.NO_MORE_DATA -> {
                    binding.smartRefresh.finishRefresh()
                }

                // An error ends the refresh and also any load-more still running, so neither
                // indicator stays stuck.
                RefreshState.ERR_RESET_REFRESH -> {
                    binding.smartRefresh.finishRefresh()
                    if (binding.smartRefresh.isLoading) {
                        binding.smartRefresh.finishLoadMore()
                    }
                }

                else -> {}
            }
        }
        // An error shows the full-page error view only when no cards are shown yet; with existing
        // cards it shows a toast instead. Any page state fades out the skeleton after 300 ms.
        appViewModel.pageStateLive.observe(this) {
            if (it.state == PageStatus.ERROR) {
                if (appAdapter.data.isEmpty()) {
                    binding.flNetError.root.visibility = View.VISIBLE
                } else {
                    ToastUtils.showShort(it.msg)
                }
            } else {
                binding.flNetError.root.visibility = View.GONE
            }
            binding.recyclerItem.postDelayed({
                binding.frameSkeleton.fadeOut()
            }, 300)
        }


        // Inside the gate callback, `it` is the gate's Int result, not the card. Results 1 and 2
        // ask for a phone login, 4 installs at once, and any other value does nothing.
        appAdapter.onClickStatus = {
            basicAppInfoCard = it
            if (isSearch) {
                it.pageSource = PageSource._23340.code
            } else {
                it.pageSource = PageSource._11200.code
            }
            //结合登录情况实现的统一处理Status
            ForcedLoginGate.handleCard(requireActivity(), it) {
                when (it) {
                    1, 2 -> {
                        requestPhoneNumber()
                    }

                    4 -> {
                        installCurrentApp()
                    }
                }
            }

        }
        // Only cards with itemType 0 react to a tap; other item types are ignored.
        appAdapter.onClickItem = { basicAppInfoCard, ivIcon ->
            if (basicAppInfoCard.itemType == 0) {
                //先检查app的isRedirect
                if (basicAppInfoCard.isRedirectGp && basicAppInfoCard.isRedirectOwnerInfoPage == false) {
                    basicAppInfoCard.checkGooglePlayAccess(requireActivity() as AppCompatActivity) {
                        //跳转GP
                        val pkg = basicAppInfoCard.packageName
                        // When launchPackageCheck returns false, the market details page opens; a
                        // null context ends the lambda without opening anything.
                        if (!GoogleAccessChecker.launchPackageCheck(pkg, requireActivity() as AppCompatActivity)) {
                            AppLauncher.openMarketDetailsWithLoading(this@AppCategoryAppZoneFragment.context ?: return@checkGooglePlayAccess
                            , basicAppInfoCard.packageName)
                        }
                    }
                } else {
                    // The icon's transition name comes from the card name, so the detail activity
                    // can match the shared element.
                    ivIcon.transitionName = basicAppInfoCard.name + "_iv"
                    if (isSearch) {
                        basicAppInfoCard.pageSource = PageSource._21070.code
                    } else {
                        basicAppInfoCard.pageSource = PageSource._21020.code
                    }
                    basicAppInfoCard.appSerachKey = appSearchKey
                    // 进入应用详情
                    AppDetailActivity.startWithTransition(
                        ivIcon,
                        null,
                        basicAppInfoCard,
                        basicAppInfoCard.pageSource ?: PageSource._11000.code
                    )
                }
            }
        }

        // The retry button is debounced and acts only when the network is connected. It reloads
        // and fades the skeleton in from 0 to 1 over 300 ms; the page-state observer fades it out
        // again.
        ClickUtils.applySingleDebouncing(binding.flNetError.errorRefresh) { view ->
            if (NetworkUtils.isConnected()) {
                binding.flNetError.root.visibility = View.GONE
                binding.frameSkeleton?.apply {
                    //设置动画
                    loadAppList()
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(300L)
                        .setListener(AlphaSetListener(this, 1f))
                }
            }
        }
    }

    /**
     * 按分类加载
     */
    //Fragment数据通知
    private inner class AppListCollector(private val fragment: AppCategoryAppZoneFragment) :
        FlowCollector<List<BasicAppInfoCard>?> {
        /**
         * A null emission is ignored and the previous list stays. Each non-null batch replaces the
         * adapter data, posts the first-run event and sets an empty view when no cards remain.
         */
        override suspend fun emit(value: List<BasicAppInfoCard>?) {
            if (value == null) return

            val processed = refreshCardsStatus(value)
            val grouped = processed.groupByClassifyName()
            fragment.appAdapter.setList(grouped)

            StartupNotifier.INSTANCE.postFirstRunEvent()

            if (fragment.appAdapter.data.isEmpty()) {
                val emptyBinding = LayoutAppEmptyBinding.inflate(fragment.layoutInflater)
                emptyBinding.tvError.text = "暂无应用"
                fragment.appAdapter.setEmptyView(emptyBinding.root)
            }
        }
    }

    /**
     * 加载APP列表
     */
    private fun loadAppList() {
        // Each call cancels the previous collection and starts a new one in lifecycleScope, which
        // stays active until the fragment's lifecycle is destroyed.
        loadJob?.cancel()
        // lifecycleScope ties the collection to the fragment's lifecycle, not to its view.
        loadJob = lifecycleScope.launch {
            appViewModel.fetchAppList(countryId, id).collect(AppListCollector(this@AppCategoryAppZoneFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appDownloadDelegate.unregisterListeners()
    }


    /**
     * The first resume with no cards loads them; later resumes only jump back to the top.
     */
    override fun onResume() {
        super.onResume()
        // 检查数据是否已加载
        if (appAdapter.data.isEmpty()) {
            loadAppList()
        } else {
            scrollListToTop(0)
        }
    }

    /**
     * The refresh indicator closes after 1000 ms. The event carries the neighbouring position; for
     * example, position 3 posts CodeEvent(2).
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        binding.smartRefresh.finishRefresh(1000)
        // 通过EventBus发送数据
        org.greenrobot.eventbus.EventBus.getDefault().post(CodeEvent(position - 1))
    }

    /**
     * Same as onRefresh in the other direction; for example, position 3 posts CodeEvent(4).
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        binding.smartRefresh.finishLoadMore(1000)
        // 通过EventBus发送数据
        org.greenrobot.eventbus.EventBus.getDefault().post(CodeEvent(position + 1))
    }

    /**
     * Lets outside code set the card that a later installCurrentApp will use.
     */
    fun setBasicAppInfoCard(value: BasicAppInfoCard?) {
        basicAppInfoCard = value
    }

    /**
     * Success installs the stored card. Failure opens LoginVerifyTelActivity so the user can log
     * in another way.
     */
    private fun handleLoginResponse(baseResponse: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            if (baseResponse.isSucceed) {
                ToastUtils.showShort("登录成功")
                // 安装应用
                installCurrentApp()
            } else {
                // 登录失败分情况处理
                startActivity(Intent(requireActivity(), LoginVerifyTelActivity::class.java))
                ToastUtils.showShort("登陆失败,切换到其他登陆方式")
            }
        }
    }

    fun getBasicAppInfoCard(): BasicAppInfoCard? {
        return basicAppInfoCard
    }

    /**
     * Does nothing when no card is stored or its appStatus is 1 or 4. Otherwise it copies the
     * search key onto the card, reports the start with source _21000 and downloads with fromPage
     * as the entrance.
     */
    private fun installCurrentApp() {
        if (basicAppInfoCard != null) {
            if (basicAppInfoCard!!.appStatus == 1
                || basicAppInfoCard!!.appStatus == 4
            ) {
                return
            }
            basicAppInfoCard!!.appSerachKey = appSearchKey
            basicAppInfoCard!!.reportDownloadStart(PageSource._21000.code)
            basicAppInfoCard?.startDownload(requireActivity() as AppCompatActivity, fromPage)
        }
    }

    /**
     * On success a null access code is sent as an empty string; the verification result comes back
     * through the observer set in initViews.
     */
    fun requestPhoneNumber() {
        OneClickLoginHelper.create4(requireActivity(), object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(accessCode: String?) {
                keyLoginViewModel.verifyToken(accessCode ?: "")
            }
        }).start()
    }


    /**
     * Returns early on an empty list, so there is no scroll when no rows exist.
     */
    fun scrollListToTop(visibleItemCount: Int) {
        if (appAdapter.data.isEmpty()) {
            return
        }
        binding.recyclerItem.scrollToPosition(0)
    }

    /**
     * Switches this page to another country and category, scrolls existing rows to the top,
     * reloads and fades the skeleton in. It uses binding, so it needs the view to exist.
     */
    fun restoreAndShow(countryId: Int, id: Int) {
        this.countryId = countryId
        this.id = id
        binding.frameSkeleton?.apply {
            if (appAdapter.data.isNotEmpty()) {
                binding.recyclerItem.scrollToPosition(0)
            }
            loadAppList()
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(300L)
                .setListener(AlphaSetListener(this, 1f))
        }
    }
}

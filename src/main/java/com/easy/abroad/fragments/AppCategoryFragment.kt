/*
 * Shows one country's app zones as a vertical name list beside a ViewPager2 with one page fragment
 * per zone. Arguments read in initViews feed loadAppZones, which collects zones from
 * categoryViewModel; each non-null result fills the name adapter and then rebuilds the pager. List
 * clicks and CodeEvent both go through selectZone, which keeps list selection, pager page,
 * background, analytics and scroll limits in step. A country change arrives through setCountry or
 * a CountryInfo event, moves selection back to zone 0 and reloads. When opened from page "4",
 * onResume also collects a flag from controllerViewModel that may open a rating dialog.
 */
package com.easy.abroad.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.adapters.app.AppCategoryAdapter
import com.easy.abroad.databinding.FragmentAppCategory2Binding
import com.easy.abroad.dialog.ScoreDialog
import com.easy.abroad.event.CodeEvent
import com.easy.abroad.event.CountryInfo
import com.easy.abroad.event.EventSubscriber
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.AlphaSetListener
import com.easy.abroad.ktx.UserActivityStats
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.popup.SelectGuidePopup
import com.easy.abroad.viewmodels.AppCategoryControllerViewModel
import com.easy.abroad.viewmodels.AppCategoryViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the network listener so that reconnecting reloads the zones; it is registered only
 * between onStart and onStop.
 */
class AppCategoryFragment : BaseCompatFragment<FragmentAppCategory2Binding>(),
    NetworkUtils.OnNetworkStatusChangedListener {

    companion object {
        /**
         * Same key is written by newInstance and read in initViews; its default "4" is the only
         * value for which onResume starts the rating check.
         */
        const val FROM_PAGE_KEY = "fromPage"

        /**
         * create Category instance
         */
        @JvmStatic
        fun newInstance(
            countryId: Int, countryName: String, fromPage: String = "4",
            isSearch: Boolean = false, appSearchKey: String = ""
        ): AppCategoryFragment {
            // These keys must match the ones read in initViews, or the fragment falls back to its
            // defaults.
            val bundle = Bundle()
            bundle.putInt("countryId", countryId)
            bundle.putString("countryName", countryName)
            bundle.putBoolean("isSearch", isSearch)
            bundle.putString("appSearchKey", appSearchKey)
            bundle.putString(FROM_PAGE_KEY, fromPage)
            val fragment = AppCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by the flow in collectShouldPromptScore and cleared at the start of
     * showScorePromptIfNeeded, so one true value leads to one eligibility check.
     */
    private var shouldPromptScore = false
    /**
     * Kept so that each call to collectShouldPromptScore cancels the previous collector before
     * starting a new one, leaving at most one running.
     */
    private var scoreCollectJob: Job? = null
    private var isSearch = false
    /**
     * Dismissed by updatePopupEnabled(false); this class never assigns it.
     */
    var guidePopup: SelectGuidePopup? = null
    private val categoryViewModel: AppCategoryViewModel by viewModels()
    private val controllerViewModel: AppCategoryControllerViewModel by viewModels()

    private val categoryAdapter = AppCategoryAdapter()
    /**
     * Starts at 1, but initViews overwrites it with -1 when the arguments hold no countryId.
     */
    private var countryId: Int = 1
    private var countryName: String = ""
    private var fromPage: String = ""
    private var appSearchKey: String = ""

    var popupEnabled = true
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppCategory2Binding {
        return FragmentAppCategory2Binding.inflate(inflater)
    }

    /**
     * Arguments must be read before loadAppZones, which uses countryId; setupViews runs first so
     * the list has its adapter before any zones arrive.
     */
    override fun initViews() {
        Analytics.trackEvent(this, "A23040")
        // Must stay paired with the unregister in onDestroyView, so events are handled only while
        // the view exists.
        EventBus.getDefault().register(this) // register event
        setupViews()
        countryId = arguments?.getInt("countryId", -1) ?: -1
        countryName = arguments?.getString("countryName") ?: ""
        appSearchKey = arguments?.getString("appSearchKey") ?: ""
        fromPage = arguments?.getString(FROM_PAGE_KEY, "4") ?: "4"
        isSearch = arguments?.getBoolean("isSearch") ?: false
        loadAppZones()
        updateScrollControls()
    }

    override fun initData() {
        // Any page state hides the skeleton; only ERROR shows the network-error layout, and every
        // other state hides it.
        categoryViewModel.pageStateLive.observe(this) {
            binding.frameSkeleton.isVisible = false
            if (it.state == PageStatus.ERROR) {
                binding.flNetError.root.isVisible = true
            } else {
                binding.flNetError.root.isVisible = false
            }
        }
        // Debounced retry button that does nothing while offline. When online it posts
        // EventSubscriber, which this fragment's own onRefreshEvent also receives, then loads
        // zones and fades the skeleton in from 0 to 1 over 300 ms.
        ClickUtils.applySingleDebouncing(binding.flNetError.errorRefresh) {
            if (NetworkUtils.isConnected()) {
                binding.flNetError.root.isVisible = false
                binding.frameSkeleton?.let { frameSkeleton ->
                    EventBus.getDefault().post(EventSubscriber())
                    loadAppZones()
                    frameSkeleton.alpha = 0f
                    frameSkeleton.visibility = View.VISIBLE
                    frameSkeleton.animate()
                        .alpha(1f).setDuration(300)
                        .setListener(AlphaSetListener(frameSkeleton, 1f))
                }
            }
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        loadAppZones()
    }

    override fun onDisconnected() {}

    /**
     * Disabling dismisses any open guide popup; enabling only records the flag.
     */
    fun updatePopupEnabled(enabled: Boolean) {
        popupEnabled = enabled
        LogUtils.d(enabled)
        if (!enabled) {
            guidePopup?.dismiss()
        }
    }

    /**
     * A flag that is already pending triggers the check at once. Otherwise a collector runs on the
     * view lifecycle scope using IO, and each true emission triggers the check. With no view
     * lifecycle owner no job starts and scoreCollectJob becomes null.
     */
    private fun collectShouldPromptScore() {
        if (shouldPromptScore) {
            showScorePromptIfNeeded()
        } else {
            scoreCollectJob?.cancel()
            scoreCollectJob = viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                controllerViewModel.observeSucceed().collect {
                    shouldPromptScore = it
                    if (shouldPromptScore) {
                        showScorePromptIfNeeded()
                    }
                }
            }
        }
    }

    /**
     * 30 days in milliseconds: 30*24*60*60 = 2,592,000 as Int, and the 1000L factor makes the
     * product the Long 2,592,000,000, which is above Int.MAX_VALUE.
     */
    private val skipScoreIntervalMillis = 30 * 24 * 60 * 60 * 1000L

    /**
     * Reads both values from MMKV on IO. The dialog opens only if the user never skipped (0) or
     * skipped at least 30 days ago, is active, first used the app over three days ago and has at
     * least 30 uses. Example: a skip 10 days ago gives 864,000,000 ms, which is under
     * 2,592,000,000, so nothing is shown.
     */
    private fun showScorePromptIfNeeded() {
        shouldPromptScore = false
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            val skipScoreAt = MMKV.defaultMMKV().decodeLong("is_skip_score", 0)
            val appUseCount = MMKV.defaultMMKV().decodeInt("app_use_count", 0)
            // 从未跳过评分，或距上次跳过已超过间隔
            if (skipScoreAt == 0L || System.currentTimeMillis() - skipScoreAt >= skipScoreIntervalMillis) {
                // 满足使用条件且打开次数不少于 30 次时弹出评分弹窗
                if (UserActivityStats.isActiveUser && UserActivityStats.isFirstUseOverThreeDays && appUseCount >= 30) {
                    // The dialog must be created and shown on the main thread, so it switches
                    // context here.
                    withContext(Dispatchers.Main) {

                        val scoreDialog = ScoreDialog(requireContext())
                        scoreDialog.listener = object : ScoreDialog.Listener {
                            // Only skipping writes the timestamp, which restarts the 30-day
                            // window; picking a score does not write it.
                            override fun onSkip() {
                                MMKV.defaultMMKV().encode("is_skip_score", System.currentTimeMillis())
                                scoreDialog.dismiss()
                            }

                            override fun onScoreSelected(score: Int) {
                                submitScore(score, scoreDialog)
                            }
                        }

                        scoreDialog.show()
                    }
                }
            }
        }

    }

    /**
     * Shows a spinner and collects updateCategory(score) on IO. Every emission dismisses the
     * spinner on the main thread. Only true also closes the rating dialog, so after false it stays
     * open for another attempt.
     */
    private fun submitScore(score: Int, dialog: ScoreDialog) {
        XPopup.Builder(requireContext())
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .asLoading("请稍候...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
            .show().also { loadingPopup ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                    controllerViewModel.updateCategory(score).collect {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            if (it) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Runs on the fragment's lifecycleScope, not the view's. Null emissions are skipped; each
     * non-null list refreshes names and pages and fades the content in over 500 ms. Each call
     * launches its own collection.
     */
    private fun loadAppZones() {
        lifecycleScope.launch {
            categoryViewModel.loadZones(countryId).collect { zones ->
                if (zones == null) return@collect
                binding.constraintContent?.let { contentLayout ->
                    updateZoneNames(zones)
                    contentLayout.alpha = 0f
                    contentLayout.visibility = View.VISIBLE
                    contentLayout.animate()
                        .alpha(1f).setDuration(500)
                        .setListener(AlphaSetListener(contentLayout, 1f))
                }
            }
        }
    }

    /**
     * Swiping is turned off so pages change only through selectZone. Change animations are
     * disabled so re-binding the selected row does not cross-fade. The cast expects the
     * RecyclerView's item animator to be a SimpleItemAnimator.
     */
    private fun setupViews() {
        binding.vpContent.isUserInputEnabled = false
        binding.vpContent.offscreenPageLimit = 1
        binding.vpContent.isUserInputEnabled = false
        binding.recyclerCategory.setHasFixedSize(true)
        (binding.recyclerCategory.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerCategory.layoutManager = LinearLayoutManager(context)
        binding.recyclerCategory.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { _, _, position ->
            selectZone(position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this) // unregister event
    }

    /**
     * Reports the page codes whenever the fragment becomes shown; onResume calls this with false,
     * so the report also runs on every resume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            PageVisibilityTracker.trackPagePaused(PageSource._11000.code, PageSource._11200.code)
        }
    }

    override fun onResume() {
        super.onResume()
        // The rating check runs only while visible and only when opened from page "4".
        if (isVisible && fromPage == "4") {
            collectShouldPromptScore()
        }
        onHiddenChanged(false)

    }

    /**
     * Refresh requests are ignored while offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: EventSubscriber) {
        if (NetworkUtils.isConnected()) {
            loadAppZones()
        }
    }

    /**
     * Does the same as setCountry but is triggered by a CountryInfo event; it is skipped until the
     * binding exists, and an empty name keeps the previous one. launchWhenResumed delays the work
     * until the fragment is resumed. When zones already exist, selection goes to 0 and
     * CodeEvent(0) makes onShowSlideEvent show the first page before the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setDeskNewCountryId(event: CountryInfo) {
        if (!bound) return
        this.countryId = event.countryId
        event.countryName.takeIf { it.isNotEmpty() }?.let { this.countryName = it }
        lifecycleScope.launchWhenResumed {
            binding.frameSkeleton?.let { frameSkeleton ->
                if (categoryAdapter.data.isNotEmpty()) {
                    categoryAdapter.selectedPosition = 0
                    // 直接通知
                    EventBus.getDefault().post(CodeEvent(0))
                }
                loadAppZones()
                frameSkeleton.alpha = 0f
                frameSkeleton.visibility = View.VISIBLE
                frameSkeleton.animate()
                    .alpha(1f).setDuration(300)
                    .setListener(AlphaSetListener(frameSkeleton, 1f))
            }
            // Logged with countryName as updated above.
            Analytics.trackEventMap(this, "A23020") {
                put("appAreaName", countryName)
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSlideEvent(event: CodeEvent) {
        val position = event.code
        if (position >= 0) {
            if (position < categoryAdapter.data.size) {
                selectZone(position)
                binding.recyclerCategory.scrollToPosition(position)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    /**
     * Direct form of setDeskNewCountryId, with the same guard, the same reset to zone 0 and the
     * same reload.
     */
    fun setCountry(countryId: Int, countryName: String = "") {
        if (!bound) return
        this.countryId = countryId
        countryName.takeIf { it.isNotEmpty() }?.let { this.countryName = it }
        lifecycleScope.launchWhenResumed {
            binding.frameSkeleton?.let { frameSkeleton ->
                if (categoryAdapter.data.isNotEmpty()) {
                    categoryAdapter.selectedPosition = 0
                    // 直接通知
                    EventBus.getDefault().post(CodeEvent(0))
                }
                loadAppZones()
                frameSkeleton.alpha = 0f
                frameSkeleton.visibility = View.VISIBLE
                frameSkeleton.animate()
                    .alpha(1f).setDuration(300)
                    .setListener(AlphaSetListener(frameSkeleton, 1f))
            }
            Analytics.trackEventMap(this, "A23020") {
                put("appAreaName", countryName)
            }
        }
    }

    /**
     * The first zone allows overscroll only at the top and the last zone only at the bottom;
     * middle zones allow neither, and refresh is always off. With one zone, position 0 takes the
     * first branch, so the bottom stays disabled. Must run again whenever selectedPosition
     * changes.
     */
    private fun updateScrollControls() {
        if (categoryAdapter.selectedPosition == 0) {
            binding.scrollRoot.setEnableOverScrollDrag(true)
            binding.scrollRoot.setEnablePureScrollMode(true)
            binding.scrollRoot.setEnableNestedScroll(true)
            binding.scrollRoot.disableTop = false
            binding.scrollRoot.disableBottom = true
        } else if (categoryAdapter.selectedPosition == categoryAdapter.data.size - 1) {// activate bottom refresh
            binding.scrollRoot.setEnableOverScrollDrag(true)
            binding.scrollRoot.setEnablePureScrollMode(true)
            binding.scrollRoot.setEnableNestedScroll(true)
            binding.scrollRoot.disableTop = true
            binding.scrollRoot.disableBottom = false
        } else {
            binding.scrollRoot.setEnableOverScrollDrag(false)
            binding.scrollRoot.setEnablePureScrollMode(false)
            binding.scrollRoot.setEnableNestedScroll(false)
            binding.scrollRoot.disableTop = true
            binding.scrollRoot.disableBottom = true
        }
        binding.scrollRoot.setEnableRefresh(false)
    }

    /**
     * Builds a new pager adapter from each loaded list and gives every page its neighbours' names,
     * blank at the ends. Example: for [A, B, C], page 0 gets "" and "B" and page 2 gets "B" and
     * "". Reads categoryAdapter.data[0], so updateZoneNames must fill the adapter first.
     */
    private fun setUp(list: List<AppZoneEntity>) {
        if (list.isEmpty()) return
        if (!isAdded) return
        binding.vpContent.adapter = object : FragmentStateAdapter(this@AppCategoryFragment) {
            override fun getItemCount(): Int = list.size

            override fun createFragment(position: Int): androidx.fragment.app.Fragment {
                val prevZoneName = if (position <= 0) {
                    ""
                } else {
                    list[position - 1].name ?: ""
                }
                val nextZoneName = if (position >= list.size - 1) {
                    ""
                } else {
                    list[position + 1].name ?: ""
                }
                return AppCategoryAppZoneFragment.newInstance(
                    countryId,
                    list[position].id,
                    fromPage,
                    position,
                    prevZoneName,
                    nextZoneName,
                    isSearch,
                    appSearchKey = appSearchKey
                )
            }
        }
        binding.vpContent.setCurrentItem(0)
        Analytics.trackEventMap(categoryAdapter.data[0], "A23030") {
            put("appAreaName", countryName)
            put("appClassifyName", it)
        }
    }

    /**
     * Null names become "", so list positions still match zones. An empty list returns before the
     * adapter is touched, leaving earlier zones in place.
     */
    private fun updateZoneNames(list: List<AppZoneEntity>) {
        val names = mutableListOf<String>()
        val cateList = mutableListOf<String>()
        list.forEach {
            names.add(it.name ?: "")
        }
        if (names.isEmpty()) return

        categoryAdapter.setNewInstance(names)
        setUp(list)
    }

    /**
     * Jumps to the page without animation and gives the first zone a different background.
     * data[position] must exist: onShowSlideEvent checks the range, and clicks come from the
     * adapter's own rows. Scroll limits are updated last because they depend on the new
     * selectedPosition.
     */
    private fun selectZone(position: Int) {
        categoryAdapter.selectedPosition = position
        binding.vpContent.setCurrentItem(position, false)
        if (position == 0) {
            binding.vpContent.setBackgroundResource(R.color.twhd_001)
        } else {
            binding.vpContent.setBackgroundResource(R.drawable.bg_hh_001_r16_topleft)
        }
        Analytics.trackEventMap(categoryAdapter.data[position], "A23030") {
            put("appAreaName", countryName)
            put("appClassifyName", it)
        }
        updateScrollControls()
    }

}

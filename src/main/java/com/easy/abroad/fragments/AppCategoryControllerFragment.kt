/*
 * Shows the app's categories as a ViewPager2 of AppCategoryFragment pages joined to a TabLayout,
 * with a "全部" tab added in front of the country cards that the view model loads. A skeleton covers
 * the content until the first page state arrives, and a network error panel offers a retry that
 * loads the categories again. A one-time slide hint is shown when an EventBus event asks for it,
 * and MMKV records that it has been shown. On resume a rating dialog may appear, gated by MMKV
 * values and a success flow from the view model, and a chosen score is submitted through the view
 * model.
 */
package com.easy.abroad.fragments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.FragmentAppCategoryControllerBinding
import com.easy.abroad.dialog.ScoreDialog
import com.easy.abroad.helper.AppSlideHintEntity
import com.easy.abroad.ktx.UserActivityStats
import com.easy.abroad.ktx.gone
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.listeners.ViewClickListener
import com.easy.abroad.model.CountryCard
import com.easy.abroad.viewmodels.AppCategoryControllerViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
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

class AppCategoryControllerFragment : BaseCompatFragment<FragmentAppCategoryControllerBinding>(),
    ViewClickListener {
    private val viewModel: AppCategoryControllerViewModel by viewModels()

    /**
     * Holds the list last passed to setUpTabs, which includes the "全部" entry at index 0.
     */
    private var countries: List<CountryCard>? = null

    /**
     * Last value received from viewModel.observeSucceed(). Once it is true, observeScoreSwitch
     * goes straight to showScoreDialog.
     */
    private var scoreSwitchEnabled = false

    /**
     * Keeps the running collector so repeated resumes do not start a second collection of
     * observeSucceed().
     */
    private var scoreJob: Job? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        rootView: ViewGroup?
    ): FragmentAppCategoryControllerBinding {
        return FragmentAppCategoryControllerBinding.inflate(layoutInflater)
    }

    /**
     * Any page state hides the skeleton, but only ERROR shows the error panel. Retry runs only
     * while a network is connected. Otherwise the tap does nothing and the panel stays.
     */
    override fun initData() {
        viewModel.pageStateLive.observe(this) {
            if (it.state == PageStatus.ERROR) {
                binding.flNetError.root.visibility = View.VISIBLE
            }
            binding.frameSkeleton.gone()
        }
        ClickUtils.applySingleDebouncing(binding.flNetError.errorRefresh) {
            if (NetworkUtils.isConnected()) {
                binding.flNetError.root.visibility = View.GONE
                binding.frameSkeleton.visibility = View.VISIBLE
                loadCategories()
            }
        }
    }

    /**
     * Runs on the view lifecycle scope, so nothing is launched while there is no view lifecycle
     * owner. The collector runs on IO, and showScoreDialog switches to Main itself before it
     * builds the dialog.
     */
    private fun observeScoreSwitch() {
        if (scoreSwitchEnabled) {
            showScoreDialog()
        } else {
            if (scoreJob?.isActive == true) return
            scoreJob = viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                viewModel.observeSucceed().collect {
                    scoreSwitchEnabled = it
                    if (scoreSwitchEnabled) {
                        showScoreDialog()
                    }
                }
            }
        }
    }


    /**
     * Categories are requested before the listener is attached. Selected tabs get 16sp bold text
     * in color_26bf8c, and unselected tabs get 14sp regular text in color_afb2b2.
     */
    override fun initViews() {
        loadCategories()
        EventBus.getDefault().register(this)
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.view.children.forEach { child ->
                    if (child is TextView) {
                        child.textSize = 16f
                        child.setTextColor(resources.getColor(R.color.color_26bf8c))
                        // 设置粗体
                        child.paint.isFakeBoldText = true
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.children.forEach { child ->
                    if (child is TextView) {
                        child.textSize = 14f
                        child.setTextColor(resources.getColor(R.color.color_afb2b2))
                        // 关闭粗体
                        child.paint.isFakeBoldText = false
                    }

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        trackEvent("A23010")
    }


    /**
     * Launched on the fragment's lifecycleScope. Each emission rebuilds the whole tab set: a null
     * result still produces the single "全部" tab with id -1, and a list of three cards produces
     * four tabs.
     */
    private fun loadCategories() {
        lifecycleScope.launch {
            viewModel.loadCountryCards().collect {
                val list = mutableListOf<CountryCard>()
                list.add(CountryCard(chineseName = "全部", id = -1))
                if (it == null) {
                    setUpTabs(list)
                    return@collect
                }
                list.addAll(it)
                setUpTabs(list)
            }
        }

    }

    /**
     * 设置分类
     */

    private fun setUpTabs(list: MutableList<CountryCard>) {
        // A fresh adapter is built on every call, and createFragment reads the list captured here.
        // Each reload therefore replaces all pages.
        countries = list
        binding.vp.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                override fun createFragment(position: Int): Fragment {
                    return AppCategoryFragment.newInstance(
                        list[position].id,
                        list[position].chineseName
                    )
                }

                override fun getItemCount(): Int {
                    return list.size
                }
            }
        // autoRefresh is false, so the tabs are not re-synced when the adapter's data changes, and
        // smoothScroll is false, so a tab click jumps straight to its page.
        TabLayoutMediator(
            binding.tab,
            binding.vp,
            false,
            false
        ) { tab, position ->
            bindTab(list, tab, position)
        }.attach()
        // The first tab gets a dp_16 left margin and the others get dp_8, and the last tab also
        // gets a dp_16 right margin. With three tabs the left margins are dp_16, dp_8 and dp_8,
        // plus dp_16 on the right of the third. With one tab, that tab gets both dp_16 margins.
        for ((index, value) in list.withIndex()) {
            binding.tab.getTabAt(index)?.let {
                (it.view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    leftMargin =
                        resources.getDimensionPixelOffset(if (index == 0) R.dimen.dp_16 else R.dimen.dp_8)
                    if (list.size - 1 == index) {
                        rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_16)
                    }
                }
            }
        }
        // Starts on the "全部" page after every rebuild.
        binding.tab.getTabAt(0)?.select()

    }


    private fun bindTab(
        data: MutableList<CountryCard>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = data[position].chineseName
        // Returning true consumes the long press, so nothing else handles it.
        tab.view.setOnLongClickListener {
            true
        }
    }

    /**
     * Time the slide hint was shown, used to keep it visible for at least 2000 ms.
     */
    private var lastSlideHintTime = 0L


    /**
     * The MMKV key is written before the hint appears, so it shows at most once per install even
     * if the user never dismisses it. A touch anywhere hides it once 2000 ms have passed: a touch
     * at 1500 ms does nothing, and one at 2100 ms hides it. Both listeners return false, so
     * touches still reach the views underneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showSlideHint() {
        val mmkv = MMKV.defaultMMKV()
        if (!mmkv.containsKey("first_show_slide_helper")) {
            mmkv.encode("first_show_slide_helper", "1")
            binding.groupSlideHint.visibility = View.VISIBLE
            binding.lottieTabScrollHint.playAnimation()
            lastSlideHintTime = System.currentTimeMillis()
            requireActivity().window.decorView.setOnTouchListener { _, _ ->
                if (System.currentTimeMillis() - lastSlideHintTime >= 2000) {
                    binding.lottieTabScrollHint.cancelAnimation()
                    binding.groupSlideHint.visibility = View.GONE
                }
                false
            }
            binding.viewSlideBg.setOnTouchListener { _, _ ->
                if (System.currentTimeMillis() - lastSlideHintTime >= 2000) {
                    binding.lottieTabScrollHint.cancelAnimation()
                    binding.groupSlideHint.visibility = View.GONE
                }

                false
            }
        }


    }

    override fun onClick(v: View) {
        super<ViewClickListener>.onClick(v)
    }

    override fun onDestroyView() {
        // The decor view belongs to the activity, and its listener refers to this binding, so the
        // listener is cleared before the view is destroyed.
        activity?.window?.decorView?.setOnTouchListener(null)
        super.onDestroyView()
    }

    /**
     * Cached from the MMKV "SCORE_SWITCH" value on first resume, and set to true once a score is
     * chosen. While it is true, onResume no longer observes.
     */
    private var scoreSwitch: Boolean? = null

    override fun onResume() {
        super.onResume()
        if (scoreSwitch == null) {
            scoreSwitch = MMKV.defaultMMKV().decodeBool("SCORE_SWITCH", false)
        }
        if (scoreSwitch == false) {
            // Only a visible fragment starts the observer.
            if (isVisible) {
                observeScoreSwitch()
            }
        }
    }

    /**
     * 显示评分框
     */
    private fun showScoreDialog() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            val isSkipScore = MMKV.defaultMMKV().decodeLong("is_skip_score", 0L)
            val appUseCount = MMKV.defaultMMKV().decodeInt("app_use_count", 0)
            if (isSkipScore == 0L || System.currentTimeMillis() - isSkipScore >= skipScoreInterval) {
                if (UserActivityStats.isActiveUser && UserActivityStats.isFirstUseOverThreeDays) {
                    if (appUseCount >= 30) {
                        withContext(Dispatchers.Main) {
                            val scoreDialog = ScoreDialog(requireContext())
                            scoreDialog.listener = object : ScoreDialog.Listener {
                                override fun onSkip() {
                                    MMKV.defaultMMKV()
                                        .encode("is_skip_score", System.currentTimeMillis())
                                    scoreDialog.dismiss()
                                }

                                override fun onScoreSelected(score: Int) {
                                    MMKV.defaultMMKV().encode("SCORE_SWITCH", true)
                                    scoreSwitch = true
                                    submitScore(score, scoreDialog)
                                }
                            }
                            scoreDialog.show()
                        }
                    }
                }
            }
        }

    }

    /**
     * 提交评分
     */
    private fun submitScore(
        score: Int,
        scoreDialog: ScoreDialog
    ) {

        // The spinner is shown at once on the calling main thread, before the request starts.
        val loadingPopup =
            XPopup.Builder(requireContext()).hasShadowBg(false).isLightStatusBar(true)
                .asLoading(
                    "请稍候...",
                    R.layout.layout_loading,
                    LoadingPopupView.Style.Spinner
                )
                .show()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            // Every emission dismisses the spinner, but the rating dialog closes only on true.
            // After a false result it stays open.
            viewModel.updateCategory(score).collect {
                withContext(Dispatchers.Main) {
                    loadingPopup.dismiss()
                    if (it) {
                        scoreDialog.dismiss()
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSlideEvent(event: AppSlideHintEntity) {
        if (event.isShow && isVisible) {
            showSlideHint()
        }
    }

    /**
     * Thirty days in milliseconds, 2,592,000,000. The L on the first factor keeps the product in
     * Long, because the value exceeds Int.MAX_VALUE.
     */
    private val skipScoreInterval = 1000L * 60 * 60 * 24 * 30
}

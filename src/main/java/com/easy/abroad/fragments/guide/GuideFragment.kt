/*
 * Runs a five-step first-launch guide over a two-page tab screen, then opens MainActivity and
 * finishes the host activity. setupTabsAndPager builds the tabs and pager and posts the first
 * showGuideStep call. Each step highlights a view with the shared GuidePopup, and that popup's
 * button listener calls showGuideStep again, so the steps chain forward one tap at a time.
 * showPageIndex is the only cursor through the steps and survives recreation through the saved
 * instance state.
 */
package com.easy.abroad.fragments.guide

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.databinding.FragmentThirdAppControllerBinding
import com.easy.abroad.fragments.AppCategoryControllerFragment
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.listeners.ViewClickListener
import com.easy.abroad.popup.GuidePopup
import com.easy.abroad.popup.MoveResultListener
import com.easy.abroad.utils.getAppConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BasePopupView

class GuideFragment : BaseCompatFragment<FragmentThirdAppControllerBinding>(), ViewClickListener {

    /**
     * Filled either when the adapter creates the page or by tag lookup after recreation; the guide
     * steps skip their popup while it is null.
     */
    private var firstFragment: GuildeFirstFragment? = null
    private var secondFragment: GuideSecondFragment? = null
    private val normalTextSize = 16f
    var guidePopup: GuidePopup? = null
    /**
     * Index of the next guide step, 0 to 4; showGuideStep reads it and then increments it.
     */
    var showPageIndex = 0

    override fun initViews() {
        setupTabsAndPager()
    }

    fun setupTabsAndPager() {
        // Selection grows the label from 16 to 22 with a darker bold text, and unselection
        // reverses it; only tab 1 has a region arrow to recolour.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                if (tvTab != null) {
                    animateTextSize(normalTextSize, 22f, tvTab)
                    tvTab.setTextColor(this@GuideFragment.resources.getColor(R.color.color_303332))
                    tvTab.paint?.isFakeBoldText = true
                }
                if (tab.position == 1) {
                    tab.customView?.findViewById<ImageView>(R.id.iv_region)
                        ?.setImageResource(R.drawable.ic_app_region_arrow_down_dark)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                if (tvTab != null) {
                    animateTextSize(22f, normalTextSize, tvTab)
                    tvTab.setTextColor(this@GuideFragment.resources.getColor(R.color.color_626665))
                    tvTab.paint?.isFakeBoldText = false
                }
                if (tab.position == 1) {
                    tab.customView?.findViewById<ImageView>(R.id.iv_region)
                        ?.setImageResource(R.drawable.ic_app_region_arrow_down_grey)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Do nothing
            }
        })

        // The guide draws no loading state over its pages.
        binding.loadingView.visibility = View.GONE

        // Swiping is off, so pages change only by tab taps or the guide selecting tab 1.
        binding.mainViewPager.isUserInputEnabled = false

        // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position
        // here, so after recreation the restored children are found as "f0" and "f1".
        if (childFragmentManager.fragments.isNotEmpty()) {
            firstFragment = childFragmentManager.findFragmentByTag("f0") as GuildeFirstFragment?
            secondFragment = childFragmentManager.findFragmentByTag("f1") as GuideSecondFragment?
        }

        // With two pages this keeps both fragments created, so firstFragment and secondFragment
        // are set before the guide needs them.
        binding.mainViewPager.offscreenPageLimit = 2

        binding.mainViewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                val tag = "f$position"
                // Reuses a restored fragment with the same tag before making a new one; the else
                // branch is unreachable while getItemCount returns 2.
                var fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    fragment = when (position) {
                        0 -> GuildeFirstFragment().also { firstFragment = it }
                        1 -> GuideSecondFragment().also { secondFragment = it }
                        else -> AppCategoryControllerFragment()
                    }
                }
                return fragment
            }

            override fun getItemCount(): Int = 2
        }

        TabLayoutMediator(binding.tabLayout, binding.mainViewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_app_tab)
            val tabText = tab.customView?.findViewById<TextView>(R.id.tv_tab)
            val tabImage = tab.customView?.findViewById<ImageView>(R.id.iv_region)
            tabText?.text = if (position == 0) "推荐" else "中国港澳"
            tabImage?.visibility = if (position > 0) View.VISIBLE else View.GONE
            // Reads the pager's item at attach time, so the arrow starts grey on page 0 and later
            // follows the selection listener.
            if (binding.mainViewPager.currentItem > 0) {
                tabImage?.setImageResource(R.drawable.ic_app_region_arrow_down_dark)
            } else {
                tabImage?.setImageResource(R.drawable.ic_app_region_arrow_down_grey)
            }
        }.attach()

        val btnRecharge = binding.ivRecharge
        val config = getAppConfig().rechargeObj
        // The recharge button is shown only when the config carries a recharge object.
        if (config == null) {
            btnRecharge.visibility = View.GONE
        } else {
            btnRecharge.visibility = View.VISIBLE
        }

        // Posted so the tabs and pager are laid out before the first popup anchors to them.
        binding.tabLayout.post {
            showGuideStep()
        }

    }

    /**
     * Creates and shows one popup on first use and reuses it for every step; it stays null while the
     * fragment has no activity.
     */
    private fun ensurePopup() {
        if (guidePopup == null) {
            guidePopup = activity?.let {
                GuidePopup(it)
                    .setMoveResultListener(object : MoveResultListener {
                        // Starts at 1 and becomes 0 once the popup is dismissed, so a finish after
                        // a dismissal opens main tab 0 with the slide transition instead of the
                        // fade.
                        var tabPosition = 1
                        override fun onGuideFinished(view: BasePopupView?) {
                            openMainTab(tabPosition)
                        }

                        override fun onDismissed() {
                            tabPosition = 0
                        }
                    }).showAt()
            }
        }
    }

    private fun showRankPopup(anchor: View) {
        ensurePopup()
        guidePopup?.showGuide(anchor, "这里给您推荐本月全球热门榜单。", "下一步", 80, true, 20, marginRight = 20)
        // Each step replaces the button listener; reporting the step and calling showGuideStep
        // advances the chain.
        guidePopup?.setlistener {
            trackEvent("A47016")
            showGuideStep()
        }
    }

    private fun showLocalHotPopup(anchor: View) {
        ensurePopup()
        guidePopup?.showGuide(anchor, "这里可以切换到当地生活热门应用。", "下一步", 150, true, 20, marginRight = 20)
        guidePopup?.setlistener {
            trackEvent("A47017")
            showGuideStep()
        }
    }

    private fun showRegionPopup(anchor: View) {
        ensurePopup()
        // Unlike the other steps this passes explicit margins on all sides and false for the
        // fourth argument.
        guidePopup?.showGuide(anchor, "这里切换国家/地区，为您推荐当地应用", "下一步", 200, false, 20, 10, 20, 10)
        guidePopup?.setlistener {
            trackEvent("A47015")
            showGuideStep()
        }
    }

    private fun showCategoryPopup(anchor: View) {
        ensurePopup()
        guidePopup?.showGuide(anchor, "这里有全部应用分类，还有海量应用供您挑选使用。", "下一步", 80, true)
        guidePopup?.setlistener {
            trackEvent("A47018")
            showGuideStep()
        }
    }

    private fun showTabSwipePopup() {
        ensurePopup()
        // Marked last, and its listener opens main tab 1 instead of calling showGuideStep, which
        // ends the chain.
        guidePopup?.showGuide(binding.tabLayout, "左右滑动可切换推荐和应用分类页面。", "我知道了", 100, false, 20, marginRight = 20, slidingEnabled = true)
        guidePopup?.setlistener {
            if (activity != null) {
                openMainTab(1)
            }
        }
    }

    /**
     * Tab 0 uses the slide transition and any other tab uses the fade; the host activity is then
     * finished so back does not return to the guide.
     */
    private fun openMainTab(i: Int) {
        trackEvent("A47019")
        val activity = activity ?: return
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("tabPosition", i)
        activity.startActivity(intent)
        if (i == 0) {
            activity.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        } else {
            activity.overridePendingTransition(
                R.anim.anim_fade_in,
                R.anim.anim_fade_out
            )
        }
        activity.finish()
    }

    /**
     * For example, 16 to 22 over 50 ms sets textSize on each frame; the previous animator kept in
     * the view's tag is cancelled first, so a fast reselect cannot leave two animators fighting.
     */
    private fun animateTextSize(startSize: Float, endSize: Float, textView: TextView) {
        val animator = ValueAnimator.ofFloat(startSize, endSize)
        animator.duration = 50
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            textView.textSize = animatedValue
        }
        if (textView.tag != null && textView.tag is ValueAnimator) {
            val previousAnimator = textView.tag as ValueAnimator
            previousAnimator.cancel()
        }
        textView.tag = animator
        animator.start()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThirdAppControllerBinding {
        return FragmentThirdAppControllerBinding.inflate(layoutInflater)
    }

    /**
     * showGuideStep leaves the index one past the step on screen, so the decrement saves the step
     * being shown and a restore replays it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("showPageIndex", (showPageIndex - 1).coerceAtLeast(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 恢复状态
        if (savedInstanceState != null) {
            // Read before super.onViewCreated so the restored cursor is in place before the base
            // class continues setup.
            showPageIndex = savedInstanceState.getInt("showPageIndex", 0)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun showGuideStep() {
        LogUtils.e("page $showPageIndex")
        // Steps run in order: rank tab, local hot tab, region tab, category list, tab swipe. Each
        // step posts its popup so the anchor view has been laid out.
        when (showPageIndex) {
            0 -> {
                // If the first page is not created yet nothing is shown, but the index still
                // advances and no listener exists to call the next step.
                firstFragment?.let {
                    trackEvent("A47011")
                    it.switchHotTab(true)
                    val view = it.getTabView(0)
                    view.post {
                        showRankPopup(view)
                    }
                }
            }

            1 -> {
                if (activity != null) {
                    trackEvent("A47012")
                    firstFragment?.let {
                        it.switchHotTab(false)
                        val view = it.getTabView(1)
                        view.post {
                            showLocalHotPopup(view)
                        }
                    }
                }
            }

            2 -> {
                if (activity != null) {
                    trackEvent("A47010")
                    // Selects the second page so its tab and region arrow are visible before the
                    // region popup is anchored to that tab.
                    binding.tabLayout.getTabAt(1)?.select()
                    if (secondFragment != null) {
                        val tab = binding.tabLayout.getTabAt(1)
                        val tabView = tab?.customView
                        if (tabView != null) {
                            // Waits 100 ms after the selection before anchoring, not just one
                            // frame.
                            tabView.postDelayed({
                                showRegionPopup(tabView)
                            }, 100)
                        }
                    }
                }
            }

            3 -> {
                if (activity != null) {
                    trackEvent("A47013")
                    secondFragment?.let {
                        val view = it.recyclerCategory
                        view.post {
                            showCategoryPopup(view)
                        }
                    }
                }
            }

            4 -> {
                if (activity != null) {
                    trackEvent("A47014")
                    // Anchors to the tab layout itself, so it does not depend on either child
                    // fragment.
                    binding.tabLayout.post {
                        showTabSwipePopup()
                    }
                }
            }
        }
        // Runs even when a step showed nothing, so showPageIndex always moves on by one per call.
        showPageIndex++
    }
}

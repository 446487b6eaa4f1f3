/*
 * Hosts a two-page ViewPager that cannot be swiped: page 0 is a drag page of apps and page 1 is a
 * category page for the selected region. Tapping the two header labels switches pages and animates
 * their size and color. Tapping the category label again while its page is shown opens a region
 * picker, and the chosen CountryCard is saved and handed to the category page. Regions arriving
 * through CountryLiveData are instead forwarded as an EventBus CountryInfo post. EventBus
 * registration runs from initViews to onDestroyView, and an EventLogger event reloads the
 * background.
 */
package com.easy.abroad.fragments.desk

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.activities.SearchAppActivity
import com.easy.abroad.activities.SelectAppRegionActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.FragmentDeskAppControllerBinding
import com.easy.abroad.event.CountryInfo
import com.easy.abroad.event.EventLogger
import com.easy.abroad.fragments.AppCategoryFragment
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.fragments.desk.ui.DeskAppDragFragment
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.listeners.TaggedClickListener
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.model.CountryCard
import com.easy.abroad.popup.AppCleanAnimPopup
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.viewmodels.LocationViewModel
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 桌面
 */
class DeskAppControllerFragment : BaseCompatFragment<FragmentDeskAppControllerBinding>(),
    TaggedClickListener {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance in the process: the
         * first initViews call sets it to true and later instances find it already set.
         */
        private var initialized = false
    }

    /**
     * Holds the page-1 fragment. After recreation it can be null or detached, so
     * changeSelectRegion and saveSelectedCountry look it up again by the tag "f1" before use.
     */
    private var categoryFragment: AppCategoryFragment? = null

    private var selectedCountry: CountryCard? = null

    private var regionFlag = false

    /**
     * Mirrors the pager index (0 drag page, 1 category page). It is set by the label clicks and
     * onPageSelected, and saved under "index".
     */
    var currentTab = 0

    /**
     * Size of the unselected label in sp; the selected label animates to 22.
     */
    private val tabTextSize = 16F

    private val locationViewModel by viewModels<LocationViewModel>()

    /**
     * Must be registered as a field initializer because registerForActivityResult has to be called
     * before the fragment is created. Only a RESULT_OK result with a "data" string extra is parsed
     * as a JSON CountryCard; a cancelled result or a null parse leaves the stored region
     * unchanged.
     */
    private val regionPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                val data = result?.data?.getStringExtra("data")
                if (null != data) {
                    GsonUtils.fromJson(data, CountryCard::class.java)?.apply {
                        saveSelectedCountry(this)
                    }
                }
            }
        }

    override fun initViews() {
        // Pairs with unregister in onDestroyView, so each view creation registers exactly once.
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
        loadBackground()
        initOnce()
        // Only logs the names of the shared elements when an exit transition from the activity
        // ends.
        activity?.setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                super.onSharedElementEnd(
                    sharedElementNames,
                    sharedElements,
                    sharedElementSnapshots
                )
                LogUtils.d(sharedElementNames)
            }
        })
        // Pages are added in this order, so index 0 is the drag page and index 1 is the category
        // page. The click handlers, onPageScrolled and state restore all rely on these indices.
        val adapter = InnerPagerAdapter(childFragmentManager)
        adapter.addPage(DeskAppDragFragment(), "Inner Page 1")

        // 未选择过区域时使用默认区域 id 17
        val regionId = AppPrefs.getSelectedRegionId().let {
            if (it == -1) {
                AppPrefs.DEFAULT_REGION_ID
            } else {
                it
            }
        }
        val fragment = AppCategoryFragment.newInstance(
            regionId,
            AppPrefs.getSelectedRegionName()
        )
        categoryFragment = fragment
        adapter.addPage(fragment, "Inner Page 2")

        // A limit of 2 keeps both pages alive, so the category fragment is not destroyed while
        // page 0 is shown.
        binding.viewPager.offscreenPageLimit = 2
        //设置禁止滑动
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.adapter = adapter
        // Always selects page 0. The animation restarts from 16 sp even if the label is already at
        // 22, so repeated taps replay it.
        binding.tvTab.setOnClickListener {
            animateTextSize(tabTextSize, 22F, binding.tvTab)
            animateTextSize(22F, tabTextSize, binding.tvCategory)
            binding.viewPager.currentItem = 0
            currentTab = 0
            binding.tvTab.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_303332
                )
            )
            binding.tvCategory.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_626665
                )
            )
            binding.regionIcon.setImageResource(R.drawable.ic_app_region_arrow_down_grey)
        }

        // The category label has two roles: the first tap switches to page 1, and a tap while page
        // 1 is already shown opens the region picker.
        binding.categoryLayout.setOnClickListener {
            if (currentTab == 0) {
                animateTextSize(tabTextSize, 22F, binding.tvCategory)
                animateTextSize(22F, tabTextSize, binding.tvTab)
                binding.viewPager.currentItem = 1
                currentTab = 1
                binding.tvTab.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_626665
                    )
                )
                binding.tvCategory.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_303332
                    )
                )
                binding.regionIcon.setImageResource(R.drawable.ic_app_region_arrow_down_dark)
            } else {
                val intent = Intent(requireContext(), SelectAppRegionActivity::class.java)
                regionPickerLauncher.launch(intent)
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The color is chosen by position alone, ignoring the offset: transparent while on
                // page 0 and hh_007 from page 1.
                when (position) {
                    0 ->
                        binding.changeView.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.transparent
                            )
                        )

                    1 ->
                        binding.changeView.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hh_007
                            )
                        )
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps currentTab in step when the page changes programmatically, not only
                // through the label clicks.
                currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The label starts with the stored region name, before any picker result or LiveData
        // update arrives.
        binding.tvCategory.setText(AppPrefs.getSelectedRegionName())
        binding.clearAppDataButton.setOnClickListener {
            trackEvent("A21080")
            // Stays null if the fragment is not attached to an activity; every later popup call is
            // null-safe.
            val cleanAnimPopup = activity?.let { AppCleanAnimPopup(it) }
            // The list is built on IO because it walks every installed package. A package is kept
            // only if its MMKV flag from ConfigKeys.appIgnoreCleanSettingsKey is false, the SandboxEngine.getInstance().isPackageRunning check passes,
            // and it is not one of the three listed package names.
            lifecycleScope.launch(Dispatchers.IO) {
                val privateApps = async {
                    SandboxEngine.getInstance().installedPackageNames.mapNotNull {
                        if (!MMKV.defaultMMKV()
                                .decodeBool(ConfigKeys.appIgnoreCleanSettingsKey(it.orEmpty())) && SandboxEngine.getInstance()
                                .isPackageRunning(it.orEmpty()) && it != "com.google.android.gms" && it != "com.whatsapp" && it != "com.whatsapp.w4b"
                        ) it.orEmpty() else null
                    }
                }.await()
                // An empty list ends the coroutine here, before any popup is shown or any package
                // is killed.
                if (privateApps.isEmpty()) {
                    ToastUtils.showShort("当前没有应用可清理")
                    return@launch
                }
                // The popup is shown on the main thread before the kills start, so the animation
                // runs while killApplication is called on IO.
                withContext(Dispatchers.Main) {
                    cleanAnimPopup?.showCleanAnim()
                }
                withContext(Dispatchers.IO) {
                    privateApps.forEach {
                        SandboxEngine.getInstance().killApplication(it)
                    }
                }
                // This keeps the animation on screen for 2000 ms after the last kill, before the
                // popup's dismiss() call and the completion toast.
                delay(2000)
                withContext(Dispatchers.Main) {
                    cleanAnimPopup?.dismiss()
                    ToastUtils.showShort("应用清理完成")
                }
            }
        }

    }

    override fun initData() {
        // Clicks on the search text within 2000 ms of the previous one are dropped, and the
        // remaining clicks are routed to this fragment's onClick.
        ClickUtils.applySingleDebouncing(binding.searchText, 2000L, this)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view gets a fresh observer.
        CountryLiveData.INSTANCE.observe(viewLifecycleOwner) {
            changeSelectRegion(it)
        }
    }

    fun changeSelectRegion(card: CountryCard) {
        // The block suspends until the fragment is resumed, so a card delivered while paused
        // updates the label later.
        lifecycleScope.launchWhenResumed {
            binding.tvCategory.setText(card.chineseName)
            LogUtils.e(
                "DeskAppControllerFragment_changeSelectRegion",
                card.id,
                card.chineseName
            )
            // The post is made only when a category fragment is found. It goes to every EventBus
            // subscriber of CountryInfo, not just that fragment.
            if (categoryFragment == null)
                categoryFragment =
                    childFragmentManager.findFragmentByTag("f1") as AppCategoryFragment?
            categoryFragment?.run {
                EventBus.getDefault().post(CountryInfo(card.id, card.chineseName))
            }
        }
    }

    /**
     * Each call builds a 100 ms animator, for example from 16 to 22 sp, and stores it in the
     * view's tag. A running animator found in the tag is cancelled first, so rapid taps do not
     * leave two animations fighting over the text size; any other object in the tag is
     * overwritten.
     */
    private fun animateTextSize(startSize: Float, endSize: Float, view: TextView) {
        val animator = ValueAnimator.ofFloat(startSize, endSize)
        animator.duration = 100 //设置动画时长
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.textSize = value
        }

        // 检查是否有已经存在的动画
        if (view.tag is ValueAnimator) {
            val currentAnimator = view.tag as ValueAnimator
            currentAnimator.cancel() // 停止现有动画
        }
        // 保存新的动画引用
        view.tag = animator
        animator.start()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeskAppControllerBinding {
            // Inflates with the fragment's own layoutInflater and no parent, ignoring both
            // parameters.
            return FragmentDeskAppControllerBinding.inflate(layoutInflater)
    }

    private fun initOnce() {
        if (!initialized) {
            initialized = true
        }
    }

    /**
     * Persists the id as a string, plus the name and internationalCode, in the region store.
     * Unlike changeSelectRegion, it calls setCountry on the page directly instead of posting an
     * event.
     */
    private fun saveSelectedCountry(country: CountryCard) {
        binding.tvCategory.setText(country.chineseName)
        AppPrefs.getSelectRegionStore().encode("id", country.id.toString())
        AppPrefs.getSelectRegionStore().encode("name", country.chineseName)
        AppPrefs.getSelectRegionStore().encode("internationalCode", country.internationalCode)
        // When the cached reference is null or not added, the lookup tries the "f1" tag first and
        // then the first AppCategoryFragment among the child fragments.
        if (categoryFragment?.isAdded != true)
            categoryFragment =
                (childFragmentManager.findFragmentByTag("f1")
                    ?: childFragmentManager.fragments.firstOrNull { it is AppCategoryFragment }) as AppCategoryFragment?
        categoryFragment?.run {
            setCountry(country.id, country.chineseName)
        }
    }

    /**
     * An empty or missing string under the key falls back to the bundled desk_bg, which is
     * center-cropped. Otherwise the stored string is passed to Glide as the model without
     * cropping.
     */
    private fun loadBackground() {
        val key = DeskStorageKeys.deskBgKey
        val background = MMKV.defaultMMKV().getString(key, "")
        if (!TextUtils.isEmpty(background)) {
            Glide.with(requireActivity())
                .load(background)
                .into(binding.deskBackground)
        } else {
            Glide.with(requireActivity())
                .load(R.mipmap.desk_bg)
                .centerCrop()
                .into(binding.deskBackground)
        }
    }

    override fun onClick(v: View) {
        // The interface's default onClick runs before the id-specific handling.
        super<TaggedClickListener>.onClick(v)
        when (v.id) {
            R.id.tv_search -> {
                activity?.let {
                    startActivity(Intent(it, SearchAppActivity::class.java))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unregistering here, not in onDestroy, matches the registration in initViews. A view
        // recreated from the back stack then registers again without a duplicate.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN thread mode is needed because loadBackground touches the view and starts Glide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventLogger) {
        loadBackground()
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // Only the tab index is written.
        outState.putInt("index", currentTab)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // A missing key reads as 0, so page 0 is re-applied. Values other than 0 and 1 fall
            // through the when and change nothing.
            val index = it.getInt("index")

            when (index) {

                0 -> {
                    // The label sizes and the pager item are re-applied here; the label colors and
                    // the region icon are not changed.
                    animateTextSize(tabTextSize, 22F, binding.tvTab)
                    animateTextSize(22F, tabTextSize, binding.tvCategory)
                    binding.viewPager.currentItem = 0
                }
                1 -> {
                    animateTextSize(tabTextSize, 22F, binding.tvCategory)
                    animateTextSize(22F, tabTextSize, binding.tvTab)
                    binding.viewPager.currentItem = 1
                }
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }
}

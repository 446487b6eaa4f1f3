/*
 * Lets the user pick an app region from a filtered list and a header of hot-region chips, then
 * saves the choice and closes. Region data comes from the view model's hot-region flow. When that
 * flow yields null, or the page state reports an error, a cached RegionModel JSON under
 * "region_list" is parsed instead, and both paths feed applyRegionModel. Any tap on a list row or
 * a chip goes through selectCountry, which persists the card, fires tracking events, publishes it
 * and finishes.
 */
package com.easy.abroad.activities

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.adapters.SelectAppRegionAdapter
import com.easy.abroad.databinding.ActivitySelectRegionBinding
import com.easy.abroad.databinding.ContentSelectRegionHotBinding
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.event.activityPageName
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.model.CountryCard
import com.easy.abroad.model.RegionModel
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.viewmodels.CountryViewModel
import com.easy.abroad.viewmodels.state.PageStatus
import com.google.android.flexbox.FlexboxLayout
import java.util.TimeZone
import kotlinx.coroutines.launch

class SelectAppRegionActivity : BaseCompatActivity<ActivitySelectRegionBinding>() {

    private val viewModel by viewModels<CountryViewModel>()

    private val regionAdapter = SelectAppRegionAdapter()
    /**
     * Falls back to this page's own name when no "pageFrom" extra was passed. It is lazy, so the
     * intent is read on first use, after creation. It is reported as the page source in tracking
     * and in onResume.
     */
    private val pageFromId by lazy { intent.getStringExtra("pageFrom") ?: activityPageName }

    override fun createBinding(inflater: LayoutInflater): ActivitySelectRegionBinding {
        return ActivitySelectRegionBinding.inflate(layoutInflater)
    }

    /**
     * Default choice. autoSelectCountry overwrites it only when a location or time-zone match is
     * found.
     */
    private var selectedCard: CountryCard = CountryCard(chineseName = "中国港澳", id = 17, isoCode = "HKMO")

    override fun initViews() {
        // 设置国家列表
        binding.recyclerRegion.adapter = regionAdapter
        // Shows the previously saved region name before any region data arrives.
        binding.tvLocationName.text = AppPrefs.getSelectedRegionName()

        // 观察国家数据流
        observeCountryFlow()
    }

    override fun observeData() {
        // 设置国家点击事件
        regionAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Returns early when the adapter has no card at the clicked position.
                val card = regionAdapter.getItemOrNull(position) ?: return
                selectCountry(card)
            }
        })
        // Only ERROR triggers the cache fallback. A missing or empty cache leaves the list as it
        // is, and a parse failure is swallowed with the same result.
        viewModel.pageStateLive.observe(this) { state ->
            LogUtils.e("state", state.state)
            // 如果请求地区数据失败，展示本地缓存的地区列表
            if (state.state == PageStatus.ERROR) {
                AppPrefs.getCountryConfigStore().decodeString("region_list", "")?.takeIf { it.isNotEmpty() }?.let {
                    try {
                        val regionModel = GsonUtils.fromJson(it, RegionModel::class.java)
                        applyRegionModel(regionModel)
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    private fun showHotRegions(hotRegions: List<CountryCard>) {
        // Inflated with the RecyclerView as parent but not attached, so layout params resolve; the
        // adapter attaches it as a header.
        val headerInflaterView = ContentSelectRegionHotBinding.inflate(layoutInflater, binding.recyclerRegion, false)
        hotRegions.forEach { regionModel ->
            val button = TextView(this).apply {
                setBackgroundResource(R.drawable.shape_c16_f7f7f7)
                textSize = 14f
                text = regionModel.chineseName
                gravity = android.view.Gravity.CENTER
                setPadding(resources.getDimensionPixelOffset(R.dimen.dp_8), 0, resources.getDimensionPixelOffset(R.dimen.dp_8), 0)
                setOnClickListener(object : ClickUtils.OnDebouncingClickListener(500) {
                    override fun onDebouncingClick(v: View?) {
                        selectCountry(regionModel)
                    }
                })
            }
            // Each chip is 32dp high and at least 72dp wide, with an 8dp top and 6dp right margin,
            // so the FlexboxLayout wraps them into rows.
            headerInflaterView.flexHot.addView(button, FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    resources.getDimensionPixelOffset(R.dimen.dp_32)
            ).apply {
                minWidth = resources.getDimensionPixelOffset(R.dimen.dp_72)
                setMargins(0,
                    resources.getDimensionPixelOffset(R.dimen.dp_8),
                    resources.getDimensionPixelOffset(R.dimen.dp_6),
                    0
                )
            })
        }
        regionAdapter.addHeaderView(headerInflaterView.root)
    }

    /**
     * The card is saved and posted to CountryLiveData before finish, so observers see the new
     * region once this page closes. A11020 is tracked on the card with area, activity and source.
     * A23020 is tracked with the area name.
     */
    private fun selectCountry(it: CountryCard) {
        AppPrefs.saveSelectedRegion(it)
        it.trackEventMap("A11020") {
            put("areaName", it.chineseName)
            put("activityName", this@SelectAppRegionActivity::class.java.simpleName)
            put("pageSource", pageFromId)
        }
        CountryLiveData.INSTANCE.value = it
        trackEventMap("A23020") { _ ->
            put("appAreaName", it.chineseName)
        }
        finish()
    }

    /**
     * 监听国家数据流，处理成功或错误
     */
    private fun observeCountryFlow() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope and stops when the activity is destroyed. A null
            // emission is treated as a failed fetch and uses the cached list; a non-null one is
            // applied directly.
            viewModel.observeHotRegions().collect { hotRegions ->
                if (hotRegions == null) {
                    // 如果获取数据失败，展示本地缓存的地区列表
                    AppPrefs.getCountryConfigStore().decodeString(
                            "region_list",
                            ""
                    )?.takeIf { it.isNotEmpty() }
                            ?.let {
                                try {
                                    val regionModel = GsonUtils.fromJson(it, RegionModel::class.java)
                                    applyRegionModel(regionModel)
                                } catch (e: Exception) {

                                }
                            }

                }
                hotRegions?.let { applyRegionModel(it) }
            }
        }
    }

    private fun applyRegionModel(regionModel: RegionModel) {
        // filter with openSearch == true drops cards whose flag is false or null. A null hotRegion
        // adds no header.
        regionModel.hotRegion?.let { hotRegions ->
            showHotRegions(hotRegions.filter { it.openSearch == true })
        }
        val regionFlow = regionModel.allRegion
            ?.filter { it.openSearch == true }
            ?.toMutableList()

        regionAdapter.setList(regionFlow)
    }

    /**
     * Uses the location's two-letter country code when present; otherwise it matches the device
     * time-zone id. Both fields hold comma-separated values, and the first card containing the
     * value wins. For example, isoCode "HK,MO" matches code "MO", and timeZone
     * "Asia/Hong_Kong,Asia/Macau" matches device id "Asia/Macau". With no match, selectedCard and
     * the label stay unchanged.
     */
    private fun autoSelectCountry(regionFlow: MutableList<CountryCard>?) {
        binding.regionLayout.visibility = View.VISIBLE
        // 自动选择用户位置
        val locationRegion = LocationUtil.getCurrentRegionState().countryCode2
        if (TextUtils.isEmpty(locationRegion)) {
            val timeZone = TimeZone.getDefault()
            // 通过时区匹配
            regionFlow?.firstOrNull {
                it.timeZone?.split(",")?.contains(timeZone.id) == true
            }?.let { countryCard ->
                selectedCard = countryCard
                binding.tvLocationName.text = countryCard.chineseName
            }
        } else {
            // 通过国家编码匹配
            regionFlow
                ?.firstOrNull { it.isoCode?.split(",")?.contains(locationRegion) == true }
                ?.let { countryCard ->
                    selectedCard = countryCard
                    binding.tvLocationName.text = countryCard.chineseName
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, reports the source page and this page's name to the visibility tracker.
        PageVisibilityTracker.trackPagePaused(
            pageFromId,
            activityPageName
        )
    }

    companion object {
        const val DATA_KEY: String = "data"
    }
}

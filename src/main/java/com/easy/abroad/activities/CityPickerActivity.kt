/*
 * Shows a letter-grouped country list for the user to pick one, with an optional hot-country
 * header, keyboard search and a side bar of letters for jumping. A search or retry calls
 * requestCountries, which shows a loading dialog and asks CountryViewModel to load; the countries
 * and hotCountries observers then build the list or show the error view, and dismiss the dialog.
 * Taps on the main list and the hot-country header both go through onItemClicked to selectCountry.
 * selectCountry publishes the card to CountryLiveData, tracks the event and closes the screen.
 */
package com.easy.abroad.activities

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.easy.abroad.adapters.country.CountryAdapter
import com.easy.abroad.adapters.country.CountryCardNode
import com.easy.abroad.adapters.country.CountryGroupNode
import com.easy.abroad.databinding.ActivityCityPickerBinding
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.ktx.hideKeyboard
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.model.CountryCard
import com.easy.abroad.view.HotCountryView
import com.easy.abroad.view.SideBarView
import com.easy.abroad.viewmodels.CountryViewModel
import com.tencent.mmkv.MMKV
import java.util.SortedMap

class CityPickerActivity : BaseCompatActivity<ActivityCityPickerBinding>(),
    SideBarView.OnTouchingLetterChangedListener {
    private val countryViewModel
            by viewModels<CountryViewModel>()
    private val countryAdapter by lazy { CountryAdapter() }
    private val hotCountryView by lazy {
        HotCountryView(context = this, attrs = null)
    }
    /**
     * Key-value store whose "COUNTRY" entry supplies the location text shown in initViews.
     */
    private val appListStore = MMKV.mmkvWithID("APP_LIST")
    /**
     * Called by the side bar with a letter. It marks that letter and scrolls to the group whose
     * title matches it.
     */
    override fun onTouchingLetterChanged(s: String) {
        LogUtils.e(s)
        binding.sideBar.setCurrCharacter(s)
        val size = countryAdapter.data.size
        // Scans the flat adapter data from the end. The first CountryGroupNode found with that
        // title wins, and the method returns there. If no group has that title, nothing scrolls.
        for (i in size - 1 downTo 0) {
            val node = countryAdapter.data[i]
            if (node is CountryGroupNode) {
                if (node.title == s) {
                    // Adapter positions count the header but data indices do not. For example, a
                    // group at data index 3 scrolls to position 4 while the hot-country header is
                    // attached.
                    val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
                    // The hot-country header occupies the first position when present
                    if (!countryAdapter.hasHeaderLayout()) layoutManager.scrollToPositionWithOffset(
                        i, 0
                    ) else layoutManager.scrollToPositionWithOffset(
                        i + 1, 0
                    )
                    return
                }
            }
        }
    }


    private fun onRetryClick(view: View) {
        requestCountries()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initViews() {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = countryAdapter
        // Debouncing keeps fast repeated taps on the error view's refresh button from starting
        // overlapping loads.
        ClickUtils.applySingleDebouncing(binding.netError.errorRefresh, this::onRetryClick)
        binding.sideBar.setOnTouchingLetterChangedListener(this)
        //搜索国家和地区
        binding.editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                LogUtils.e(actionId)
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text becomes the query. Retry and the first load use the empty
                    // default instead.
                    requestCountries(binding.editSearch.text.toString())
                    v?.hideKeyboard()
                    return false
                }
                return true
            }
        });
        // Shows the stored "COUNTRY" value, or the "未定位" placeholder when none is saved.
        binding.locationValue.text = appListStore.decodeString("COUNTRY", "未定位")
        requestCountries()
    }

    override fun postCreate() {
        super.postCreate()
        // Both observers dismiss the loading dialog that requestCountries showed, whichever of
        // them fires first.
        countryViewModel.countries.observe(this) { handleCountryList(it) }
        countryViewModel.hotCountries.observe(this) { handleHotCountryList(it) }
    }

    override fun observeData() {
        super.observeData()
        binding.imageBack.setOnClickListener(this::onBackClick)
        // Each adapter gets its own throttled listener. onItemClicked later tells the two apart by
        // adapter identity.
        this.countryAdapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                this@CityPickerActivity.onItemClicked(adapter, view, position)
            }
        })
        this.hotCountryView.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                this@CityPickerActivity.onItemClicked(adapter, view, position)
            }
        })
    }

    private fun handleCountryList(countryGroupedList: SortedMap<String, MutableList<CountryCard>>) {
        LoadingDialogHelper.dismissLoading()
        // When the received map equals the result of CountryViewModel.getCountries(), this branch
        // treats it as a failed load: the list is hidden and the retry view is shown.
        if (countryGroupedList == CountryViewModel.getCountries()) {
            binding.recycler.visibility = View.GONE
            binding.netError.root.visibility = View.VISIBLE
        } else {
            // firstKey requires a non-empty map; an empty SortedMap makes it throw
            // NoSuchElementException.
            binding.sideBar.setCurrCharacter(countryGroupedList.firstKey())
            binding.sideBar.setCurrCharacters(countryGroupedList)
            binding.recycler.visibility = View.VISIBLE
            binding.netError.root.visibility = View.GONE
            val records = mutableListOf<BaseNode>()
            // Builds one CountryGroupNode per key in the map's sorted order, each holding its
            // cards as CountryCardNode children. A null card list gives a group with no children.
            for (entry in countryGroupedList.entries) {
                val children = mutableListOf<BaseNode>()
                entry.value?.forEach { children.add(CountryCardNode(it)) }
                records.add(CountryGroupNode(entry.key, children))
            }
            // Replaces the whole adapter data, so each new search result discards the previous
            // list.
            countryAdapter.setNewInstance(records)
        }
    }


    private fun handleHotCountryList(cards: List<CountryCard>) {
        LoadingDialogHelper.dismissLoading()
        // An empty hot list leaves the header as it is: it is not added, and any header already
        // shown keeps its old data.
        if (cards.size == 0) return
        // The header is attached only once. Later hot lists only refresh its data.
        if (!countryAdapter.hasHeaderLayout()) countryAdapter.addHeaderView(hotCountryView)
        hotCountryView.setData(cards)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityCityPickerBinding {
        return ActivityCityPickerBinding.inflate(inflater)
    }

    /**
     * Shows the loading dialog before the request. The observers in postCreate or onDestroy
     * dismiss it.
     */
    private fun requestCountries(country: String = "") {
        LoadingDialogHelper.showLoading(this, "加载数据中...")
        countryViewModel.loadCountries(country)
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For the main list, position indexes its data. Taps on group title nodes are ignored
        // because only CountryCardNode entries select.
        if (adapter == countryAdapter) {
            val node = this.countryAdapter.data[position]
            if (node is CountryCardNode) {
                val card = node.card
                card.chineseName
                card.id
                selectCountry(card)
            }
        } else {
            // The hot-country adapter's items are read directly as CountryCard.
            val card = adapter.data[position] as CountryCard
            card.chineseName
            card.id
            selectCountry(card)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog in case it is still showing when the screen is destroyed.
        LoadingDialogHelper.dismissLoading()
    }

    private fun selectCountry(card: CountryCard) {
        // The card is published before finish, so observers of CountryLiveData receive the choice
        // as this screen closes.
        CountryLiveData.INSTANCE.setValue(card)
        trackEventMap(card, "A11020") { put("areaName", it.chineseName) }
        finish()
    }
}

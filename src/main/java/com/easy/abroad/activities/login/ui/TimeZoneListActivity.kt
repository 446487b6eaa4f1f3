/*
 * Shows a searchable list of time zones grouped under first-letter headers and returns the tapped
 * zone's code to the caller as the activity result. The view model's timeZones LiveData feeds
 * updateList, which refills the observable list that the RecyclerView adapter is bound to. Typing
 * in the search box filters the grouped list stored in AppDataStore and passes the result to the
 * view model's buildTimeZoneItems. The side bar scrolls to the header row of the touched letter by
 * searching the same list the adapter shows.
 */
package com.easy.abroad.activities.login.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.activities.login.vm.TimeZoneListViewModel
import com.easy.abroad.databinding.ActivityTimeZoneListBinding
import com.easy.abroad.databinding.ItemTimeZoneBinding
import com.easy.abroad.databinding.ItemTimeZoneFirstLetterBinding
import com.easy.abroad.model.response.PositionType
import com.easy.abroad.model.response.TimeZoneLetterBean
import com.easy.abroad.model.response.TimeZoneModel
import com.easy.abroad.sidebar.SideBar
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.view.recyclerview.DefaultObservableList
import com.easy.abroad.view.recyclerview.customAdapter
import com.easy.abroad.view.recyclerview.linear

class TimeZoneListActivity : BaseCompatActivity<ActivityTimeZoneListBinding>() {

    private val viewModel by viewModels<TimeZoneListViewModel>()
    /**
     * Backing list of the adapter, shared by updateList, which replaces its contents, and the side
     * bar, which searches it for a letter's header position.
     */
    val timeZones = DefaultObservableList<TimeZoneModel>()

    override fun createBinding(inflater: LayoutInflater) = ActivityTimeZoneListBinding.inflate(inflater)

    /**
     * The adapter is attached inside initEmptyView before the LiveData observer is registered and
     * the load starts, so the first data delivered already has an adapter to display it.
     */
    override fun initViews() {
        setupWindowInsets()
        initEmptyView()
        observeTimeZones()
        loadTimeZones()
    }

    override fun observeData() {
        super.observeData()
        ClickUtils.applySingleDebouncing(binding.tvBack) {
            finish()
        }
        setupSideBar()
        bindSearchView()
    }

    private fun setupWindowInsets() {
        // Only the bottom system-bar inset is applied, as padding on the root. Returning CONSUMED
        // stops child views from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupAdapter() {
        binding.rvList.run {
            linear(1)
            customAdapter(timeZones) {
                addItemType(R.layout.item_time_zone_first_letter) { view, model ->
                    val binding = ItemTimeZoneFirstLetterBinding.bind(view)
                    binding.tvLetter.text = model.letter
                }
                addItemType(R.layout.item_time_zone) { view, model ->
                    val binding = ItemTimeZoneBinding.bind(view)
                    binding.tvName.text = model.timeZone?.name
                    binding.tvCode.text = model.timeZone?.code
                    // The background depends on where the row sits in its letter group. In a group
                    // of three, the rows get the top-rounded, plain and bottom-rounded shapes. A
                    // group with a single row gets the fully rounded one.
                    val background = when (model.positionType) {
                        PositionType.one -> R.drawable.bg_hh_001_r12
                        PositionType.first -> R.drawable.bg_hh_001_r12_top
                        PositionType.last -> R.drawable.bg_hh_001_r12_bottom
                        else -> R.drawable.bg_hh_001
                    }
                    binding.layout.setBackgroundResource(background)
                    // The divider is hidden below a single item and below the last item of a group
                    val line = when (model.positionType) {
                        PositionType.one -> false
                        PositionType.first -> true
                        PositionType.last -> false
                        else -> true
                    }
                    binding.viewLine.visibility = if (line) View.VISIBLE else View.GONE
                    binding.layout.setOnClickListener {
                        // A missing code is returned to the caller as an empty string, still with
                        // RESULT_OK.
                        val code = model.timeZone?.code ?: ""
                        finishWithResult(code)
                    }
                }
            }
        }
    }

    private fun finishWithResult(code: String) {
        setResult(RESULT_OK, Intent().apply {
            putExtra(TIME_ZONE_CODE_KEY, code)
        })
        finish()
    }

    private fun initEmptyView() {
        val emptyBinding = binding.includeNoData
        // This message shows whenever updateList receives a null or empty list, including after a
        // search with no matches.
        emptyBinding.notDataText.text = "没有搜索结果"
        setupAdapter()
    }

    fun observeTimeZones() {
        viewModel.timeZones.observe(this) {
            updateList(it)
        }
    }

    fun loadTimeZones() {
        viewModel.loadTimeZones()
    }

    /**
     * An empty keyword rebuilds from the full stored list. Otherwise each group keeps only the
     * entries whose name or code contains the keyword, matched case-sensitively, and keeps its
     * orderBy. Groups left empty are dropped. For example, if "Ch" matches two of five entries
     * under one letter, that group is passed on with just those two.
     */
    private fun filterTimeZones(keyword: String) {
        val rawList = AppDataStore.getTimeZoneList()
        if (keyword.isEmpty()) {
            viewModel.buildTimeZoneItems(rawList)
            return
        }
        val filteredList = ArrayList<TimeZoneLetterBean>()
        // A null stored list leaves filteredList empty, so buildTimeZoneItems receives an empty
        // list.
        rawList?.forEach { letterBean ->
            val subList = letterBean.timeZoneVoList?.filterTo(ArrayList()) { item ->
                item.name?.contains(keyword) == true || item.code?.contains(keyword) == true
            }
            if (!subList.isNullOrEmpty()) {
                filteredList.add(TimeZoneLetterBean(letterBean.orderBy, subList))
            }
        }
        viewModel.buildTimeZoneItems(filteredList)
    }

    private fun bindSearchView() {
        // Clearing the text also fires the TextWatcher below, which hides the icon and filters
        // with an empty keyword, restoring the full list.
        ClickUtils.applySingleDebouncing(binding.ivClearSearch) {
            binding.etSearch.setText("")
            binding.ivClearSearch.visibility = View.GONE
            binding.etSearch.performClick()
        }

        // Filtering here runs only for a hardware key-down event; a null event skips it. Every
        // action returns true, so the editor treats all of them as handled.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    if (event?.action == android.view.KeyEvent.ACTION_DOWN) {
                        filterTimeZones(binding.etSearch.text.toString().trim())
                    }
                    true
                }
                else -> true
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (text.isNotEmpty()) {
                    if (binding.ivClearSearch.visibility != View.VISIBLE) {
                        binding.ivClearSearch.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.ivClearSearch.visibility == View.VISIBLE) {
                        binding.ivClearSearch.visibility = View.GONE
                    }
                }
                // A newline in the text is stripped. Calling setText re-enters this watcher with
                // the cleaned text, and the cursor is then moved to the end before filtering.
                if (text.contains("\n")) {
                    val cleanText = text.replace("\n", "")
                    binding.etSearch.setText(cleanText)
                    binding.etSearch.setSelection(cleanText.length)
                    filterTimeZones(cleanText)
                } else {
                    filterTimeZones(text)
                }
            }
        })
    }

    private fun setupSideBar() {
        // While the finger moves on the side bar, the letter overlay shows and the list jumps to
        // the first model with that letter, placed at the top with zero offset. A letter with no
        // match leaves the list in place. Lifting the finger hides the overlay.
        binding.sideBar.setOnLetterChangeListener(object : SideBar.OnLetterChangeListener {
            override fun onLetterChanged(letter: String) {
                binding.tvLetter.visibility = View.VISIBLE
                binding.tvLetter.text = letter
                val position = timeZones.indexOfFirst { it.letter == letter }
                if (position != -1) {
                    val layoutManager = binding.rvList.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }

            override fun onTouchEnd() {
                binding.tvLetter.visibility = View.GONE
            }
        })
    }

    /**
     * The list is cleared first, so a null or empty result leaves no stale rows and shows the
     * no-data view.
     */
    private fun updateList(list: ArrayList<TimeZoneModel>?) {
        timeZones.clear()
        if (list.isNullOrEmpty()) {
            binding.includeNoData.root.visibility = View.VISIBLE
        } else {
            timeZones.addAll(list)
            binding.includeNoData.root.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Intent extra key under which finishWithResult returns the selected code, for callers to
         * read the result.
         */
        const val TIME_ZONE_CODE_KEY = "time_zone_code"
    }
}

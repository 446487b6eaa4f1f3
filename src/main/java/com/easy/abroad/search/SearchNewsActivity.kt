/*
 * Runs the news search screen. A text box drives keyword suggestions, and the default layout shows
 * history and hot-news lists. Searches are submitted to SearchNewsViewModel, while
 * SearchNewsResultHelper and SearchNewsRecommendKeywordsHelper handle the result and
 * recommendation views. Each submission, whether typed, picked from history or taken from the
 * hint, goes through onSearchSubmit to performSearch. performSearch records the keyword and the
 * login state so onUserInfoChanged can rerun the search after a login change. Detail screens
 * opened through searchLauncher report changes, which are merged into newsChanges and handed back
 * to the caller in finish.
 */
package com.easy.abroad.search

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.common.view.divider.VerticalDividerItemDecoration
import com.easy.abroad.databinding.ActivitySearchNewsBinding
import com.easy.abroad.event.EventSource
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.orZero
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEventWithBlock
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.mine.view.divider.HorizontalDividerItemDecoration
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.search.adapter.SearchNewsHistoryKeywordAdapter
import com.easy.abroad.search.adapter.SearchNewsHotAdapter
import com.easy.abroad.search.pojo.SearchNewsHot
import com.easy.abroad.search.pojo.jumpNewsDetail
import com.easy.abroad.search.viewmodel.SearchNewsHotViewModel
import com.easy.abroad.search.viewmodel.SearchNewsViewModel
import com.easy.abroad.utils.CantOpenAppCache
import com.easy.abroad.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Acts as its own login-state listener: it is added in initViews and removed in onDestroy, so
 * callbacks arrive between those two calls.
 */
class SearchNewsActivity : BaseCompatActivity<ActivitySearchNewsBinding>(),
    AccountManager2.LoginStateListener {


    companion object {

        /**
         * Extra key under which the caller passes a List<NewsTab>; initViews reads it and passes
         * it to resultHelper.setup.
         */
        const val INTENT_KEY_NEWS_TABS = "key.intent.obj.news.tabs"

        const val TAG = "search_news"
    }

    private val searchViewModel: SearchNewsViewModel by viewModels()
    private val searchNewsHotViewModel: SearchNewsHotViewModel by viewModels()

    /**
     * History entries are plain strings, so both identity and content are string equality, and two
     * equal keywords count as the same item.
     */
    private val diffCallBack by lazy {
        object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Hot items are matched by title, so an item whose other fields change but whose title stays
     * the same is updated in place; contents are compared with ==.
     */
    private val searchNewsHotDiffCallBack by lazy {
        object : DiffUtil.ItemCallback<SearchNewsHot>() {
            override fun areItemsTheSame(oldItem: SearchNewsHot, newItem: SearchNewsHot): Boolean =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: SearchNewsHot, newItem: SearchNewsHot): Boolean =
                oldItem == newItem
        }
    }

    private val historyKeywordAdapter: SearchNewsHistoryKeywordAdapter by lazy {
        SearchNewsHistoryKeywordAdapter().apply {
            setDiffCallback(diffCallBack)
        }
    }

    private val hotAdapter: SearchNewsHotAdapter by lazy {
        SearchNewsHotAdapter().apply {
            setDiffCallback(searchNewsHotDiffCallBack)
        }
    }

    /**
     * Created as a property initializer because registerForActivityResult must be called before
     * the activity is started. The hot list and both helpers share it, so every detail screen they
     * open reports back here.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // This is the same key finish writes under, so changes from a detail screen and
                // this screen's own result use one name.
                val changes =
                    result.data?.getSerializableExtra("key.resp.data.news.change") as MutableList<NewsInfoChange>?

                lifecycleScope.launch(Dispatchers.Main.immediate) {

                    // Looks only at the first change whose index is
                    // NewsInfo.JUST_REFRESH_IS_FAVOR; other changes in the result are ignored. If
                    // isFavorAction is true, the first stored FAVOR_REMOVE entry is dropped,
                    // otherwise the first FAVOR_ADD entry is, and then the change is appended.
                    // With no stored list, a new list holding only that change is created.
                    fun addOrRemove(changes1: MutableList<NewsInfoChange>) {
                        val historyChange =
                            changes1.find { it.index == NewsInfo.JUST_REFRESH_IS_FAVOR }
                        if (historyChange != null) {
                            newsChanges?.also { curChanges ->
                                if (historyChange.isFavorAction) {
                                    curChanges.find { it.index == NewsInfo.FAVOR_REMOVE }
                                        ?.also {
                                            curChanges.remove(it)
                                        }
                                    curChanges.add(historyChange)
                                } else {
                                    curChanges.find { it.index == NewsInfo.FAVOR_ADD }
                                        ?.also {
                                            curChanges.remove(it)
                                        }
                                    curChanges.add(historyChange)
                                }
                                newsChanges = curChanges
                            } ?: kotlin.run {
                                val curChanges = ArrayList<NewsInfoChange>()
                                curChanges.add(historyChange)
                                newsChanges = curChanges
                            }
                        }
                    }
                    // A null or empty result list leaves newsChanges as it was.
                    if (changes?.isNotEmpty() == true) {
                        addOrRemove(changes)
                    }
                }
            }
        }


    /**
     * Lazy because binding is not available while properties initialize; the first use is in
     * initViews.
     */
    private val resultHelper by lazy {
        SearchNewsResultHelper(this, binding, searchLauncher)
    }

    private val recommendKeywordsHelper by lazy {
        SearchNewsRecommendKeywordsHelper(this, binding, searchLauncher)
    }

    /**
     * Changes collected from detail screens; null means there is nothing to return from finish. It
     * is reset in initViews.
     */
    var newsChanges: MutableList<NewsInfoChange>? = null

    /**
     * Optional hot item from the caller. Its title becomes the search hint, so submitting an empty
     * box searches that title.
     */
    private val hotNews by lazy {
        intent.getSerializableExtra(Intent.EXTRA_SUBJECT) as? SearchNewsHot
    }
    /**
     * True when the last performSearch ran while logged in; onUserInfoChanged compares it with the
     * new user card.
     */
    var hasSubmittedSearch = false
    override fun createBinding(inflater: LayoutInflater): ActivitySearchNewsBinding {
        return ActivitySearchNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        AccountManager2.instance.addLoginStateListener(this)
        // Per-screen state is cleared before any listener or observer can read it.
        keyword = ""
        hasSubmittedSearch = false
        newsChanges = null
        // Top padding is the fixed dp_40 resource rather than the status-bar inset, while bottom
        // padding follows the system-bar inset. Returning CONSUMED stops the insets from reaching
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val root = binding.root
            root.setPadding(
                0,
                root.resources.getDimensionPixelSize(R.dimen.dp_40),
                0,
                bars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }


        with(binding.rvSearchKeywordHistoryList) {
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(this@SearchNewsActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                VerticalDividerItemDecoration.VerticalDividerBuilder(this@SearchNewsActivity)
                    .size(ViewUtils.dpToPx(16f, this@SearchNewsActivity).toInt())
                    .color(Color.TRANSPARENT)
                    .build()
            )
            adapter = historyKeywordAdapter
        }

        with(binding.rvSearchNewsHot) {
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(this@SearchNewsActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@SearchNewsActivity)
                    .size(ViewUtils.dpIntToPx(1, this@SearchNewsActivity).toInt())
                    .color(getColorCompat(R.color.hh_007, this@SearchNewsActivity))
                    .setSizes(
                        ViewUtils.dpToPx(42f, this.context).toInt(),
                        ViewUtils.dpToPx(24f, this.context).toInt()
                    )
                    .build()
            )
            adapter = hotAdapter
        }

        // A missing extra gives null, which is passed to setup as is.
        val newsTabs = intent.getSerializableExtra(INTENT_KEY_NEWS_TABS) as List<NewsTab>?
        resultHelper.setup(newsTabs)
        recommendKeywordsHelper.loadRecommendKeywords()

        setupListeners()

        searchViewModel.setHighlightColor(getColorCompat(R.color.color_26BF8C, this))

        searchNewsHotViewModel.loadHotNews()

        observeViewModels()

        // The layout's own hint stays unless a hot item was passed in.
        if (hotNews != null) {
            binding.etSearch.hint = hotNews?.title
        }

        startDelayedFocus()
    }


    private fun startDelayedFocus() {
        try {
            // Waits until the activity is RESUMED, then 500 ms (50 * 10) more, before focusing the
            // box. The keyboard is shown in a second RESUMED-gated launch, and only if it is not
            // already visible. Exceptions thrown while launching are swallowed.
            lifecycleScope.launchWhenResumed {
                binding.etSearch.postDelayed({
                    binding.etSearch.requestFocus()
                    if (!KeyboardUtils.isSoftInputVisible(this@SearchNewsActivity)) {
                        lifecycleScope.launchWhenResumed {
                            KeyboardUtils.showSoftInput(this@SearchNewsActivity)
                        }
                    }
                }, 50 * 10L)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The result is set only when changes were collected; otherwise the caller gets the default
     * RESULT_CANCELED.
     */
    override fun finish() {
        newsChanges?.also {
            val intent = Intent().apply {
                putExtra("key.resp.data.news.change", it as Serializable)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    private fun setupListeners() {

        binding.ivBack.setClickListenerDelayed {
            onBackPressed()
        }

        binding.etSearch.apply {
            // Runs on every edit, including the setText calls this class makes for history clicks,
            // hint submits and the clear button. Non-empty text fetches recommended keywords and
            // logs A13020 with the text; empty text switches back to the default layout.
            addTextChangedListener { text ->
                val isKeywordNotEmpty = text?.length.orZero() > 0
                LogUtils.dTag(TAG, "etSearch doAfterTextChanged")
                CantOpenAppCache
                    .logDbTest(
                        "isKeywordNotEmpty:$isKeywordNotEmpty   " +
                                "it?.length.orZero():${text?.length.orZero()} "
                    )

                binding.btnClearSearch.isGone = !isKeywordNotEmpty
                if (isKeywordNotEmpty) {
                    val keyword = text?.toString() ?: ""
                    searchViewModel.fetchRecommendKeys(text?.toString())


                    trackEventWithBlock(this@SearchNewsActivity, "A13020", searchInputTracking(keyword))

                } else {
                    showDefaultLayout()
                }
            }
            // Returning false lets the IME's default handling continue after the search action.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchSubmit()
                }
                false
            }
        }

        binding.btnClearSearch.setClickListenerDelayed {
            LogUtils.dTag(TAG, "etSearch click btnClearSearch")
            // Clearing the text fires the listener above, which shows the default layout; hasMore
            // is then set to false.
            binding.etSearch.setText(null)
            searchViewModel.setHasMore(false)
        }

        binding.btnSearch.setClickListenerDelayed {
            onSearchSubmit()
        }

        binding.clearSearchHistoryLayout.setClickListenerDelayed {
            searchViewModel.clearKeywordHistory()
            ToastPopup(this, "清除成功").showPopup()
        }

        historyKeywordAdapter.apply {
            addChildClickViewIds(R.id.tvSearchKeyword)
            // Puts the keyword into the box and moves the cursor to its end before submitting, so
            // onSearchSubmit treats it as typed text; the setText also fires the text listener.
            setOnItemChildClickListener { _, _, position ->
                val keyword = getItem(position)
                binding.etSearch.setText(keyword)
                binding.etSearch.setSelection(keyword.length)
                onSearchSubmit()
            }
        }

        hotAdapter.apply {
            addChildClickViewIds(R.id.rootView)
            // Hides the keyboard, then opens the item's detail screen through searchLauncher with
            // the hot-search source, so any changes come back to this screen.
            setOnItemChildClickListener { _, _, position ->
                KeyboardUtils.hideSoftInput(binding.etSearch)
                getItem(position)
                    .jumpNewsDetail(
                        this@SearchNewsActivity,
                        source = EventSource.HOT_SEARCH.value,
                        launcher = searchLauncher
                    )
            }
        }
    }

    /**
     * Example: with an empty box and hint "abc", searchText is "abc", isSuggesting is true and the
     * box is filled with "abc". With "abc" typed and the same hint, isSuggesting is also true.
     * With an empty box and a blank hint, searchText is "" and isSuggesting is false. hasMore is
     * set to true first in every case.
     */
    private fun onSearchSubmit() {
        searchViewModel.setHasMore(true)

        val keyword = binding.etSearch.text?.toString()
        val isSuggesting: Boolean
        val searchText: String
        if (keyword.isNullOrBlank()) {
            val defaultHint = binding.etSearch.hint?.toString()
            isSuggesting = !defaultHint.isNullOrBlank()
            searchText = defaultHint.orEmpty()
            if (isSuggesting) {
                binding.etSearch.setText(searchText)
            }
        } else {
            searchText = keyword
            isSuggesting = keyword == binding.etSearch.hint?.toString()
        }

        performSearch(searchText, isSuggesting)
    }

    private fun performSearch(
        searchText: String,
        isSuggesting: Boolean
    ) {
        KeyboardUtils.hideSoftInput(binding.etSearch)

        trackEventWithBlock(this, "A21091", performSearchTracking(searchText))

        // Blank text shows the default layout, but the keyword and login state are still recorded
        // and handleSearchClick still runs.
        if (searchText.isBlank()) {
            showDefaultLayout()
        }
        keyword = searchText
        // Snapshot of the login state at search time, used by onUserInfoChanged.
        hasSubmittedSearch = AccountManager2.instance.isLoggedIn
        searchViewModel.handleSearchClick(keyword, isSuggesting)
    }

    /**
     * Last submitted search text; an empty value means there is no search to repeat.
     */
    var keyword = ""

    fun showDefaultLayout() {
        binding.searchDefaultLayout.isVisible = true
        binding.rvNews.isGone = true
        binding.rvRecommendKeywords.isGone = true
        showKeywordHistory(searchViewModel.keywordHistory.value.orEmpty())
        // Whether the hot section shows is decided from the adapter's current data, not from the
        // view model.
        binding.searchNewsHotLayout.isGone = hotAdapter.data.isEmpty()
    }

    private fun showKeywordHistory(keywords: List<String>) {
        // History is only shown while there are keywords and the search box is blank
        val shouldShowHistory =
            keywords.isNotEmpty() && binding.etSearch.text.isNullOrBlank()
        binding.searchNewsKeywordHistoryLayout.isGone = !shouldShowHistory
        // The list is rebound even while hidden, so it is current when the box empties again.
        historyKeywordAdapter.setDiffNewData(keywords.toMutableList())
        binding.rvSearchKeywordHistoryList.scrollToPosition(0)

        // The hot section sits 24 dp below the history when history is hidden and 8 dp below when
        // it is shown.
        val paddingTop = if (!shouldShowHistory) {
            ViewUtils.dpIntToPx(24, this)
        } else {
            ViewUtils.dpIntToPx(8, this)
        }.toInt()

        binding.searchNewsHotLayout.setPadding(0, paddingTop, 0, 0)
    }

    private fun showHotNews(newsList: List<SearchNewsHot>?) {
        // A null or empty list hides the section; null is passed to setDiffNewData as is.
        binding.searchNewsHotLayout.isGone = newsList.isNullOrEmpty()
        hotAdapter.setDiffNewData(newsList?.toMutableList())
    }

    /**
     * Reruns the last keyword in two cases: the search ran while logged in and the user card
     * becomes null, or it ran while logged out and a card arrives. Other combinations do nothing,
     * and an empty keyword never reruns. Each rerun refreshes hasSubmittedSearch from the current
     * login state.
     */
    override fun onUserInfoChanged(userInfoCard: UserInfoCard?) {
        if (hasSubmittedSearch && userInfoCard == null) {
            if (!TextUtils.isEmpty(keyword)) {
                performSearch(keyword, false)
            }
        } else if (!hasSubmittedSearch) {
            if (userInfoCard != null) {
                if (!TextUtils.isEmpty(keyword)) {
                    performSearch(keyword, false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager2.instance.removeLoginStateListener(this)
    }

    private fun observeViewModels() {
        // Each history emission re-renders the history row and the hot section's top padding.
        searchViewModel.keywordHistory.observe(this) {
            showKeywordHistory(it!!)
        }

        searchNewsHotViewModel.hotNews.observe(this) {
            showHotNews(it)
        }
    }

    /** Event params of the text typed into the search box (A13020), under the news search's "keywords" */
    private fun searchInputTracking(keyword: String): (MutableMap<String, String>, SearchNewsActivity) -> Unit =
        { map, _ -> map["keywords"] = keyword }

    /** Event params of a submitted news search (A21091) */
    private fun performSearchTracking(searchText: String): (MutableMap<String, String>, SearchNewsActivity) -> Unit =
        { map, _ -> map["keywords"] = searchText }
}

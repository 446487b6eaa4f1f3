/*
 * Title bar for the discovery screen that shows the current country name, a search entry and a
 * marquee of hot search titles. It implements LifecycleViewModelHost and creates a LifecycleBinder
 * over itself. getViewModels finds an activity-scoped HomeViewModel and a SearchNewsHotViewModel
 * owned by the enclosing DiscoveryFragment. addObservers binds country and hot-list LiveData to
 * the views for a given lifecycle owner. Click handlers call getViewModels again to read the page
 * source or the hot list, and openSearch forwards the tab list and optional result launcher that
 * the host sets through the setters.
 */
package com.easy.abroad.discovery.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.SelectAppRegionActivity
import com.easy.abroad.common.framework.lifecycle.ActivityOwnerSupplier
import com.easy.abroad.common.framework.lifecycle.ActivityViewModelStoreSupplier
import com.easy.abroad.common.framework.lifecycle.FragmentFactorySupplier
import com.easy.abroad.common.framework.lifecycle.FragmentOwnerSupplier
import com.easy.abroad.common.framework.lifecycle.FragmentViewModelStoreSupplier
import com.easy.abroad.common.framework.lifecycle.LifecycleBinder
import com.easy.abroad.common.framework.lifecycle.LifecycleViewModelHost
import com.easy.abroad.common.view.marquee.MarqueeView
import com.easy.abroad.databinding.XsViewDiscoveryTitleBarBinding
import com.easy.abroad.discovery.DiscoveryFragment
import com.easy.abroad.helper.AnalyticsHelper
import com.easy.abroad.ktx.onSingleClick
import com.easy.abroad.ktx.orDefault
import com.easy.abroad.ktx.trackClick
import com.easy.abroad.livedata.CountryLiveData
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.model.NewsTab
import com.easy.abroad.search.SearchNewsActivity
import com.easy.abroad.search.pojo.SearchNewsHot
import com.easy.abroad.search.viewmodel.SearchNewsHotViewModel
import com.easy.abroad.utils.ActivityLauncherHelper
import com.easy.abroad.utils.DefaultTextHelper
import com.easy.abroad.viewmodels.HomeViewModel
import java.io.Serializable

class DiscoveryTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr), LifecycleViewModelHost {

    val TAG = "Discovery_TitleBar"
    val binding: XsViewDiscoveryTitleBarBinding
    private val lifecycleHelper: LifecycleBinder
    var mNewsTabList: List<NewsTab>? = null
    var mLauncherSearch: ActivityResultLauncher<Intent>? = null

    init {
        // Passing this as the parent attaches the inflated layout as direct children of this
        // vertical LinearLayoutCompat.
        binding = XsViewDiscoveryTitleBarBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        // binding must be assigned before this point because setDefaultTitle and initListeners
        // both read it.
        lifecycleHelper = createLifecycleHelper()
        setDefaultTitle()
        initListeners()
    }

    /**
     * Created once lazily so the same observer object is registered with the hot-list LiveData; a
     * null list is passed to setMessageList as null.
     */
    private val searchNewsHotListObserver by lazy {
        object : Observer<List<SearchNewsHot>?> {
            override fun onChanged(it: List<SearchNewsHot>?) {
                binding.marqueeView.setMessageList(it?.map { it.getTitle() }?.toMutableList())
            }
        }
    }

    override fun createLifecycleHelper(): LifecycleBinder {
        return LifecycleBinder(this, this, TAG)
    }

    override fun getViewModels(): List<ViewModel> {
        val viewModels = mutableListOf<ViewModel>()
        val hostContext: Context? = context
            ?: (this as Any as? Activity)
            ?: (this as Any as? Fragment)?.context
        // The HomeViewModel is obtained through ViewModelLazy from the activity's store, so every
        // call returns the same activity-scoped instance. If no FragmentActivity is found, it is
        // simply left out of the list.
        val homeViewModel = hostContext?.let { findFragmentActivity(it) }?.let { fragmentActivity ->
            ViewModelLazy(
                HomeViewModel::class,
                ActivityViewModelStoreSupplier(fragmentActivity),
                ActivityOwnerSupplier(fragmentActivity)
            ).value
        } as? HomeViewModel
        if (homeViewModel != null) {
            viewModels.add(homeViewModel)
        }
        // Find the fragment hosting this view, walking up the view tree until one is found
        var foundFragment: Fragment? = runCatching { FragmentManager.findFragment<Fragment>(this@DiscoveryTitleBar) }.getOrNull()
        var currentView: View = this
        // The walk stops at the top of the hierarchy, where the parent is no longer a View,
        // leaving foundFragment null.
        while (foundFragment == null) {
            currentView = currentView.parent as? View ?: break
            foundFragment = runCatching { FragmentManager.findFragment<Fragment>(currentView) }.getOrNull()
        }
        // When the nearest fragment is not itself a DiscoveryFragment, the code climbs
        // parentFragment until it reaches one. If none exists, or the view is detached, no
        // SearchNewsHotViewModel is added.
        if (foundFragment != null && this@DiscoveryTitleBar.isAttachedToWindow && foundFragment !is DiscoveryFragment) {
            var parentFragment = foundFragment.parentFragment
            while (parentFragment != null && parentFragment !is DiscoveryFragment) {
                parentFragment = parentFragment.parentFragment
            }
            foundFragment = parentFragment
        }
        val discoveryFragment = foundFragment as? DiscoveryFragment
        // The view model is scoped to the DiscoveryFragment, so title bars under any of its child
        // fragments share one hot-news list.
        val searchNewsHotViewModel = discoveryFragment?.let {
            val supplier = FragmentOwnerSupplier(it)
            it.createViewModelLazy(
                SearchNewsHotViewModel::class,
                FragmentViewModelStoreSupplier(supplier),
                FragmentFactorySupplier(supplier, it)
            ).value
        } as? SearchNewsHotViewModel
        if (searchNewsHotViewModel != null) {
            viewModels.add(searchNewsHotViewModel)
        }
        return viewModels
    }

    override fun addObservers(viewModelList: List<ViewModel>, lifecycleOwner: LifecycleOwner) {
        CountryLiveData.INSTANCE.observe(lifecycleOwner) { newCheckedCard ->
            val chineseName = newCheckedCard.getChineseName()
            LogUtils.dTag(TAG, "addObserver CountryLiveData change country==>$chineseName")
            // A blank Chinese name keeps whatever title is shown, such as the default text from
            // setDefaultTitle.
            if (chineseName.isNotBlank()) {
                binding.titleText.setText(chineseName)
            }
        }
        val searchNewsHotViewModel = viewModelList.filterIsInstance(SearchNewsHotViewModel::class.java).firstOrNull()
        LogUtils.dTag(TAG, "DiscoveryTitleBar addObserverOnViewModel searchNewsHotViewModel==>$searchNewsHotViewModel")
        // When no SearchNewsHotViewModel was found, nothing is observed and the marquee gets no
        // messages.
        searchNewsHotViewModel?.getHotNewsList()?.observe(lifecycleOwner, searchNewsHotListObserver)
    }

    fun initListeners() {
        binding.titleLayout.onSingleClick { openRegionSelector(it) }
        binding.searchLayout.onSingleClick { onSearchLayoutClick(it) }
        binding.marqueeView.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView?) {
                openSearch(true)
            }
        })
    }

    private fun openRegionSelector(view: View) {
        AnalyticsHelper.onEvent("A1004")
        // pageFrom falls back to an empty string when no HomeViewModel can be resolved.
        val pageFrom = getViewModels().filterIsInstance(HomeViewModel::class.java).firstOrNull()?.getPageFrom() ?: ""
        context.startActivity(Intent(context, SelectAppRegionActivity::class.java).putExtra("pageFrom", pageFrom))
    }

    private fun onSearchLayoutClick(view: View) {
        openSearch(true)
    }

    fun setDefaultTitle() {
        binding.titleText.setText(DefaultTextHelper.getDefaultText())
    }

    private fun openSearch(openCurrentHotTitle: Boolean) {
        this.trackClick("A21090")
        // A position of -1 makes getOrNull below return null, so no hot item is sent. For example,
        // if the marquee shows the third of five titles, position 2 sends that SearchNewsHot as
        // the subject extra.
        var position = -1
        if (openCurrentHotTitle) {
            position = orDefault(binding.marqueeView.getPosition(), -1)
        }
        val searchNewsHotViewModel = getViewModels().filterIsInstance(SearchNewsHotViewModel::class.java).firstOrNull()
        val currentHotNews = searchNewsHotViewModel?.getHotNewsList()?.value?.getOrNull(position)
        val intent = Intent(context, SearchNewsActivity::class.java)
        intent.putExtra("android.intent.extra.SUBJECT", currentHotNews)
        // The tab list is attached only when the host has called setNewsTabList with a non-null
        // list.
        mNewsTabList?.let {
            intent.putExtra("key.intent.obj.news.tabs", it as Serializable)
        }
        val launcher = mLauncherSearch
        // If setLauncherSearch was called, the search opens through the result launcher via
        // ActivityLauncherHelper. Otherwise it is started with no result callback.
        if (launcher != null) {
            ActivityLauncherHelper.launch(launcher, intent, context)
        } else {
            context.startActivity(intent)
        }
    }

    fun startFlipping() {
        // The isFlipping checks make repeated start or stop calls harmless when the marquee is
        // already in the requested state.
        if (!binding.marqueeView.isFlipping()) {
            binding.marqueeView.startMarquee()
        }
    }

    fun stopFlipping() {
        if (binding.marqueeView.isFlipping()) {
            binding.marqueeView.stopMarquee()
        }
    }

    fun setLauncherSearch(launcherSearch: ActivityResultLauncher<Intent>) {
        mLauncherSearch = launcherSearch
    }

    fun setNewsTabList(newsTabList: List<NewsTab>?) {
        mNewsTabList = newsTabList
    }
}

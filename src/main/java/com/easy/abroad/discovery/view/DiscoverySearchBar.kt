/*
 * A vertical search bar for the discovery page: its marquee cycles hot-search titles, and tapping
 * it opens SearchNewsActivity. getViewModels collects the activity-scoped HomeViewModel and, when
 * an enclosing DiscoveryFragment can be found, a SearchNewsHotViewModel from that fragment.
 * bindViewModels observes that model's hotNews and feeds the titles into the marquee in list
 * order. The host supplies the news tab list and an optional result launcher through setters
 * before a tap. triggerSearch then reads both, plus the marquee's current position, to build the
 * search intent.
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
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityFactoryProvider
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityStoreProvider
import com.easy.abroad.fragments.OwnerViewModelFactoryProvider as FragmentFactoryProvider
import com.easy.abroad.fragments.FragmentProvider
import com.easy.abroad.fragments.OwnerViewModelStoreProvider as FragmentStoreProvider
import com.easy.abroad.common.framework.lifecycle.ViewModelBinder
import com.easy.abroad.common.framework.lifecycle.XSLifecycleHandleViewDelegate
import com.easy.abroad.common.view.marquee.MarqueeView
import com.easy.abroad.databinding.XsViewDiscoverySearchBarBinding
import com.easy.abroad.discovery.DiscoveryFragment
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrDefault
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.model.NewsTab
import com.easy.abroad.search.SearchNewsActivity
import com.easy.abroad.search.pojo.SearchNewsHot
import com.easy.abroad.search.viewmodel.SearchNewsHotViewModel
import com.easy.abroad.utils.launchSafely
import com.easy.abroad.viewmodels.HomeViewModel
import java.io.Serializable

/**
 * description : 发现页搜索条
 */
class DiscoverySearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle), ViewModelBinder {

    /**
     * Guarded on isFlipping so repeated calls don't restart a marquee that is already running;
     * stopFlipping mirrors the guard.
     */
    fun startFlipping() {
        if (!binding.marqueeView.isFlipping) {
            binding.marqueeView.startMarquee()
        }
    }

    fun stopFlipping() {
        if (binding.marqueeView.isFlipping) {
            binding.marqueeView.stopMarquee()
        }
    }

    val TAG = "Discovery_TitleBar"

    /**
     * Declared above the init block, so the views already exist when init wires the listeners.
     */
    val binding: XsViewDiscoverySearchBarBinding = XsViewDiscoverySearchBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null unless setNewsTabList is called; while null, the search intent carries no tab
     * extra.
     */
    var mNewsTabList: List<NewsTab>? = null

    /**
     * While null, triggerSearch falls back to context.startActivity, so no result is returned to
     * the host.
     */
    var mLauncherSearch: ActivityResultLauncher<Intent>? = null

    /**
     * Assigned in init rather than here, after binding has been inflated.
     */
    private val lifecycleBinding: XSLifecycleHandleViewDelegate

    fun setNewsTabList(newsTabList: List<NewsTab>?) {
        mNewsTabList = newsTabList
    }

    fun setLauncherSearch(launcherSearch: ActivityResultLauncher<Intent>) {
        mLauncherSearch = launcherSearch
    }

    override fun getHelper(): XSLifecycleHandleViewDelegate {
        return XSLifecycleHandleViewDelegate(this, this, TAG)
    }

    override fun getViewModels(): List<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()

        var activity = context ?: (this as Any).let {
            if (it is Activity) {
                it
            } else {
                (it as? Fragment)?.context
            }
        }

        val fragmentActivity = (activity)?.let {
            activity?.findFragmentActivity()
        }

        val homeViewModel =
            fragmentActivity?.let {
                ViewModelLazy(
                    HomeViewModel::class, ActivityStoreProvider(it),
                    ActivityFactoryProvider(it)
                ).value
            }

        if (homeViewModel != null) {
            viewModels.add(homeViewModel)
        }

        // Current Fragment
        var fragment: Fragment? = try {
            // findFragment throws when the view is not tied to a fragment; that is treated as not
            // found.
            FragmentManager.findFragment<Fragment>(this)
        } catch (ignore: Throwable) {
            null
        }
        if (null == fragment) {
            // Climbs the parent chain, trying each ancestor view until one resolves to a fragment
            // or a parent that is not a View ends the walk.
            var view: View? = this
            while (null != view) {
                view = (view.parent as? View) ?: break
                try {
                    fragment = FragmentManager.findFragment<Fragment>(view)
                    break
                } catch (ignore: Throwable) {
                }
            }
        }

        // When the view is attached and the found fragment is not a DiscoveryFragment, the lookup
        // climbs parentFragment to the nearest DiscoveryFragment. takeIf then drops anything else,
        // so a detached view inside a child fragment yields null.
        fragment = fragment.let {
            (if (null != it) {
                if (!isAttachedToWindow || it is DiscoveryFragment) {
                    it
                } else {
                    // 向上查找 DiscoveryFragment 父Fragment
                    var parentFragment: Fragment? = it.parentFragment
                    while (null != parentFragment && parentFragment !is DiscoveryFragment) {
                        parentFragment = parentFragment.parentFragment
                    }
                    parentFragment
                }
            } else {
                it
            }).takeIf { found -> found is DiscoveryFragment }
        }

        // Only a DiscoveryFragment reaches here. Its store and factory providers are built around
        // FragmentProvider, so the view model is scoped to that fragment. A null fragment leaves
        // the list with at most HomeViewModel.
        val searchNewsHotViewModel = fragment?.let { fragment ->
            val fragmentProvider = FragmentProvider(fragment)
            fragment.createViewModelLazy(
                SearchNewsHotViewModel::class,
                FragmentStoreProvider(fragmentProvider),
                FragmentFactoryProvider(fragmentProvider, fragment))
        }?.value

        if (searchNewsHotViewModel != null) {
            viewModels.add(searchNewsHotViewModel)
        }

        return viewModels
    }

    override fun bindViewModels(viewModelList: List<ViewModel>, owner: LifecycleOwner) {
        // getViewModels adds at most one SearchNewsHotViewModel, so firstOrNull picks it or
        // nothing.
        val searchNewsHotViewModel =
            viewModelList.filterIsInstance<SearchNewsHotViewModel>().firstOrNull()
        LogUtils.dTag(
            TAG,
            "DiscoveryTitleBar addObserverOnViewModel searchNewsHotViewModel==>$searchNewsHotViewModel"
        )
        // The same lazily created observer instance is passed on every call.
        searchNewsHotViewModel?.hotNews?.observe(owner, searchNewsHotListObserver)
    }

    private val searchNewsHotListObserver by lazy {
        SearchNewsHotListObserver(this)
    }

    private class SearchNewsHotListObserver(dtb: DiscoverySearchBar) :
        Observer<List<SearchNewsHot>?> {
        private val dtb: DiscoverySearchBar = dtb
        /**
         * Titles keep list order, so marquee index i corresponds to hotNews entry i, which
         * triggerSearch relies on; a null list passes null to the marquee.
         */
        override fun onChanged(list: List<SearchNewsHot>?) {
            dtb.binding.marqueeView.setMessageList(list?.map { it.title }?.toMutableList())
        }
    }

    init {
        orientation = VERTICAL
        // Runs after the property initializers above, so binding exists before the helper is
        // created and listeners are set.
        lifecycleBinding = getHelper()
        setupViews()
        setupListeners()
    }

    fun setupViews() {
    }

    fun setupListeners() {
        // Taps on searchLayout and on any marquee item both call triggerSearch(true), so the
        // tapped item's own index is not used; the marquee's current position decides.
        fun DiscoverySearchBar.onSearchLayoutClick(v: View) {
            triggerSearch(true)
        }
        binding.searchLayout.setClickListenerDelayed {
            onSearchLayoutClick(it)
        }
        binding.marqueeView.setOnItemClickListener(object :
            MarqueeView.OnItemClickListener {
            override fun onItemClick(index: Int, view: TextView?) {
                triggerSearch(true)
            }
        })
    }

    fun triggerSearch(withFirstHotSearch: Boolean) {
        Analytics.trackEvent(this, "A21090")
        // With marquee position 2, index 2 selects the third hot search. A null position, or
        // withFirstHotSearch false, gives -1, for which getOrNull returns null, so EXTRA_SUBJECT
        // carries null.
        val index = if (withFirstHotSearch) binding.marqueeView.position.unboxOrDefault(-1) else -1
        val searchNewsHotViewModel =
            getViewModels().filterIsInstance<SearchNewsHotViewModel>().firstOrNull()
        val searchNewsHot =
            searchNewsHotViewModel?.hotNews?.value?.getOrNull(index)
        val intent = Intent(context, SearchNewsActivity::class.java)
        intent.putExtra(Intent.EXTRA_SUBJECT, searchNewsHot)
        mNewsTabList?.let {
            // Tabs are attached under this key only when the host has set them.
            intent.putExtra("key.intent.obj.news.tabs", it as Serializable)
        }
        // Read once into a local so the null check and the launch use the same value.
        val launcher = mLauncherSearch
        if (launcher != null) {
            launcher.launchSafely(intent, context)
        } else {
            context.startActivity(intent)
        }
    }
}

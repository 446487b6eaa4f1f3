/*
 * Shows app search results that arrive as a JSON string, turning each parsed App into a
 * BasicAppInfoCard for one SearchListAdapter. newInstance stores the JSON and an entrance label in
 * the arguments. initViews reads them, builds a download delegate whose callback updates that same
 * adapter, loads the list, and starts collecting a flow from IPViewModel. setupListeners refreshes
 * rows when the Google reachability LiveData changes, and sends status-button and row clicks to
 * install handling, redirects or the detail screen. The entrance label in pageSource is used by
 * tracking, click handling and detail navigation alike.
 */
package com.easy.abroad.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quatetix.gplayapi.data.models.App
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.adapters.SearchListAdapter
import com.easy.abroad.databinding.ActivityAppZoneBinding
import com.easy.abroad.download.PkgProgressListener
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.download.DownloadState
import com.easy.abroad.ktx.GoogleAccessChecker
import com.easy.abroad.ktx.handleAppCardClick
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.ktx.showToast
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.viewmodels.IPViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GooglePlaySearchResultFragment : BaseCompatFragment<ActivityAppZoneBinding>() {
    companion object FACTORY {
        const val FROM_PAGE_KEY = "fromPage"

        /**
         * The fromPage default here is "2"; initViews falls back to "4" only when the key or the
         * arguments are missing.
         */
        @JvmStatic
        fun newInstance(data: String, fromPage: String = "2"): GooglePlaySearchResultFragment {
            val args = Bundle()
            args.putString("data", data)
            args.putString(FROM_PAGE_KEY, fromPage)
            val fragment = GooglePlaySearchResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A stateless object, so one collector is reused across launches; null emissions are skipped
     * and each non-null value is shown in a bottom toast.
     */
    private object SearchSourceCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            value?.let {
                "该搜索结果来自$it".showToast(gravity = Gravity.BOTTOM)
            }
        }
    }

    /**
     * Created with the fragment because initViews passes it to the download callback, which
     * updates these rows.
     */
    private val adapter = SearchListAdapter()
    /**
     * Assigned in initViews and released in onDestroy, so onDestroy relies on initViews having
     * run.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler
    private val viewModel by viewModels<IPViewModel>()
    private var pageSource: String = "" //详情页源

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityAppZoneBinding {
        // Inflated without the container, so the root is not attached to a parent here.
        return ActivityAppZoneBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.skeletonFrame.isVisible = false
        appDownloadDelegate = UninstallEventHandler(object : PkgProgressListener(adapter, false) {
            override fun onFinished(state: DownloadState, pkgName: String, msg: String) {
                // The super call runs first so the adapter still gets the state change when the
                // fragment is hidden; only the tracking event is skipped.
                super.onFinished(state, pkgName, msg)
                if (!isVisible) return
                if (state == DownloadState.COMPLETE) {
                    trackEvent("A24020") {
                        put("installAppEntrance", pageSource)
                        put("pkgName", pkgName)
                    }
                }
            }
        })
        // The default covers a missing key, and the elvis operator covers null arguments.
        pageSource = arguments?.getString(FROM_PAGE_KEY, "4") ?: "4"
        binding.recyclerItem.setHasFixedSize(true)
        (binding.recyclerItem.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setEnableLoadMore(false)
        binding.recyclerItem.adapter = adapter
        // A missing data argument leaves the list empty.
        arguments?.getString("data")?.let {
            loadApps(it)
        }

        // lifecycleScope cancels this collection when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.fetchIp().collect(SearchSourceCollector)
        }
    }

    override fun initListener() {
        VirtualAppManager.vpnLiveData.observe(this) {
            val data = adapter.data
            if (data.isNotEmpty()) {
                run {
                    // The first card's stored value stands in for the whole list. Only when it
                    // differs from the current reachability are all cards refreshed. After that,
                    // only rows whose display depends on it are redrawn: status 6 with
                    // isStrongControl 2, or redirect cards not in status 6. For example, a
                    // redirect card in status 0 is redrawn, while a status 6 card with strong
                    // control 1 is not.
                    if (VirtualAppManager.isVpnEnabled() != data[0].canPingGoogle) {
                        data.updatePingGoogleFlag()
                        data.forEachIndexed { index, basicAppInfoCard ->
                            val strongCtrl = basicAppInfoCard.isStrongControl
                            if ((basicAppInfoCard.appStatus == 6 && strongCtrl != null && strongCtrl == 2)
                                || (basicAppInfoCard.isRedirectGp && basicAppInfoCard.appStatus != 6)
                            ) {
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // Clicks within 500 ms are debounced, and only the tv_status child view is handled.
        adapter.setOnItemChildClickListener(object : ThrottledClickListener(500) {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                when (v.id) {
                    R.id.tv_status -> {
                        val appInfo = this@GooglePlaySearchResultFragment.adapter.data[position]
                        // Cards in status 2, 4 or 7 take no action on this button.
                        if (appInfo.appStatus == 2 || appInfo.appStatus == 7 || appInfo.appStatus == 4) return
                        handleAppCardClick(appInfo, requireActivity() as AppCompatActivity, pageSource)
                        // The status is read again after handleAppCardClick, so the event fires only
                        // if the card is still in status 0 at that point.
                        if (appInfo.appStatus == 0) {
                            appInfo.trackEvent("A21022") {
                                put("pkgName", appInfo.packageName)
                            }
                        }
                    }
                }
            }
        })

        // Whole-row clicks use a shorter 200 ms debounce.
        adapter.setOnItemClickListener(object : ThrottledClickListener(200) {
            override fun onThrottledItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val card = this@GooglePlaySearchResultFragment.adapter.data[position]
                // Only rows of item type 0 respond; other row types are ignored.
                if (card.itemType != 0) return
                card.trackEvent("A21023") {
                    put("pkgName", card.packageName)
                }
                // The redirect path needs both flags, with the owner-info flag exactly false.
                // Every other case opens the detail screen.
                if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false) {
                    card.checkGooglePlayAccess(requireActivity() as AppCompatActivity) {
                        // Runs as the redirect callback, and opens the package only when
                        // launchPackageCheck lets the caller proceed (a Google account exists).
                        if (!GoogleAccessChecker.launchPackageCheck(card.packageName, requireActivity() as AppCompatActivity)) {
                            context?.openApp(card.packageName)
                        }
                    }
                } else {
                    val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
                    val tvAppName = view.findViewById<TextView>(R.id.tv_name)
                    if (ivIcon != null) {
                        // The transition name is derived from the card name, for example "Maps"
                        // becomes "Maps_iv". Two cards with the same name share it.
                        ivIcon.transitionName = card.name + "_iv"
                        AppDetailActivity.startWithTransition(ivIcon, null, card, pageSource)
                    } else
                        AppDetailActivity.start(view.context, card, pageSource)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        appDownloadDelegate.release()
    }

    fun loadApps(data: String) {
        // An empty string returns early and leaves the current rows untouched.
        if (TextUtils.isEmpty(data)) return
        try {
            // If parsing yields null, the non-null assertion below throws and the catch block
            // keeps the old rows.
            val appList: List<App>? = GsonUtils.fromJson(data, GsonUtils.getListType(App::class.java))
            val list = ArrayList<BasicAppInfoCard>()
            val existsAppIdList = ArrayList<String>()
            val remoteRobotPackageNameList = getAppConfig().robotPackageNameList

            appList!!.forEach {
                // Cuts the title at its first colon, so "Maps: Navigate" becomes "Maps"; this
                // changes the parsed App itself.
                if (it.displayName.contains(":")) {
                    it.displayName = it.displayName.substringBefore(":")
                }
                // Removes duplicate package names, keeping the first occurrence in result order.
                if (!existsAppIdList.contains(it.packageName)) {
                    existsAppIdList.add(it.packageName)
                    // With no configured list, isEnableDisguise keeps its default. Otherwise it is
                    // true only for packages named in that list.
                    if (remoteRobotPackageNameList == null) {
                        list.add(
                            BasicAppInfoCard(
                                packageName = it.packageName,
                                name = it.displayName,
                                iconUrl = it.iconArtwork.url,
                                summary = it.shortDescription,
                                tryDisguise = true,
                                isRedirectOwnerInfoPage = false,
                            ).apply { itemType = 0 }
                        )
                    }else{
                        list.add(
                            BasicAppInfoCard(
                                packageName = it.packageName,
                                name = it.displayName,
                                iconUrl = it.iconArtwork.url,
                                summary = it.shortDescription,
                                tryDisguise = true,
                                isRedirectOwnerInfoPage = false,
                                isEnableDisguise = remoteRobotPackageNameList.contains(it.packageName)
                            ).apply { itemType = 0 }
                        )
                    }
                }
            }
            // Cards get their current status (refreshCardsStatus) before being handed to the adapter.
            adapter.setNewInstance(list.refreshCardsStatus())
        } catch (e: Exception) {
            // Any failure, including malformed JSON, is only printed, and the list keeps its
            // previous contents.
            e.printStackTrace()
        }
    }
}

/*
 * Binds a search-result list with four bound row kinds (plain app rows, category headings,
 * exact-match cards with a screenshot strip, and a Google Play block) and keeps each row's
 * download button in step with the download queue. convert dispatches on the row type to a bind
 * method, and every status button is painted by updateDownloadButton from a numeric status and a
 * 0-100 progress. The Google Play block holds a horizontal, page-snapping child list, and
 * buildGpGroups splits its apps into pages of up to three. Taps reach handleAppClick through
 * onAppClick's login gate or through the child list's listener; handleAppClick logs funnel events
 * and opens the app through a BasicAppInfoCard. The shared downloadState field is written by
 * bindAppItem and onDownloadStateChanged, and handleAppClick reads it to decide on an extra event.
 */
package com.easy.abroad.adapters

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.quatetix.gplayapi.data.models.App
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.databinding.ItemAppClassnameBinding
import com.easy.abroad.databinding.ItemAppExactMatchBinding
import com.easy.abroad.databinding.ItemAppGpListLayoutBinding
import com.easy.abroad.databinding.ItemAppGpsearchBinding
import com.easy.abroad.databinding.ItemAppListBinding
import com.easy.abroad.download.DownloadState
import com.easy.abroad.event.BurySearchFunnelModel
import com.easy.abroad.event.EventTracker
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.startMyGooglePlayPackageDetail
import com.easy.abroad.ktx.formatDownloadCount
import com.easy.abroad.ktx.formatMegabytes
import com.easy.abroad.ktx.isUnsupported
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.refreshAppOfferTypes
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.dpToPx
import com.easy.abroad.utils.getAndroidVersionName
import com.easy.abroad.utils.getAppConfig
import com.calvitia.sdk.SandboxEngine

/**
 * Each BasicAppInfoCard picks its row layout through its itemType, which must be one of the TYPE_
 * constants registered in init.
 */
class MultipleItemQuickAdapter : BaseMultiItemQuickAdapter<BasicAppInfoCard, BaseViewHolder>() {

    /**
     * These view-type ids are passed to addItemType in init and matched against the holder type in
     * convert and against viewType in onDownloadStateChanged.
     */
    companion object {
        const val TYPE_APP_LIST = 0  // 应用列表类型
        const val TYPE_CLASSNAME = 1  // 分类名类型
        const val TYPE_EXACT_MATCH = 2  // 精确匹配类型
        const val TYPE_GPSEARCH = 3  // GPSearch类型
        const val TYPE_SEARCH_WISH = 4  // 万能搜索心愿单类型

        // 应用状态按钮的点击处理
        private fun onAppClick(
            helper: BaseViewHolder,
            adapter: MultipleItemQuickAdapter,
            app: App,
            view: View?
        ) {
            // A holder that is being removed or not yet laid out reports NO_POSITION, so the tap
            // is dropped because no row index could be reported.
            val position = helper.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return

            // Listeners work with data indexes, so header rows are subtracted; for example,
            // adapter position 3 with one header gives 2.
            val realPosition = position - adapter.headerLayoutCount
            // The gate calls back with a result code: 1 or 2 hand the app to the registered
            // listener's checkLogin, 4 goes straight to handleAppClick, and any other code does
            // nothing here.
            ForcedLoginGate.handleAppOffer(adapter.context, app) { result: Int ->
                if (result == 1 || result == 2) {
                    adapter.clickListener?.checkLogin(app, realPosition)
                } else if (result == 4) {
                    adapter.handleAppClick(app, realPosition)
                }
            }
        }
    }


    /**
     * Shown in brackets after the Google Play source label in bindGpSearchItem; when it is empty
     * or null, the label is shown alone.
     */
    var source: String? = ""

    /**
     * Sent as the search channel in each funnel event built by handleAppClick.
     */
    var channel: String? = "2"

    /**
     * Used as the search keyword in funnel events, and passed as the source argument when
     * openAppDetail is called from the Google Play list.
     */
    var eventParam = ""


    /**
     * 构建 GP 列表分组数据，每 3 个应用一组
     */
    private fun buildGpGroups(item: BasicAppInfoCard): MutableList<BasicAppInfoCard> {
        // Walks gpList three items at a time, and the last group keeps whatever is left over. For
        // example, 7 apps give groups of 3, 3 and 1, while a null or empty list gives no groups.
        val gpGroups = mutableListOf<BasicAppInfoCard>()
        item.gpList?.let { gpList ->
            for (i in gpList.indices step 3) {
                val appGroup = mutableListOf<App>()
                appGroup.add(gpList[i])
                if (i + 1 < gpList.size) appGroup.add(gpList[i + 1])
                if (i + 2 < gpList.size) appGroup.add(gpList[i + 2])


                // Each group becomes its own card with an empty packageName, because
                // SearchAppGpListAdapter uses only its gpList; refreshAppOfferTypes is applied to
                // the group before it is stored.
                gpGroups.add(
                    BasicAppInfoCard(
                        packageName = "",
                        gpList = appGroup.refreshAppOfferTypes(),
                    )
                )
            }
        }
        return gpGroups
    }

    /** GP 列表分组下布局的适配器  */
    inner class SearchAppGpListAdapter :
        BaseQuickAdapter<BasicAppInfoCard, BaseViewHolder>(R.layout.item_app_gp_list_layout) {

        /**
         * Registers the three app tiles as child click targets for the listener that
         * setupGpSearchRecycler attaches.
         */
        init {
            addChildClickViewIds(R.id.app1, R.id.app2, R.id.app3)
        }

        override fun convert(holder: BaseViewHolder, item: BasicAppInfoCard) {
            // Delegates binding to the outer adapter, so GP tiles share bindAppItem and the outer
            // downloadState, eventParam and listener.
            this@MultipleItemQuickAdapter.bindGpListLayout(holder, item)
        }
    }


    init {

        // Registers the status and wish buttons as child click targets of this outer adapter;
        // status taps on GP tiles also get a direct listener in bindAppItem.
        addChildClickViewIds(R.id.tv_status, R.id.tv_wish)

        // 应用列表类型的布局
        addItemType(TYPE_APP_LIST, R.layout.item_app_list)

        // 分类名类型布局
        addItemType(TYPE_CLASSNAME, R.layout.item_app_classname)

        //精确匹配类型布局
        addItemType(TYPE_EXACT_MATCH, R.layout.item_app_exact_match)

        //GPSearch类型
        addItemType(TYPE_GPSEARCH, R.layout.item_app_gpsearch)

        //万能搜索心愿单
        addItemType(TYPE_SEARCH_WISH, R.layout.item_app_search_wish)


    }

    /**
     * 绑定单个应用项目的 UI 数据
     * @param helper 视图容器
     * @param appListBinding 应用项目的绑定对象
     * @param item 当前处理的 App 实体
     */

    fun bindAppItem(
        helper: BaseViewHolder,
        appListBinding: ItemAppListBinding,
        item: App
    ) {
        // GP tiles never show the prompt strip, so it is hidden on every bind, including on
        // recycled views.
        appListBinding.remindAppPromptLayout.visibility = View.GONE
        // Records that a GP tile was bound; handleAppClick checks for 3 (TYPE_GPSEARCH) to send
        // the extra A21022 entry event.
        downloadState = 3

        // 避免重复更新未变化的数据
        if (item.packageName != appListBinding.tvStatus.tag) {
            // 加载应用图标
            appListBinding.ivIcon.loadImageOrAppIcon(
                item.iconArtwork.url,
                context,
                item.packageName,
            )
            // The icon, name and texts are written only when the status button's tag holds a
            // different package, so rebinding the same app goes straight to the button update.
            appListBinding.tvName.text = item.displayName
            appListBinding.tvAppDesc.text = item.shortDescription
            appListBinding.tvAppData.text =
                "${item.installs.formatDownloadCount()}  ${item.size.formatMegabytes()}"
            appListBinding.tvStatus.tag = item.packageName  // 防止重复加载数据
        }

        // The button is refreshed on every bind, using the App's offerType as the status and its
        // targetSdk field as the progress; updateGpListStatus stores the value it receives into
        // that field.
        updateDownloadButton(
            appListBinding.root.resources,
            appListBinding.progressBar,
            appListBinding.tvStatus,
            item.offerType, item.targetSdk
        )

        // 点击事件处理
        appListBinding.tvStatus.setOnClickListener {
            // The listener is replaced on each bind, so a tap always carries the current app and
            // holder.
            onAppClick(helper, this@MultipleItemQuickAdapter, item, it)
        }
    }

    /**
     * 绑定 GP 列表布局中的多个应用项（最多3个）
     * @param helper 视图容器
     * @param item 包含多个 GP 应用数据的容器卡片
     */

    private fun bindGpListLayout(helper: BaseViewHolder, item: BasicAppInfoCard) {
        // 绑定整个 GP 列表布局
        val gpListLayoutBinding = ItemAppGpListLayoutBinding.bind(helper.itemView)
        // A null gpList leaves all three tiles as they are. Otherwise tile k is shown only when at
        // least k apps exist; for example, 2 apps show app1 and app2 and hide app3.
        item.gpList?.let { gpList ->
            // 按应用数量显示或隐藏各应用视图
            gpListLayoutBinding.app1.root.visibility =
                if (gpList.isNotEmpty()) View.VISIBLE else View.GONE
            gpListLayoutBinding.app2.root.visibility =
                if (gpList.size > 1) View.VISIBLE else View.GONE
            gpListLayoutBinding.app3.root.visibility =
                if (gpList.size > 2) View.VISIBLE else View.GONE

            // 分别绑定每个应用项
            if (gpList.isNotEmpty()) bindAppItem(helper, gpListLayoutBinding.app1, gpList[0])
            if (gpList.size > 1) bindAppItem(helper, gpListLayoutBinding.app2, gpList[1])
            if (gpList.size > 2) bindAppItem(helper, gpListLayoutBinding.app3, gpList[2])
        }
    }

    /**
     * Receives taps that the login gate answers with 1 or 2; it is set through setVerifyListener
     * and may stay null, in which case those taps do nothing.
     */
    var clickListener: OnAppActionListener? = null

    /**
     * 绑定应用列表项的 UI 数据
     * @param helper 视图容器
     * @param item 应用列表项实体
     */
    private fun bindAppListItem(helper: BaseViewHolder, item: BasicAppInfoCard) {
        // 绑定应用列表项布局
        val itemAppBinding = ItemAppListBinding.bind(helper.itemView)

        // 加载应用图标
        itemAppBinding.ivIcon.loadImageOrAppIcon(
            item.iconUrl,
            context,
            item.packageName,
            item.isUnsupported()
        )
        // 设置应用基本信息
        itemAppBinding.tvName.text = item.name
        itemAppBinding.tvAppDesc.text = item.summary
        // This row shows only the size, while the exact-match card shows both downloads and size.
        itemAppBinding.tvAppData.text = item.apkFileSize.formatMegabytes()

        // 更新下载按钮状态
        updateDownloadButton(
            helper.itemView.resources,
            itemAppBinding.progressBar,
            itemAppBinding.tvStatus,
            item.appStatus,
            item.progress,
            item.isUnsupported()
        )
        // The rank view's visibility follows isShowSeq, and its content is set below in either
        // case.
        itemAppBinding.tvAppRank.isVisible = item.isShowSeq

        //提示条显示
        if (item.displayAppHint && item.appPromptMessage != null) {
            // While the hint is shown, the description is blanked so the prompt takes its place;
            // the unsupported branch below may rewrite the description and hide the prompt again.
            itemAppBinding.remindAppPromptLayout.visibility = View.VISIBLE
            itemAppBinding.tvAppPrompt.text = item.appPromptMessage
            itemAppBinding.tvAppDesc.text = ""
        } else {
            itemAppBinding.remindAppPromptLayout.visibility = View.GONE
        }

        //标签序号处理
        when (item.appRank) {
            // Ranks 0 to 2 are drawn as badges with no text. Other ranks show a 1-based number;
            // for example, appRank 4 shows 5 with no background.
            0 -> {
                itemAppBinding.tvAppRank.text = ""
                itemAppBinding.tvAppRank.setBackgroundResource(R.drawable.ic_rank_top)
            }

            1 -> {
                itemAppBinding.tvAppRank.text = ""
                itemAppBinding.tvAppRank.setBackgroundResource(R.drawable.ic_rank_second)
            }

            2 -> {
                itemAppBinding.tvAppRank.text = ""
                itemAppBinding.tvAppRank.setBackgroundResource(R.drawable.ic_rank_third)
            }

            else -> {
                itemAppBinding.tvAppRank.text = (item.appRank + 1).toString()
                // Resource 0 removes any badge left on a recycled view.
                itemAppBinding.tvAppRank.setBackgroundResource(0)
            }

        }

        //灰显处理
        if (item.isUnsupported()) {
            // Unsupported apps are greyed with hh_004, and their description is replaced with a
            // reason.
            itemAppBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            itemAppBinding.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            itemAppBinding.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_004))

            // A minSdk above the device's SDK_INT gives the version message; for example, minSdk
            // 33 on an SDK 30 device names the version for 33. Otherwise, including a null minSdk
            // read as 0, the generic message is shown.
            if (item.minSdk.unboxOrZero() > Build.VERSION.SDK_INT) {
                itemAppBinding.tvAppDesc.text =
                    "此应用仅支持安卓" + getAndroidVersionName(item.minSdk.unboxOrZero()) + "及以上的设备"
            } else {
                itemAppBinding.tvAppDesc.text = "此应用不适用于您的设备"
            }
            val draw: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_tips_gray)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // 12dp square.
            draw?.setBounds(0, 0, 12f.dpToPx(), 12f.dpToPx())
            itemAppBinding.tvAppDesc.setCompoundDrawables(draw, null, null, null)
            itemAppBinding.tvAppDesc.compoundDrawablePadding = 2f.dpToPx()

            // The data line and prompt strip are hidden, so only the reason and the disabled
            // marker remain.
            itemAppBinding.ivAppDisable.visibility = View.VISIBLE
            itemAppBinding.tvAppData.visibility = View.GONE
            itemAppBinding.remindAppPromptLayout.visibility = View.GONE
        } else {
            // Every property changed in the grey branch is reset here, because row views are
            // recycled between apps.
            itemAppBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_006))
            itemAppBinding.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            itemAppBinding.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            itemAppBinding.tvAppDesc.setCompoundDrawables(null, null, null, null)
            itemAppBinding.tvAppDesc.compoundDrawablePadding = 0
            itemAppBinding.ivAppDisable.visibility = View.GONE
            itemAppBinding.tvAppData.visibility = View.VISIBLE
        }

    }

    /**
     * 绑定 Google Play 搜索分组
     * @param helper 视图容器
     * @param item 搜索卡片实体
     */

    private fun bindGpSearchItem(helper: BaseViewHolder, item: BasicAppInfoCard) {
        // 绑定搜索分组布局
        val itemSearchGroupBinding = ItemAppGpsearchBinding.bind(helper.itemView)

        // 设置搜索标题
        if (TextUtils.isEmpty(source)) {
            // An empty or null source shows only the fixed label.
            itemSearchGroupBinding.tvTitle.text = "来源: Google Play"
        } else {
            itemSearchGroupBinding.tvTitle.text = "来源: Google Play" + "(" + source + ")"
        }
        itemSearchGroupBinding.recycler.visibility = View.VISIBLE
        // 配置 RecyclerView
        setupGpSearchRecycler(itemSearchGroupBinding.recycler, item)
    }

    /**
     * 设置搜索分组的 RecyclerView
     * @param recyclerView 搜索列表的 RecyclerView
     * @param item 包含 GP 应用列表的复合卡片
     */
    private fun setupGpSearchRecycler(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        item: BasicAppInfoCard
    ) {
        // 设置水平方向的布局管理器
        recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                context,
                androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                false
            )
        // A new child adapter is created on every bind, so the listener and data set below belong
        // to this bind only.
        val gpListAdapter = SearchAppGpListAdapter()
        recyclerView.adapter = gpListAdapter

        // attachToRecyclerView sets the view's fling listener and throws if one is already set, so
        // a recycled RecyclerView keeps the PagerSnapHelper it got first.
        if (recyclerView.onFlingListener == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }

        // 设置点击监听器
        gpListAdapter.setOnItemChildClickListener(object : ThrottledClickListener() {


            // groupPos is the index of a three-app group, not of a single app.
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                groupPos: Int
            ) {
                val groupItem = gpListAdapter.getItem(groupPos)
                when (view.getId()) {
                    R.id.app1 -> {
                        // Each tile maps to a fixed slot in the group. getOrNull gives null for a
                        // missing slot, and openAppDetail then returns at once.
                        openAppDetail(groupItem.gpList?.getOrNull(0)?.packageName,eventParam)
                    }

                    R.id.app2 -> {
                        openAppDetail(groupItem.gpList?.getOrNull(1)?.packageName,eventParam)
                    }

                    R.id.app3 -> {
                        openAppDetail(groupItem.gpList?.getOrNull(2)?.packageName,eventParam)
                    }

                    R.id.tv_status -> {
                        // The status view's tag holds the package name that bindAppItem set, and
                        // it is used to find the app within this group. If nothing matches, null
                        // is passed, which handleAppClick ignores.
                        val app = groupItem.gpList?.firstOrNull { it.packageName == view.tag.toString() }
                        handleAppClick(app,groupPos)
                        LogUtils.e(view.tag)
                    }

                }


            }
        })
        // 更新数据
        gpListAdapter.setNewInstance(buildGpGroups(item))
    }

    /**
     * Fills an exact-match card's screenshot strip. A tap on any screenshot opens the detail page
     * for the card itself, with the card's icon as the shared transition view.
     */
    private fun setupScreenshotRecycler(
        recyclerView: RecyclerView,
        item: BasicAppInfoCard,
        pos: Int,
        binding: ItemAppExactMatchBinding
    ) {
        // 设置线性布局管理器，使 RecyclerView 水平滚动
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val screenshotAdapter = ScreenshotAdapter()
        recyclerView.adapter = screenshotAdapter
        // 设置截图点击事件监听
        screenshotAdapter.setOnItemClickListener(object : ThrottledClickListener() {

            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Stamps the card's page source before the card is handed to the detail screen.
                item.pageSource = PageSource._21050.value
                AppDetailActivity.startWithTransition(
                    binding.appitem.ivIcon,
                    null,
                    item,
                    "2",
                )
            }
        })

        // 绑定截图数据
        screenshotAdapter.setNewInstance(item.screenshotUrlList as MutableList<String>?)
    }

    /**
     * Does nothing for a null package. Otherwise the detailPageABTestKey flag chooses either the
     * in-app detail page (eventType 1) or the market detail flow with loading (eventType 2), and
     * A21023 records which one ran. Both paths cast the context to AppCompatActivity.
     */
    fun openAppDetail(packageName: String?,source: String? = null) {
        if (packageName == null) return
        LogUtils.e(packageName)
        var type = 1
        if (getAppConfig().detailPageABTestKey.unboxOrFalse()) {
            (context as AppCompatActivity).startMyGooglePlayPackageDetail(
                packageName,
                source
            )
        } else {
            type = 2
            AppLauncher.openMarketDetailsWithLoading(context as AppCompatActivity, packageName)
        }
        //埋点
        Analytics.trackEventMap(packageName, "A21023") {
            put("pkgName", packageName)
            put("eventType", type.toString())
        }
    }

    /**
     * Logs funnel events for the tapped app and opens it through openApp; a null app does nothing,
     * and position is sent as the search index.
     */
    fun handleAppClick(app: App?, position: Int = 0) {
        app?.let {
            val log = ArrayList<String>();
            // 获取应用配置中的机器人包名列表
            val appCfg = getAppConfig().robotPackageNameList
            // first is used as appStatus and second as progress in the card built below.
            val status = DownloadQueueManager.getStatus(app.packageName)
            if (!log.contains(app.packageName)) {
                log.add(app.packageName)
                val packageName = app.packageName
                // The funnel model takes its keyword, channel and index from this adapter's fields
                // and arguments.
                val bury = BurySearchFunnelModel(
                    page_source = PageSource._23300.value,
                    app_package_name = app.packageName,
                    app_version_name = app.versionName,
                    app_serach_keyword = eventParam,
                    app_search_index = position.toString(),
                    app_search_channel = channel,
                )
                // An installed package logs an open event. Otherwise an entry event is logged;
                // when downloadState is 3, it is preceded by an A21022 event, and the _23330 page
                // source set for that event also stays on the second one.
                if (SandboxEngine.getInstance().isPackageInstalled(packageName)) {
                    EventTracker.trackOpenApp(bury)
                } else {
                    if (downloadState == 3) {
                        bury.page_source = PageSource._23330.value
                        EventTracker.trackPageEntry(bury, "A21022")
                    }
                    EventTracker.trackPageEntry(bury)
                }
                // The two cards differ only in isEnableDisguise. It is filled in only when the robot
                // package list exists.
                val card = if (appCfg == null) {
                    BasicAppInfoCard(
                        pageSource = PageSource._23330.value,
                        packageName = app.packageName,
                        appStatus = status.first,
                        progress = status.second,
                        name = app.displayName,
                        iconUrl = app.iconArtwork.url,
                        summary = app.shortDescription,
                        apkFileSize = app.size,
                        downloads = app.installs,
                        isGpApp = true,
                        isLocalApp = false,
                    )
                } else {
                    BasicAppInfoCard(
                        pageSource = PageSource._23330.value,
                        packageName = app.packageName,
                        appStatus = status.first,
                        progress = status.second,
                        name = app.displayName,
                        iconUrl = app.iconArtwork.url,
                        summary = app.shortDescription,
                        apkFileSize = app.size,
                        downloads = app.installs,
                        isGpApp = true,
                        isLocalApp = false,
                        //是否是机器人包名
                        isEnableDisguise = appCfg.contains(app.packageName),
                    )
                }
                // The context is cast to AppCompatActivity here, so the adapter must be attached
                // to one.
                openApp(card, context as AppCompatActivity, "2", true)
            }
        }
    }

    /**
     * Implemented by the host to handle taps that the login gate answers with 1 or 2; position is
     * the header-adjusted row index.
     */
    interface OnAppActionListener {
        fun checkLogin(app: App?, position: Int = 0)
    }

    /**
     * 统一的下载按钮状态更新方法（支持条件性文本颜色）
     * @param resources 资源包
     * @param progressBar 进度条
     * @param textView 状态文本视图
     * @param offersType 状态类型 1-待下载 2/7-下载中 3/8-继续 4-安装中 5-安装 6-打开 其他-下载
     * @param progress 当前进度 0-100
     * @param isCheck 为 true 时，默认下载状态的文本使用 hh_004 颜色
     */
    private fun updateDownloadButton(
        resources: Resources,
        progressBar: ProgressBar,
        textView: TextView,
        offersType: Int,
        progress: Int,
        isCheck: Boolean? = false
    ) {
        // Maps status codes to button looks; for example, status 2 with progress 45 shows the bar
        // at 45 and the text 45%.
        when (offersType) {
            3 -> { // 继续
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
                textView.text = "继续"
            }

            // Identical to status 3 apart from the border drawable.
            8 -> { // 继续
                progressBar.visibility = View.VISIBLE
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                textView.text = "继续"
                progressBar.progress = progress
            }

            2, 7 -> { // 下载中
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                textView.text = "${progress}%"
            }

            // Inside this branch offersType is 4, so the text is 安装中 and the bar is full at 100,
            // whatever progress holds.
            4 -> { // 正在安装
                progressBar.visibility = View.VISIBLE
                // 根据状态动态设置文本
                val text = if (offersType == 4) "安装中" else "${progress}%"
                // 根据状态动态设置进度
                if (offersType == 4) progressBar.progress = 100 else progressBar.progress =
                    progress

                textView.setTextColor(resources.getColor(R.color.kjantw_004, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)

                textView.text = text
            }

            5 -> { // 安装
                // Statuses 5, 6 and 1 hide the bar, so only the text and the border change.
                progressBar.visibility = View.GONE
                textView.text = "安装"
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }

            6 -> { // 打开
                progressBar.visibility = View.GONE
                textView.text = "打开"
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
            }

            1 -> { // 待下载
                progressBar.visibility = View.GONE
                textView.text = "待下载"
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
            }

            else -> { // 默认下载
                // Any code not listed, including 0 and negative values, shows the download string.
                // When isCheck is true, the text colour becomes hh_004 for greyed rows.
                progressBar.visibility = View.GONE
                textView.text = resources.getString(R.string.text_app_download)
                textView.setTextColor(resources.getColor(R.color.kjantw_002, null))
                textView.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
                if (isCheck == true) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
                }

            }
        }
    }

    // 更新精确匹配应用项的状态
    private fun updateExactMatchStatus(holder: BaseViewHolder, item: BasicAppInfoCard) {
        // Repaints only the exact-match card's status button and leaves its texts, icon and
        // screenshots untouched.
        val binding = ItemAppExactMatchBinding.bind(holder.itemView)
        updateDownloadButton(
            holder.itemView.resources,
            binding.appitem.progressBar,
            binding.appitem.tvStatus,
            item.appStatus,
            item.progress,
            item.isUnsupported()
        )
    }

    /**
     * Holds -1 until it is first written. After that it holds 3 from bindAppItem or the viewType
     * of the last onDownloadStateChanged call.
     */
    var downloadState = -1




    /**
     * Has the same effect as assigning clickListener directly.
     */
    fun setVerifyListener(verify: OnAppActionListener) {
        this.clickListener = verify
    }


    /**
     * 更新 Gp列表 中指定应用的状态
     *
     */
    private fun updateGpListStatus(
        recycler: androidx.recyclerview.widget.RecyclerView,
        gpAdapter: SearchAppGpListAdapter,
        state: DownloadState,
        pkgName: String,
        targetSdk: Int
    ) {
        // Scans every group and updates every app that matches pkgName, not just the first one.
        // Error, install error, complete and cancel store 0 in targetSdk; other states store the
        // given value, which bindAppItem then shows as progress.
        LogUtils.e(state, pkgName, targetSdk)
        // 遍历所有分组
        gpAdapter.data.forEachIndexed { index, groupItem ->
            groupItem.gpList?.forEach { app ->
                if (app.packageName == pkgName) {
                    // 出错、完成或取消下载时清空，其他状态更新
                    app.targetSdk =
                        if (state == DownloadState.DOWNLOAD_ERR || state == DownloadState.INSTALL_ERR || state == DownloadState.COMPLETE || state == DownloadState.CANCEL_DOWNLOAD) {
                            0
                        } else {
                            targetSdk
                        }
                    // offerType 以下载队列中的状态为准
                    val status = DownloadQueueManager.getStatus(pkgName)
                    // offerType is always taken from the download queue, never from state.
                    app.offerType = status.first

                    // 重新绑定该项
                    val holder = recycler.findViewHolderForAdapterPosition(index)
                    // The group's index is used as its adapter position. A group that is off
                    // screen has no holder, so it shows the stored values on its next bind.
                    if (holder != null) {
                        updateGpItemStatus(holder as BaseViewHolder, groupItem, state, pkgName, targetSdk)
                    }
                }
            }
        }
    }

    /**
     * 更新GP列表项状态（通用方法）
     * @param holder ViewHolder
     * @param item 搜索卡片项目
     * @param state 下载状态
     * @param pkgName 包名
     * @param targetSdk 下载进度
     */
    private fun updateGpItemStatus(
        holder: BaseViewHolder,
        item: BasicAppInfoCard,
        state: DownloadState,
        pkgName: String,
        targetSdk: Int
    ) {
        // Rebinds only the tiles whose app matches pkgName, and only for indexes 0 to 2. The shown
        // values come from the App fields that updateGpListStatus wrote.
        val binding = ItemAppGpListLayoutBinding.bind(holder.itemView)
        item.gpList?.forEachIndexed { index, app ->
            if (app.packageName == pkgName) {
                when (index) {
                    0 -> bindAppItem(holder, binding.app1, app)
                    1 -> bindAppItem(holder, binding.app2, app)
                    2 -> bindAppItem(holder, binding.app3, app)
                }
            }
        }
    }


    /**
     * 下载状态改变时调用
     * @param state 下载状态
     * @param pkgName 包名
     * @param targetSdk 下载进度
     * @param viewType 列表项类型
     * @param position 位置
     * @param item 卡片项目
     */
    fun onDownloadStateChanged(
        state: DownloadState,
        pkgName: String,
        targetSdk: Int,
        viewType: Int,
        position: Int = 0,
        item: BasicAppInfoCard? = null
    ) {
        LogUtils.d(state, pkgName, targetSdk, position, item?.packageName)
        // Stores the row type, so handleAppClick can tell whether the last change came from the GP
        // list (3).
        downloadState = viewType
        // Other view types, including TYPE_CLASSNAME and TYPE_SEARCH_WISH, are ignored.
        when (viewType) {
            // position is used directly as an adapter position, so the caller must already include
            // any header rows.
            TYPE_APP_LIST -> {
                item?.let {
                    val holder =
                        this@MultipleItemQuickAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                    // A row that is off screen is only marked as changed, so convert repaints it
                    // later.
                    if (holder == null) {
                        this@MultipleItemQuickAdapter.notifyItemChanged(position)
                    } else {
                        // Binding a view that is not an app-list layout throws, and the row is
                        // then fully rebound instead. This path relies on isCheck's default of
                        // false, so no grey text colour is applied here.
                        try {
                            val binding = ItemAppListBinding.bind(holder.itemView)
                            updateDownloadButton(
                                binding.root.resources,
                                binding.progressBar,
                                binding.tvStatus,
                                item.appStatus,
                                item.progress
                            )
                        } catch (e: Exception) {
                            this@MultipleItemQuickAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }

            TYPE_EXACT_MATCH -> {
                item?.let {
                    // The row must be an exact-match row, because updateExactMatchStatus binds
                    // ItemAppExactMatchBinding to it.
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder == null) {
                        // 如果找不到ViewHolder，则通知整个item变化
                        notifyItemChanged(position)
                    } else {
                        updateExactMatchStatus(holder as BaseViewHolder, it)
                    }
                }
            }

            TYPE_GPSEARCH -> {
                // Every GP block row is checked. getViewByPosition finds no RecyclerView for rows
                // without a live view, so those rows are skipped.
                for (i in 0 until data.size) {
                    if (data[i].itemType == TYPE_GPSEARCH) {
                        val recyclerView = getViewByPosition(i, R.id.recycler)
                        if (recyclerView is androidx.recyclerview.widget.RecyclerView) {
                            val adapter = recyclerView.adapter
                            if (adapter is MultipleItemQuickAdapter.SearchAppGpListAdapter) {
                                updateGpListStatus(recyclerView, adapter, state, pkgName, targetSdk)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 图片适配
     */
    inner class ScreenshotAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_app_introduce_img_4_list) {

        // 绑定数据到ViewHolder
        override fun convert(holder: BaseViewHolder, item: String) {
            // 使用Glide加载图片，并进行居中裁剪
            Glide.with(context)
                .load(item)
                .transform(CenterCrop()) // 居中裁剪
                .placeholder(R.mipmap.ic_splash_land)
                .into(holder.itemView as ImageView) // 将图片加载到当前ViewHolder的ImageView中
        }
    }

    /**
     * TYPE_SEARCH_WISH rows have a layout but no branch here, so they are shown as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: BasicAppInfoCard) {
        // 根据不同的视图类型执行不同的绑定逻辑
        when (holder.itemViewType) {
            TYPE_APP_LIST -> {
                bindAppListItem(holder, item)
            }

            TYPE_EXACT_MATCH -> {
                bindExactMatchItem(holder, item)
            }

            TYPE_CLASSNAME -> {
                val binding = ItemAppClassnameBinding.bind(holder.itemView)
                binding.textView.text = item.name
            }

            TYPE_GPSEARCH -> {
                bindGpSearchItem(holder, item)
            }
        }
    }

    /**
     * 绑定精确匹配应用项的 UI 数据
     * @param helper 视图容器
     * @param item 应用项实体
     */
    private fun bindExactMatchItem(helper: BaseViewHolder, item: BasicAppInfoCard) {
        // Rebuilds the whole exact-match card on each bind, including a new screenshot adapter.
        val binding = ItemAppExactMatchBinding.bind(helper.itemView)
        // 加载应用图标
        binding.appitem.ivIcon.loadImageOrAppIcon(
            item.iconUrl,
            context,
            item.packageName,
            item.isUnsupported()
        )
        binding.appitem.tvName.text = item.name
        binding.appitem.tvAppDesc.text = item.summary
        // Shows the download count and the APK size, separated by two spaces.
        binding.appitem.tvAppData.text =
            "${item.downloads.formatDownloadCount()}  ${item.apkFileSize.formatMegabytes()}"

        //提示条显示
        if (item.displayAppHint && item.appPromptMessage != null) {
            binding.appitem.remindAppPromptLayout.visibility = View.VISIBLE
            binding.appitem.tvAppPrompt.text = item.appPromptMessage
            binding.appitem.tvAppDesc.text = ""
        } else {
            binding.appitem.remindAppPromptLayout.visibility = View.GONE
        }

        // 更新下载按钮状态
        updateDownloadButton(
            helper.itemView.resources,
            binding.appitem.progressBar,
            binding.appitem.tvStatus,
            item.appStatus,
            item.progress,
            item.isUnsupported()
        )

        //截图渲染
        binding.rvAppExactMatch.visibility = View.VISIBLE
        // 配置 RecyclerView
        setupScreenshotRecycler(binding.rvAppExactMatch, item, helper.layoutPosition, binding)

        // 灰显
        if (item.isUnsupported()) {

            binding.appitem.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            binding.appitem.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            binding.appitem.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_004))

            // Uses the same minSdk rule as bindAppListItem, but this branch leaves the prompt
            // strip as the hint block above set it.
            if (item.minSdk.unboxOrZero() > Build.VERSION.SDK_INT)
                binding.appitem.tvAppDesc.text =
                    "此应用仅支持安卓" + getAndroidVersionName(item.minSdk.unboxOrZero()) + "及以上的设备"
            else
                binding.appitem.tvAppDesc.text = "此应用不适用于您的设备"

            val draw: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_tips_gray)
            draw?.setBounds(0, 0, 12f.dpToPx(), 12f.dpToPx())
            binding.appitem.tvAppDesc.setCompoundDrawables(draw, null, null, null)
            binding.appitem.tvAppDesc.compoundDrawablePadding = 2F.dpToPx()

            binding.appitem.ivAppDisable.visibility = View.VISIBLE
            binding.appitem.tvAppData.visibility = View.GONE
        } else {
            // 卡片文本正常颜色
            binding.appitem.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_006))
            binding.appitem.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            binding.appitem.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            // Every change made in the grey branch is reset here, so a recycled card does not keep
            // it.
            binding.appitem.ivAppDisable.visibility = View.GONE
            binding.appitem.tvAppDesc.setCompoundDrawables(null, null, null, null)
            binding.appitem.tvAppDesc.compoundDrawablePadding = 0
            binding.appitem.tvAppData.visibility = View.VISIBLE
        }
    }
}

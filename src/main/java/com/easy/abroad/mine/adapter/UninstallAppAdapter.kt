/*
 * Binds uninstall-list cards with size data and checked state, and asks the activity-scoped
 * UninstallAppViewModel to remove a package when its card's status is at or below NORMAL. The size
 * map and checked-package set are adapter fields read on each bind. All three bind entry points go
 * through bindItemData, so the status check runs on every bind.
 */
package com.easy.abroad.mine.adapter

import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.event.AppStatus
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.mine.viewholder.UninstalledAppItemViewHolder
import com.easy.abroad.mine.viewmodel.UninstallAppViewModel
import com.easy.abroad.model.BasicAppInfoCard

class UninstallAppAdapter :
    AppMultiQuickAdapter<BasicAppInfoCard, UninstalledAppItemViewHolder>(mutableListOf()) {

    private var statusMap: Map<String, PackageSizeHelper.PackageSize>? = null

    private var packageSet: Set<String>? = null

    fun getSizeMap(): Map<String, PackageSizeHelper.PackageSize>? = statusMap

    fun setSizeMap(map: Map<String, PackageSizeHelper.PackageSize>?) {
        this.statusMap = map
    }

    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): UninstalledAppItemViewHolder {
        return UninstalledAppItemViewHolder(
            parent
        )
    }

    fun getCheckPackageSet(): Set<String>? = packageSet

    fun setCheckPackageSet(set: Set<String>?) {
        this.packageSet = set
    }

    override fun bindItem(holder: UninstalledAppItemViewHolder, data: BasicAppInfoCard) {
        LogUtils.e("basicAppInfoCard:${data.name} 000----->${data.appStatus}  ")
        bindItemData(holder, data)
    }

    fun bindItemData(holder: UninstalledAppItemViewHolder, data: BasicAppInfoCard) {
        holder.bindData(data)
        holder.updatePrice(statusMap)
        // A null set makes contains yield null, and unboxOrFalse converts that before it is passed
        // as the checked state.
        val contains = packageSet?.contains(data.packageName).unboxOrFalse()
        holder.setCheckedState(contains)
        // Runs on every bind, so a low-status row calls removePackage each time it rebinds.
        handleDownloadStatus(data)
    }

    override fun convertMultiItem(
        holder: UninstalledAppItemViewHolder,
        item: BasicAppInfoCard,
        position: Int
    ) {
        bindItemData(holder, item)
    }

    override fun bindItemWithPayloads(
        holder: UninstalledAppItemViewHolder,
        data: BasicAppInfoCard,
        payloads: List<Any>
    ) {
        LogUtils.e("basicAppInfoCard:${data.name}  111------>${payloads.isEmpty()}")
        // Payloads are only logged, and the row is fully rebound.
        bindItemData(holder, data)
    }

    fun handleDownloadStatus(data: BasicAppInfoCard) {
        // Compares raw values, so any status at or below AppStatus.NORMAL.value triggers removal.
        if (data.appStatus <= AppStatus.NORMAL.value) {
            LogUtils.d("UninstallAppAdapter handleAppDownloadStatus==>${data.appStatus} ${data.name}")
            // The ViewModel is scoped to the FragmentActivity found from the list's context, and
            // nothing is removed when none is found.
            val activity = recyclerView.context.findFragmentActivity()
            activity?.let {
                // Built from the activity's store and default factory, this returns the single
                // UninstallAppViewModel held in that store.
                val viewModel = ViewModelLazy(
                    viewModelClass = UninstallAppViewModel::class,
                    storeProducer = { it.viewModelStore },
                    factoryProducer = { it.defaultViewModelProviderFactory }
                ).value
                viewModel.removePackage(data.packageName)
            }
        }
    }
}

/*
 * Binds upgrade-list cards, passes each holder the adapter's prefs provider, and reports cards
 * whose status equals INSTALLED to the activity-scoped UpgradeAppViewModel through
 * onCardStatusChanged. bindItem, convertMultiItem and bindItemWithPayloads all route through
 * bindItemData, so the status check runs on every bind.
 */
package com.easy.abroad.mine.adapter

import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.event.AppStatus
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.viewholder.UpgradeAppItemViewHolder
import com.easy.abroad.mine.viewmodel.UpgradeAppViewModel
import com.easy.abroad.model.BasicAppInfoCard

class UpgradeAppAdapter : AppMultiQuickAdapter<BasicAppInfoCard, UpgradeAppItemViewHolder>(mutableListOf()) {


    private var listener: LocalPrefs.PrefsProvider? = null

    fun getListener(): LocalPrefs.PrefsProvider? = listener

    fun setListener(listener: LocalPrefs.PrefsProvider?) {
        this.listener = listener
    }

    override fun bindItem(holder: UpgradeAppItemViewHolder, data: BasicAppInfoCard) {
        LogUtils.e("basicAppInfoCard:${data.name} ${data.appStatus}  ")
        bindItemData(holder, data)
    }

    fun bindItemData(holder: UpgradeAppItemViewHolder, data: BasicAppInfoCard) {
        // This is assigned on every bind before bindData so that recycled holders carry the
        // adapter's current provider, possibly null.
        holder.prefsProvider = listener
        holder.bindData(data)
        handleInstalledStatus(data)
    }

    override fun convertMultiItem(
        holder: UpgradeAppItemViewHolder,
        item: BasicAppInfoCard,
        position: Int
    ) {
        bindItemData(holder, item)
    }

    override fun bindItemWithPayloads(
        holder: UpgradeAppItemViewHolder,
        data: BasicAppInfoCard,
        payloads: List<Any>
    ) {
        LogUtils.e("basicAppInfoCard:${data.name}  ${payloads.isEmpty()}")

        // Payloads are only logged, and the row is fully rebound.
        bindItemData(holder, data)
    }

    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): UpgradeAppItemViewHolder {
        return UpgradeAppItemViewHolder(
            parent
        )
    }

    fun handleInstalledStatus(data: BasicAppInfoCard) {
        // Only an exact match with INSTALLED is reported, and any other status just binds.
        if (data.appStatus == AppStatus.INSTALLED.value) {
            LogUtils.eTag("InstalledApp", "UpgradeAppAdapter handleAppDownloadStatus---")
            // When no FragmentActivity is found from the list's context, nothing is reported.
            val activity = recyclerView.context.findFragmentActivity()
            activity?.let {
                // Using the activity's ViewModelStore each time means every installed card reaches
                // the same UpgradeAppViewModel instance.
                val viewModel = ViewModelLazy(
                    viewModelClass = UpgradeAppViewModel::class,
                    storeProducer = { it.viewModelStore },
                    factoryProducer = { it.defaultViewModelProviderFactory }
                ).value
                viewModel.onCardStatusChanged(data)
            }
        }
    }
}

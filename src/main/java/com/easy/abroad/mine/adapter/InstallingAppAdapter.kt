/*
 * Shows in-progress app cards and, when a bound card has INSTALLED status, removes it through the
 * InstallingAppViewModel of the InstallingAppFragment that hosts the list. bindItem and
 * bindItemWithPayloads both bind and then run that check, while convertMultiItem only binds. The
 * host fragment is found from the adapter's RecyclerView, first by climbing view parents and then
 * fragment parents.
 */
package com.easy.abroad.mine.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.event.AppStatus
import com.easy.abroad.mine.InstallingAppFragment
import com.easy.abroad.mine.ext.AppMultiQuickAdapter
import com.easy.abroad.mine.viewholder.InstallingAppItemViewHolder
import com.easy.abroad.mine.viewmodel.InstallingAppViewModel
import com.easy.abroad.model.BasicAppInfoCard

class InstallingAppAdapter :
    AppMultiQuickAdapter<BasicAppInfoCard, InstallingAppItemViewHolder>(mutableListOf()) {

    override fun bindItem(holder: InstallingAppItemViewHolder, data: BasicAppInfoCard) {
        LogUtils.e("basicAppInfoCard:${data.name} 000----->${data.appStatus}  ")
        holder.bindData(data)
        // Runs after every full bind, so a card that is rebound while INSTALLED triggers
        // removeInstallingApp again.
        notifyViewModel(holder.itemView, data)
    }

    override fun convertMultiItem(
        holder: InstallingAppItemViewHolder,
        item: BasicAppInfoCard,
        position: Int
    ) {
        // Unlike the other two bind paths, this one skips the installed check.
        holder.bindData(item)
    }

    override fun bindItemWithPayloads(
        holder: InstallingAppItemViewHolder,
        data: BasicAppInfoCard,
        payloads: List<Any>
    ) {
        LogUtils.e("basicAppInfoCard:${data.name}  111------>${payloads.isEmpty()}")

        holder.bindData(data)
        // Payloads are only logged, and the whole row is rebound whatever they contain.
        notifyViewModel(holder.itemView, data)
    }

    /**
     * Does nothing unless the status equals INSTALLED and an InstallingAppFragment is found. The
     * ViewModel is taken from that fragment's own ViewModelStore, so repeated calls reach the one
     * instance stored there.
     */
    fun notifyViewModel(itemView: View, data: BasicAppInfoCard) {
        if (data.appStatus == AppStatus.INSTALLED.value) {

            // Resolve the InstallingAppFragment hosting the list, climbing view and fragment parents
            val rootView = recyclerView
            var fragment: Fragment? = null
            if (rootView != null) {
                var findView: View? = rootView
                // findFragment throws when no fragment owns the view, and runCatching turns that
                // into null so the search can go on.
                fragment = runCatching {
                    FragmentManager.findFragment<Fragment>(rootView)
                }.getOrNull()
                // Climbs one view parent at a time until a fragment is found or the parent is not
                // a View, such as the window root, which leaves fragment null.
                while (fragment == null && findView?.parent is View) {
                    val parentView = findView?.parent as View
                    findView = parentView
                    fragment = runCatching {
                        FragmentManager.findFragment<Fragment>(parentView)
                    }.getOrNull()
                }

                // If the nearest fragment is a child of InstallingAppFragment, the loop climbs
                // parentFragment until it reaches one, and fragment ends null if none exists. When
                // the list is not attached, a non-InstallingAppFragment result is kept and the
                // cast below skips removal.
                if (fragment != null && rootView.isAttachedToWindow && fragment !is InstallingAppFragment) {
                    var ff = fragment.parentFragment
                    while (ff != null && ff !is InstallingAppFragment) {
                        ff = ff.parentFragment
                    }
                    fragment = ff
                }
            }

            (fragment as? InstallingAppFragment)?.let { f ->
                f.createViewModelLazy(
                    viewModelClass = InstallingAppViewModel::class,
                    storeProducer = { f.viewModelStore },
                    factoryProducer = {
                        ((f as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
                            ?: f.defaultViewModelProviderFactory
                    },
                ).value.removeInstallingApp(data)
            }

        }
    }

    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): InstallingAppItemViewHolder {
        return InstallingAppItemViewHolder(
            parent
        )
    }
}

/*
 * Shows an installed app as a row in an uninstall list with a checkbox. Every change to the
 * checkbox is recorded in an UninstallAppViewModel scoped to the hosting FragmentActivity, so all
 * rows write their selections to one shared instance. The size text starts empty at bind time and
 * is filled in later by updatePrice.
 */
package com.easy.abroad.mine.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.text.SpannableStringBuilder
import androidx.lifecycle.ViewModelLazy
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemUninstallAppBinding
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.mine.viewmodel.UninstallAppViewModel
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.FileSizeFormatter

class UninstalledAppItemViewHolder(parent: ViewGroup) : AppBaseBindingViewHolder<ItemUninstallAppBinding, BasicAppInfoCard>(parent, R.layout.item_uninstall_app), CompoundButton.OnCheckedChangeListener {
    init {
        binding.root.setClickListenerDelayed(onClickListener = this::onRootClick)
        binding.cbAppChecked.setOnCheckedChangeListener(this)
    }

    /**
     * Set by bindItem. Until then, updatePrice and onCheckedChanged return early.
     */
    private var appCard: BasicAppInfoCard? = null

    private fun onRootClick(v: View) {
        // Setting isChecked fires onCheckedChanged, so a row tap is recorded the same way as a tap
        // on the box.
        binding.cbAppChecked.isChecked = !binding.cbAppChecked.isChecked
    }

    override fun createBinding(): ItemUninstallAppBinding {
        return ItemUninstallAppBinding.bind(itemView)
    }

    /**
     * Looks up the bound package in the map and shows its total size. Nothing changes if the
     * holder is unbound, the map is null or the package has no entry.
     */
    fun updatePrice(priceMap: Map<String, PackageSizeHelper.PackageSize>?) {
        val packageName = appCard?.packageName ?: return
        val size = priceMap?.get(packageName) ?: return
        binding.tvAppSize.text =
            SpannableStringBuilder(FileSizeFormatter.formatSize(size.getTotalSize()))
    }

    override fun bindItem(data: BasicAppInfoCard) {
        appCard = data
        binding.tvAppName.text = data.name
        // Cleared so a recycled row does not keep showing the previous app's size before
        // updatePrice runs.
        binding.tvAppSize.text = ""
        binding.ivAppIcon.updateStatus(data)
    }

    /**
     * CompoundButton notifies its listener only when the state actually changes, so this call
     * reaches the ViewModel only when the new value differs.
     */
    fun setCheckedState(isChecked: Boolean) {
        binding.cbAppChecked.isChecked = isChecked
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Blank or missing package names are never recorded as selected.
        val packageName = appCard?.packageName?.takeIf { it.isNotBlank() } ?: return
        val activity = itemView.context.findFragmentActivity()
        // 使用 Activity 级别共享的 ViewModel 记录选中状态
        val uninstallAppViewModel =
            if (activity != null) ViewModelLazy(UninstallAppViewModel::class, {
                activity.viewModelStore
            }, { activity.defaultViewModelProviderFactory }).value else return
        uninstallAppViewModel.setPackageSelected(packageName, isChecked)
    }
}

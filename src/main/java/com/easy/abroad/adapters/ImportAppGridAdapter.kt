/*
 * Shows a grid of apps, each with an icon, a name and a checkbox that is visible only when the
 * adapter is built with showCheckbox, and keeps the user's picks in selectedList. toggleChecked
 * flips an item's checked flag, updates selectedList to match, then posts a change that carries a
 * payload. bindItemPayloads handles such payload binds by redrawing only the checkbox. A full bind
 * through bindItem redraws the icon and name and also ends in updateCheckState. The checked flag
 * on each item and the contents of selectedList are shared state that toggleChecked keeps in step.
 */
package com.easy.abroad.adapters

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.easy.abroad.databinding.ItemImportAppGridBinding
import com.easy.abroad.ktx.crossFadeRequest
import com.easy.abroad.ktx._intoWaitForLayout
import com.easy.abroad.model.PackageWrapperInfo

class ImportAppGridAdapter(
    data: List<PackageWrapperInfo>,
    private val showCheckbox: Boolean = false
) : BindingAdapter<PackageWrapperInfo, ItemImportAppGridBinding>(data) {

    /**
     * Picked items in the order they were checked. Entries are removed by matching packageName,
     * not by object identity.
     */
    val selectedList = ArrayList<PackageWrapperInfo>()
    override fun bindItem(
        holder: BindingHolder<ItemImportAppGridBinding>,
        position: Int,
        info: PackageWrapperInfo?
    ) {
        val binding = holder.binding
        val iconView = binding.layoutAppInfo.ivAppIcon
        iconView.crossFadeRequest(info?.icon)._intoWaitForLayout(iconView)
        binding.layoutAppInfo.tvAppName.text = info?.appName

        if (TextUtils.isEmpty(info?.installerPackageName)) {
            binding.layoutAppInfo.tvAppName.setTextColor(Color.BLACK)
        }
        // Names of apps whose installer matches the listed package show in red. Any other
        // installer, null included, shows black.
        when (info?.installerPackageName) {
            "com.easy.abroad" -> {
                binding.layoutAppInfo.tvAppName.setTextColor(Color.RED)
            }

            else -> {
                binding.layoutAppInfo.tvAppName.setTextColor(Color.BLACK)
            }
        }
        updateCheckState(binding, info)
    }

    /**
     * Runs for binds that carry payloads, such as the one toggleChecked posts. It leaves the icon
     * and name as they are and refreshes only the checkbox.
     */
    override fun bindItemPayloads(
        holder: BindingHolder<ItemImportAppGridBinding>,
        position: Int,
        info: PackageWrapperInfo?,
        payloads: List<Any>
    ) {
        updateCheckState(holder.binding, info)
    }

    fun updateCheckState(binding: ItemImportAppGridBinding, info: PackageWrapperInfo?) {
        val context = binding.root.context
        binding.cbAppChecked.isChecked = info?.checked ?: false
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemImportAppGridBinding {
        val binding = ItemImportAppGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per inflated view, because showCheckbox is fixed at construction.
        binding.cbAppChecked.visibility = if (showCheckbox) View.VISIBLE else View.GONE
        return binding
    }

    override fun onViewAttachedToWindow(holder: BindingHolder<ItemImportAppGridBinding>) {
        super.onViewAttachedToWindow(holder)

    }


    fun clearSelected() {
        // Empties only the list; the checked flags on the items keep their values.
        selectedList.clear()
    }

    fun replaceData(data: List<PackageWrapperInfo>) {
        // toList copies the incoming list, so later changes to the caller's list do not reach the
        // adapter.
        val needShowApp = data.toList()
        setData(needShowApp)
    }

    fun toggleChecked(position: Int) {
        try {
            val time = SystemClock.uptimeMillis()
            // An out-of-range position gives null from getOrNull, so the call returns quietly.
            val item = data?.getOrNull(position) ?: return
            // Only items with status 0 can be toggled
            if (item.status != 0) {
                return
            }
            val newCheckedState = !item.checked
            if (newCheckedState) {
                // Add to selected list when checked
                selectedList.add(item)
            } else {
                // Remove from selected list when unchecked
                val itemToRemove =
                    selectedList.indexOfFirst { item.packageName == it.packageName }
                if (itemToRemove >= 0) {
                    selectedList.removeAt(itemToRemove)
                }
            }

            item.checked = newCheckedState
            // The new state is passed as the payload, so this change is bound through
            // bindItemPayloads and only the checkbox is refreshed.
            notifyItemChanged(position, newCheckedState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

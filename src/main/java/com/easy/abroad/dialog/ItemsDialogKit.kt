/*
 * Builds a full-width dialog anchored to the bottom of the screen, with an optional message, an
 * optional custom view and a vertical list of tappable text rows. Callers chain addItem,
 * setMessage and setCustomView, then call show, which attaches a LinearLayoutManager and a new
 * ItemAdapter over the collected rows. Tapping a row calls that row's OnClickListener with this
 * dialog and the row index. A row added without a listener cancels the dialog instead.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.abroad.R
import com.easy.abroad.adapters.BindingAdapter
import com.easy.abroad.adapters.BindingHolder
import com.easy.abroad.databinding.DialogItemsBinding
import com.easy.abroad.databinding.ItemDialogItemsKitBinding

class ItemsDialogKit(context: Context) :
    AppCompatDialog(context, R.style.Theme_Aboard_Dialog_Items) {
    /**
     * Inflated without a parent; the init block makes its root the dialog's content view.
     */
    private val binding = DialogItemsBinding.inflate(LayoutInflater.from(context))
    /**
     * Rows kept in the order addItem was called; show reads this list when it builds the adapter.
     */
    private val items = mutableListOf<Item>()

    init {
        setContentView(binding.root)
        window?.apply {
            // Stretches the window to the full width, lets its height follow the content and pins
            // it to the bottom edge.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Resolves the resource with context.getText, which keeps any styled spans, and delegates to
     * the CharSequence overload.
     */
    fun addItem(
        @StringRes textRes: Int,
        color: Int? = null,
        clickListener: DialogInterface.OnClickListener? = null
    ): ItemsDialogKit = addItem(context.getText(textRes), color, clickListener)

    fun addItem(
        text: CharSequence?,
        color: Int? = null,
        clickListener: DialogInterface.OnClickListener? = null
    ): ItemsDialogKit {
        // Without a listener the item simply cancels the dialog
        items.add(Item(text, color, clickListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() }))
        return this
    }

    fun setCustomView(view: View): ItemsDialogKit {
        // Only the first custom view is kept: once the container has a child, later calls return
        // without changing anything.
        if (binding.layoutCustomContent.childCount <= 0) {
            binding.layoutCustomContent.addView(
                view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // The container is shown only when a view is actually added.
            binding.layoutCustomContent.isVisible = true
        }
        return this
    }

    fun setMessage(@StringRes messageRes: Int): ItemsDialogKit {
        binding.tvDialogMessage.setText(messageRes)
        return this
    }

    fun setMessage(text: CharSequence?): ItemsDialogKit {
        binding.tvDialogMessage.text = text
        return this
    }

    /**
     * Each call builds a fresh adapter from the current items, so it shows every row added before
     * this call.
     */
    override fun show() {
        super.show()
        binding.rvDialogItems.layoutManager = LinearLayoutManager(context)
        binding.rvDialogItems.adapter =
            ItemAdapter(items).apply {
                // The position is the adapter index; if getItem returns null the tap is ignored.
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.clickListener?.onClick(this@ItemsDialogKit, position)
                }
            }
    }

    /**
     * The adapter reads colorRes as a colour resource id. clickListener is never null, because
     * addItem substitutes a listener that cancels the dialog.
     */
    data class Item(
        val text: CharSequence?,
        @ColorRes val colorRes: Int? = null,
        val clickListener: DialogInterface.OnClickListener,
    )

    class ItemAdapter(data: List<Item>) :
        BindingAdapter<Item, ItemDialogItemsKitBinding>(data) {
        override fun bindItem(
            holder: BindingHolder<ItemDialogItemsKitBinding>,
            position: Int,
            item: Item?
        ) {
            holder.binding.label.text = item?.text
            // With no colour on the item, or a null item, R.color.colorText is used; the null
            // theme resolves the colour without theme attributes.
            val color = ResourcesCompat.getColor(
                holder.itemView.resources,
                item?.colorRes ?: R.color.colorText,
                null
            )
            holder.binding.label.setTextColor(color)
        }

        /**
         * Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
         */
        override fun createBinding(parent: ViewGroup, viewType: Int): ItemDialogItemsKitBinding {
            return ItemDialogItemsKitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }
}

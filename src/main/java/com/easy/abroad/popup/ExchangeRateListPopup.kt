/*
 * Shows a bottom sheet that lists exchange cards under a search box and reports the tapped card to
 * a CardSelectListener. setupList loads the full list into the adapter when the popup is created.
 * After that, each text change runs CardFilter, and its results replace the adapter's data, so
 * adapter positions refer to the list on screen. The card whose id equals curId is drawn in the
 * primary colour.
 */
package com.easy.abroad.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupExchangeRateListBinding
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.model.ExchangeCard
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import java.util.Locale

class ExchangeRateListPopup(
    context: Context,
    val curId: Int,
    val list: List<ExchangeCard>,
    val callback: CardSelectListener
) : BottomPopupView(context), OnItemClickListener {

    /**
     * A fun interface, so callers can pass a lambda as the selection callback.
     */
    fun interface CardSelectListener {
        fun onCardSelected(card: ExchangeCard)
    }

    /**
     * Bound lazily from popupImplView, which XPopup inflates from getImplLayoutId, so touch it
     * only from onCreate onward.
     */
    private val binding by lazy { PopupExchangeRateListBinding.bind(popupImplView) }
    private val filter by lazy { CardFilter() }
    private val mAdapter by lazy { ExchangeRateAdapter() }

    override fun getImplLayoutId(): Int = R.layout.popup_exchange_rate_list

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dismisses before calling back, and position indexes the adapter's current, possibly
        // filtered, data rather than the constructor list.
        dismiss()
        callback.onCardSelected(mAdapter.getItem(position))
    }

    override fun onCreate() {
        super.onCreate()
        setupList()
        setupListeners()
        KeyboardUtils.hideSoftInput(this)
    }

    /** Filters the cards by a case-insensitive match of the trimmed search text against the card name. */
    inner class CardFilter: Filter() {
        /**
         * Runs on the Filter's worker thread. Null or empty text yields the whole list. Text of
         * only spaces trims to an empty key, which every name contains, so it also yields all
         * cards.
         */
        override fun performFiltering(filterText: CharSequence?): FilterResults {
            val result = FilterResults()
            val mResultValue = mutableListOf<ExchangeCard>()
            filterText?.ifEmpty { null }?.let {
                // For example, "  Yen " becomes "yen" and matches a card named "Japanese Yen".
                val key = filterText.toString().lowercase(Locale.CHINA).trim { it <= ' ' }
                for (card in list) {
                    if (card.name.lowercase(Locale.CHINA).contains(key)) {
                        mResultValue.add(card)
                    }
                }
            } ?: kotlin.run {
                mResultValue.addAll(list)
            }
            result.values = mResultValue
            result.count = mResultValue.size
            return result
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            results.values?.let {
                // Called on the main thread, and the filtered list itself becomes the adapter's
                // data.
                mAdapter.setNewInstance(it as MutableList<ExchangeCard>)
            }
        }
    }

    fun setupList() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@ExchangeRateListPopup.context)
            adapter = mAdapter
        }
        mAdapter.setList(list)
    }

    fun setupListeners() {
        mAdapter.setOnItemClickListener(this)
        // Taps on the root layout that no child view consumes close the popup.
        binding.root.setOnClickListener { dismiss() }
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val key = (s?.toString()) ?: ""
                filter.filter(key)
                // Logged on every text change, including when the box is cleared and key is empty.
                Analytics.trackEventMap(this@ExchangeRateListPopup, "A14051") {
                    put("exchangeRateSearchKey", key)
                }
            }
        })
    }

    inner class ExchangeRateAdapter : BaseQuickAdapter<ExchangeCard, BaseViewHolder>(R.layout.item_exchange_rate) {
        override fun convert(holder: BaseViewHolder, item: ExchangeCard) {
            holder.setText(R.id.tv_name, item.name)
            // Only the card whose id matches curId gets the highlight colour.
            holder.setTextColorRes(R.id.tv_name, if (item.id == curId) R.color.colorPrimary else R.color.text_color_primary)
        }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isLightNavigationBar(true)
            .moveUpToKeyboard(false)
            .autoFocusEditText(false)
            .asCustom(this)
            .show()
    }
}

/*
 * Shows a full-screen region picker that loads country cards from the file service, sorts them,
 * and lists them in a recycler whose header holds hot-region tags. onCreate wires the adapter and
 * the close handler, then launches the request on the popup's lifecycle scope. A list from a
 * successful response is split into hot and all regions, saved as JSON in the country config store
 * and shown; a thrown error falls back to that saved JSON instead. Tapping a row or a hot tag goes
 * through selectRegion, which stores the card, tells the listener and dismisses.
 */
package com.easy.abroad.popup

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.adapters.SelectRegionAdapter
import com.easy.abroad.databinding.ContentSelectRegionHotBinding
import com.easy.abroad.databinding.PopupSelectRegionLayoutBinding
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.model.CountryCard
import com.easy.abroad.model.RegionModel
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.ChineseInitials
import com.google.android.flexbox.FlexboxLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlinx.coroutines.launch

class SelectRegionPopup(context: Context) : FullScreenPopupView(context) {

    /**
     * Binds to popupImplView, inflated from getImplLayoutId, on first access; the first access is
     * in setupListeners, reached from onCreate.
     */
    private val bindingLazy = lazy { PopupSelectRegionLayoutBinding.bind(popupImplView) }
    private val binding: PopupSelectRegionLayoutBinding by bindingLazy

    private val adapter = SelectRegionAdapter()
    var listener: FeedbackQrPopupListener ?= null
    
    override fun onCreate() {
        super.onCreate()
        
        setupListeners()
    }

    fun setupListeners() {
        binding.recyclerRegion.setAdapter(adapter)
        adapter.setOnItemClickListener(object : ThrottledClickListener() {
            override fun onThrottledItemClick(
                adapter2: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getItemOrNull returns null for a position outside the current data, so such a
                // click selects nothing.
                adapter.getItemOrNull(position)?.let { selectRegion(it) }
            }
        })

        // Any click on the root that no child consumes closes the popup; debouncing drops repeated
        // taps.
        ClickUtils.applySingleDebouncing(binding.root, this::onCloseClicked);

        getNewCountryList();
    }

    internal fun onCloseClicked(view: View) {
        dismiss()
    }

    fun getNewCountryList() {
        lifecycleScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().getCountryList("")
                if(response.isSucceed) {
                    // Null data makes setRvData return early, so nothing is shown
                    // and the previous cache stays.
                    setRvData(response.data)
                }
                // A response that is not successful also returns here, so the cached list is read
                // only when the request throws.
                return@launch
            } catch (e: Exception) {
            }
            // Request failed: fall back to the cached region list
            val jsonStr = AppPrefs.getCountryConfigStore().decodeString("region_list", "")
            if(!TextUtils.isEmpty(jsonStr)) {
                try {
                    val model = GsonUtils.fromJson(jsonStr, RegionModel::class.java)
                    val hotList = model.hotRegion
                    // Cached cards already carry the initials and order set in setRvData, so
                    // nothing is recomputed or re-sorted here.
                    hotList?.let { buildHotRegionTags(hotList) }
                    adapter.setNewInstance(model.allRegion)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun setRvData(list: List<CountryCard>?) {
        if(list == null) {
            return
        }

        val model = RegionModel()

        // filter keeps server order among hot cards before they are sorted by sequence.
        val hotList = list.filter { it.isHot }
        model.hotRegion = hotList.sortedWith(SequenceComparator()).toMutableList()

        // Writes the initial into each caller-supplied card in place, so both the cached JSON and
        // the shown rows carry it.
        list.forEach {
            val initial = ChineseInitials.getInitial(it.chineseName).uppercase()
            it.initial = initial
        }
        // sortedWith is stable: initials B, A, B give A first, then the two B cards in their
        // server order.
        val sortedList = list.sortedWith(InitialComparator()).toMutableList()
        model.allRegion = sortedList
        // Overwrites the cache that the fallback in getNewCountryList reads.
        AppPrefs.getCountryConfigStore().encode("region_list", JsonUtils.toJson(model))

        val hot = model.hotRegion
        hot?.let { buildHotRegionTags(hot) }
        adapter.setNewInstance(model.allRegion)
    }

    // 自定义比较器
    class InitialComparator : Comparator<CountryCard> {
        override fun compare(a: CountryCard, b: CountryCard): Int {
            // compareValues places a null initial before any non-null one.
            return compareValues(a.initial, b.initial)
        }
    }
    // 自定义比较器
    class SequenceComparator : Comparator<CountryCard> {
        override fun compare(a: CountryCard, b: CountryCard): Int {
            // compareValues places a null sequence before any non-null one.
            return compareValues(a.sequence, b.sequence)
        }
    }

    fun selectRegion(card: CountryCard?) {
        // A null card is ignored; otherwise the choice is saved before the listener is told and
        // the popup dismisses.
        if (card != null) {
            AppPrefs.saveSelectedRegion(card)
            listener?.dismissPopup()
            dismiss()
        }
    }

    fun showPopup(niListener: FeedbackQrPopupListener? = null) {
        listener = niListener
        // The callback is never null, since an EmptyPopupListener stands in when no listener is
        // given; the popup has no shadow or animation and closes on outside touch or back.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .animationDuration(0)
            .setPopupCallback(niListener ?: EmptyPopupListener())
            .dismissOnTouchOutside(true).dismissOnBackPressed(true)
            .asCustom(this)
            .show()
    }

    fun buildHotRegionTags(collection: List<CountryCard>) {
        // Inflated with the recycler as parent only for layout params and left unattached, because
        // it becomes the adapter header; an empty collection still yields a header with no tags.
        val contentBinding: ContentSelectRegionHotBinding =
            ContentSelectRegionHotBinding.inflate(LayoutInflater.from(context), binding.recyclerRegion, false)

        collection.forEach { it ->
            val tvTag = TextView(context)
            tvTag.setBackgroundResource(R.drawable.shape_c16_f7f7f7)
            tvTag.textSize = 14f
            tvTag.text = it.chineseName
            tvTag.gravity = Gravity.CENTER
            // Each tag captures its own card and ignores clicks within 500 ms of the last one.
            tvTag.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(500L){
                override fun onDebouncingClick(view: View?) {
                    selectRegion(it)
                }
            })

            // Each tag gets a fixed width and height from dimension resources, with margins only
            // on top and right.
            val layoutParams = FlexboxLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dp_100), resources.getDimensionPixelOffset(R.dimen.dp_32))
            layoutParams.setMargins(0, resources.getDimensionPixelOffset(R.dimen.dp_8), resources.getDimensionPixelOffset(R.dimen.dp_6), 0);

            contentBinding.flexHot.addView(tvTag, layoutParams)
        }

        // As a header, the tag block scrolls together with the region list.
        adapter.addHeaderView(contentBinding.root)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_select_region_layout

    class EmptyPopupListener : FeedbackQrPopupListener {
        // No-op callback; every other method keeps the interface default
        override fun onDismiss(popupView: BasePopupView?) {}
    }
}

package com.easy.abroad.popup

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupGpGuideLayoutBinding
import com.easy.abroad.ktx.loadImageWithOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView

class GpGuidePopup(context: Context) : FullScreenPopupView(context) {

    var callback: FeedbackQrPopupListener? = null

    /**
     * binding is bound lazily from popupImplView on first access, so it must not be read before
     * the implementation view exists; bindViews first reaches it from onCreate().
     */
    private val binding by lazy { PopupGpGuideLayoutBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        ClickUtils.applySingleDebouncing(binding.tvGpGuideOk) {
            try {
                // callback hears dismissPopup before dismiss() runs; an exception from either is logged
                // and swallowed inside the click handler.
                callback?.dismissPopup()
                dismiss()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        ClickUtils.applySingleDebouncing(binding.root) {
            dismiss()
        }

        binding.ivGpGuide.loadImageWithOptions(context, resId = R.drawable.shape_bg_e6ffffff)
    }


    fun showAt(view: View, listener: FeedbackQrPopupListener? = null) {
        // Kept so the click handler in bindViews can reach the listener; the view argument is never read.
        callback = listener
        XPopup.Builder(context).hasShadowBg(false).isDestroyOnDismiss(true).animationDuration(0).setPopupCallback(listener).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gp_guide_layout
    }
}

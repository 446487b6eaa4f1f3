/*
 * Plays an animated guide GIF in a bottom popup with a single close control. onCreate calls
 * showGuide, which tracks an event, loads the GIF into ivGift with Glide and binds the close
 * listener. showDialog shows this instance with outside taps and back presses disabled, so the
 * close view is the on-screen way to dismiss it.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogAppDeskGuideBinding
import com.easy.abroad.ktx.trackEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class DeskGuideDialog(context: Context) :
    BottomPopupView(context) {
    /**
     * Bound lazily on its first use in showGuide, which runs from onCreate after the layout is
     * inflated.
     */
    private val binding by lazy {
        DialogAppDeskGuideBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_desk_guide
    }

    override fun getMaxWidth(): Int {
        return 0
    }


    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        showGuide()
    }

    fun showGuide() {
        // Tracked on every showGuide call, so once each time onCreate() runs.
        trackEvent("A22015")
        Glide
            .with(context)
            .asGif()
            .load(R.drawable.desk_guide)
            .into(binding.ivGift)
        binding.tvDeskGuideClose.setOnClickListener(this::onCloseButtonClick)

    }

    /**
     * Uses 100 ms animations and destroys the view once it is dismissed.
     */
    fun showDialog() {
        XPopup.Builder(context).apply {
            dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasBlurBg(false)
                .hasShadowBg(true)
                .animationDuration(100)
                .isDestroyOnDismiss(true)
                .asCustom(this@DeskGuideDialog)
                .show()
        }
    }
}

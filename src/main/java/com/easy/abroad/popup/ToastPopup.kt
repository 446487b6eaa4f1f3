/*
 * Shows a centered message popup with an optional top image that closes itself after a delay. Call
 * setDelayMillis before showPopup, because onCreate fills the views and starts the dismissal timer
 * with the delay set at that moment. showPopup hands this view to XPopup without a shadow
 * background.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.databinding.PopupToastBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToastPopup(
    context: Context,
    val msg: String,
    private val imageResId: Int? = null,
    private val topImageVisible: Boolean? = false,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = com.easy.abroad.R.layout.popup_toast

    private val binding by lazy { PopupToastBinding.bind(popupImplView) }

    /**
     * Read only when updateContent starts the timer, so later changes don't alter a running timer.
     */
    private var delayMillis = 1000L

    /**
     * Five ninths of the app width, so an app 1080 px wide gives 600 px.
     */
    override fun getMaxWidth(): Int = XPopupUtils.getAppWidth(context) * 5 / 9

    override fun onCreate() {
        super.onCreate()
        updateContent()
    }

    fun updateContent() {
        binding.toastText.text = msg
        // A null flag leaves the image's layout visibility unchanged.
        topImageVisible?.let {
            binding.topImage.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Runs after the flag, so an image id makes the image visible even when topImageVisible is
        // false.
        imageResId?.let {
            binding.topImage.setImageResource(it)
            binding.topImage.visibility = View.VISIBLE
        }
        // Dismiss the toast on the main thread once the delay has passed
        lifecycleScope.launch(Dispatchers.IO) {
            delay(delayMillis)
            withContext(Dispatchers.Main) {
                dismiss()
            }
        }
    }

    /**
     * Returns this so the call can chain before showPopup.
     */
    fun setDelayMillis(delayMillis: Long): ToastPopup {
        this.delayMillis = delayMillis
        return this
    }

    fun showPopup() {
        lifecycleScope.launch(Dispatchers.Main) {
            XPopup.Builder(context)
                .isViewMode(true)
                .hasShadowBg(false)
                .asCustom(this@ToastPopup)
                .show()
        }
    }
}

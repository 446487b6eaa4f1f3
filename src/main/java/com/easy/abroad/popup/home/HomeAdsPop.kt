/*
 * A centered popup with an image and a close button. The binding is created in createContentView()
 * and then used by onCreate() to attach click handlers. Callers set the onClose and onImage
 * callbacks and chain setCloseButtonVisible() and showImage(), whose view changes wait for the
 * popup's lifecycle to reach resumed.
 */
package com.easy.abroad.popup.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupHomeAdsBinding
import com.easy.abroad.ktx.loadImageWithOptions
import com.easy.abroad.popup.base.BaseCenterPopupView

class HomeAdsPop(context: Context) : BaseCenterPopupView(context){

    /**
     * Assigned in createContentView(); any access before that throws.
     */
    lateinit var binding: PopupHomeAdsBinding

    /**
     * Optional callbacks; an unset one makes its click do nothing.
     */
    lateinit var onClose: (() -> Unit)
    lateinit var onImage: (() -> Unit)

    override fun onCreate() {
        super.onCreate()
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.ivImage.setOnClickListener(::onImageClick)
    }

    override fun createContentView(): View {
        // Passing u gives the root layout params for the cast in the base class; false leaves
        // adding the view to addInnerContent().
        binding = PopupHomeAdsBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return binding.root
    }

    override fun getMaxWidth(): Int {
        // Returns 0 directly, so the ratio fallback in BaseCenterPopupView is not used for this
        // popup.
        return 0
    }

    private fun onCloseClick(view: View) {
        if (::onClose.isInitialized) onClose()
    }

    private fun onImageClick(view: View) {
        if (::onImage.isInitialized) onImage()
    }

    fun setCloseButtonVisible(visible: Boolean = true): HomeAdsPop {
        // Runs only once the lifecycle is resumed, so a call made earlier is queued until then.
        lifecycleScope.launchWhenResumed {
            binding.btnClose.visibility = if(visible) View.VISIBLE else View.GONE
        }
        return this
    }

    fun showImage(visible: Boolean = true, url: String = ""): HomeAdsPop {
        lifecycleScope.launchWhenResumed {
            // visible = false hides nothing, and an empty url keeps whatever image is already
            // shown.
            if(visible) {
                binding.ivImage.visibility = View.VISIBLE
                if(url.isNotEmpty()) {
                    binding.ivImage.loadImageWithOptions(context = context, url = url, placeholderResId = R.drawable.bg_hh_003_r8)
                }
            }
        }
        return this
    }
}

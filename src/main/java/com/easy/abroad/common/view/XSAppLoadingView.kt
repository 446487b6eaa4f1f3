/*
 * A ConstraintLayout that inflates its binding into itself and shows a looping Lottie animation
 * next to a message text. The animation comes from either a raw resource id or an assets path, and
 * setting either property calls applyLoadingImage, which picks the source and uses the last*
 * fields to skip reloading one that is already shown. Styled attributes read in init set the
 * assets path, icon size, message and the message's top margin.
 */
package com.easy.abroad.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import com.airbnb.lottie.LottieDrawable
import com.easy.abroad.R
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.XsAppLoadingViewBinding
import com.easy.abroad.ktx.unboxOrZero

class XSAppLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These fields record which source is currently loaded, and applyLoadingImage compares against
     * them to skip reloading; assigning them directly triggers nothing.
     */
    var lastLoadingImgResId: Int? = null
    var loadingImgResId: Int? = null
        set(value) {
            if (field != value) {
                field = value
                applyLoadingImage()
            }
        }
    var lastLoadingImgAssetsSrc: String? = null
    var loadingImgAssetsSrc: String? = null
        set(value) {
            if (field != value) {
                field = value
                applyLoadingImage()
            }
        }

    val binding: XsAppLoadingViewBinding = XsAppLoadingViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var currentLoadingText: String = ""
    var loadingText: String
        get() = binding.tvLoadingMessage.text.toString()
        set(value) {
            // The check compares with the last value set here rather than with the TextView's
            // current text.
            if (currentLoadingText == value) return
            currentLoadingText = value
            binding.tvLoadingMessage.text = value
        }

    init {
        context.withStyledAttributes(
            set = attrs,
            attrs = R.styleable.XSAppLoadingView
        ) {
            // Attributes are read by index into the styleable array, so these indices must follow
            // that array's order.
            if (hasValue(2))
                loadingImgAssetsSrc = getString(2)
            // A missing dimension passes null and keeps the size from the layout file.
            updateIconSize(
                width = if (hasValue(1))
                    getDimensionPixelSize(1, 0) else null,
                height = if (hasValue(0))
                    getDimensionPixelSize(0, 0) else null
            )
            if (hasValue(4)) {
                loadingText = getString(4) ?: ""
            }
            if (hasValue(5))
                updateLoadingTextLayout {
                    topMargin = getDimensionPixelSize(5, 0)
                }
        }
    }

    private fun applyLoadingImage() {
        // check res id
        val validResId = loadingImgResId.takeIf { it.unboxOrZero() > 0 }
        // A positive resource id always wins, while null or 0 falls through to the assets path.
        if (validResId != null) {
            if (lastLoadingImgResId == null || lastLoadingImgResId != validResId) {
                binding.ivLoading.setAnimation(validResId)
                playLoopAnimation(this)
                lastLoadingImgResId = validResId
                // Clearing this means that if the id is later set back to null, an unchanged
                // assets path now differs from null and is loaded again.
                lastLoadingImgAssetsSrc = null
            }
            return
        }
        // check assets src
        if (lastLoadingImgAssetsSrc != loadingImgAssetsSrc)
            loadingImgAssetsSrc.ifNotBlank {
                binding.ivLoading.setAnimation(it)
                playLoopAnimation(this@XSAppLoadingView)
                lastLoadingImgAssetsSrc = it
                lastLoadingImgResId = 0
            }
    }

    private fun updateLoadingTextLayout(block: ConstraintLayout.LayoutParams.() -> Unit) {
        binding.tvLoadingMessage.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).apply(block)
                .let(it::setLayoutParams)
        }
    }

    private fun updateIconSize(width: Int?, height: Int?) {
        binding.ivLoading.let {
            it.layoutParams = (it.layoutParams).apply {
                if (width != null) this.width = width
                if (height != null) this.height = height
            }
        }
    }

    companion object {
        /**
         * The animation loops from the start forever, and playAnimation is skipped when the view
         * is already animating.
         */
        private fun playLoopAnimation(view: XSAppLoadingView) {
            view.binding.ivLoading.run {
                repeatMode = LottieDrawable.RESTART
                repeatCount = LottieDrawable.INFINITE
                if (!isAnimating) playAnimation()
            }
        }
    }
}

/*
 * Displays a looping Lottie animation with a message below it, configured from XML attributes or
 * through properties. Setting loadingImgResId or loadingImgAssetsSrc calls refreshImage, which
 * prefers a positive resource id over an asset path. The last* fields let refreshImage skip
 * reloading a source that is already showing. setShow and setHide switch visibility and start or
 * cancel the loop on the UI thread.
 */
package com.easy.abroad.common.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ViewUtils
import com.easy.abroad.R
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.XsAppLoadingViewBinding
import com.easy.abroad.ktx.unboxOrZero

class XSAppLoadingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding = XsAppLoadingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Records the source last loaded into ivLoading. refreshImage compares against it and resets
     * the other last* field when it switches between a resource and an asset.
     */
    var lastLoadingImgResId: Int? = null
    var loadingImgResId: Int? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshImage()
        }

    var lastLoadingImgAssetsSrc: String? = null
    var loadingImgAssetsSrc: String? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshImage()
        }

    /**
     * The getter reads back from the TextView, but the setter's equality check uses the backing
     * field. Text set directly on tvLoadingMessage is therefore not seen by that check.
     */
    var loadingText: String = ""
        get() = binding.tvLoadingMessage.text.toString()
        set(value) {
            if (field == value) return
            field = value
            binding.tvLoadingMessage.setText(value)
        }

    private fun refreshImage() {
        // The resource branch runs only when unboxOrZero of the id is above 0; otherwise the asset
        // branch runs. Example: changing the id from A to B reloads the animation, while setting A
        // again after A is loaded does nothing.
        loadingImgResId.takeIf { it.unboxOrZero() > 0 }?.apply {
            if (lastLoadingImgResId == null || (lastLoadingImgResId != null && lastLoadingImgResId != this)) {
                binding.ivLoading.setAnimation(this)
                startLoopAnimation()
                lastLoadingImgResId = this
                lastLoadingImgAssetsSrc = null
            }
        } ?: run {
            // Returns early when this asset is already loaded. After a resource load
            // lastLoadingImgAssetsSrc is null, so a non-blank asset path is loaded again.
            if (lastLoadingImgAssetsSrc == loadingImgAssetsSrc) return
            loadingImgAssetsSrc.ifNotBlank {
                binding.ivLoading.setAnimation(it)
                startLoopAnimation()
                lastLoadingImgAssetsSrc = it
                // This becomes 0 rather than null, so a later positive id still differs from it
                // and gets loaded.
                lastLoadingImgResId = 0
            }
        }
    }

    init {
        val s = ""
        // 按 XSAppLoadingView 样式属性的下标读取
        context.obtainStyledAttributes(attributeSet, R.styleable.XSAppLoadingView, 0, 0).also { a ->
            if (a.hasValue(2)) {
                loadingImgAssetsSrc = a.getString(2)
            }
            // An absent attribute becomes null, so setImageSize leaves that dimension as inflated.
            setImageSize(
                if (a.hasValue(1)) a.getDimensionPixelSize(1, 0) else null,
                if (a.hasValue(0)) a.getDimensionPixelSize(0, 0) else null
            )

            if (a.hasValue(4)) {
                loadingText = a.getString(4) ?: s
            }
            if (a.hasValue(5)) {
                updateEmptyTextLayoutParams {
                    topMargin = a.getDimensionPixelSize(5, 0)
                }
            }

            // The TypedArray must be recycled after reading so it can be reused.
            a.recycle()
        }
    }

    /**
     * 使用 Lottie 设置动画的重复播放
     */
    fun startLoopAnimation() {
        // The repeat settings are reapplied on every call. playAnimation is skipped while the view
        // is already animating, so a running loop is not restarted.
        binding.ivLoading.apply {
            // 启用重复播放功能
            repeatMode = LottieDrawable.RESTART
            // 设置无限循环
            repeatCount = LottieDrawable.INFINITE
            // 开始播放动画
            if (!isAnimating) {
                playAnimation()
            }
        }
    }

    private fun updateEmptyTextLayoutParams(block: LayoutParams.() -> Unit) {
        // The cast requires tvLoadingMessage to be laid out directly inside this ConstraintLayout.
        binding.tvLoadingMessage.updateLayoutParams<LayoutParams> { block() }
    }

    private fun setImageSize(width: Int?, height: Int?) {
        binding.ivLoading.updateLayoutParams {
            width?.also {
                this.width = it
            }
            height?.also {
                this.height = it
            }
        }
    }

    fun setHide() {
        // Because both setHide and setShow go through runOnUiThread, they can be called from any
        // thread.
        ViewUtils.runOnUiThread {
            binding.ivLoading.cancelAnimation()
            binding.root.visibility = View.GONE
        }
    }

    fun setShow() {
        ViewUtils.runOnUiThread {
            // If starting the animation throws, runCatching swallows the exception and the view is
            // not made visible.
            kotlin.runCatching {
                startLoopAnimation()
                binding.root.visibility = View.VISIBLE
            }
        }
    }
}

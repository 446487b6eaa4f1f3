/*
 * Header for the SmartRefreshLayout library's pull-to-refresh: onStateChanged maps each refresh
 * state to a label and starts or stops a spinning arrow. The label moves from the pull text to the
 * release text to mPageRefreshingText. The arrow spins only from RefreshReleased until the state
 * returns to None.
 */
package com.easy.abroad.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.easy.abroad.databinding.LayoutRefreshLoadingBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader as SmartRefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

@SuppressLint("SetTextI18n")
class RefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), SmartRefreshHeader {

    /**
     * Inflated and attached to this view here; the rotateAnimator initializer below relies on this
     * field already being set.
     */
    private val binding: LayoutRefreshLoadingBinding = LayoutRefreshLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    private val pullText: String = "下拉刷新"
    private val releaseText: String = "释放刷新"
    /**
     * Public and read at each state change, so a new value shows on the next refresh.
     */
    var mPageRefreshingText: String = "刷新中..."

    // 添加旋转动画
    private val rotateAnimator = ObjectAnimator.ofFloat(binding.pullImage, "rotation", 0f, 360f).apply {
        duration = ANIMATION_DURATION.toLong()
        interpolator = LinearInterpolator()
        // One 500 ms linear turn, repeated until end() is called.
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }

    init {
        binding.pullText.text = pullText
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None -> {
                // end() on an endlessly repeating animator stops it at 360 degrees, which looks
                // the same as the start.
                rotateAnimator.end() // 重置旋转
                binding.pullText.text = pullText
            }

            RefreshState.PullDownToRefresh -> {
                binding.pullText.text = pullText
            }

            RefreshState.ReleaseToRefresh -> {
                binding.pullText.text = releaseText
            }

            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                binding.pullText.text = mPageRefreshingText
                // Refreshing alone only changes the label; spinning starts on RefreshReleased.
                if (newState == RefreshState.RefreshReleased) {
                    rotateAnimator.start() // 启动旋转
                }
            }

            else -> {}
        }
    }

    companion object {
        const val ANIMATION_DURATION = 500  // 动画持续时间
    }
}

package com.easy.abroad.strategies

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.easy.abroad.listeners.StrategyClickListener
import com.easy.abroad.utils.ViewUtils
import com.calvitia.sdk.client.VirtualClientManager as k
import kotlin.jvm.internal.Ref

/**
 * Disney+需要升级
 * 弹框
 * 检测的元素是go To store 如果visible，需要升级，不可用
 */
class DisneyForceUpdateStrategy(private val activity: Activity) : StrategyClickListener {

    companion object {
        const val TAG = "DisneyForceUpdateCheck"

        /**
         * Fires the callback at most once per strategy instance. It fires when buttons_layout
         * holds a TextView reading "Go to Store" (case-insensitive) and close_button was found but
         * is not visible. If close_button is absent, isCloseLayoutVisible is null and the check
         * never matches.
         */
        private fun checkGoToStoreButton(
            isDetectorSuccess: Ref.BooleanRef,
            strategy: DisneyForceUpdateStrategy,
            context: Context,
            packageName: String,
            callback: ClickStrategy,
            hasFocus: Boolean
        ) {
            if (isDetectorSuccess.element) return
            val overlayViews = ViewUtils.getOverlayViews(strategy.activity)
            if (overlayViews.isNotEmpty()) {
                for (view in overlayViews) {
                    if (isDetectorSuccess.element) continue
                    // 查找是否存在需要点击的目标控件
                    val viewUtils = ViewUtils
                    val closeLayout = viewUtils.findViewInDecor(
                        context, "close_button", view, packageName
                    )
                    val actionLayout = viewUtils.findViewInDecor(
                        context, "buttons_layout", view, packageName
                    )
                    viewUtils.findViewInDecor(
                        context, "button_confirm", view, packageName
                    )
                    val isCloseLayoutVisible = closeLayout?.isVisible
                    if (null != actionLayout && actionLayout is ViewGroup) {
                        // The inclusive range reaches one past the last child; getChildAt returns
                        // null there and the continue skips it.
                        for (i in 0..actionLayout.childCount) {
                            val childAt = actionLayout.getChildAt(i) ?: continue
                            if (childAt !is TextView) continue
                            val buttonText = childAt.text
                            if (isCloseLayoutVisible == false && "Go to Store".contentEquals(buttonText, true)) {
                                isDetectorSuccess.element = true
                                callback.handleClick(view, Result.success(true))
                                // This exits only the child loop; the check at the top makes the
                                // remaining overlay windows skip their work.
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onApply(decorView: View, callback: ClickStrategy) {
        try {
            val context: Context = k.getInst().context
            val packageName: String = com.calvitia.sdk.SandboxEngine.getInstance().packageName
            val isDetectorSuccess = Ref.BooleanRef()
            // Runs on every focus change, gain or loss; hasFocus is passed along but not checked.
            decorView.viewTreeObserver
                .addOnWindowFocusChangeListener { hasFocus ->
                    checkGoToStoreButton(
                        isDetectorSuccess, this, context, packageName, callback, hasFocus
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

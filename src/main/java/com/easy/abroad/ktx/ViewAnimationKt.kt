/*
 * View fade helpers built on ViewPropertyAnimator. Fade-outs end with the view GONE and alpha
 * restored to 1, and fade-ins start from alpha 0 with the view VISIBLE. The block variants run
 * callbacks before or after the animation. The cancelled flags exist because an Animator calls
 * onAnimationEnd after onAnimationCancel, so end callbacks can be skipped for interrupted
 * animations.
 */
package com.easy.abroad.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.annotation.IntRange

fun View?.fadeOut(duration: Long = 300L) {
    // Only a VISIBLE view fades; INVISIBLE or GONE views are left as they are.
    if (this == null || visibility != View.VISIBLE) {
        return
    }
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This also runs on cancel, so the view always ends GONE and opaque, ready for a
                // later fadeIn.
                this@fadeOut.visibility = View.GONE
                this@fadeOut.alpha = 1f // 重置 alpha
            }
        })
}


fun View?.fadeOut(duration: Long = 300L, block: (View) -> Unit) {
    if (this == null || visibility != View.VISIBLE) {
        return
    }
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {

            var cancelled = false

            override fun onAnimationEnd(animation: Animator) {
                this@fadeOut.visibility = View.GONE
                this@fadeOut.alpha = 1f // 重置 alpha
                // block runs only when the fade completed; a cancelled fade still hides the view.
                if (!cancelled) {
                    block(this@fadeOut)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
        })
}

fun View.setClickListenerDelayed(
    @IntRange(from = 0) delayMillis: Long = 300L,
    onClickListener: View.OnClickListener
) {
    // Delegates to ClickUtils single debouncing with the given window; @IntRange only tells lint
    // to flag negative delays.
    com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(
        this, delayMillis, onClickListener
    )
}


fun View?.fadeIn(
    alpha: Float = 1f,
    duration: Long = 300L,
    block: (View) -> Unit
) {
    if (this == null) {
        return
    }
    // block runs first, while the view still has its old alpha and visibility, so it can prepare
    // content before the fade starts.
    block(this)
    // Alpha is zeroed before the view becomes VISIBLE, so it never shows a frame at full opacity.
    this.alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@fadeIn.alpha = alpha
            }
        })
}


fun View?.fadeInWithBlocks(
    alpha: Float = 1f,
    duration: Long = 300L,
    blockStart: (View) -> Unit,
    blockEnd: (View) -> Unit
) {
    if (this == null) {
        return
    }
    blockStart(this)
    this.alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            var cancelled = false
            override fun onAnimationEnd(animation: Animator) {
                // The target alpha is applied even when the animation is cancelled; only blockEnd
                // is skipped.
                this@fadeInWithBlocks.alpha = alpha
                if (!cancelled) {
                    blockEnd(this@fadeInWithBlocks)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
        })
}

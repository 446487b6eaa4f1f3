package com.easy.abroad.adapters

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.easy.abroad.R

/**
 * Plays the install animation on the item at position, then hides it when the animation ends or is
 * cancelled. A null view from getViewByPosition means there is nothing to animate.
 */
fun AppAdapter.showInstallAnimation(position: Int) {
    val lottieAmm = getViewByPosition(position, R.id.lottie_install) as LottieAnimationView? ?: return

    lottieAmm.visibility = View.VISIBLE
    lottieAmm.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            lottieAmm.visibility = View.GONE
            // Each call adds a fresh listener, so clearing them here keeps repeated plays from
            // stacking listeners.
            lottieAmm.removeAllAnimatorListeners()
        }

        override fun onAnimationCancel(animation: Animator) {
            lottieAmm.visibility = View.GONE
            lottieAmm.removeAllAnimatorListeners()
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    })
    lottieAmm.playAnimation()

}

/**
 * Worked examples: 50 gives 0.47, 100 gives 0.97, 0 and 2 both clamp up to 0.03.
 */
fun progressToFraction(progress: Int): Float {
    val temp = if (progress == 0) {
        0f
    } else {
        progress / 100f - 0.03f
    }
    // Clamp to the range 0.03..0.97
    val fraction = if (temp < 0.03f) {
        0.03f
    } else {
        temp
    }
    return if (fraction > 0.97f) {
        0.97f
    } else {
        fraction
    }
}

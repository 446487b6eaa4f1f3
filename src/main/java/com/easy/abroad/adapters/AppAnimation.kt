/*
 * Adds two helpers: one makes a row's Lottie install view visible in an AppAdapter, plays it and
 * hides it again when it ends or is cancelled; the other turns an integer percentage into a
 * progress fraction.
 */
package com.easy.abroad.adapters

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.easy.abroad.R

fun AppAdapter.playInstallAnimation(position: Int) {
    // Does nothing if there is no view with that id at the position.
    getViewByPosition(position, R.id.lottie_install)?.let {
        val lottieAnimationView = it as LottieAnimationView
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieAnimationView.visibility = View.GONE
                // Clearing the listeners here keeps them from stacking up when the animation is
                // replayed on the same view.
                lottieAnimationView.removeAllAnimatorListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
                lottieAnimationView.visibility = View.GONE
                lottieAnimationView.removeAllAnimatorListeners()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        lottieAnimationView.playAnimation()
    }
}

fun Int.toProgressFraction(): Float {
    val offset = 0.03f
    // For example, 50 gives 0.47, while 0 gives 0, which the clamp below raises to 0.03.
    val fraction = when (this) {
        0 -> {
            0f
        }
        else -> {
            (this / 100f - offset)
        }
    }
    // Clamp into [offset, 0.97]
    val finalFraction = if (fraction < offset) {
        offset
    } else {
        fraction
    }
    return if (finalFraction > 0.97f) {
        0.97f
    } else {
        finalFraction
    }
}

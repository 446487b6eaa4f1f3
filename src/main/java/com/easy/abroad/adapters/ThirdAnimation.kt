/*
 * Plays the Lottie install animation on the ThirdAdapter row at the given position and shows the
 * view only while it runs.
 */
package com.easy.abroad.adapters

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.easy.abroad.R

fun ThirdAdapter.playInstallAnimation(position: Int) {
    // If the lookup returns null the function does nothing, and a view that is not a
    // LottieAnimationView fails the cast below.
    getViewByPosition(position, R.id.lottie_install)?.let {
        val lottieAnimationView = it as LottieAnimationView
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieAnimationView.visibility = View.GONE
                // This removes every listener on the view, this one included, so the next call
                // adds a fresh one.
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

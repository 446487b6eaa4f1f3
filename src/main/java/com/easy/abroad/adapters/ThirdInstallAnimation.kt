/*
 * Plays the Lottie install animation on a ThirdAdapter row. The view at the given position is
 * looked up, made visible, given a listener and then started. A null view ends the call early.
 */
package com.easy.abroad.adapters

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.easy.abroad.R

fun ThirdAdapter.showInstallAnimation(position: Int) {
    val lottieAmm = getViewByPosition(position, R.id.lottie_install) as LottieAnimationView? ?: return

    lottieAmm.visibility = View.VISIBLE
    lottieAmm.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // Both end and cancel hide the view and drop every listener, so calling this again does
        // not stack a second listener.
        override fun onAnimationEnd(animation: Animator) {
            lottieAmm.visibility = View.GONE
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

package com.easy.abroad.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Leaves the view at the given alpha when its fade ends, also when the fade is cut short. */
class AlphaSetListener(private val view: View, private val alpha: Float) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = alpha
    }

    override fun onAnimationCancel(animation: Animator) {
        view.alpha = alpha
    }
}

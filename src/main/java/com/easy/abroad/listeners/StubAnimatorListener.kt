package com.easy.abroad.listeners

import android.animation.Animator

open class StubAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        TODO("Not yet implemented")
    }

    override fun onAnimationEnd(animation: Animator) {
        TODO("Not yet implemented")
    }

    override fun onAnimationCancel(animation: Animator) {
        TODO("Not yet implemented")
    }

    override fun onAnimationRepeat(animation: Animator) {
        TODO("Not yet implemented")
    }
}

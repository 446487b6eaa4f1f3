package com.easy.abroad

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

object Animator {

    /**
     * The grid's item animator. While disabled, add/remove/move/change happen at once without
     * animation.
     */
    class MyItemAnimator : DefaultItemAnimator() {
        private var animatorEnabled = true

        fun setAnimatorEnabled(enabled: Boolean) {
            animatorEnabled = enabled
            if (!enabled) endAnimations()
        }

        override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
            if (animatorEnabled) return super.animateAdd(holder)
            dispatchAddFinished(holder)
            return false
        }

        override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
            if (animatorEnabled) return super.animateRemove(holder)
            dispatchRemoveFinished(holder)
            return false
        }

        override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
            if (animatorEnabled) return super.animateMove(holder, fromX, fromY, toX, toY)
            dispatchMoveFinished(holder)
            return false
        }

        override fun animateChange(
            oldHolder: RecyclerView.ViewHolder,
            newHolder: RecyclerView.ViewHolder,
            fromX: Int, fromY: Int, toX: Int, toY: Int
        ): Boolean {
            if (animatorEnabled) return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
            dispatchChangeFinished(oldHolder, true)
            if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
            return false
        }
    }
}

/*
 * Second callable that likewise disables dragging through the fragment's dragHelper.
 */
package com.easy.abroad.fragments.desk.ui

class DisableDragAltAction(private val fragment: DeskAppDragFragment) : () -> Unit {

    override fun invoke() {
        fragment.dragHelper.setDragEnabled(false)
    }
}

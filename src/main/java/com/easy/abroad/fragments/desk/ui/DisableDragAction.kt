/*
 * Callable action that switches off dragging on the fragment's dragHelper.
 */
package com.easy.abroad.fragments.desk.ui

class DisableDragAction(private val fragment: DeskAppDragFragment) : () -> Unit {

    override fun invoke() {
        fragment.dragHelper.setDragEnabled(false)
    }
}

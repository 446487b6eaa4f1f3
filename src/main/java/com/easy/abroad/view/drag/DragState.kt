/*
 * Holds a single mutable drag flag, which defaults to false.
 */
package com.easy.abroad.view.drag

open class DragState(var isDrag: Boolean = false)

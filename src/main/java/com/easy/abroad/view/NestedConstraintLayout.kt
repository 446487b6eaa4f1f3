/*
 * ConstraintLayout with all four standard view constructors, so it can be inflated from XML or
 * built in code; its touch dispatch override passes every event straight to the parent
 * implementation.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class NestedConstraintLayout : ConstraintLayout {
  constructor(context: Context) : super(context)

  constructor(
    context: Context, attrs: AttributeSet?
  ) : super(context, attrs)

  constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes)

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    return super.dispatchTouchEvent(event)

  }

}

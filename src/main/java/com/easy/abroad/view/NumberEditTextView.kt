/*
 * Compound view that wraps an inflated edit text, exposes that field's text and focus, and
 * substitutes "0" for overlong or failing input. Its input type is set to TYPE_NULL, so it
 * requests no soft-keyboard text class.
 */
package com.easy.abroad.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R

class NumberEditTextView : LinearLayout {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_number_edittext, this)
    // This must follow inflate, because the lazy lookup first runs here and finds no editText
    // before the layout is added.
    editTextView.inputType = InputType.TYPE_NULL

  }

  private val editTextView by lazy { findViewById<AppCompatEditText>(R.id.editText) }

  val text get() = editTextView.text.toString()

  fun focusEditText() {
    editTextView.requestFocus()
  }

  val view get() = editTextView

  override fun hasFocus(): Boolean {
    return editTextView.hasFocus()
  }

  override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener) {
    editTextView.onFocusChangeListener = listener
  }

  fun setText(text: String) {
    // All input filters are dropped first, such as the DigitsFilter that
    // NumberKeyboardView.bindEditText installs, so the text set below is not filtered.
    editTextView.filters = arrayOf()
    try {
      // Text longer than 20 characters is shown as "0", while exactly 20 characters are kept.
      if(text.length > 20){
        editTextView.setText("0")
      }else{
        editTextView.setText(text)
      }

    } catch (e: Exception) {
      LogUtils.e(e)
      editTextView.setText("0")
    }
  }
}

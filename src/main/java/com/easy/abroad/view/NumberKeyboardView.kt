/*
 * On-screen numeric keypad that writes into one bound EditText. bindEditText attaches the field,
 * shows the keypad and installs a DigitsFilter. Key taps arrive through onClick, where every key
 * except delete and clear appends its label text via setText; setText rejects a second dot, more
 * than four decimals or more than nine integer digits. Delete removes the last character, while
 * clear and a long press on delete reset the field to "0". All key handling is skipped while no
 * EditText is bound.
 */
package com.easy.abroad.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.easy.abroad.R

class NumberKeyboardView : LinearLayout, View.OnClickListener, View.OnLongClickListener {

  /**
   * Listeners are attached right after inflate, which is when the lazy lookups below first run;
   * only the delete key gets a long-click listener.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_number_keyboard, this)
    tvOne.setOnClickListener(this)
    tvTwo.setOnClickListener(this)
    tvThree.setOnClickListener(this)
    tvFour.setOnClickListener(this)
    tvFive.setOnClickListener(this)
    tvSix.setOnClickListener(this)
    tvSeven.setOnClickListener(this)
    tvEight.setOnClickListener(this)
    tvNine.setOnClickListener(this)
    tvZero.setOnClickListener(this)
    tvZeroDouble.setOnClickListener(this)
    tvDot.setOnClickListener(this)
    ivDelete.setOnClickListener(this)
    ivClear.setOnClickListener(this)
    ivDelete.setOnLongClickListener(this)
  }

  var mEditText: EditText? = null

  /**
   * Each key view is looked up once, on first access, which happens in the constructor after the
   * layout is inflated.
   */
  private val tvOneLazy by lazy { findViewById<TextView>(R.id.tv_one) }
  private val tvTwoLazy by lazy { findViewById<TextView>(R.id.tv_two) }
  private val tvThreeLazy by lazy { findViewById<TextView>(R.id.tv_three) }
  private val tvFourLazy by lazy { findViewById<TextView>(R.id.tv_four) }
  private val tvFiveLazy by lazy { findViewById<TextView>(R.id.tv_five) }
  private val tvSixLazy by lazy { findViewById<TextView>(R.id.tv_six) }
  private val tvSevenLazy by lazy { findViewById<TextView>(R.id.tv_seven) }
  private val tvEightLazy by lazy { findViewById<TextView>(R.id.tv_eight) }
  private val tvNineLazy by lazy { findViewById<TextView>(R.id.tv_nine) }
  private val tvZeroLazy by lazy { findViewById<TextView>(R.id.tv_zero) }
  private val tvZeroDoubleLazy by lazy { findViewById<TextView>(R.id.tv_zero_double) }
  private val tvDotLazy by lazy { findViewById<TextView>(R.id.tv_dot) }
  private val ivDeleteLazy by lazy { findViewById<ImageView>(R.id.iv_delete) }
  private val ivClearLazy by lazy { findViewById<ImageView>(R.id.iv_clear) }

  private val tvOne get() = tvOneLazy
  private val tvTwo get() = tvTwoLazy
  private val tvThree get() = tvThreeLazy
  private val tvFour get() = tvFourLazy
  private val tvFive get() = tvFiveLazy
  private val tvSix get() = tvSixLazy
  private val tvSeven get() = tvSevenLazy
  private val tvEight get() = tvEightLazy
  private val tvNine get() = tvNineLazy
  private val tvZero get() = tvZeroLazy
  private val tvZeroDouble get() = tvZeroDoubleLazy
  private val tvDot get() = tvDotLazy
  private val ivDelete get() = ivDeleteLazy
  private val ivClear get() = ivClearLazy


  private fun setText(s: String) {
    mEditText?.let { et ->
      // 检查是否重复添加小数点
      if (isDotDuplicate(s)) return
      // A dot typed into an empty field or "0" becomes "0." rather than "." and skips the digit
      // checks below.
      if (s == "." && (et.text.toString() == "" || et.text.toString() == "0")) {
        et.setText("0.")
        return
      }

      // 检查当前文本是否为初始状态（"0" 或 "0.0000"）
      // 如果是，则重置文本
      var newText = s
      // Example: current "0" plus "5" gives "5", replacing the zero, while current "12" plus "5"
      // gives "125".
      if (et.text.toString() != "0" && et.text.toString() != "0.0000") {
        newText = et.text.toString() + s
      }

      // 检查是否超过允许的小数点后位数
      if (exceedsDecimalDigits(newText, 4)) return

      // 检查小数点前的数字是否超过允许的位数
      if (exceedsIntegerDigits(newText,9)) return

      // Example: "1.2345" plus "6" has five decimals and is rejected, and "123456789" plus "0" has
      // ten integer digits and is also rejected.
      et.setText(newText)
    }
  }

  fun bindEditText(editText: EditText) {
    this.mEditText = editText
    visibility = VISIBLE
    this.mEditText?.filters = arrayOf<InputFilter>(DigitsFilter().setDigits(4))
  }

  // 检查是否重复添加小数点
  fun isDotDuplicate(s: String): Boolean {
    val currentText = mEditText?.text
    // Only the dot key is refused here, and only when a dot already appears anywhere in the field.
    return currentText != null && currentText.contains(".") && s == "."
  }

  // 检查是否超过允许的小数点后位数
  fun exceedsDecimalDigits(s: String, maxDigits: Int): Boolean {
    // Text without a dot never exceeds this limit, whatever its length.
    val dotIndex = s.indexOf(".")
    if (dotIndex != -1) {
      val decimalPart = s.substring(dotIndex + 1)
      if (decimalPart.length > maxDigits) {
        return true
      }
    }
    return false
  }

  // 检查小数点前的数字是否超过允许的位数
  fun exceedsIntegerDigits(s: String, maxDigits: Int): Boolean {
    val dotIndex = s.indexOf(".")
    val integerPart = if (dotIndex != -1) s.substring(0, dotIndex) else s
    return integerPart.length > maxDigits
  }

  fun deleteLastChar() {
    val et = mEditText
    if (et != null) {
      val s = et.text.toString()
      // A single-character or empty field falls back to "0" instead of becoming blank.
      if (s.length > 1) {
        val newText = s.substring(0, s.length - 1)
        et.setText(newText)
      } else {
        et.setText("0")
      }
    }
  }

  /**
   * Ids other than delete and clear come only from the TextView keys registered in the
   * constructor, so the cast in the else branch holds.
   */
  override fun onClick(v: View) {
    mEditText?.let { et ->
      when (v.id) {
        R.id.iv_delete -> deleteLastChar()
        R.id.iv_clear -> et.setText("0")
        else -> setText((v as TextView).text.toString())
      }
    }
  }

  override fun onLongClick(v: View?): Boolean {
    // Returning true consumes the long press, so the click handler does not also delete a
    // character.
    mEditText?.setText("0")
    return true
  }
}

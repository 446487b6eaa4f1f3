/*
 * Inflates view_button into this ConstraintLayout and configures its single TextView from
 * ButtonKit attributes read by index: text, size, vertical padding, text color and up to four
 * compound drawables. A second color attribute tints the default background instead of the text,
 * and a supplied background drawable replaces that default entirely. Without attributes, the text
 * stays empty and the background is tinted with colorPrimary.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.easy.abroad.R

class ButtonKit : ConstraintLayout {

	private val textView: TextView

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	/**
	 * The two shorter constructors delegate here, so attribute parsing and background setup run
	 * once per instance.
	 */
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		View.inflate(context, R.layout.view_button, this)
		textView = findViewById(R.id.textView)

		// These defaults apply when attrs is null: enabled, colorPrimary for the background tint
		// and no drawables.
		var enabled = true
		var compoundDrawableLeft: Drawable? = null

		var textColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
		var backgroundDrawable: Drawable? = null

		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonKit)

			// The numeric indices are positions in R.styleable.ButtonKit and must
			// follow its order.
			val text = attributes.getString(4)

			enabled = attributes.getBoolean(0, true)
			// This color only tints the default background at the end of the constructor; the text
			// itself uses textColorEnabled, which defaults to white.
			textColor = attributes.getColor(9, textColor)
			val textColorEnabled =
				attributes.getColor(2, Color.WHITE)

			compoundDrawableLeft = attributes.getDrawable(7)

			val compoundDrawableLeftEnabled =
				attributes.getDrawable(10)

			val compoundDrawableRightEnabled =
				attributes.getDrawable(11)

			val compoundDrawableTop =
				attributes.getDrawable(5)

			val compoundDrawableRight =
				attributes.getDrawable(8)

			val compoundDrawableBottom =
				attributes.getDrawable(6)

			backgroundDrawable = attributes.getDrawable(3)

			val textSize = attributes.getDimensionPixelSize(
				1,
				resources.getDimensionPixelSize(R.dimen.button_kit_medium_text_size)
			)

			val padding = attributes.getDimensionPixelSize(
				12,
				resources.getDimensionPixelSize(R.dimen.button_kit_medium_padding)
			)

			attributes.recycle()

			textView.setTextColor(textColorEnabled)
			// Padding goes on top and bottom only; left and right are zero.
			textView.setPadding(0, padding, 0, padding)
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

			textView.text = text
			// Left and right fall back to the drawables at indices 10 and 11 only when index 7 or
			// 8 is absent.
			textView.setCompoundDrawablesWithIntrinsicBounds(
				compoundDrawableLeft ?: compoundDrawableLeftEnabled,
				compoundDrawableTop,
				compoundDrawableRight ?: compoundDrawableRightEnabled,
				compoundDrawableBottom
			)
		}

		if (backgroundDrawable == null) {
			// mutate() gives this instance its own drawable state, so the setColor below does not
			// change the shared copy that other buttons load.
			val drawable = ResourcesCompat.getDrawable(
				resources,
				R.drawable.selector_button_kit,
				null
			)?.mutate()
			val gradientDrawable = when (drawable) {
				is GradientDrawable -> drawable
				is RippleDrawable -> drawable.getDrawable(0) as GradientDrawable
				else -> null
			}
			gradientDrawable?.setColor(textColor)
			background = drawable
		} else {
			background = backgroundDrawable
		}

		// Enabled state is set on the layout, not on the TextView.
		this.isEnabled = enabled
	}

	fun getText(): CharSequence? = textView.text

	fun setText(text: CharSequence?) {
		textView.text = text
	}
}

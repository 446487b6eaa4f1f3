/*
 * Clickable span that draws its text in one color, with or without an underline, and passes each
 * click with the tapped view to a lambda.
 */
package com.easy.abroad.core.ktx.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

class ColorClickSpan @JvmOverloads constructor(
    @ColorInt val color: Int,
    val underline: Boolean = false,
    val click: (View) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        click(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
        // Removes any shadow layer set on the paint used for this span's text.
        ds.clearShadowLayer()
    }
}

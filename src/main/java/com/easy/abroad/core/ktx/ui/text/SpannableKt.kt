/*
 * Extensions that build styled text on a SpannableStringBuilder. They append text with spans, or
 * add spans to text already in the builder. Every function returns the same builder so calls can
 * chain. Each span uses SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at a span's start joins it but
 * text added at its end does not.
 */
package com.easy.abroad.core.ktx.ui.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View

import androidx.annotation.ColorInt

import com.easy.abroad.common.indicesOf

/**
 * With a click lambda, the text becomes clickable and the lambda gets the view and this text;
 * without one, only the color is applied.
 */
fun SpannableStringBuilder.appendClickableText(
    text: CharSequence,
    @ColorInt color: Int,
    underline: Boolean = false,
    click: ((view: View, text: CharSequence) -> Unit)? = null
): SpannableStringBuilder {
    val span: CharacterStyle = if (click != null) {
        ColorClickSpan(color, underline) { click(it, text) }
    } else (ForegroundColorSpan(color))

    return appendSpan(text, span)
}

fun SpannableStringBuilder.appendSpan(
    text: CharSequence,
    span: CharacterStyle
): SpannableStringBuilder {
    // The start is saved before appending so the span covers only the new text: for example,
    // appending "cd" to "ab" spans 2 to 4.
    val start = length
    append(text)
    arrayListOf(span).forEach { setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
    return this
}

fun SpannableStringBuilder.appendSpans(
    text: CharSequence,
    builderSpan: SpannableStringBuilder.() -> List<CharacterStyle>
): SpannableStringBuilder {
    val start = length
    append(text)
    // builderSpan runs after the append, so it sees the builder that already holds the new text.
    builderSpan(this).forEach { setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
    return this
}

fun SpannableStringBuilder.applyLeadingMargin(
    margin: Int
): SpannableStringBuilder {
    val end = length
    // Indents the first line by margin and later lines by 0, over the text present now.
    setSpan(LeadingMarginSpan.Standard(margin, 0), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.spanFirst(
    text: CharSequence,
    span: CharacterStyle,
    ignoreCase: Boolean = false
): SpannableStringBuilder {
    // The search runs on the plain string; with no match, the builder is returned unchanged.
    val start = this.toString().indexOf(text.toString(), ignoreCase = ignoreCase)
    if (start > -1) {
        arrayListOf(span).forEach { setSpan(it, start, start + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
    }
    return this
}

fun SpannableStringBuilder.spanAllLazy(
    text: CharSequence,
    span: () -> CharacterStyle,
    ignoreCase: Boolean = false
): SpannableStringBuilder {
    // span() is called once for each index that indicesOf returns, so every match gets its own
    // span object.
    this.toString().indicesOf(text, ignoreCase).forEach {
        arrayListOf(span()).forEach { s ->
            setSpan(s, it, text.length + it, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}

fun SpannableStringBuilder.spanAllWith(
    text: CharSequence,
    builderSpan: SpannableStringBuilder.() -> List<CharacterStyle>,
    ignoreCase: Boolean = false
): SpannableStringBuilder {

    this.toString().indicesOf(text, ignoreCase).forEach {
        // builderSpan runs again for each match, because one span instance can mark only one
        // range.
        builderSpan(this).forEach { s ->
            setSpan(s, it, text.length + it, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    return this
}

fun SpannableStringBuilder.spanFirstWithOption(
    text: CharSequence,
    builderSpan: SpannableStringBuilder.() -> List<CharacterStyle>,
    ignoreCase: Boolean = false
): SpannableStringBuilder {
    val start = this.toString().indexOf(text.toString(), ignoreCase = ignoreCase)
    if (start > -1) {
        builderSpan(this).forEach { s ->
            setSpan(s, start, start + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}

fun SpannableStringBuilder.spanFirstWith(
    text: CharSequence,
    builderSpan: SpannableStringBuilder.() -> List<CharacterStyle>
): SpannableStringBuilder {
    // Unlike spanFirstWithOption, this search is always case-sensitive.
    val start = this.toString().indexOf(text.toString())
    if (start > -1) {
        builderSpan(this).forEach { s ->
            setSpan(s, start, start + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}

fun SpannableStringBuilder.spanFirstClickable(
    text: CharSequence,
    @ColorInt color: Int,
    underline: Boolean = false,
    click: ((view: View, text: CharSequence) -> Unit)? = null
): SpannableStringBuilder {
    val span: CharacterStyle = if (click != null) {
        ColorClickSpan(color, underline) { click(it, text) }
    } else (ForegroundColorSpan(color))

    // The search is case-sensitive and styles only the first match.
    val start = this.toString().indexOf(text.toString())
    if (start > -1) {
        arrayListOf(span).forEach { setSpan(it, start, start + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
    }
    return this
}

fun CharSequence.newSpannable(): SpannableStringBuilder {
    return SpannableStringBuilder(this)
}

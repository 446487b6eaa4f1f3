/*
 * Acts as a download button built from a progress bar and a button label inside a
 * ConstraintLayout, with background, label, text color and enabled state set together. The
 * progress bar's background serves as the button's drawable. setProgressDrawable replaces it,
 * while applyBackgroundShape and applyBackgroundCornerRadius edit it in place when it is a
 * GradientDrawable. The cornerRadius setter, and so the XML corner radius read in init, only
 * changes the drawable if the inflated background is already a GradientDrawable. Otherwise the
 * value is just stored as the default for applyBackgroundShape. buildProgressText recolors the
 * characters of one shared three-character label by progress value.
 */
package com.easy.abroad.mine.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.easy.abroad.R
import com.easy.abroad.databinding.XsDownloadButtonBinding

class XSDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: XsDownloadButtonBinding =
        XsDownloadButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * One shared string. Each buildProgressText call clears its color spans, adds new ones and
     * returns the same instance.
     */
    val builder = SpannableString("下载中")

    var downloadingAndInstalling: Boolean = false

    /**
     * Stroke width in pixels, used as the default by applyBackgroundShape. Changing it does not
     * redraw anything by itself.
     */
    var borderSize: Int = 0

    var cornerRadius: Float = 0.0F
        set(value) {
            if (field != value) {
                field = value
                applyBackgroundCornerRadius(field)
            }
        }

    var text: String
        get() = binding.button.text.toString()
        set(value) {
            binding.button.setText(value)
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.XSDownloadButton, 0, 0)
        // Attribute indices: 1 border size, 2 corner radius
        if (typedArray.hasValue(1)) {
            borderSize =
                typedArray.getDimensionPixelSize(1, 0)
        }
        if (typedArray.hasValue(2)) {
            cornerRadius = typedArray.getDimensionPixelSize(
                2,
                0).toFloat()
        }
        typedArray.recycle()
    }

    /**
     * Steps run in order. setProgressDrawable replaces the whole background, so any shape applied
     * earlier through applyBackgroundShape is dropped.
     */
    fun configure(
        @DrawableRes progressDrawable: Int,
        text: String,
        @ColorInt color: Int,
        enabled: Boolean
    ) {
        setProgressDrawable(progressDrawable)
        this.text = text
        setTextColor(color)
        setEnabled(enabled)
    }

    fun configureWithHexColor(
        @DrawableRes progressDrawable: Int,
        text: String,
        textColor: String,
        enabled: Boolean
    ) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        configure(progressDrawable, text, Color.parseColor(textColor), enabled)
    }

    /**
     * The existing color spans are removed first so a lower progress value cannot keep spans from
     * an earlier, higher one. Example: 50 falls in 47 to 51, so character 0 is white and
     * characters 1 to 2 take colorPrimary. 53 gives two white and one colorPrimary. 55 or more
     * makes all three white. Below 47 the text is left with no color spans. The span ends of up to
     * 3 rely on the string being three characters long.
     */
    fun buildProgressText(progress: Int): SpannableString {
        builder.getSpans(0, builder.length, ForegroundColorSpan::class.java).forEach { builder.removeSpan(it) }
        if (progress >= 55) {
            val foreColorSpanWhite = ForegroundColorSpan(resources.getColor(R.color.white));// 需要修改的颜色
            builder.setSpan(foreColorSpanWhite, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (progress >= 52) {
            val foreColorSpanWhite = ForegroundColorSpan(resources.getColor(R.color.white));// 需要修改的颜色
            val foreColorSpanRed = ForegroundColorSpan(resources.getColor(R.color.colorPrimary));// 需要修改的颜色
            builder.setSpan(foreColorSpanWhite, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(foreColorSpanRed, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (progress >= 47) {
            val foreColorSpanWhite = ForegroundColorSpan(resources.getColor(R.color.white));// 需要修改的颜色
            val foreColorSpanRed = ForegroundColorSpan(resources.getColor(R.color.colorPrimary));// 需要修改的颜色
            builder.setSpan(foreColorSpanWhite, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(foreColorSpanRed, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder
    }

    fun applyBackgroundShape(
        @ColorInt backgroundColor: Int,
        @ColorInt borderColor: Int,
        borderSize: Int = this.borderSize,
        cornerRadius: Float = this.cornerRadius
    ) {
        // mutate gives this view its own drawable state, so the color and stroke edits do not
        // reach other views sharing the same resource. A background that is not a GradientDrawable
        // is replaced by a new rectangle.
        val shape = (binding.progressBar.background as? GradientDrawable)?.mutate() as? GradientDrawable ?: run {
            GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
            }
        }
        shape.setColor(ColorStateList.valueOf(backgroundColor))
        shape.setStroke(borderSize, borderColor)
        shape.cornerRadius = cornerRadius
        binding.progressBar.background = shape
    }

    /**
     * 仅应用在drawbable为shape时才有效
     */
    fun applyBackgroundCornerRadius(cornerRadius: Float) {
        val shape = (binding.progressBar.background as? GradientDrawable)?.mutate() as? GradientDrawable ?: return
        shape.cornerRadius = cornerRadius
        binding.progressBar.background = shape
    }
    /**
     * Same as configure, except that the current background drawable is kept.
     */
    fun updateLabel(text: String, @ColorInt textColor: Int, enabled: Boolean) {

        this.text = text
        setTextColor(textColor)
        setEnabled(enabled)
    }

    /**
     * Posting with zero delay applies the value later on the UI thread's queue, after the current
     * work finishes, rather than inside this call.
     */
    fun setProgress(progress: Int) {
        binding.progressBar.postDelayed({
            binding.progressBar.progress = progress
        }, 0)
    }

    fun setProgressDrawable(@DrawableRes progressDrawableResId: Int) {
        binding.progressBar.background = ContextCompat.getDrawable(context, progressDrawableResId)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.button.setTextColor(color)
    }
}

package com.easy.abroad.view.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.easy.abroad.R

@SuppressLint("CustomViewStyleable")
class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView)
        try {
            if (a.hasValue(0)) {
                // Read only when the attribute is set, so maxHeight otherwise stays null and the
                // parent's height spec passes through unchanged.
                maxHeight = a.getDimensionPixelSize(0, android.R.attr.defaultHeight)
            }
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Cap the measured height at maxHeight when one is set
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight != null) {
                // AT_MOST lets content shorter than maxHeight keep its own height, while taller
                // content is capped at maxHeight (or the parent's smaller limit) and scrolls.
                MeasureSpec.makeMeasureSpec(
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight!!
                    else minOf(maxHeight!!, MeasureSpec.getSize(heightMeasureSpec)),
                    MeasureSpec.AT_MOST
                )
            } else heightMeasureSpec
        )
    }
}

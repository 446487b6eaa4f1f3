package com.easy.abroad.common.view.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.databinding.XsAppErrorViewBinding
import com.easy.abroad.view.XSTextView

/**
 * Error state of a page: an image, a message and a "click refresh" button whose click the host
 * screen handles through [clickRefreshView].
 */
class XSAppErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as root, so the layout's children sit directly in this layout.
     */
    val binding: XsAppErrorViewBinding =
        XsAppErrorViewBinding.inflate(LayoutInflater.from(context), this)

    val clickRefreshView: XSTextView
        get() = binding.clickRefresh
}

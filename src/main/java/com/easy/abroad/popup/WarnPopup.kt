/*
 * Shows a centered warning dialog with a plain title and a styled body. showWarning builds and
 * shows it with a light navigation bar, onCreate fills in the two text views, and the close button
 * dismisses it.
 */
package com.easy.abroad.popup

import android.content.Context
import android.text.SpannableStringBuilder
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogWarnBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class WarnPopup(
    context: Context,
    val title: String,
    val content: SpannableStringBuilder,
) : CenterPopupView(context) {

    /**
     * Bound lazily, so the first use, in onCreate after super.onCreate(), finds the inflated
     * layout.
     */
    private val binding: DialogWarnBinding by lazy { DialogWarnBinding.bind(getPopupImplView()) }

    override fun getImplLayoutId(): Int = R.layout.dialog_warn


    override fun onCreate() {
        super.onCreate()
        bindTexts()
        bindClickListener()
    }

    fun bindTexts() {
        binding.title.text = title
        // content is a SpannableStringBuilder, so any spans the caller set on it show in the body
        // text.
        binding.content.text = content
    }

    fun bindClickListener() {
        binding.btnClose.setOnClickListener {
            this.dismiss()
        }
    }

    fun showWarning() {
        XPopup.Builder(context)
            .isLightNavigationBar(true)
            .asCustom(this)
            .show()
    }
}

/*
 * Asks whether a searched keyword should be added to a wish list and shows that keyword in the
 * primary color inside the message. The keyword is fixed at construction and reused for both the
 * message span and the confirm click's analytics event. Each click logs an analytics event before
 * forwarding to an optional DialogActionListener, while dismissal forwards without logging. Every
 * callback receives mDialog.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogAppWishBinding
import com.easy.abroad.ktx.Analytics

class AppWishDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater,
    searchKeyword: String
) : BaseDialog<DialogAppWishBinding>(mCtx, layoutInflater) {

    init {
        mDialog.setOnDismissListener { onDismiss(it) }
        mDialog.setCancelable(true)

        // tvDialogCancel reports onPositive and tvDialogConfirm reports onNegative. Listeners depend on
        // this mapping, not on the view names.
        mBinding.tvDialogCancel.setOnClickListener { onPrimaryClick(it) }
        // The constructor's keyword is captured here so the click handler can attach it to the
        // analytics event.
        mBinding.tvDialogConfirm.setOnClickListener { onSecondaryClick(searchKeyword, it) }

        mBinding.tvDialogContent.text = SpannableStringBuilder("是否将 “$searchKeyword” 加入至心愿单以更快收录该应用？")
            .apply {
                // The prefix is fixed text, so the first match of the quoted keyword is the inserted
                // one. For "abc" the start is 5 and the end is 8.
                val searchKeywordSpanStartIndex = indexOf("“$searchKeyword”") + 1
                val searchKeywordSpanEndIndex = searchKeywordSpanStartIndex + searchKeyword.length
                // The span is widened by one on each side so the curly quotes are colored too; for
                // "abc" it covers 4 to 9. An empty keyword still colors just the two quotes.
                // SPAN_INCLUSIVE_INCLUSIVE also colors text later inserted at either end.
                setSpan(
                    ForegroundColorSpan(mCtx.getColor(R.color.colorPrimary)),
                    searchKeywordSpanStartIndex - 1,
                    searchKeywordSpanEndIndex + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        lp.width = 2 * ScreenUtils.getScreenWidth() / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogAppWishBinding {
        return DialogAppWishBinding.inflate(layoutInflater)
    }

    private var listener: DialogActionListener? = null

    fun setListener(listener: DialogActionListener?): AppWishDialog {
        this.listener = listener
        return this
    }

    private fun onDismiss(di: DialogInterface) {
        listener?.onDismissed(mDialog)
    }

    private fun onPrimaryClick(view: View) {
        // The event is logged before the listener runs, so it is recorded even if the listener
        // dismisses the dialog or throws.
        Analytics.trackEvent(this, "A21030")
        listener?.onPositive(mDialog)
    }

    private fun onSecondaryClick(searchKeyword: String, view: View) {
        // Inside this block, this is the block's receiver and not the dialog, and the keyword is
        // stored there under appSearchKey.
        Analytics.trackEventMap(this, "A21040") {
            this["appSearchKey"] = searchKeyword
        }
        listener?.onNegative(mDialog)
    }

    companion object Factory {
        fun create(
            ctx: Context,
            layoutInflater: LayoutInflater,
            searchKeyword: String
        ): AppWishDialog {
            return AppWishDialog(ctx, layoutInflater, searchKeyword)
        }
    }
}

/*
 * Wraps a platform dialog whose content is a full-size FrameLayout holding a subclass-inflated
 * binding, so taps that land on the frame rather than on the binding's views can dismiss it. The
 * binding is inflated once during construction, while the window size and position are applied by
 * show() through the subclass's initWindowLp. CancelableDialog keeps its own copies of the cancel
 * flags so the frame's click handler can read them.
 */
package com.easy.abroad.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * 封装Dialog，窗口参数由子类通过 initWindowLp 设置
 */
abstract class BaseDialog<VB : ViewBinding>(
    val mCtx: Context,
    layoutInflater: LayoutInflater
) {

    val mDialog: CancelableDialog

    var onDismissListener: DialogInterface.OnDismissListener? = null

    private val contentView: View

    val mBinding: VB

    init {
        mDialog = CancelableDialog(mCtx)
        contentView = FrameLayout(mCtx)
        // Only clicks not consumed by the binding's own views reach this listener, and it honours
        // the flag last set through setCanceledOnTouchOutside.
        contentView.setOnClickListener{
            if (mDialog.canCancelOnTouchOutside()) {
                mDialog.dismiss()
            }
        }
        contentView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // This runs from the base constructor, so implementations see subclass properties that are
        // not yet initialised. They must not attach the root to the parent, because addView below
        // throws for a view that already has a parent.
        mBinding = inflateViewBinding(layoutInflater, contentView as ViewGroup)
        contentView.addView(mBinding.root)
        mDialog.setContentView(contentView)
    }

    open fun dismiss() {
        mDialog.dismiss()
    }

    fun hideSoftKeyboard(editText: EditText) {
        val imm = mCtx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            editText.windowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    open fun show() {
        mDialog.show()
        // Attributes are copied after show() so the subclass edits the window's current values,
        // which are then written back in one assignment.
        val lp = WindowManager.LayoutParams()
        val window: Window? = mDialog.window
        if (window != null) {
            lp.copyFrom(window.attributes)
            initWindowLp(lp)
            window.attributes = lp
            // A fully transparent background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }

    fun showSoftKeyboard(editText: EditText) {
        // The 200 ms delay lets focus and the keyboard request happen once the view is attached,
        // and the caret is then moved after the existing text.
        editText.postDelayed({
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
            val imm: InputMethodManager =
                mCtx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            editText.setSelection(editText.text.length)
        }, 200)
    }

    abstract fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): VB

    abstract fun initWindowLp(lp: WindowManager.LayoutParams)

    class CancelableDialog: Dialog {

        // These are recorded by the setter overrides below so the frame's click handler can query
        // them, and both start true.
        private var cancelable = true
        private var canceledOnTouchOutside = true

        constructor(context: Context) : super(context)
        constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)
        constructor(context: Context, themeResId: Int) : super(context, themeResId)

        fun canCancel(): Boolean {
            return cancelable
        }

        fun canCancelOnTouchOutside(): Boolean {
            return canceledOnTouchOutside
        }

        override fun setCancelable(flag: Boolean) {
            super.setCancelable(flag)
            this.cancelable = flag
        }

        override fun setCanceledOnTouchOutside(cancel: Boolean) {
            super.setCanceledOnTouchOutside(cancel)
            this.canceledOnTouchOutside = cancel
        }
    }

}

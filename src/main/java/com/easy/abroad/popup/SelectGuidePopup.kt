/*
 * Shows a guide bubble attached to a given view and shifted up by the dp_40 dimension. Tapping the
 * select text, with repeat taps debounced, tells the listener to dismiss and then dismisses the
 * bubble, logging any exception. showGuide stores the listener before showing so that the click
 * handler can reach it. Of the two setPopupCallback calls, the later one is used, and it falls
 * back to a no-op callback when no listener is given. The popup is destroyed on dismiss.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupSelectGuideLayoutBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView

class SelectGuidePopup(context: Context) : AttachPopupView(context) {

    private val binding: PopupSelectGuideLayoutBinding by lazy { PopupSelectGuideLayoutBinding.bind(popupImplView) }
    private var listener: FeedbackQrPopupListener? = null

    override fun onCreate() {
        super.onCreate()
        bindClickListener()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_guide_layout
    }

    fun bindClickListener() {
        ClickUtils.applySingleDebouncing(binding.tvSelect) {
            try {
                listener?.dismissPopup()
                dismiss()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    fun showGuide(view: View, listener: FeedbackQrPopupListener? = null) {
        this.listener = listener
        XPopup.Builder(context).atView(view)
            .offsetY(-resources.getDimensionPixelSize(R.dimen.dp_40))
            .isDestroyOnDismiss(true)
            .animationDuration(0)
            .setPopupCallback(listener)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(listener ?: SelectGuidePopupCallback())
            .asCustom(this)
            .show()
    }
}

/*
 * Bottom sheet of shortcut tips that only its confirm button can close, because setListener shows
 * it with outside-touch and back dismissal turned off. setListener stores the listener, passes it
 * as the XPopup callback and shows the popup; onCreate then binds the debounced confirm click,
 * which notifies the listener and dismisses.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupShortcutTipsBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class ShortcutTipsPopup(context: Context) : BottomPopupView(context) {

    private val bindingLazy = lazy { PopupShortcutTipsBinding.bind(popupImplView) }
    private val binding: PopupShortcutTipsBinding by bindingLazy

    private var listener: FeedbackQrPopupListener? = null
    
    override fun onCreate() {
        super.onCreate()

        initViews()

    }

    fun initViews() {
        // Debouncing keeps a double tap from calling dismissPopup twice.
        ClickUtils.applySingleDebouncing(binding.tvOk) { onConfirmClick(it) }
    }

    /**
     * With no listener set, only dismiss() runs.
     */
    private fun onConfirmClick(view: View) {
        // The listener is told before dismiss so it runs while the popup is still showing.
        listener?.dismissPopup()
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_shortcut_tips

    /**
     * Besides storing the listener, this shows the popup immediately.
     */
    fun setListener(
        niListener: FeedbackQrPopupListener? = null
    ) {
        this.listener = niListener
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(this.listener)
            .asCustom(this)
            .show()
    }
}

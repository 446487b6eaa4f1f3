/*
 * Shows a centered popup with a fixed email and password, and lets the user copy either one to the
 * clipboard. When the popup is created, the constructor values are written into the text views.
 * Each copy button is debounced and reports success or failure with a short toast, logging any
 * exception. showPopup builds the XPopup wrapper, which closes on an outside touch or a back
 * press.
 */
package com.easy.abroad.popup

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupGptryoutBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class GpTryOutPoput(context: Context, val email: String, val password: String) :
    CenterPopupView(context) {

    private val binding by lazy { PopupGptryoutBinding.bind(popupImplView) }


    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        binding.tvEmail.text = email
        binding.tvPassword.text = password
        ClickUtils.applySingleDebouncing(binding.tvCopyEmail) {
            // A failed copy is caught here so the click handler never throws; the user sees the
            // failure toast instead of the success one.
            try {
                ClipboardUtils.copyText(email)
                ToastUtils.showShort("已复制到粘贴板")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
                LogUtils.e(e)
            }
        }

        ClickUtils.applySingleDebouncing(binding.tvCopyPassword) {
            try {
                ClipboardUtils.copyText(password)
                ToastUtils.showShort("已复制到粘贴板")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
                LogUtils.e(e)
            }
        }
    }

    fun showPopup() {
        XPopup.Builder(context).dismissOnTouchOutside(true).dismissOnBackPressed(true).setPopupCallback(object : FeedbackQrPopupListener {
            override fun onDismissed(view: BasePopupView?) {
            }
        }).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gptryout
    }
}

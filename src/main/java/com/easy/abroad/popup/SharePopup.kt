/*
 * Bottom sheet offering WeChat chat, WeChat moments and link-copy actions for one link. onCreate
 * builds a single share action from the constructor's link, title, thumbnail and description, and
 * each WeChat button sets its platform on that shared action before sharing. Every action
 * dismisses the sheet afterwards, and showPopup shows it closable by outside touch or back.
 */
package com.easy.abroad.popup

import android.app.Activity
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupShareBinding
import com.easy.abroad.ktx.buildShareAction
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.bean.SHARE_MEDIA

class SharePopup(
    context: Context,
    private val linkUrl: String,
    private val title: String,
    private val thumbUrl: String,
    private val description: String
) : BottomPopupView(context) {
    private val bindingLazy = lazy { PopupShareBinding.bind(popupImplView) }
    private val binding: PopupShareBinding by bindingLazy

    var clickListener: View.OnClickListener? = null

    override fun onCreate() {
        super.onCreate()

        bindActions()
    }

    fun bindActions() {
        // Casting context to Activity requires the popup to be built with an Activity; any other
        // context throws ClassCastException here.
        val action = (context as Activity).buildShareAction(linkUrl, title, thumbUrl, description)
        ClickUtils.applySingleDebouncing(binding.llWechatShare, View.OnClickListener { view ->
            action.setPlatform(SHARE_MEDIA.WEIXIN)
            // Because one action serves both buttons, each click must set its platform right
            // before share, or it would reuse the last one.
            action.share()
            dismiss()
        })
        ClickUtils.applySingleDebouncing(binding.llWechatCircle, View.OnClickListener { view ->
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            action.share()
            dismiss()
        })

        ClickUtils.applySingleDebouncing(binding.llCopy, View.OnClickListener{ view ->
            try {
                // A copy error shows the failure toast and is logged; the sheet closes either way.
                ClipboardUtils.copyText(linkUrl)
                ToastUtils.showShort("已复制链接到粘贴板")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
                LogUtils.e(e)
            }
            dismiss()
        })
    }

    override fun getImplLayoutId(): Int = R.layout.popup_share

    /**
     * Unlike the region picker, a null callback is passed straight through here.
     */
    fun showPopup(niListener: FeedbackQrPopupListener? = null) {
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(niListener)
            .asCustom(this)
            .show()
    }
}

/*
 * Shows a full-screen popup that explains why a set of permissions is being requested. onCreate
 * fills the title and body from getPermissionDescription. showPopup stores the caller's callback
 * and displays the view through XPopup without a shadow background.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.BarUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupPermissiontipBinding
import com.easy.abroad.ktx.getPermissionDescription
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 权限说明弹窗
 */
@SuppressLint("ViewConstructor")
class PermissionTipPopup(
    context: Context,
    val permissions: List<String>? = null
) :
    FullScreenPopupView(context) {

    private val binding by lazy { PopupPermissiontipBinding.bind(popupImplView) }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_permissiontip
    }

    private var pendingCallback: FeedbackQrPopupListener? = null

    override fun onCreate() {
        super.onCreate()
        bindPermissionText()
    }

    /**
     * If permissions is null, or getPermissionDescription returns null, both text views keep their
     * layout text; otherwise the pair's first value becomes the title and its second the body.
     */
    fun bindPermissionText() {
        permissions?.run {
            getPermissionDescription(permissions)?.run {
                binding.tvPermissionTitle.text = this.first
                binding.tvPermissionText.text = this.second
            }

        }
    }

    fun showPopup(
        callback: FeedbackQrPopupListener? = null,
    ) {
        pendingCallback = callback
        // The popup is shifted up by the status bar height and destroyed on dismiss, so each
        // display needs a fresh instance.
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .offsetY(-BarUtils.getStatusBarHeight())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(pendingCallback)
            .asCustom(this)
            .show()
    }

    companion object{
        const val TITLE_KEY = "title"
        const val CONTENT_KEY = "content"
    }
}

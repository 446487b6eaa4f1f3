package com.easy.abroad.manager

import android.content.Context
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupAlertBinding
import com.easy.abroad.model.BasicAppInfoCard
import com.lxj.xpopup.core.CenterPopupView

/**
 * Shown when the location check finds the device in mainland China with no VPN: the app's
 * domestic hint (or its toast hint) tells that it works on an overseas network only.
 */
class FreeVpnHintPopup(context: Context) : CenterPopupView(context) {

    private var appInfo: BasicAppInfoCard? = null

    private val binding by lazy { PopupAlertBinding.bind(popupImplView) }

    fun setAppInfo(card: BasicAppInfoCard): FreeVpnHintPopup {
        appInfo = card
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.popup_alert

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        val vo = appInfo?.appStrongCtrVo
        binding.titleText.text = vo?.domesticTitleHint?.takeIf { it.isNotEmpty() } ?: "温馨提示"
        binding.titleText.visibility = VISIBLE
        binding.contentText.text = vo?.domesticDialogHint?.takeIf { it.isNotBlank() } ?: appInfo?.toastHint
            ?: "部分功能无法在中国大陆网络下使用，您到达境外后可正常使用。"
        binding.leftText.visibility = GONE
        binding.rightText.text = "我知道了"
        binding.rightText.setOnClickListener { dismiss() }
    }
}

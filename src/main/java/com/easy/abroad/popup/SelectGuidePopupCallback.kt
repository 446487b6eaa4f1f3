package com.easy.abroad.popup

import com.lxj.xpopup.core.BasePopupView

class SelectGuidePopupCallback : FeedbackQrPopupListener {
    override fun h(basePopupView: BasePopupView?) {
        // 无需额外处理
    }
}

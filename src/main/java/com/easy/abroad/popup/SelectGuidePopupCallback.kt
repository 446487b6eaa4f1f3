/*
 * Provides a popup callback that does nothing extra on dismiss.
 */
package com.easy.abroad.popup

import com.lxj.xpopup.core.BasePopupView

class SelectGuidePopupCallback : FeedbackQrPopupListener {
    override fun onDismiss(basePopupView: BasePopupView?) {
        // 无需额外处理
    }
}

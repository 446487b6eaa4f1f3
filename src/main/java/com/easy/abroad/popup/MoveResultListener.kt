package com.easy.abroad.popup

import com.lxj.xpopup.core.BasePopupView

/**
 * 移动类弹窗的结果回调：文件搬移弹窗报告成功与否，引导弹窗报告走完或被关闭。
 * It is also the popup's life-cycle callback (the popup library's callbacks, all with defaults).
 */
interface MoveResultListener : FeedbackQrPopupListener {
    fun onMoveResult(success: Boolean) {}
    fun onGuideFinished(view: BasePopupView?) {}
    fun onDismissed() {}
}

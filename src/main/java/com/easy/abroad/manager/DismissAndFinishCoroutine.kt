/*
 * Dismisses the held popup if there is one, then always tells the check handler it has finished.
 */
package com.easy.abroad.manager

import com.easy.abroad.listeners.StateListener
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

/** 关闭弹窗并结束环境检查 */
suspend fun dismissAndFinishCoroutine(
    popup: Ref.ObjectRef<BasePopupView?>,
    checkHandler: StateListener
) {
    popup.element?.let { it.dismiss() }
    checkHandler.onFinish()
}

package com.easy.abroad.manager

import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

/** 关闭弹窗协程 */
suspend fun closePopupCoroutine(popup: Ref.ObjectRef<BasePopupView?>) { popup.element?.dismiss() }

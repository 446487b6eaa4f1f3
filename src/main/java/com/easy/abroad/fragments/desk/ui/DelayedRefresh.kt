package com.easy.abroad.fragments.desk.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 延迟刷新
 *
 * warnBool 为 true 时先延迟 1 秒，再获取应用列表。
 *
 * @param warnBool 为 true 时需要延迟刷新
 * @param fragment 桌面应用列表 Fragment
 */
internal suspend fun delayedRefresh(warnBool: Ref.BooleanRef, fragment: DeskAppListFragment) {
    // 需要延迟时：等待 1 秒后再刷新
    if(warnBool.element) delay(1000)
    // 重新获取应用列表
    fragment.fetchAppList(true)
}

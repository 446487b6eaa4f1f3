package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.manager.GpPackageManager

/**
 * 协程预加载（内部函数）
 *
 * 在协程中调用 GpPackageManager.init()，忽略其返回结果。
 */
internal suspend fun prefetch() {
    // 初始化 GpPackageManager
    GpPackageManager.init()
}

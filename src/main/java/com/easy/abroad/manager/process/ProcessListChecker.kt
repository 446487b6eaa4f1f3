/*
 * Finds the last running-app entry whose package is "com.paris2024.mpt" and reports whether any
 * later entry has a package outside the three excluded ones.
 */
package com.easy.abroad.manager.process

import java.util.Vector

fun hasOtherAppsAfterTarget(mRunningAppList: Vector<AppProcessKiller.RunningAppsInfo>): Boolean {
    if (mRunningAppList.isEmpty()) return false

    // 步骤 1: 定义需要排除的包名列表
    val excludedPackages = listOf(
        "com.google.android.googlequicksearchbox",
        "com.android.chrome",
        "com.android.vending"
    )

    // 步骤 2: 从列表末尾向前找到目标 App "com.paris2024.mpt" 的索引
    var targetAppIndex = -1
    for (index in mRunningAppList.indices.reversed()) {
        if (mRunningAppList[index].packageName == "com.paris2024.mpt") {
            targetAppIndex = index
            break
        }
    }

    // 如果找不到目标 App，则返回 true
    if (targetAppIndex < 0) {
        // A missing target returns true, which is the same answer as when other apps do follow the
        // target.
        return true
    }

    // 步骤 3: 使用 subList 获取目标 App 之后的列表，并链式过滤和检查
    return mRunningAppList.subList(targetAppIndex + 1, mRunningAppList.size)
        .filter { app ->
            app.packageName !in excludedPackages // 过滤掉在排除列表中的
        }
        .isNotEmpty() // 检查过滤后剩下的列表是否为空
}

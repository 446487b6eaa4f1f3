package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

/**
 * 包信息上报适配器
 *
 * 将包名和安装状态写入上报参数映射表。
 *
 */
object ShareInstallTracker: (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    /**
     * 包名上报适配器
     *
     * 从应用卡片中提取包名和安装状态，写入上报参数映射
     *
     * @param trackEventMap 上报参数映射表
     * @param card 应用信息卡片数据
     */
    fun trackPackageInfo(
        trackEventMap: MutableMap<String, String>,
        card: BasicAppInfoCard
    ) {
        // 记录包名
        trackEventMap["pkgName"] = card.packageName
        // appStatus 为 6 时上报 "1"，否则上报 "0"
        trackEventMap["shareAppInstallStatus"] = if (card.appStatus == 6) "1" else "0"
    }

    /**
     * Lets the object be passed as a function value; it overwrites any existing pkgName and
     * shareAppInstallStatus entries in the map.
     */
    override fun invoke(p1: MutableMap<String, String>, p2: BasicAppInfoCard) {
        trackPackageInfo(p1, p2)
    }
}

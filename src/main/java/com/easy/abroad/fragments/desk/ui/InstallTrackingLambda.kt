package com.easy.abroad.fragments.desk.ui

/**
 * 安装事件跟踪函数：记录安装入口和包名到事件跟踪参数中。
 * Install tracking lambda: adds install entrance flag and package name to event tracking params.
 */
class InstallTrackingLambda(private val pkgName: String) :
    (MutableMap<String, String>, String) -> Unit {
    /**
     * Overwrites any existing installAppEntrance and pkgName entries; the extra argument is
     * ignored.
     */
    override fun invoke(trackEventMap: MutableMap<String, String>, extra: String) {
        trackEventMap["installAppEntrance"] = "1"
        trackEventMap["pkgName"] = pkgName
    }
}

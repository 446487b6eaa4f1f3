package com.easy.abroad.manager.process

/**
 * An install handed to the real device: the package and the file type that chose the install
 * route ("apk", "xapk", ...).
 */
internal class TrackInstallEntrance(
    private val pkgName: String
) : (MutableMap<String, String>, String) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: String) {
        trackEventMap["pkgName"] = pkgName
        trackEventMap["fileType"] = it
    }
}

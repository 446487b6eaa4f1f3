/*
 * Writes the given package under pkgName and the stored useTime as a decimal string under useTime.
 */
package com.easy.abroad.manager.process

internal class TrackUseTimeLambdaB(
    private val useTime: Long
) : (MutableMap<String, String>, String) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: String) {
        trackEventMap["pkgName"] = it
        trackEventMap["useTime"] = useTime.toString()
    }
}

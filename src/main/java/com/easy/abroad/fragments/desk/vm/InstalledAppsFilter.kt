/*
 * Keeps only apps the view model reports ready, sets each card's install sequence and upgrade flag
 * in place, and returns them sorted ascending by sequence as a new mutable list.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.getVersionCodeLong
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.CalviTia

class InstalledAppsFilter(
    private val appList: List<BasicAppInfoCard>,
    private val model: DeskAppListViewModel,
) {
    fun filter(): MutableList<BasicAppInfoCard> {
        val installedSequenceMap: Map<String?, Any?> =
            JsonUtils.fromJsonMap(
                MMKV.defaultMMKV().decodeString("installed_app_sequence"),
                Long::class.java
            )
        return appList
            .filter {
                if (model.isAppReady(it)) {
                    // A stored entry wins, with null read as 0; otherwise the package's first
                    // install time is used, or 0 without package info.
                    val installSequence =
                        if (installedSequenceMap.containsKey(it.packageName)) {
                            (installedSequenceMap[it.packageName] as Long?) ?: 0L
                        } else {
                            CalviTia.get().getPackageInfo(it.packageName, 0)?.firstInstallTime ?: 0L
                        }
                    it.installedSequence = installSequence
                    // Without package info the installed version equals the card's own, so the
                    // flag is false; installed 5 against card 7 gives true.
                    it.canUpgrade =
                        (CalviTia.get().getPackageInfo(it.packageName, 0)?.getVersionCodeLong()
                            ?: (it.versionCode)) < it.versionCode
                    true
                } else false
            }
            .sortedWith(InstalledSequenceComparatorAlt())
            .toMutableList()
    }
}

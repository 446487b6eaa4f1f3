/*
 * Keeps the cards that isUnavailable accepts and gives each one an installed sequence and an
 * upgrade flag. The result is sorted with InstalledSequenceComparator. Saved sequences come from
 * the MMKV key installed_app_sequence, and any card without one uses its sandbox first install
 * time. The cards are changed in place.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.getVersionCodeLong
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine

fun ThirdAppViewModel.loadInstalledApps(
    hotCards: List<BasicAppInfoCard>,
): List<BasicAppInfoCard> {
    val sequences = JsonUtils.fromJsonMap(
        MMKV.defaultMMKV().decodeString("installed_app_sequence"),
        Long::class.java
    )
    val collection = mutableListOf<BasicAppInfoCard>()
    hotCards.forEach { card ->
        if (isUnavailable(card)) {

            // 优先取已保存的顺序，否则用首次安装时间
            card.installedSequence = if (sequences.containsKey(card.packageName)) {
                sequences[card.packageName] ?: 0L
            } else {
                SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.firstInstallTime ?: 0L
            }

            // canUpgrade is true only when the sandbox has the package and its version code is
            // below the card's. A missing package gives false.
            card.canUpgrade = SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.let { packageInfo ->
                packageInfo.getVersionCodeLong() < card.versionCode
            } ?: false

            collection += card
        }
    }
    return collection.sortedWith(InstalledSequenceComparator()).toMutableList()
}

/*
 * Keeps the cards isUnavailable accepts, fills in installedSequence and canUpgrade, and returns
 * them sorted ascending by installedSequence.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.getVersionCodeLong
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine

/**
 * 筛选候选卡片，补齐安装时间与可升级状态，并按安装顺序排序。
 */
suspend fun scanInstalledCards(
    cards: List<BasicAppInfoCard>,
    viewModel: ThirdAppViewModel
): List<BasicAppInfoCard> {
    val installedSequence =
        JsonUtils.fromJsonMap(
            MMKV.defaultMMKV().decodeString("installed_app_sequence"),
            Long::class.java
        )
    return cards.filter(viewModel::isUnavailable).map { card ->
        card.installedSequence =
            if (installedSequence!!.containsKey(card.packageName)) {
                installedSequence[card.packageName] ?: 0
            } else {
                SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.firstInstallTime ?: 0
            }
        val packageInfo = SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)
        // True only if the sandbox has the package and its version code is lower, for example
        // installed 3 against card 5.
        card.canUpgrade = packageInfo != null && packageInfo.getVersionCodeLong() < card.versionCode
        card
    }.sortedWith(CandidateSequenceComparator()).toMutableList()
}

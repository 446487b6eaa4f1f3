package com.easy.abroad.ktx

import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard

/** Marks every card with whether Google can be reached now. */
fun List<BasicAppInfoCard>.updatePingGoogleFlag() {
    val reachable = VirtualAppManager.isVpnEnabled()
    forEach { it.canPingGoogle = reachable }
}

@JvmName("updatePingGoogleFlagOf")
fun updatePingGoogleFlag(cards: List<BasicAppInfoCard>) = cards.updatePingGoogleFlag()

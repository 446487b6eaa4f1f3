package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

/** A25073 (the domestic-network popup declined), filled by [VirtualAppManager.ShareHideTrackLambda]. */
internal class ShareHideTrackLambda(private val adUrl: Ref.ObjectRef<*>) :
    Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(eventMap: MutableMap<String, String>, card: BasicAppInfoCard) =
        VirtualAppManager.ShareHideTrackLambda.fillTrackParams(eventMap, card, adUrl as Ref.ObjectRef<String>)
}

package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard

/** A25060 (the domestic-network hint tapped), filled by [VirtualAppManager.WxShareTrackLambda]. */
internal object WxShareTrackLambda : Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
    override fun invoke(eventMap: MutableMap<String, String>, card: BasicAppInfoCard) =
        VirtualAppManager.WxShareTrackLambda.fillTrackParams(eventMap, card)
}

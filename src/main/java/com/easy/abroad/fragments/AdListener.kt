/*
 * Turns ad view callbacks into analytics events: a click sends A44010, a finish A44020 and a show
 * A44030. Each event's map is filled by a matching lambda built from the same ad. A null ad sends
 * nothing, and errors are ignored.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ad.AdEntity
import com.easy.abroad.ad.AdSource
import com.easy.abroad.ad.view.AdView
import com.easy.abroad.ktx.Analytics

class AdListener: AdView.OnAdListener {
    override fun onClick(entity: AdEntity?) {
        entity?.let {
            Analytics.trackEventMap(
                it,
                "A44010",
                AdClickLambda(it)
            )
        }
    }

    override fun onFinish(entity: AdEntity?) {
        entity?.let {
            Analytics.trackEventMap(
                it,
                "A44020",
                AdFinishLambda(it)
            )
        }
    }

    override fun onShow(entity: AdEntity?) {
        // The flag is set before the null check, so it becomes true even when no ad is passed.
        AdSource.isShowedInfoAd = true
        entity?.let {
            Analytics.trackEventMap(
                it,
                "A44030",
                AdShowLambda(it)
            )
        }
    }

    override fun onErr(msg: String) {
    }
}

/*
 * Zero-argument callback that records event "A22048" through trackEventMap on the held scope, with
 * the card's package name under "pkgName".
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope

internal class TrackAppEventB(
    private val coroutineScope: CoroutineScope,
    private val card: BasicAppInfoCard
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.trackEventMap("A22048") {
            put("pkgName", card.packageName)
        }
    }
}

/*
 * Fills a tracking parameter map with the page source and the installed, not-installed and total
 * app counts.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.event.PageSource
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

class TrackParamsLambda(
    private val installedCards: ArrayList<BasicAppInfoCard>,
    private val notInstalledCards: List<BasicAppInfoCard>,
    private val totalCount: Ref.IntRef,
) : (MutableMap<String, String>, DeskAppDragViewModel) -> Unit {
    override fun invoke(params: MutableMap<String, String>, vm: DeskAppDragViewModel) {
        params["pageSource"] = PageSource._11300.value()
        // Sizes and the total are read when invoked, so later changes to the lists or the IntRef
        // show up.
        params["appInstalledCount"] = installedCards.size.toString()
        params["appNotInstalledCount"] = notInstalledCards.size.toString()
        params["appTotalCount"] = totalCount.element.toString()
    }
}

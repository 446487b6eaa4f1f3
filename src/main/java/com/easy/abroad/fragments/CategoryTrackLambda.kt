/*
 * Stateless singleton that records the tab's name under cjyCategoryName in an analytics map, so
 * one instance serves every call.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.NewsTab

internal object CategoryTrackLambda : Function2<MutableMap<String, String>, NewsTab, Unit> {
    fun trackCategory(trackEventMap: MutableMap<String, String>, it: NewsTab) {
        trackEventMap["cjyCategoryName"] = it.name
    }

    override fun invoke(p1: MutableMap<String, String>, p2: NewsTab) {
        trackCategory(p1, p2)
    }
}

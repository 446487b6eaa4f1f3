/*
 * Matches cards whose appInfoId string is in the set; a null set matches none.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

class AppInfoIdFilter(
    private val ids: Set<String>?,
) : (BasicAppInfoCard) -> Boolean {
    override fun invoke(card: BasicAppInfoCard): Boolean {
        return ids?.contains(card.appInfoId.toString()) == true
    }
}

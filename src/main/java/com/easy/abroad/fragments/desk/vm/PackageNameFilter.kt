/*
 * Matches cards whose packageName is in the list; a null list matches none.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

class PackageNameFilter(
    private val names: List<String>?,
) : (BasicAppInfoCard) -> Boolean {
    override fun invoke(card: BasicAppInfoCard): Boolean {
        return names?.contains(card.packageName) == true
    }
}

/*
 * Orders cards by ascending installedSequence, as sortAndUpgradeCoroutine uses it.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

object InstalledSequenceComparator : Comparator<BasicAppInfoCard> {
    override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int = compareValues(a.installedSequence, b.installedSequence)
}

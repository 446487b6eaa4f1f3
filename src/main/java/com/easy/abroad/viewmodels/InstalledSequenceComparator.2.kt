package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

class InstalledSequenceComparator : Comparator<BasicAppInfoCard> {

    /**
     * Ascending order, so the smaller installedSequence comes first.
     */
    override fun compare(o1: BasicAppInfoCard, o2: BasicAppInfoCard): Int {
        return compareValues(o1.installedSequence, o2.installedSequence)
    }
}

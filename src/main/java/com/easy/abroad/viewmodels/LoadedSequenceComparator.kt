/*
 * Orders cards by installedSequence, smallest first. It uses Kotlin's compareValues, so equal
 * values compare as zero.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

class LoadedSequenceComparator : Comparator<BasicAppInfoCard> {

    override fun compare(o1: BasicAppInfoCard, o2: BasicAppInfoCard): Int {
        return compareValues(o1.installedSequence, o2.installedSequence)
    }
}

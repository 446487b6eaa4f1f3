package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

/**
 * Orders cards by installedSequence, smallest first; equal values compare as 0.
 */
class InstalledSequenceComparator : Comparator<BasicAppInfoCard> {
    override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int =
        compareValues(a.installedSequence, b.installedSequence)
}

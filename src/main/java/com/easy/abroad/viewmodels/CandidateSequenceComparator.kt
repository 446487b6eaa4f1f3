/*
 * Orders cards ascending by installedSequence; scanInstalledCards sorts its candidate list with
 * it.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

class CandidateSequenceComparator : Comparator<BasicAppInfoCard> {
    override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard) =
        compareValues(a.installedSequence, b.installedSequence)
}

/*
 * Orders cards by sequence, smallest first. filterMatchingApps uses it to sort the cards it keeps.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

class SequenceComparator : Comparator<BasicAppInfoCard> {

    override fun compare(o1: BasicAppInfoCard, o2: BasicAppInfoCard): Int {
        return compareValues(o1.sequence, o2.sequence)
    }
}

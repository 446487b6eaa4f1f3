/*
 * Orders cards by ascending sequence using compareValues.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

class SequenceComparator: Comparator<BasicAppInfoCard> {

    override fun compare(left: BasicAppInfoCard, right: BasicAppInfoCard): Int {
        return compareValues(left.sequence, right.sequence)
    }
}

/*
 * Orders cards ascending by sequence; filterCards uses it to order the cards it keeps.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

class CardSequenceComparator : Comparator<BasicAppInfoCard> {
    override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int {
        return compareValues(a.sequence, b.sequence)
    }
}

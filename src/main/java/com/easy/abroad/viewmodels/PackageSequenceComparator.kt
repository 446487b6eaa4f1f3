/*
 * Orders cards ascending by installedSequence, so lower sequences come first; resolvePackages
 * sorts its result with it.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

class PackageSequenceComparator : Comparator<BasicAppInfoCard> {
    override fun compare(o1: BasicAppInfoCard, o2: BasicAppInfoCard): Int {
        return compareValues(o1.installedSequence, o2.installedSequence)
    }
}

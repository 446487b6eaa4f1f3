/*
 * Sorts apps by ascending getAppAdj, then by later leave time first, then by later start time
 * first, with nulls placed last. For example, two apps with equal adj and leave times 200 and 100
 * sort as 200, then 100.
 */
package com.easy.abroad.manager.process

import com.easy.abroad.manager.process.AppProcessKiller.RunningAppsInfo

internal class ProcessRecordComparator : Comparator<RunningAppsInfo?> {

    override fun compare(pr1: RunningAppsInfo?, pr2: RunningAppsInfo?): Int {
        if (pr1 == pr2) {
            return 0
        }
        if (pr1 == null) {
            return 1
        }
        if (pr2 == null) {
            return -1
        }
        // Subtracting the values gives a negative result when pr1 has the smaller adj, which puts
        // pr1 first.
        val lruSingle = pr1.getAppAdj() - pr2.getAppAdj()
        if (lruSingle != 0) {
            return lruSingle
        }
        val lru = pr1.getLeaveTime()
        val lru2 = pr2.getLeaveTime()
        return if (lru > lru2) {
            -1
        } else if (lru < lru2) {
            1
        } else {
            val i = pr1.appStartTime
            val i2 = pr2.appStartTime
            if (i > i2) {
                -1
            } else if (i < i2) {
                1
            } else 0
        }
    }
}

/*
 * This singleton selector returns a process entry's processLeaveTime as a Long, which can be used
 * as a sort or comparison key.
 */
package com.easy.abroad.manager.process

internal object ProcessSizeSelector : (AppProcessKiller.RunningProcessInfo) -> Long {
    override fun invoke(it: AppProcessKiller.RunningProcessInfo): Long {
        return it.processLeaveTime
    }
}

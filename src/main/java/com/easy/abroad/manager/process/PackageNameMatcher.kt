/*
 * This predicate is true only for running-process entries whose processName equals the given
 * package name exactly.
 */
package com.easy.abroad.manager.process

internal class PackageNameMatcher(
    private val packageName: String
) : (AppProcessKiller.RunningProcessInfo) -> Boolean {
    override fun invoke(it: AppProcessKiller.RunningProcessInfo): Boolean {
        return it.processName == packageName
    }
}

/*
 * This predicate is true only for running apps whose package name is exactly com.easy.abroad.
 */
package com.easy.abroad.manager.process

internal val OwnPackageFilter: (AppProcessKiller.RunningAppsInfo) -> Boolean = {
    it.packageName == "com.easy.abroad"
}

/*
 * Renders a running app as its package name followed by ":Adj=" and the value returned by
 * getAppAdj().
 */
package com.easy.abroad.manager.process

internal val ProcessAdjFormatter: (AppProcessKiller.RunningAppsInfo) -> CharSequence = {
    "${it.packageName}:Adj=${it.getAppAdj()}"
}

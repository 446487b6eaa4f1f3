/*
 * Produces the same text as ProcessAdjFormatter: package name, then ":Adj=", then getAppAdj().
 */
package com.easy.abroad.manager.process

internal val ProcessAdjFormatterAlt: (AppProcessKiller.RunningAppsInfo) -> CharSequence = {
    "${it.packageName}:Adj=${it.getAppAdj()}"
}

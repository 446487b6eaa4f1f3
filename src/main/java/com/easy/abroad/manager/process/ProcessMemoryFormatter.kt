/*
 * Shows an app's total memory size divided by 1024 twice with truncation, so 3,145,727 prints as
 * "2 MiB".
 */
package com.easy.abroad.manager.process

internal val ProcessMemoryFormatter: (AppProcessKiller.RunningAppsInfo) -> CharSequence = {
    "${it.packageName}:${it.getAppTotalMemSize() / 1024L / 1024L} MiB"
}

/*
 * This singleton function maps a running-process entry to the text returned by its own toString().
 */
package com.easy.abroad.manager.process

internal object ProcessDescriptionMapper : (AppProcessKiller.RunningProcessInfo) -> CharSequence {
    override fun invoke(it: AppProcessKiller.RunningProcessInfo): CharSequence {
        return it.toString()
    }
}

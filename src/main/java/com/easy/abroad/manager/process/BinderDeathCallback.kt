/*
 * When a remote binder dies, this clears AppProcessKiller's stored remote service and then unlinks
 * itself from that binder.
 */
package com.easy.abroad.manager.process

import android.os.IBinder

internal class BinderDeathCallback(
    private val binder: IBinder
) : IBinder.DeathRecipient {

    override fun binderDied() {
        AppProcessKiller.setRemoteService(null)
        binder.unlinkToDeath(this, 0)
    }
}

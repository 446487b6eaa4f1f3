/*
 * Remembers package ids from a deep link whose path is /jumping. Once app lists are known, it
 * posts the adapted apps whose appInfoId matches one of those ids on EventBus as
 * DeepLinkInstallPackageNames. handleJumpIntent must run first to fill pendingPackageIds.
 * notifyInstalledJumpApps uses them up and clears them once it passes its early return. One lazily
 * created instance is shared through getInstance.
 */
package com.easy.abroad.manager

import android.content.Intent
import com.easy.abroad.event.DeepLinkInstallPackageNames
import com.easy.abroad.model.BasicAppInfoCard
import org.greenrobot.eventbus.EventBus

class PendingJumpTracker private constructor() {

    companion object InstanceHolder {
        @Volatile
        private var instance: PendingJumpTracker? = null

        fun getInstance(): PendingJumpTracker {
            // This is double-checked locking: the @Volatile field lets later callers skip the lock
            // once the instance is set.
            if (instance == null) {
                synchronized(PendingJumpTracker::class) {
                    if (instance == null) {
                        instance = PendingJumpTracker()
                    }
                }
            }
            return instance!!
        }
    }

    val pendingPackageIds: MutableList<String> = ArrayList()

    fun handleJumpIntent(intent: Intent) {
        // Each intent replaces the previous ids, so an intent without a matching path leaves the
        // list empty.
        pendingPackageIds.clear()
        val data = intent.data
        if (data != null && "/jumping" == data.path) {
            val pkgId = data.getQueryParameter("package_id")
            if (pkgId != null) {
                pendingPackageIds.add(pkgId)
            }
        }
    }

    fun notifyInstalledJumpApps(adaptedApps: List<BasicAppInfoCard>?, installedCards: List<BasicAppInfoCard>) {
        // It returns early, keeping the ids for a later call, when no ids are pending or both
        // lists are empty. installedCards counts only toward this size and is never matched.
        val totalSize = installedCards.size + (adaptedApps?.size ?: 0)
        val targetIds = if (pendingPackageIds.isNotEmpty() && totalSize > 0) {
            pendingPackageIds
        } else {
            null
        } ?: return

        var result = adaptedApps?.let { apps ->
            val matchedApps = ArrayList<BasicAppInfoCard>()
            for (app in apps) {
                val matched = ArrayList<String>()
                for (id in targetIds) {
                    // The id is compared with the string form of appInfoId, so an appInfoId of 42
                    // matches the id "42".
                    if (id == app.appInfoId.toString()) {
                        matched.add(id)
                    }
                }
                if (matched.isNotEmpty()) {
                    matchedApps.add(app)
                }
            }
            // An empty match list becomes null, so nothing is posted.
            if (matchedApps.isNotEmpty()) matchedApps else null
        }

        if (result != null) {
            EventBus.getDefault().post(DeepLinkInstallPackageNames(result))
        }

        // targetIds is the same list object as pendingPackageIds, so this empties the pending ids
        // even when nothing matched.
        targetIds.clear()
    }
}

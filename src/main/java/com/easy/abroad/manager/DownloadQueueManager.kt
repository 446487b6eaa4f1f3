package com.easy.abroad.manager

import android.text.TextUtils
import com.blankj.utilcode.util.c0
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.ktx.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadQueueManager {

    private val executeQueue = ArrayDeque<AppDownloadTask>(1)
    var currentPackage: String? = null
    /**
     * First queued task whose card has the given package name, or null when none matches.
     */
    private val forwardFind: (String) -> AppDownloadTask? = {
        executeQueue.find { downloadTask ->
            downloadTask.card.packageName().equals(it)
        }
    }

    class AccountStatusListener(private val callback: AppDownloadTask) :
        PackageManagerUtils.PackageInstallListener {
        override fun onPackageInstallStatus(info: PackageManagerUtils.PackageInstallInfo) {
            // Status 1 only records an event. Statuses 2 and 3 both stop listening, release
            // currentPackage and drop the queued task. Any other status is ignored.
            when (info.status) {
                1 -> {
                    Analytics.trackEventWithBlock(
                        callback.card, "A61010"
                    ) {
                        source = it.source
                        ad_space_index=it.ad_space_index
                    }
                }
                2 -> {
                    Analytics.trackEventWithBlock(
                        callback.card, "A61011"
                    ) {
                        source = it.source
                        ad_space_index=it.ad_space_index
                    }
                    forwardStop(info.packageName ?: "")
                    // The listener unregisters itself, so later callbacks for this package do not
                    // repeat the cleanup.
                    PackageManagerUtils.removePackageListener(info.packageName ?: "", this)
                    // currentPackage is cleared only when it names this package, so a different
                    // current package keeps its marker.
                    if (TextUtils.equals(info.packageName ?: "", currentPackage)) {
                        currentPackage = null
                    }
                    // Dispatchers.IO keeps this call off the thread that delivered the callback.
                    GlobalScope.launch(Dispatchers.IO) {
                        c0.p(callback.filePath)
                    }
                    forwardFind(info.packageName ?: "")?.let {
                        forwardRemove(executeQueue, it)
                    }
                }
                3 -> {
                    forwardReport(info.packageName ?: "", info.message)
                    PackageManagerUtils.removePackageListener(info.packageName ?: "", this)
                    if (TextUtils.equals(info.packageName ?: "", currentPackage)) {
                        currentPackage = null
                    }
                    GlobalScope.launch (Dispatchers.IO){
                        c0.p(callback.filePath)
                    }
                    forwardFind(info.packageName ?: "")?.let {
                        forwardRemove(executeQueue, it)
                    }
                }
                else -> {}
            }
        }
    }

}

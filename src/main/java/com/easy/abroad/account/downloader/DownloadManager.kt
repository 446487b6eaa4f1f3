/*
 * Holds the app-wide Fetch instance, built from the application context with a fixed configuration
 * the first time the object is touched.
 */
package com.easy.abroad.account.downloader

import android.content.Context
import com.easy.abroad.MainApplication
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.getFileTempDir

object DownloadManager {
    var fetch: Fetch

    init {
        val fetchConfiguration: FetchConfiguration = getFetchConfiguration(MainApplication.getInstance())
        fetch = Fetch.getInstance(fetchConfiguration)
    }


    private fun getFetchConfiguration(context: Context): FetchConfiguration {
        // Runs up to three downloads at once, retries each up to three times, does not retry when
        // the network returns, checks hashes and existing files, and reports progress every 1500
        // ms under the given namespace.
        return FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(3)
            .enableLogging(false)
            .enableHashCheck(true)
            .enableFileExistChecks(true)
            .enableRetryOnNetworkGain(false)
            .enableAutoStart(false)
            .setAutoRetryMaxAttempts(3)
            .setProgressReportingInterval(1500)
            .setNamespace("com.easy.abroad")
            .setStorageResolver(DefaultStorageResolver(context, getFileTempDir(context)))
            .build()
    }

}

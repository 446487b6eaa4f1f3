package com.easy.abroad.conf

import android.net.Uri
import com.easy.abroad.provider.AppConfigCache

/**
 * The app-restore and web white/black lists from the cached app config: the packages whose data may
 * be backed up and restored, those whose restore failed before, and the hosts opened in-app.
 */
class AppRestoreConfig {
    companion object {
        /** Version of the restore white list the app holds (sent with application/config/info). */
        val restoreWhiteVersion: Long
            get() = AppConfigCache.cachedConfig.recoverWhitelist?.recoverWhitelistVersion ?: 0L

        /** Version of the enabled-package list the app holds. */
        val enabledPkgsVersion: Long
            get() = AppConfigCache.cachedConfig.enabledPkgs?.enabledPkgsVersion ?: 0L

        /** Packages whose data may be backed up and restored. */
        val allEnabledPkgs: List<String>
            get() {
                val pkgs = AppConfigCache.cachedConfig.enabledPkgs ?: return emptyList()
                val removed = pkgs.enabledPkgsDel.orEmpty().toSet()
                return pkgs.enabledPkgsAdd.orEmpty().filter { it !in removed }
            }

        /** Packages whose restore failed before and which are not offered for backup. */
        val blackPkgs: List<String>
            get() = AppConfigCache.cachedConfig.appRecoveryErrorBlackPkgs.orEmpty()

        fun isWebWhiteHost(url: String?): Boolean = hostIn(url, AppConfigCache.cachedConfig.webWhiteList)

        fun isNewsWhiteHost(url: String?): Boolean = hostIn(url, AppConfigCache.cachedConfig.newsWhiteList)

        // The URL's host equals a listed host or is a subdomain of one.
        private fun hostIn(url: String?, hosts: List<String>?): Boolean {
            val host = url?.let { runCatching { Uri.parse(it).host }.getOrNull() } ?: return false
            return hosts.orEmpty().any { host == it || host.endsWith(".$it") }
        }
    }
}

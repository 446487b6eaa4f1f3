package com.easy.abroad.manager.offlineweb

import com.easy.abroad.MainApplication
import java.io.File

/**
 * Where the offline H5 package lives and which URLs it serves. The package is downloaded into
 * downloadDir, unzipped under rootDir and the current copy kept in rootDir/new (see ZipUtils).
 */
object OfflineManager {
    /** Path segment under which the offline package's pages and resources are addressed. */
    private const val OFFLINE_PATH = "cjy_h5/"

    fun rootDir(): String = File(MainApplication.getInstance().filesDir, "offline_web").absolutePath

    fun getOfflineDir(): String = "${rootDir()}${File.separator}new"

    fun downloadDir(): String = "${rootDir()}${File.separator}download"

    fun isOfflineUrl(url: String): Boolean = url.contains(OFFLINE_PATH)

    fun isOffline(url: String): Boolean = isOfflineUrl(url)

    /** Only http(s) pages are opened as web pages; anything else is an in-app action or deeplink. */
    fun isWhiteUrl(url: String): Boolean =
        url.startsWith("http://", true) || url.startsWith("https://", true)

    fun isOfflineSupported(url: String): Boolean = isWhiteUrl(url)

    /** Reads a query parameter anywhere in the URL, hash routes included; "" when absent. */
    fun getUrlParameter(url: String, name: String): String =
        Regex("[?&]" + Regex.escape(name) + "=([^&#]*)").find(url)?.groupValues?.get(1) ?: ""
}

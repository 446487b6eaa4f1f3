/*
 * Describes one offline web package download. The file is saved in the offline download directory
 * under the part of the URL from its last slash, and the package version is passed on as the
 * version name.
 */
package com.easy.abroad.manager.offlineweb

import com.easy.abroad.helper.DownloadManager2
import java.io.File

data class OfflineWebDownloadTask(
    private val mUrl: String,
    private val mVersion: String
) : DownloadManager2.DownloadTask(
        url = mUrl,
        outputPath =  "${OfflineManager.downloadDir()}${File.separator}${mUrl.substring(mUrl.lastIndexOf("/"), mUrl.length)}",
        versionName = mVersion
) {

    //数据包地址
    val sourceUrl: String get() = mUrl
    //数据包版本号
    val packageVersion: String get() = mVersion
}

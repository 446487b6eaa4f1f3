/*
 * Builds a download task that saves the file at the given url into the app cache directory, under
 * the url's last path segment.
 */
package com.easy.abroad.helper

import com.blankj.utilcode.util.Utils

class ApkDownloadTask(val appName: String, packageName: String, url: String, versionName: String) :
    DownloadManager2.DownloadTask(
        url,
        Utils.getApp()
            .cacheDir.absolutePath + "/" + url.substring(url.lastIndexOf("/"), url.length),
        packageName = packageName,
        versionName = versionName,
    )

package com.easy.abroad.helper

import com.blankj.utilcode.util.o1

class ApkDownloadTask(val appName: String, packageName: String, url: String, versionName: String) :
    DownloadManager2.DownloadTask(
        url,
        o1.a()
            .cacheDir.absolutePath + "/" + url.substring(url.lastIndexOf("/"), url.length),
        packageName = packageName,
        versionName = versionName,
    )

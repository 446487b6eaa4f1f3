package com.easy.abroad.helper

import com.blankj.utilcode.util.Utils
import com.liulishuo.filedownloader.FileDownloader

/** The direct-download engine ([DownloadManager2] runs on FileDownloader) is set up once, before the first download. */
object DownloadEnvironment {
    @Volatile
    private var ready = false

    fun ensure() {
        if (ready) return
        synchronized(this) {
            if (!ready) {
                FileDownloader.setup(Utils.getApp())
                ready = true
            }
        }
    }
}

package com.easy.abroad.view

import java.util.concurrent.ConcurrentHashMap

/**
 * 各应用最近一次的下载进度（0-100），重新开始任务时从这里接着显示
 */
object DownloadProgressStore {
    private val progressMap = ConcurrentHashMap<String, Float>()

    fun getProgress(pkgName: String): Float = progressMap[pkgName] ?: 0f

    fun setProgress(pkgName: String, progress: Float) {
        progressMap[pkgName] = progress
    }
}

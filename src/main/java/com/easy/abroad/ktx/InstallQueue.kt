/*
 * Keeps a deduplicated queue of file paths and installs them one at a time, only while the app is
 * in the foreground. enqueue adds a path and, when foreground, pulls the head at once through
 * installNext. installFile expands a directory to its package files, picks the install route from
 * the first file's extension and hands the list to ApkInstaller.
 */
package com.easy.abroad.ktx

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.easy.abroad.install.FileExtensionUtils
import com.easy.abroad.utils.removeWhere
import java.io.File

/**
 * 安装队列
 * 主要职责就是处理安装的队列。路径放到队列当中然后按顺序安装。
 */
object InstallQueue {

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes; the L suffix keeps the product in Long.
     */
    const val maxFileSize = 100L * 1024 * 1024

    val pendingQueue = ArrayDeque<String>()


    fun enqueue(apkFilePath: String) {
        if (TextUtils.isEmpty(apkFilePath)) {
            return
        }
        // The lock covers both the duplicate check and the installNext call, so two concurrent
        // enqueues cannot add the same path twice.
        synchronized(pendingQueue) {
            if (!pendingQueue.contains(apkFilePath)) {
                pendingQueue.add(apkFilePath)
            }
            if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                installNext()
            }
        }
    }

    fun installNext() {
        if (pendingQueue.isEmpty()) {
            return
        }
        val filePath = pendingQueue.removeFirst()
        installFileIfEnabled(filePath)
    }


    fun installFile(path: String?) {
        path ?: return
        try {
            val file = File(path)
            val files = mutableListOf<File>()
            if (FileUtils.isDir(file)) {
                files.addAll(FileUtils.listFilesInDir(file).removeWhere(InstallFileFilter))
            } else if (FileUtils.isFile(file)) {
                files.add(file)
            }
            if (files.isNotEmpty()) {
                // The whole list follows the first file's extension: a folder listed as a.apk then
                // b.zip goes entirely to installApkFiles.
                val prefix = FileExtensionUtils.getFileExtension(files[0].name) ?: ""
                when (prefix) {
                    "apk" -> ApkInstaller.installApkFiles(files)
                    "zip", "apkm", "apks", "xapk" -> ApkInstaller.installZipFiles(files)
                    else -> com.blankj.utilcode.util.LogUtils.e("安装失败，后缀名$prefix")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun installFileIfEnabled(apkFilePath: String?) {
        if (TextUtils.isEmpty(apkFilePath)) {
            return
        }
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            installFile(apkFilePath)
        }
    }

    object InstallFileFilter : (File) -> Boolean {

        /**
         * Returns true for every extension other than apks, zip, xapk, apkm and apk; installFile
         * passes it to removeWhere for directory listings.
         */
        override fun invoke(file: File): Boolean {
            val prefix = FileExtensionUtils.getFileExtension(file.name) ?: ""
            return prefix != "apks" && prefix != "zip" && prefix != "xapk" && prefix != "apkm" && prefix != "apk"
        }
    }
}

/*
 * Provides file and zip helpers for installing an offline web package under
 * OfflineManager.rootDir(). replaceWebCache unzips the archive into a "temp" staging directory
 * through unzip, unzipFiles and unzipEntry. It then swaps that directory in as "new" and keeps the
 * previous "new" as "old" until the swap succeeds. Most of the smaller helpers signal failure by
 * returning false, and replaceWebCache reports its outcome through a callback instead of a return
 * value.
 */
package com.easy.abroad.manager.offlineweb

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ZipUtils {

    /**
     * Size of the chunk used by the copy loop in unzipEntry.
     */
    const val BUFFER_SIZE = 8 * 1024//缓冲区大小

    /**
     * 判断缓存目录是否已存在
     */
    fun isOfflineDirExists(): Boolean {
        val diskFile = File(OfflineManager.getOfflineDir())
        return diskFile.exists() && diskFile.isDirectory
    }

    fun ensureDirectory(directory: File?): Boolean {
        return directory?.let {
            // An existing plain file at the path gives false; it is not replaced by a directory.
            if (it.exists()) it.isDirectory else it.mkdirs()
        } ?: false
    }

    fun createFileIfAbsent(dstFile: File?): Boolean {
        if (dstFile == null) return false
        // An existing file is reported as usable without being truncated; the FileOutputStream in
        // unzipEntry overwrites it later.
        if (dstFile.exists()) return dstFile.isFile
        if (ensureDirectory(dstFile.parentFile)) {
            try {
                return dstFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun deleteRecursively(file: File?): Boolean {
        if (file == null) return false
        // A missing target counts as already deleted, while a plain file gives false and is left
        // untouched.
        if (!file.exists()) return true
        if (!file.isDirectory) return false

        file.listFiles()?.let { files ->
            if (files.isNotEmpty()) {
                for (tempFile in files) {
                    if (tempFile.isFile) {
                        // Stops at the first entry that cannot be removed, so part of the tree may
                        // remain.
                        if (!tempFile.delete()) return false
                    } else if (tempFile.isDirectory) {
                        if (!deleteRecursively(tempFile)) return false
                    }
                }
            }
        }
        // The directory itself is deleted last, once it is empty.
        return file.delete()
    }

    fun deleteFile(dstFile: File?): Boolean {
        if (dstFile == null) {
            return false
        }
        if (!dstFile.exists()) {
            return true
        }
        if (dstFile.isDirectory) {
            return false
        }
        return dstFile.delete()
    }

    /**
     * Returns true for null, for an empty string and for whitespace-only text such as "  \t".
     */
    fun isBlank(cs: String?): Boolean {
        if (cs == null) {
            return true
        }
        val len = cs.length
        for (i in 0 until len) {
            if (!Character.isWhitespace(cs[i])) {
                return false
            }
        }
        return true
    }

    fun renameFile(oldFile: File?, newName: String): Boolean {
        when {
            oldFile == null -> {
                return false
            }
            !oldFile.exists() -> {
                return false
            }
            isBlank(newName) -> {
                return false
            }
            // Renaming to the current name counts as success without touching the disk.
            newName == oldFile.name -> {
                return true
            }
            else -> {}
        }
        val newFile = File("${oldFile.parent}${File.separator}$newName")
        // Refuses to overwrite: an existing target gives false. replaceWebCache relies on this
        // when it swaps directories.
        return !newFile.exists() && oldFile.renameTo(newFile)
    }

    /**
     * 解压单个条目，目标文件会加入列表
     * @return 失败时返回 false，解压随之停止
     */
    @Throws(IOException::class)
    fun unzipEntry(
        outputPath: File,
        dstFileList: ArrayList<File>,
        zipFile: ZipFile,
        zipEntry: ZipEntry,
        entryName: String
    ): Boolean {
        val dstFile = File(outputPath, entryName)
        // The file is added before extraction, so the list also holds the entry that failed.
        dstFileList.add(dstFile)
        if (zipEntry.isDirectory) {
            return ensureDirectory(dstFile)
        }
        if (!createFileIfAbsent(dstFile)) {
            return false
        }
        BufferedInputStream(zipFile.getInputStream(zipEntry)).use { bis ->
            BufferedOutputStream(FileOutputStream(dstFile)).use { bos ->
                val buffer = ByteArray(BUFFER_SIZE)
                var count : Int
                // Copies up to 8192 bytes per read; for example, a 20000-byte entry is usually
                // written as 8192, 8192 and 3616 bytes.
                while (bis.read(buffer).also { count = it } != -1) {
                    bos.write(buffer, 0, count)
                }
            }
        }
        return true
    }

    /**
     * @param outputPath 输出目录路径
     * @param archivePath 压缩文件路径
     * @return 解压的目标文件列表
     */
    @Throws(IOException::class)
    fun unzip(archivePath: String, outputPath: String): List<File>? {
        // The returned list is ignored by replaceWebCache.
        return unzipFiles(File(archivePath), File(outputPath))
    }

    @Throws(IOException::class)
    fun unzipFiles(srcArchive: File?, outputPath: File?): List<File>? {
        // Null arguments give null rather than an empty list.
        if (srcArchive == null || outputPath == null) return null

        val dstFileList = ArrayList<File>()
        // use closes the ZipFile even when an entry throws.
        ZipFile(srcArchive).use { zipFile ->
            val entries = zipFile.entries()
            while(entries.hasMoreElements()) {
                val zipEntry = entries.nextElement()
                // zipEntry path，如文件夹路径：assets/pay/，文件路径assets/pay/index.html，注意/为统一分隔符
                val entryName = zipEntry.name.replace("\\", "/")
                // 安全校验
                if(entryName.contains("../")) {
                    Log.e("ZipUtils", "entryName: $entryName is dangerous!")
                    continue
                }
                // A false result ends extraction with an IOException; files already written stay
                // on disk.
                if(!unzipEntry(outputPath, dstFileList, zipFile, zipEntry, entryName)) {
                    throw IOException("Failed to extract entry: $entryName")
                }
            }
        }
        return dstFileList
    }

    /**
     * 用解压后的文件覆盖当前
     */
    fun replaceWebCache(outputPath: String, block: (isSuccess: Boolean) -> Unit) {
        try {
            // "temp" is the staging directory for extraction, and "new" holds the live package.
            val oldDirPath = "${OfflineManager.rootDir()}${File.separator}temp"//old dir
            val newDirPath = "${OfflineManager.rootDir()}${File.separator}new" //new dir

            val oldDir = File(oldDirPath)
            val newDir = File(newDirPath)

            //1、删除整个temp目录
            deleteRecursively(oldDir)

            //2、解压服务器保存地址路径下的压缩包
            //outputPath 不存在时读取本地 new.zip
            val archiveFile = File(outputPath)
            // A missing download falls back to rootDir/new.zip.
            if (!archiveFile.exists()){
                // An IOException from either unzip call jumps to the catch before the live "new"
                // directory is touched, although "temp" may keep partial files.
                unzip("${OfflineManager.rootDir()}${File.separator}new.zip", oldDirPath)
            }else{
                unzip(outputPath, oldDirPath)
            }
            //3、当前目录先改名为 old，新目录就位后才删除；改名失败时放回
            val backupDir = File(OfflineManager.rootDir(), "old")
            // Clears a leftover backup so the rename below can succeed.
            deleteRecursively(backupDir)
            // The result is not checked. If "new" is missing, nothing moves; if the rename fails,
            // "new" still exists and the next rename returns false.
            renameFile(newDir, backupDir.name)
            //4、修改解压目录名
            val renamed = renameFile(oldDir, "new")
            // On failure the backup is renamed back to "new"; this has no effect when "new" was
            // never moved.
            if (renamed) deleteRecursively(backupDir) else renameFile(backupDir, "new")
            block.invoke(renamed)
        }catch (ex: Exception){
            ex.printStackTrace()
            // Any exception reports failure through the callback, so the caller always gets a
            // result.
            block.invoke(false)
        }

    }

}

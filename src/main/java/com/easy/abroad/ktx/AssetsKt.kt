/*
 * Extension helpers that copy an asset path, whether a single file or a whole directory tree, onto
 * disk, and that list asset entries without throwing.
 */
package com.easy.abroad.ktx

import android.content.res.AssetManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

fun AssetManager.copyAssets(path: String, targetFile: File) {
    try {

        val filenames = this.list(path)
        val parentFile = targetFile.parentFile
        if (parentFile != null && !parentFile.exists()) parentFile.mkdirs()
        // A listing with entries means a directory, and each child is copied recursively into a
        // same-named child of targetFile. An empty or null listing is treated as a single file and
        // opened directly.
        if (filenames != null && filenames.isNotEmpty()) {
            for (filename in filenames) {
                val targetFileNode = File(targetFile, filename)
                val pTargetFile = targetFileNode.parentFile
                if (pTargetFile != null && !pTargetFile.exists()) pTargetFile.mkdirs()

                this.copyAssets(path + "/" + filename, targetFileNode)

            }
        } else {//dir is file
            var output: OutputStream? = null
            var input: InputStream? = null
            try {
                input = this.open(path)
                val out = FileOutputStream(targetFile)
                output = out
                input.copyTo(out)
                out.close()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                output?.close()
                input?.close()
            }

        }
    } catch (e: Exception) {
        // Any failure in listing or copying is only printed, so a partial copy still returns
        // normally.
        e.printStackTrace()
    }
}


fun AssetManager.listAssets(path: String): Array<String> {
    try {
        // A null listing and any exception both give an empty array.
        return this.list(path) ?: arrayOf()
    } catch (e: Exception) {
        return arrayOf()
    }
}

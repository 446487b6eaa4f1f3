/*
 * Writes a Bitmap to a file and picks the compression format from the file extension. The form
 * without a quality argument uses quality 100.
 */
package com.easy.abroad.ktx

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * 保存Bitmap到指定文件，默认保存质量为100
 *
 * @param output 输出文件
 * @return 是否保存成功
 */
fun Bitmap.saveBitmap(output: File): Boolean {
    return saveBitmapWithQuality(output, 100)
}


/**
 * 保存Bitmap到指定文件
 * @param output 输出文件
 * @param quality 保存质量
 * @return 是否保存成功
 */
fun Bitmap.saveBitmapWithQuality(output: File, quality: Int): Boolean {
    val format = try {
        // "photo.jpg" gives "JPG", which maps to JPEG because the enum has no JPG. "a.webp" gives
        // WEBP through valueOf. An unknown or empty extension throws and falls back to PNG.
        val extension = output.extension.uppercase(Locale.getDefault())
        if ("JPG" == extension) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.valueOf(
            extension
        )
    } catch (e: Exception) {
        Bitmap.CompressFormat.PNG
    }
    try {
        val fout = FileOutputStream(output)
        compress(format, quality, fout)
        fout.flush()
        fout.close()
        // Success is judged by whether the file exists after the write.
        return output.exists()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return false
}

/*
 * Saves PNG icons of the SandboxEngine-installed packages listed in
 * AppRestoreConfig.allEnabledPkgs into an icons_temp folder under outputDir. It then packs that
 * folder's files into a tar at tempFile and deletes the folder. exportInstalledIcons runs these
 * steps in order. saveIconAsPng renders each icon, and writeTarArchive writes one flat entry per
 * file, named after the file.
 */
package com.easy.abroad.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.easy.abroad.conf.AppRestoreConfig
import com.calvitia.sdk.SandboxEngine
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream

object IconArchiver {

    fun exportInstalledIcons(outputDir: String, tempFile: File) {
        val iconDir = File(outputDir, "icons_temp")
        // An existing icons_temp is reused, so any files already in it also go into the archive.
        if (!iconDir.exists()) {
            iconDir.mkdirs()
        }

        val installedPkgs =
            SandboxEngine.getInstance().getInstalledPackages(0)
        val pm = com.calvitia.sdk.context.AppContext.getApplicationContext().packageManager
        val allowedPkgs = AppRestoreConfig.allEnabledPkgs

        for (pkg in installedPkgs) {
            if (allowedPkgs.contains(pkg.packageName)) {
                val label = pkg.packageName

                val pkgInfo =
                    SandboxEngine.getInstance().getApplicationInfo(label, 0)
                // Packages with no application info or no icon are skipped.
                val icon = pkgInfo?.loadIcon(pm) ?: continue

                // Files are named after the package, so "a.b" becomes "a.b.png" and an existing
                // file of that name is overwritten.
                val imgFile = File(iconDir, "$label.png")
                saveIconAsPng(icon, imgFile)
            }
        }

        writeTarArchive(tempFile, iconDir)
        iconDir.deleteRecursively()
    }

    private fun writeTarArchive(output: File, inputDir: File) {
        val fos = FileOutputStream(output)
        val bos = BufferedOutputStream(fos)
        val taos = TarArchiveOutputStream(bos)
        taos.setLongFileMode(3)

        // listFiles returns null when the folder can't be listed, which leaves an archive with no
        // entries. Only top-level files are read.
        inputDir.listFiles()?.forEach { f ->
            val entry = TarArchiveEntry(f, f.name)
            taos.putArchiveEntry(entry)

            FileInputStream(f).use { it.copyTo(taos) }

            taos.closeArchiveEntry()
        }

        // finish writes the tar end-of-archive records; close then flushes and closes the wrapped
        // streams.
        taos.finish()
        taos.close()
    }

    private fun saveIconAsPng(drawable: Drawable, outFile: File) {
        // Drawables with no intrinsic size report -1, which makes createBitmap throw
        // IllegalArgumentException, so such icons are skipped.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        // A 48×48 icon gives a 48×48 ARGB_8888 bitmap, with 4 bytes per pixel.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.run {
            // The bounds cover the whole canvas, so the drawable fills the bitmap at its intrinsic
            // size.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }

        // PNG is lossless, so the quality value 100 has no effect here.
        outFile.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }
}

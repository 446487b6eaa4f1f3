package com.easy.abroad.utils

import com.easy.abroad.ktx.formatFileSize

/** Sizes as the app lists show them ("1.5 KB"); see [formatFileSize]. */
object FileSizeFormatter {
    fun formatSize(bytes: Long): String = formatFileSize(bytes)
}

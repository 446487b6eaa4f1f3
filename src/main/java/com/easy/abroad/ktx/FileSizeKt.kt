package com.easy.abroad.ktx

import android.annotation.SuppressLint
import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun hasEnoughFreeSpace(requiredBytes: Long): Boolean {
  val destinationFilePath = Environment.getDataDirectory().path
  return FileUtils.getFsAvailableSize(destinationFilePath) >= requiredBytes
}

fun formatDownloadCount(count: Long): String {
  val formattedCount = formatCompactCount(count)
  return "${formattedCount}次下载"
}

fun formatCompactCount(count: Long): String {
  // Counts below 10_000, negative ones included, print unchanged.
  return when {
    // 1. 少于 10k: 直接显示原始数字。例如: 4633, 9999
    count < 10_000 -> "${count}"

    // 2. 大于或等于 10k: 使用“万”为单位，并判断是否四舍五入到下一级。例如: 1w, 9w；42w
    else -> {
      // 计算万以下的余数
      val remainder = count % 10_000

      // 10_400 gives "1w", 19_600 gives "2w", and 12_345 gives "1.2w".
      when {
        // 3. 整数规则: 如果余数小于 500，说明 count 非常接近 Xw
        remainder < 500 -> {
          val scaledCount = count / 10_000
          "${scaledCount}w"
        }
        // 4. 四舍五入规则: 如果余数大于或等于 9500，说明 count 接近 (X+1)w
        remainder >= 9_500 -> {
          // 取整数部分 X，然后 +1
          val roundedScale = (count / 10_000) + 1
          "${roundedScale}w"
        }
        // 5. 精确到小数点后一位的规则 (介于 500 和 9500 之间): 例如 1.2w, 2.3w
        else -> {
          // 将数字除以 10000 并保留一位小数
          val df = DecimalFormat("0.0")
          val formatted = df.format(count.toDouble() / 10_000)
          "${formatted}w"
        }
      }
    }
  }
}

/**
 * 将字节 (bytes) 转换为格式化的 MB 字符串。
 *
 * 要求：
 * - 如果大于 1MB -> 显示格式: "xxx MB" (保留一位小数，如果为整数则不显示)。
 * - 如果小于 1MB -> 显示 "1 MB"。
 */
@SuppressLint("DefaultLocale")
fun formatMegabytes(bytes: Long): String {
  // 1. 确定转换因子：1 MB = 1024 * 1024 字节
  val megabytes = bytes / 1024.0 / 1024.0

  // Anything under 1 MB, zero and negative included, shows "1 MB". 1_572_864 bytes gives "1.5 MB".
  // 1.04 MB gives "1.0 MB" because only exact whole numbers drop the decimal.
  return if (megabytes >= 1.0) {
    // 2. 如果大于或等于 1 MB，进行格式化
    if (megabytes % 1.0 == 0.0) {
      // 2.1 如果是整数 (例如 5.0 MB, 10.0 MB)，则不需要加小数点
      String.format("%.0f MB", megabytes)
    } else {
      // 2.2 否则保留一位小数
      String.format("%.1f MB", megabytes)
    }
  } else {
    // 3. 如果小于 1 MB，直接返回最小单位
    "1 MB"
  }
}

/**
 * A missing path gives 0, and a path naming a file returns that file's length. Unreadable files
 * count as 0 and are logged.
 */
fun getFolderSize(path: String): Long = runCatching {
  File(path).let { dir ->
    if (!dir.exists()) return@let 0L // 文件夹不存在，直接返回 0

    dir.walk() // 遍历所有文件和子目录
      .filter { it.isFile } // 只关心文件
      .map { file ->
        runCatching { file.length() }.onFailure {
          logError("FolderSize", "无法读取文件大小: ${file.path}, 原因: $it")
        }.getOrElse { 0L }
      }.sum()
  }
}.onFailure {
  logError("FolderSize", "遍历文件夹失败: $path, 原因: $it")
}.getOrElse { 0L }

fun formatFileSize(bytes: Long): String {
  // Zero or negative input returns "0" with no unit.
  if (bytes <= 0) return "0"
  val units = arrayOf("B", "KB", "MB", "GB", "TB")
  // This is the floor of log base 1024, used as the unit index. 1536 bytes gives 1, shown as "1.5
  // KB".
  val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
  return "${DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(digitGroups.toDouble()))} ${units[digitGroups]}"
}

// The same formats with the number as the receiver.
@JvmName("formatMegabytesOf")
fun Long.formatMegabytes(): String = formatMegabytes(this)

@JvmName("formatDownloadCountOf")
fun Long.formatDownloadCount(): String = formatDownloadCount(this)

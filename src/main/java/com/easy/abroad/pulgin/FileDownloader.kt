/*
 * Downloads a URL through a shared OkHttp client into a ".tmp" sibling file, renaming it onto the
 * target only when the written length equals the server's content length. A suspend callback gets
 * progress, byte counts and per-second speed at most once per interval, and the result pairs a
 * success flag with an error message.
 */
package com.easy.abroad.pulgin

import android.os.SystemClock
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.Channels
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {
    val client = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * 下载文件
     * @param url 下载地址
     * @param file 输出文件
     * @param onProgress 下载进度回调函数
     * @param interval 进度回调的最小间隔(毫秒)
     */
    suspend fun download(
        url: String,
        file: File,
        onProgress: suspend (progress: Int, downloaded: Long, total: Long, speed: Long) -> Unit,
        interval: Long = 500,
    ): Pair<Boolean, String?> {

        var success = false
        // Set only when an exception is caught, so HTTP errors or length mismatches return false
        // with this empty value.
        var message: String? = ""

        // 先下载到临时文件
        val output = File(file.parent, file.name + ".tmp")

        try {
            // 清理指定文件的上次下载缓存
            if (output.exists()) {
                // Clears a partial file from an earlier attempt so that writes start at byte 0.
                output.delete()
            }

            // 下载文件
            val req = Request.Builder()
                .get()
                .url(url)
                .build()

            client.newCall(req).execute().use { rsp ->
                rsp.body?.let {
                    // Non-2xx responses write nothing and leave success false.
                    if (rsp.isSuccessful) {
                        // This is -1 when the server sends no length; the loop then never runs and
                        // the length check fails.
                        val total = it.contentLength() // 总下载字节
                        var downloaded = 0L // 已下载字节
                        val rbc = Channels.newChannel(it.byteStream())
                        val out = FileOutputStream(output).channel

                        // Starting at 0 makes the first chunk report progress at once.
                        var lastTime = 0L
                        var lastDownloadSize = 0L
                        var speed = 0L
                        var downloadStart = SystemClock.uptimeMillis()

                        try {
                            while (downloaded < total) {
                                // Writes at the current offset, at most 81920 bytes per pass, and
                                // adds the count actually transferred.
                                downloaded += out.transferFrom(rbc, downloaded, 81920L)

                                //计算速度
                                if(SystemClock.uptimeMillis() - downloadStart >= 1000) {
                                    //超过1秒，计算速度
                                    downloadStart = SystemClock.uptimeMillis()
                                    // Bytes received over the last window of at least one second,
                                    // so roughly bytes per second; it stays 0 until the first
                                    // second ends.
                                    speed = downloaded - lastDownloadSize
                                    lastDownloadSize = downloaded
                                }

                                // 按间隔回调进度
                                if(SystemClock.uptimeMillis() - lastTime >= interval) {
                                    lastTime = SystemClock.uptimeMillis()
                                    // For example, 40960 of 163840 bytes gives 25.
                                    val progress = (downloaded.toFloat() / total.toFloat() * 100).toInt()
                                    onProgress(progress, downloaded, total, speed)
                                }
                            }

                            if (output.length() == total) {
                                // 下载完成, 将临时文件重命名
                                output.renameTo(file)
                                success = true
                            }
                        } finally {
                            out.close()
                            rbc.close()
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a failure
            // message.
            throw e
        } catch (e: Exception) {
            message = e.message
            e.printStackTrace()
        }

        // 删除临时文件
        if (output.exists()) {
            // After a successful rename the temp file is gone, so this clears only partial or
            // failed downloads.
            output.delete()
        }
        return success to message
    }
}

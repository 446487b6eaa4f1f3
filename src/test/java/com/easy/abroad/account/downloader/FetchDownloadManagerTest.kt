package com.easy.abroad.account.downloader

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchGroup
import com.tonyodev.fetch2.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** Issue 5, downloads: the app's Fetch instance writes the file, and the app's manager passes progress and completion to its listener. */
@RunWith(RobolectricTestRunner::class)
class FetchDownloadManagerTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun downloadWritesFileAndReachesListener() {
        val bytes = ByteArray(64 * 1024) { it.toByte() }
        // Slow enough (about 3 s) for at least one progress report at the app's 1500 ms interval.
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)).throttleBody(8 * 1024, 400, TimeUnit.MILLISECONDS))
        server.start()

        val progress = mutableListOf<Int>()
        var completed: Download? = null
        val manager = object : FetchDownloadManager() {}
        manager.registerFetchListener(object : EasyFetchDownloadListener(7, "com.example.app") {
            override fun onProgress(id: Int, download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long, fetchGroup: FetchGroup) {
                progress.add(download.progress)
            }

            override fun onCompleted(id: Int, download: Download, fetchGroup: FetchGroup) {
                completed = download
            }
        })
        DownloadManager.fetch.addListener(manager)

        val file = File(RuntimeEnvironment.getApplication().filesDir, "dl/app.apk")
        val request = Request(server.url("/app.apk").toString(), file.path).apply { groupId = 7 }
        DownloadManager.fetch.enqueue(listOf(request), null)
        val deadline = System.currentTimeMillis() + 15_000
        while (completed == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertNotNull(completed)
        assertEquals(7, completed!!.group)
        assertEquals(100, completed!!.progress)
        assertTrue(progress.isNotEmpty() && progress.all { it in 0..100 })
        assertArrayEquals(bytes, file.readBytes())
    }
}

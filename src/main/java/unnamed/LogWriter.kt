package unnamed

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The user-switched log session (About screen): while a session runs, the app's logcat is written
 * to rotating files under files/hlog. A session ends after SESSION_MS or when switched off; the
 * files stay until the feedback screen exports them into a zip.
 */
object LogWriter {
    private const val TAG = "LogWriter"
    private const val PREFS = "hlog"
    private const val KEY_SESSION_END = "session_end"
    private const val SESSION_MS = 24 * 60 * 60 * 1000L

    private var process: Process? = null

    private fun context(): Context = Utils.getApp()

    private fun logDir(): File = File(context().filesDir, "hlog").apply { mkdirs() }

    private fun prefs() = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Starts a session, or extends the running one, and starts capturing logcat. */
    @Synchronized
    fun startLogging() {
        prefs().edit().putLong(KEY_SESSION_END, System.currentTimeMillis() + SESSION_MS).apply()
        if (process != null) return
        val file = File(logDir(), "logcat.txt")
        process = try {
            Runtime.getRuntime().exec(
                arrayOf("logcat", "-v", "threadtime", "-f", file.absolutePath, "-r", "2048", "-n", "4")
            )
        } catch (e: Exception) {
            Log.w(TAG, "logcat capture not available", e)
            null
        }
    }

    /** Ends the session and the capture; the files written so far are kept. */
    @Synchronized
    fun stopLogging() {
        prefs().edit().remove(KEY_SESSION_END).apply()
        process?.destroy()
        process = null
    }

    /** Milliseconds left in the current session, 0 when none runs. */
    fun getRemainingSessionTime(): Long {
        val end = prefs().getLong(KEY_SESSION_END, 0L)
        val left = end - System.currentTimeMillis()
        if (end != 0L && left <= 0) {
            stopLogging()
        }
        return left.coerceAtLeast(0L)
    }

    /** Total bytes of the log files on disk. */
    fun getLogSize(): Long = logDir().listFiles()?.sumOf { it.length() } ?: 0L

    /**
     * Zips every log file into target (off the main thread), then calls onDone on the caller's
     * context.
     */
    suspend fun exportLogs(target: File, onDone: () -> Unit) {
        withContext(Dispatchers.IO) {
            target.parentFile?.mkdirs()
            ZipOutputStream(FileOutputStream(target)).use { zip ->
                logDir().listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }
        onDone()
    }
}

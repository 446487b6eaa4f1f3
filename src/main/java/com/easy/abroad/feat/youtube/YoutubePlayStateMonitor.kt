/*
 * Times how long YouTube's thin player loading view stays visible in the main watch activity
 * inside the sandbox, and reports long loads as event A5026. startPlayStateCheck registers a
 * layout listener that calls checkLoadingView on every layout pass. When the view first appears,
 * it records a start time and posts delayed checks at 10 s and 20 s (eventType 1 and 2). It also
 * posts one at 2 s (eventType 3) if the load began within 10 s of the saved stuck time.
 * stopMonitoring cancels pending checks and clears state when the view hides or the activity
 * stops. onActivityStopped saves a stuck timestamp for the next comparison.
 */
package com.easy.abroad.feat.youtube

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.utils.getYoutubeStuckTime
import com.easy.abroad.utils.saveYoutubeStuckTime
import com.calvitia.sdk.client.VirtualClientManager as k
import com.calvitia.sdk.SandboxEngine

object YoutubePlayStateMonitor {

    private const val YOUTUBE_PACKAGE = "com.google.android.youtube"

    private val YOUTUBE_MAIN_ACTIVITY = YOUTUBE_PACKAGE to "com.google.android.apps.youtube.app.watchwhile.MainActivity"

    // 距上次卡顿不足该时长时，启动短时检测
    private const val SHORT_CHECK_WINDOW = 10000L

    /**
     * True while the loading view is seen as visible; every delayed check requires it, so a hidden
     * view silences the checks.
     */
    private var loadingVisible = false
    /**
     * Wall-clock start of the current loading episode, or 0 when none is running; useTime in each
     * event is measured from here.
     */
    private var loadingStartTime = 0L
    /**
     * Time the last load lasting over 2 s ended; stays 0 until such a load finishes in this
     * process.
     */
    private var lastStuckEndTime = 0L
    /**
     * Marks an episode in progress, so repeated layout passes during one load don't re-record the
     * start or re-post the checks.
     */
    private var monitoring = false
    private var firstCheckDone = false
    private var secondCheckDone = false
    private var shortCheckDone = false

    // 定时器任务
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each check reports at most once per episode, guarded by its done flag. Fired 10000 ms after
     * the start, it sends useTime of about 10000.
     */
    private val firstCheckRunnable = object : Runnable {
        override fun run() {
            if (loadingVisible && monitoring && !firstCheckDone) {
                trackEventMap("A5026") {
                    put("eventType", "1")
                    put("useTime", (System.currentTimeMillis() - loadingStartTime).toString())
                }
                firstCheckDone = true
            }

        }
    }
    private val secondCheckRunnable = object : Runnable {
        override fun run() {
            if (loadingVisible && monitoring && !secondCheckDone) {
                trackEventMap("A5026") {
                    put("eventType", "2")
                    put("useTime", (System.currentTimeMillis() - loadingStartTime).toString())
                }
                secondCheckDone = true
            }

        }
    }

    private val shortCheckRunnable = object : Runnable {
        override fun run() {
            if (loadingVisible && monitoring && !shortCheckDone) {
                trackEventMap("A5026") {
                    put("eventType", "3")
                    put("useTime", (System.currentTimeMillis() - loadingStartTime).toString())
                }
                shortCheckDone = true
            }

        }
    }


    @SuppressLint("DiscouragedApi")
    private fun checkLoadingView(activity: Activity, rootView: View) {

        // The id is looked up by name in the sandbox client's resources for the activity's
        // package. If the name isn't found, the id is 0 and the view is null, so nothing is
        // tracked.
        val playerLoadingView =
            rootView.findViewById<View>(
                k.getInst().context.resources.getIdentifier("player_loading_view_thin", "id", activity.packageName)
            )

        if (playerLoadingView != null) {
            LogUtils.d("isVisible:${playerLoadingView.visibility == View.VISIBLE} + $loadingStartTime + 上次时间：${getYoutubeStuckTime()}" )
            if (playerLoadingView.visibility == View.VISIBLE) {
                if (!monitoring) {
                    // 只在进度条刚开始时启动定时器
                    loadingStartTime = System.currentTimeMillis()
                    shortCheckDone = false
                    // For example, a stuck time saved at 100000 and a load starting at 105000 give
                    // 5000, under 10000, so the 2 s check is posted.
                    if (loadingStartTime - getYoutubeStuckTime() < SHORT_CHECK_WINDOW) {
                        mainHandler.postDelayed(shortCheckRunnable, 2000)
                    }

                    // 重置标志位
                    firstCheckDone = false
                    secondCheckDone = false

                    monitoring = true
                    LogUtils.d("isVisible:${playerLoadingView.visibility == View.VISIBLE} + startTime:$loadingStartTime + 上次时间：${getYoutubeStuckTime()}")

                    // 启动两个定时器
                    mainHandler.postDelayed(firstCheckRunnable, 10000)
                    mainHandler.postDelayed(secondCheckRunnable, 20000)
                }
                LogUtils.d("isVisible:${playerLoadingView.visibility == View.VISIBLE} + startTime:$loadingStartTime + 上次时间：${getYoutubeStuckTime()} + 间隔时间：${System.currentTimeMillis() - getYoutubeStuckTime()}")
                // Set on every visible pass, including the first, which the delayed checks rely
                // on.
                loadingVisible = true
            } else {
                // 进度条消失，停止监控
                stopMonitoring()
            }
        }

    }


    fun startPlayStateCheck(activity: Activity) {
        LogUtils.d("start checkYoutubeVideoPlayState")
        // Both the sandbox package and the exact activity class must match; other screens get no
        // listener.
        if (YOUTUBE_MAIN_ACTIVITY.first == SandboxEngine.getInstance().packageName && YOUTUBE_MAIN_ACTIVITY.second == activity.javaClass.name) {
            resetLoadingStartTime()
            try {
                val insetView = activity.window.decorView
                val viewTreeObserver = insetView.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener {
                    checkLoadingView(activity, insetView)
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }


    /**
     * A stop while loading is still visible saves the current time as the stuck time. Otherwise it
     * saves when the last long load ended, which is 0 if none has happened.
     */
    fun onActivityStopped(activity: Activity) {
        runCatching {
            if (SandboxEngine.getInstance().packageName != YOUTUBE_PACKAGE) {
                // runCatching is inline, so this return leaves onActivityStopped itself.
                return
            }
            if (activity.javaClass.name == YOUTUBE_MAIN_ACTIVITY.second) {
                if (loadingVisible) {
                    saveYoutubeStuckTime(System.currentTimeMillis())
                } else {
                    saveYoutubeStuckTime(lastStuckEndTime)
                }
                stopMonitoring()
            }

        }.printFailure()
    }

    fun resetLoadingStartTime() {
        loadingStartTime = 0L
    }

    /**
     * Does nothing unless a loading episode was marked visible, so repeated hidden layout passes
     * are cheap no-ops.
     */
    fun stopMonitoring() {
        if (loadingVisible) {
            LogUtils.d("isVisible:\$$loadingVisible + startTime:$loadingStartTime + 消失：loading时间：${System.currentTimeMillis() - loadingStartTime}")
            mainHandler.removeCallbacks(shortCheckRunnable)
            mainHandler.removeCallbacks(firstCheckRunnable)
            mainHandler.removeCallbacks(secondCheckRunnable)
            // Only loads longer than 2 s count as stuck. For example, a start at 50000 and an end
            // at 53500 gives 3500, so lastStuckEndTime becomes 53500; a 1500 ms load leaves it
            // unchanged.
            if (System.currentTimeMillis() - loadingStartTime > 2000) {
                LogUtils.d("isVisible:\$$loadingVisible + startTime:$loadingStartTime + 间隔时间：${System.currentTimeMillis() - loadingStartTime} ")
                lastStuckEndTime = System.currentTimeMillis()
            }
            monitoring = false
            loadingVisible = false
            resetLoadingStartTime()
        }
    }

}

package com.easy.abroad.utils

import android.app.ActivityManager
import android.content.Context
import com.calvitia.sdk.CalviTia

open class RunningTaskMonitor(context: Context) {
    companion object {
        const val TIMEOUT_MS: Long = 1000
    }

    @JvmField
    val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    fun getTopRunningTask(): ActivityManager.RunningTaskInfo? {
        // Takes the first task returned. Null when the service is missing or no task comes back.
        return activityManager?.getRunningTasks(Int.MAX_VALUE)?.firstOrNull()
    }

    fun getTopActivityName(): String? {
        return getTopRunningTask()?.topActivity?.className
    }

    // 从虚拟环境中获取栈顶任务
    fun getTopRunningTaskRemote(): ActivityManager.RunningTaskInfo? {
        // Same lookup through the CalviTia API, so it sees the virtual environment's tasks.
        return CalviTia.getApi().getRunningTasks(Int.MAX_VALUE)?.firstOrNull()
    }

    fun getTopActivityNameRemote(): String? {
        return getTopRunningTaskRemote()?.topActivity?.className
    }
}

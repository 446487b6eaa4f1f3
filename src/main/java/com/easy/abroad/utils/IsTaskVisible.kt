package com.easy.abroad.utils

import android.app.ActivityManager
import android.os.Build

/** Whether this task is shown on screen; before Android 12 the top running task counts as shown. */
fun ActivityManager.RunningTaskInfo.isTaskVisible(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isVisible else true

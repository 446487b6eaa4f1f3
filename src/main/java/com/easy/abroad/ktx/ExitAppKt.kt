package com.easy.abroad.ktx

import android.os.Process
import com.blankj.utilcode.util.ActivityUtils

/** Closes every activity and ends the app's process. */
fun exitApp() {
    ActivityUtils.finishAllActivities()
    Process.killProcess(Process.myPid())
}

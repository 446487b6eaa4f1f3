package com.easy.abroad.contentProvider

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/**
 * The activities of the current process, newest last, as the utility library tracks them.
 */
class ActivityStack private constructor() {

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack? = instance
    }

    fun getStack(): List<Activity> = ActivityUtils.getActivityList().asReversed()
}

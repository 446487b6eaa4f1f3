/*
 * Keeps one activity class name in a process-wide lazy singleton. The helper reads it to check
 * that the activity it was handed is still the current one. Until a name is set, the getter
 * returns an empty string.
 */
package com.easy.abroad.feat.netflix

/**
 * 当前激活的Activity名称缓存
 */
class CurrentActivityHolder private constructor() {
    private var activityName: String? = null

    fun getActivityName(): String {
        return activityName ?: ""
    }

    fun setActivityName(activity: String) {
        synchronized(CurrentActivityHolder::class.java) {
            activityName = activity
        }
    }

    companion object {
        @Volatile
        private var sInstance: CurrentActivityHolder? = null

        fun getInstance(): CurrentActivityHolder? {
            if (sInstance == null) {
                synchronized(CurrentActivityHolder::class.java) {
                    if (sInstance == null) {
                        sInstance =
                            CurrentActivityHolder()
                    }
                }
            }
            return sInstance
        }
    }
}

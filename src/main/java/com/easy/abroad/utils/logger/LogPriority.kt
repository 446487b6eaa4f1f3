package com.easy.abroad.utils.logger

import android.util.Log

/** The priority of a log line, with the android.util.Log level it is printed at. */
enum class LogPriority(val level: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}

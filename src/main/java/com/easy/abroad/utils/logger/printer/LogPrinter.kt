package com.easy.abroad.utils.logger.printer

import com.easy.abroad.utils.logger.LogPriority

/** Where the app logger writes a formatted line. */
interface LogPrinter {
    fun log(priority: LogPriority, tag: String, msg: String)
}

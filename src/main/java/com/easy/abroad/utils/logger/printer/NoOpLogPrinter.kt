package com.easy.abroad.utils.logger.printer

import com.easy.abroad.utils.logger.LogPriority

/**
 * NoOpLogPrinter 是一个无操作（no-op）的 [LogPrinter] 实现。
 *
 * 此类的 [log] 方法会完全忽略传入的日志信息，不执行任何输出操作。
 */
class NoOpLogPrinter : LogPrinter {
    /**
     * 空实现：忽略所有日志输出请求。
     *
     * @param priority 日志优先级（未使用）。
     * @param tag 日志标签（未使用）。
     * @param msg 日志消息（未使用）。
     */
    override fun log(priority: LogPriority, tag: String, msg: String) {
        // 完全忽略日志，不执行任何操作
    }
}

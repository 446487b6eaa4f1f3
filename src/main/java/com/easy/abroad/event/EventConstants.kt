/*
 * Groups two sets of string codes, task statuses and result codes, each behind a nested class
 * whose companion object exposes them only through getter functions. Callers never touch the
 * private values directly, so changing a code only means editing the matching val.
 */
package com.easy.abroad.event

object EventConstants {


    /**
     * Status codes are the strings "0" to "3" in the order pending, running, done, failed, so
     * callers must compare them as strings, not numbers.
     */
    class StatusCodes {
        companion object {
            fun getPendingStatus(): String {
                return pendingStatus
            }

            fun getRunningStatus(): String {
                return runningStatus
            }

            fun getDoneStatus(): String {
                return doneStatus
            }

            fun getFailedStatus(): String {
                return failedStatus
            }

            //未开始状态
            private val pendingStatus = "0"

            //进行中状态
            private val runningStatus = "1"

            //已完成状态
            private val doneStatus = "2"

            //失败状态
            private val failedStatus = "3"
        }
    }


    /**
     * Result codes are strings too; failure ("-100") is the only negative one, while warning,
     * cancel and timeout use "100" to "102" and success uses "200".
     */
    class ResultCodes {
        companion object {
            //成功状态码
            fun getSuccessCode(): String {
                return successCode
            }

            //失败状态码
            fun getFailureCode(): String {
                return failureCode
            }

            //警告状态码
            fun getWarningCode(): String {
                return warningCode
            }

            //取消状态码
            fun getCancelCode(): String {
                return cancelCode
            }

            //超时状态码
            fun getTimeoutCode(): String {
                return timeoutCode
            }

            /**
             * These vals sit after the getters but are set when the companion object initialises,
             * so every getter already sees its value on first call.
             */
            private val successCode = "200"
            private val failureCode = "-100"
            private val warningCode = "100"
            private val cancelCode = "101"
            private val timeoutCode = "102"
        }
    }
}

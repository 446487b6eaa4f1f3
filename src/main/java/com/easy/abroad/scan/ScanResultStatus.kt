/*
 * Three singleton outcomes of handling a scanned code, each printing a short label from toString
 * and compared by equality.
 */
package com.easy.abroad.scan

sealed class ScanResultStatus {
    data object SuccessStatus:ScanResultStatus() {
        override fun toString(): String = "Success"
    }
    data object RiskStatus:ScanResultStatus() {
        override fun toString(): String = "Risk"
    }
    data object UnknownStatus:ScanResultStatus() {
        override fun toString(): String = "Unknown"
    }
}

/*
 * Prints the throwable's stack trace to standard error and records nothing else.
 */
package com.easy.abroad.account

fun logRequestGpError(e: Throwable) {
    e.printStackTrace()
}

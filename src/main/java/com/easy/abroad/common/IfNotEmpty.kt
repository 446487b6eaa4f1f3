package com.easy.abroad.common

/** Runs [callback] with this text when it is neither null nor empty. */
fun String?.ifNotEmpty(callback: (String) -> Unit) {
    this?.ifEmpty { null }?.let { callback(it) }
}

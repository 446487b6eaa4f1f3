package com.easy.abroad.event

/** The "isRespond" flag of a click event (the names are the callers'). */
enum class ResponseFlag(val value: String) {
    Ture("1"),
    False("0"),
}

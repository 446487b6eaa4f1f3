package com.easy.abroad.event

/** Messages the web page view model posts to its screen. */
enum class ActionEvent(val value: String) {
    _1001("1001"),
    _1002("1002"),
}

package com.easy.abroad.event

/** Messages the web page view model posts to its screen. */
enum class ActionEvent(val value: String) {
    _1001("1001"),
    _1002("1002"),
}

/** Download type codes sent as "downloadType". */
enum class DownloadTypeCode(val code: Int) {
    _110(110),
    _120(120),
}

/** The "isRespond" flag of a click event (the names are the callers'). */
enum class ResponseFlag(val value: String) {
    Ture("1"),
    False("0"),
}

/** The app config's information carousel rule; "restart" restarts the banner when shown again. */
enum class RestartState(val value: String) {
    restart("restart"),
}

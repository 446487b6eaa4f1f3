package com.easy.abroad.event

/** The app config's information carousel rule; "restart" restarts the banner when shown again. */
enum class RestartState(val value: String) {
    restart("restart"),
}

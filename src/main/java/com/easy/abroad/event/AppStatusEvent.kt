package com.easy.abroad.event

/** EventBus event: the state of the app [packageName] changed; [type] tells which change. */
data class AppStatusEvent(val type: Int, val packageName: String)

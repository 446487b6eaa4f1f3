package com.easy.abroad.model

/** Whether an app card's desktop shortcut exists (NONE: not checked / not offered). */
enum class APPSHORTCUTSTATUS {
    NONE,
    NOT_CREATED,
    CREATED,
}

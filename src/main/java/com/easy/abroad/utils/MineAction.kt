package com.easy.abroad.utils

/** What the "mine" page does once a login it started has succeeded. */
enum class MineAction {
    MINE_LOGIN,
    MINE_COLLECTION,
    MINE_FEEDBACK,
}

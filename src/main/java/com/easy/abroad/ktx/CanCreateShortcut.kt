package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard

/** Whether this app may get a desktop shortcut (see [ShortcutUtils.isNotInDesktopShortcutBlacklist]). */
fun canCreateShortcut(card: BasicAppInfoCard): Boolean = ShortcutUtils.isNotInDesktopShortcutBlacklist(card)

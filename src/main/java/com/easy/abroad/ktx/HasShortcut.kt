package com.easy.abroad.ktx

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

/** Whether a desktop shortcut of this app is pinned; the app's shortcuts use the package name as id. */
fun hasShortcut(context: Context, packageName: String): Boolean = runCatching {
    ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        .any { it.id == packageName }
}.getOrDefault(false)

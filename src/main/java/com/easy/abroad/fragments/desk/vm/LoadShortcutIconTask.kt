/*
 * Loads an icon bitmap for a card, then creates the shortcut on the main dispatcher.
 */
package com.easy.abroad.fragments.desk.vm

import android.content.Context

import androidx.core.graphics.drawable.IconCompat

import com.easy.abroad.ktx.loadBitmap
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.loadShortcutIcon(card: BasicAppInfoCard, vm: DeskAppDragViewModel) {
    try {
        val context = this@loadShortcutIcon
        // Uses the icon URL bitmap first and falls back to the view model's app icon when
        // loadBitmap returns null.
        val iconCompat = IconCompat.createWithBitmap(
            loadBitmap(context, card.iconUrl)?:vm
                .getAppIconBitmap(context, card.packageName))
        // Here this is the coroutine scope, which is handed on for analytics.
        withContext(Dispatchers.Main) { createShortcut(this, card, iconCompat) }
    } catch (e: Exception) {
        // Any failure, including one from creating the shortcut, is only logged.
        Logger.d(e)
    }
}

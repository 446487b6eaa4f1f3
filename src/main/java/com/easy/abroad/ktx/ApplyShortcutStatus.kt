package com.easy.abroad.ktx

import android.content.Context
import com.easy.abroad.model.APPSHORTCUTSTATUS
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Marks each app card for the "add to desktop" mode: CREATED when its shortcut is already pinned,
 * NOT_CREATED when the app may not get one, otherwise NONE (selectable). Header and non-app cards
 * stay NONE. The cards are changed in place and the same list is returned.
 */
fun applyShortcutStatus(cards: MutableList<BasicAppInfoCard>, context: Context): MutableList<BasicAppInfoCard> {
    cards.forEach { card ->
        card.shortModelStatus = when {
            card.itemType == 1 || !card.isAppInfo || card.packageName.isEmpty() -> APPSHORTCUTSTATUS.NONE
            hasShortcut(context, card.packageName) -> APPSHORTCUTSTATUS.CREATED
            !canCreateShortcut(card) -> APPSHORTCUTSTATUS.NOT_CREATED
            else -> APPSHORTCUTSTATUS.NONE
        }
    }
    return cards
}

package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

/**
 * Forwards the card to this fragment's onAppInfoClick.
 */
suspend fun DeskAppDragFragment.dragCardCoroutine(card: BasicAppInfoCard) {
    onAppInfoClick(card)
}

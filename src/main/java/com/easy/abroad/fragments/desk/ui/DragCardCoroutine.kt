package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

/**
 * Forwards the card to onActionFor, with this fragment passed explicitly.
 */
suspend fun DeskAppDragFragment.dragCardCoroutine(card: BasicAppInfoCard) {
    DeskAppDragFragment.onActionFor(this, card)
}

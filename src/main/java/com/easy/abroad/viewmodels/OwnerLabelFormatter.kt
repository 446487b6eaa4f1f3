/*
 * Formats a card as name---isOwnerApp, for example Maps---false.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

object OwnerLabelFormatter : Function1<BasicAppInfoCard, Any?> {
    override fun invoke(it: BasicAppInfoCard) = "${it.name}---${it.isOwnerApp}"
}

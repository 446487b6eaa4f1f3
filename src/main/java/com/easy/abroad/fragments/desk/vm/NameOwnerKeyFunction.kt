/*
 * Keys a card by name and isOwnerApp joined with "---".
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

object NameOwnerKeyFunction : (BasicAppInfoCard) -> Any {
    override fun invoke(card: BasicAppInfoCard): Any {
        return card.name + "---" + card.isOwnerApp
    }
}

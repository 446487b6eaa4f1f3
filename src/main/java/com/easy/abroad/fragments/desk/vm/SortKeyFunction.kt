/*
 * Keys a card by name, "---", installedSequence and isOwnerApp, with no separator between the last
 * two.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

object SortKeyFunction : (BasicAppInfoCard) -> Any {
    override fun invoke(card: BasicAppInfoCard): Any {
        // 创建一个字符串并将其返回
        return card.name + "---" + card.installedSequence + card.isOwnerApp
    }
}

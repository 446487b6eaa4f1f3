/*
 * Formats a card as name---installedSequenceisOwnerApp, for example Maps---5true, with no
 * separator between the last two fields.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

object InstalledLabelFormatter : Function1<BasicAppInfoCard, Any?> {
    override fun invoke(it: BasicAppInfoCard) = "${it.name}---${it.installedSequence}${it.isOwnerApp}"
}

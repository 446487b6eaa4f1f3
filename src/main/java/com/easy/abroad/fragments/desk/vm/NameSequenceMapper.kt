/*
 * Builds a string key: name, three dashes, then installedSequence directly followed by isOwnerApp.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

object NameSequenceMapper : (BasicAppInfoCard) -> Any {
    override fun invoke(input: BasicAppInfoCard): Any {
        return "${input.name}---${input.installedSequence}${input.isOwnerApp}"
    }

}

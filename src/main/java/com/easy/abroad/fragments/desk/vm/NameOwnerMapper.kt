/*
 * Builds a string key from name and isOwnerApp, joined by three dashes.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard

object NameOwnerMapper : (BasicAppInfoCard) -> Any {
    override fun invoke(input: BasicAppInfoCard): Any {
        return "${input.name}---${input.isOwnerApp}"
    }

}

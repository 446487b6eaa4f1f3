/*
 * Joins name and "---", then installedSequence and isOwnerApp with no separator between them.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

val NameSequenceOwnerFormatter: (BasicAppInfoCard) -> Any =
    { it.name + "---" + it.installedSequence + it.isOwnerApp }

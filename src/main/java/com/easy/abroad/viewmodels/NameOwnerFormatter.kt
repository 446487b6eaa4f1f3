/*
 * Renders a card as its name and isOwnerApp, joined by "---".
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.model.BasicAppInfoCard

val NameOwnerFormatter: (BasicAppInfoCard) -> Any = { it.name + "---" + it.isOwnerApp }

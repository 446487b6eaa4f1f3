/*
 * Saves the pages of cards through DragCardManager. Each inner ArrayList is cast to MutableList,
 * not copied.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.fragments.desk.drag.DragCardManager
import com.easy.abroad.model.BasicAppInfoCard

suspend fun ArrayList<ArrayList<BasicAppInfoCard>>.sortApps() {
    DragCardManager.saveCards(this.map { it as MutableList<BasicAppInfoCard> }.toMutableList())
}

/*
 * Turns a download dialog's dismiss request into opening the card in the fragment at its list
 * index, using the fragment's current installedType.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.DeskDetailDownloadDialog

class DownloadConfirmListener(
    private val fragment: DeskAppListFragment,
    private val card: BasicAppInfoCard,
    private val index: Int,
) : DeskDetailDownloadDialog.DownloadListener {
    override fun onDismissRequested() {
        fragment.openApp(card, fragment.installedType, index)
    }
}

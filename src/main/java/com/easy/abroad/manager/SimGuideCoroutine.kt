/*
 * Routes a result value: a DomesticSimGuide starts the launch with that SIM guide.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.DomesticSimGuide

/** sim 指引 popup 协程 */
suspend fun simGuideCoroutine(
    result: Any, mContext: AppCompatActivity, card: BasicAppInfoCard, from: String
) {
    if (result is DomesticSimGuide) {
        VirtualAppManager.launchWithSimGuide(mContext, card, from, result)
    } else {
        // Any other value is shown as a prompt using its toString text.
        VirtualAppManager.showPopPrompt(mContext, card, from, result.toString())
    }
}

/*
 * Launches the card's app through VirtualAppManager.launchApp, passing the intent URI as its
 * toString text.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard

/** 启动应用协程 block */
suspend fun reportTrackCoroutine(
        mContext: AppCompatActivity, card: BasicAppInfoCard, from: String, intentUri: Any) {
    VirtualAppManager.launchApp(mContext, card, from, intentUri.toString(), 3) }

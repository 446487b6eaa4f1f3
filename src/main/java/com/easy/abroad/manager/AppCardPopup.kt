/*
 * Adds no members of its own; every constructor argument is passed straight through to
 * AppOpenController.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.app.AppOpenController
import com.easy.abroad.model.BasicAppInfoCard

internal class AppCardPopup(
    mContext: AppCompatActivity,
    card: BasicAppInfoCard,
    from: String,
    intentUri: String
) : AppOpenController(mContext, card, from, intentUri)

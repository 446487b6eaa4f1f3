package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Told the strong-control value (强管控) found for an app: "3" means the domestic SIM guide applies.
 */
fun interface StrongControlListener {
    fun check(strongControl: String, checkActivity: AppCompatActivity?, basicAppInfoCard: BasicAppInfoCard?)
}

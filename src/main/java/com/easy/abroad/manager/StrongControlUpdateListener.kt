package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Told the strong-control value of an app after it was fetched again for the abroad version.
 */
fun interface StrongControlUpdateListener {
    fun check(strongControl: String, checkActivity: AppCompatActivity?, basicAppInfoCard: BasicAppInfoCard?)
}

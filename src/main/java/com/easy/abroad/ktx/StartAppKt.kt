package com.easy.abroad.ktx

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard

/** Launches this app inside the sandbox; source is the page source recorded for the launch. */
fun BasicAppInfoCard.startApp(activity: AppCompatActivity, source: String) {
    VirtualAppManager.launchApp(activity, this, source = source)
}

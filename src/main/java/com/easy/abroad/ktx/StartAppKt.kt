package com.easy.abroad.ktx

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard

/** Opens this app inside the sandbox as [VirtualAppManager.openApp] does; source is the entrance code (fromPage). */
fun BasicAppInfoCard.startApp(activity: AppCompatActivity, source: String) {
    VirtualAppManager.openApp(activity, this, source)
}

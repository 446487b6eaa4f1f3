package com.easy.abroad.ktx

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard

/** Runs block once Google can be reached (see [GoogleAccessChecker.checkAccessGooglePermission]). */
fun BasicAppInfoCard.checkGooglePlayAccess(activity: Activity?, block: () -> Unit) {
    GoogleAccessChecker.checkAccessGooglePermission(activity as? AppCompatActivity, this, block)
}

@JvmName("checkGooglePlayAccessOf")
fun checkGooglePlayAccess(card: BasicAppInfoCard, activity: Activity?, block: () -> Unit) =
    card.checkGooglePlayAccess(activity, block)

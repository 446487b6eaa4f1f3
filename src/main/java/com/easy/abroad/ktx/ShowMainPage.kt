package com.easy.abroad.ktx

import android.app.Activity
import android.content.Intent
import com.easy.abroad.activities.MainActivity

/** Leaves [activity] for the app main page. */
fun showMainPage(activity: Activity) {
    activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    activity.finish()
}

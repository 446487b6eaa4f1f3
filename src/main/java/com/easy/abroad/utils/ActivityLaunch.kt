/*
 * Starts the intent through the result launcher, and if launch throws, falls back to
 * context.startActivity, which returns no result.
 */
package com.easy.abroad.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

fun ActivityResultLauncher<Intent>.launchSafely(intent: Intent, context: Context?) {
    runCatching {
        launch(intent)
    }.onFailure {
        context?.startActivity(intent)
    }
}

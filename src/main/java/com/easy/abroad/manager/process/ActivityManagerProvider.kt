/*
 * Each call fetches the ActivityManager from the application context, and yields null if the
 * service lookup returns another type or null.
 */
package com.easy.abroad.manager.process

import android.app.ActivityManager
import android.content.Context
import com.calvitia.sdk.context.AppContext

internal val ActivityManagerProvider: () -> ActivityManager? = {
    AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
}

/*
 * Each call fetches the BatteryManager from the application context, and yields null if the lookup
 * returns a different type or null.
 */
package com.easy.abroad.manager.process

import android.content.Context
import android.os.BatteryManager
import com.calvitia.sdk.context.AppContext

internal val BatteryManagerProvider: () -> BatteryManager? = {
    AppContext.getApplicationContext().getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
}

package com.easy.abroad.manager.process

import android.content.Context
import android.os.BatteryManager
import com.calvitia.sdk.context.i

internal val BatteryManagerProvider: () -> BatteryManager? = {
    i.c().getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
}

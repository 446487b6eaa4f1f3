package com.easy.abroad.manager.process

import android.app.ActivityManager
import android.content.Context
import com.calvitia.sdk.context.i

internal val ActivityManagerProvider: () -> ActivityManager? = {
    i.c().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
}

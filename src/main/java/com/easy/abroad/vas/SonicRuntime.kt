package com.easy.abroad.vas

import android.content.Context

/**
 * The app's runtime for the Sonic engine, on the application context.
 */
class SonicRuntime(context: Context) : com.tencent.sonic.sdk.SonicRuntime(context.applicationContext)

package com.easy.abroad.utils

import com.calvitia.sdk.context.AppContext

/**
 * Single shared monitor bound to the context from AppContext.
 */
object AppTaskMonitor : RunningTaskMonitor(AppContext.getApplicationContext())

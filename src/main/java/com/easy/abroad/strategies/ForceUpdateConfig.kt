package com.easy.abroad.strategies

import android.app.Activity
import com.easy.abroad.listeners.StrategyClickListener

/**
 * Pairs an activity name with a factory that builds its strategy from the Activity instance.
 */
data class ForceUpdateConfig(
    val activityName: String,
    val strategyFactory: (Activity) -> StrategyClickListener
)

package com.easy.abroad.utils

import android.content.Context
import android.hardware.SensorManager
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/**
 * The fling physics of Android's OverScroller (spline deceleration), used to split one fling
 * between two scrolling views: how far a velocity carries, and which velocity carries a distance.
 */
object FlingCalculator {
    private val DECELERATION_RATE = (ln(0.78) / ln(0.9)).toFloat()
    private const val INFLEXION = 0.35f

    private fun physicalCoeff(context: Context): Float {
        val ppi = context.resources.displayMetrics.density * 160.0f
        return SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f
    }

    private fun frictionCoeff(context: Context) = ViewConfiguration.getScrollFriction() * physicalCoeff(context)

    /** Distance in pixels that a fling at [velocity] px/s travels before it stops. */
    fun getFlingDistance(context: Context, velocity: Int): Double {
        if (velocity == 0) return 0.0
        val coeff = frictionCoeff(context)
        val deceleration = ln(INFLEXION * abs(velocity) / coeff.toDouble())
        return coeff * exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * deceleration)
    }

    /** The fling velocity in px/s that travels [distance] pixels. */
    fun getDurationForDistance(context: Context, distance: Double): Int {
        if (distance <= 0.0) return 0
        val coeff = frictionCoeff(context)
        val deceleration = (DECELERATION_RATE - 1.0) * ln(distance / coeff) / DECELERATION_RATE
        return abs(exp(deceleration) * coeff / INFLEXION).toInt()
    }
}

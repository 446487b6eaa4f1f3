package com.easy.abroad.feat.nlp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Location for the network-location feature: the permission check and the passive location
 * updates kept while Wi-Fi is scanned; release stops them.
 */
object LocationTracker {

    private var locationManager: LocationManager? = null

    @Volatile
    var lastLocation: Location? = null
        private set

    private val listener = LocationListener { location -> lastLocation = location }

    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** Follows the locations other requests produce, without asking for fixes of its own. */
    @SuppressLint("MissingPermission")
    @Synchronized
    fun start(context: Context) {
        if (locationManager != null || !hasLocationPermission(context)) return
        val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        if (!manager.allProviders.contains(LocationManager.PASSIVE_PROVIDER)) return
        lastLocation = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60_000L, 0f, listener, Looper.getMainLooper())
        locationManager = manager
    }

    @Synchronized
    fun release() {
        locationManager?.removeUpdates(listener)
        locationManager = null
    }
}

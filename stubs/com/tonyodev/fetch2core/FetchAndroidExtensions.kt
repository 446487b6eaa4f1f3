// Stand-in for Fetch2 core (com.tonyodev.fetch2core, not served): the Context extension that tells whether a network is up.
package com.tonyodev.fetch2core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val network = cm.activeNetwork
    val caps = if (network == null) null else cm.getNetworkCapabilities(network)
    return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/*
 * Holds longitude and latitude from the GPS and network sources separately.
 */
package com.easy.abroad.model

data class LocationData(val gpsLongitude: Double, val gpsLatitude: Double, val networkLongitude: Double, val networkLatitude: Double)

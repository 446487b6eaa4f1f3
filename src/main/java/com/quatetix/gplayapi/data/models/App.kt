package com.quatetix.gplayapi.data.models

import java.io.Serializable

/**
 * One Play app as a search returns it. offerType and targetSdk start at 0; the app's lists reuse
 * them for the download state and progress of the item.
 */
data class App(
    val packageName: String,
    var displayName: String = "",
    var developerName: String = "",
    var shortDescription: String = "",
    var versionName: String = "",
    var versionCode: Int = 0,
    var iconArtwork: Artwork = Artwork(),
    var installs: Long = 0,
    var size: Long = 0,
    var offerType: Int = 0,
    var targetSdk: Int = 0
) : Serializable

data class Artwork(
    var url: String = ""
) : Serializable

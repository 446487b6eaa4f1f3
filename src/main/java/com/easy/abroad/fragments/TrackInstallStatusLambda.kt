package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

/** Adds the package name and whether the app is installed (status 6) to a track event map. */
internal object TrackInstallStatusLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
  override fun invoke(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
    trackInstallStatus(trackEventMap, it)
  }

  fun trackInstallStatus(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
    trackEventMap["pkgName"] = it.packageName
    // Only appStatus 6 reports "1"; every other status, including unknown values, reports "0".
    trackEventMap["shareAppInstallStatus"] = if (it.appStatus == 6) "1" else "0"
  }
}

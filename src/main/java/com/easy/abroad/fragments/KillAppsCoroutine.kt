package com.easy.abroad.fragments

import com.calvitia.sdk.SandboxEngine

/** Kills the applications with the given package names. */
internal suspend fun killApps(packageNames: List<String>) {
  // Kills in list order; an empty list does nothing, and duplicates are killed again.
  packageNames.forEach { SandboxEngine.getInstance().killApplication(it) }
}

/*
 * Suspending wrapper that only initializes GpPackageManager.
 */
package com.easy.abroad.fragments

import com.easy.abroad.manager.GpPackageManager

suspend fun recommendLoader() {
    GpPackageManager.init()
}

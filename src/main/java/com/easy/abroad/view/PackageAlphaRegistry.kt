/*
 * Keeps an in-memory map from package name to alpha value; getAlpha returns 0f for any package
 * never set or already removed.
 */
package com.easy.abroad.view

/**
 * 通过包名关联对应的透明度
 */
object PackageAlphaRegistry {
    private val alphaByPackage = mutableMapOf<String, Float>()

    fun setAlpha(packageName: String, alpha: Float) {
        alphaByPackage[packageName] = alpha
    }

    fun removeAlpha(packageName: String) {
        alphaByPackage.remove(packageName)
    }

    fun getAlpha(packageName: String): Float {
        return alphaByPackage[packageName] ?: 0f
    }
}

package com.easy.abroad.conf

/**
 * Package sets the guest-app hooks check. [KNOWN_PACKAGES] are Google Play services and the Play
 * Store, hidden from an app when its device profile says so.
 */
enum class PackageConfig(val packageNames: List<String>) {
    KNOWN_PACKAGES(listOf("com.google.android.gms", "com.android.vending", "com.google.android.gsf"));

    companion object {
        /** The permission groups, also reached as `PackageConfig.PermissionConfig`. */
        val PermissionConfig = com.easy.abroad.conf.PermissionConfig.Companion
    }
}

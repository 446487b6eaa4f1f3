/*
 * Event pairing a nullable packageName, which has a default, with a required isVisible flag.
 */
package com.easy.abroad.event

data class OtherAppLifecycleEvent(val packageName: String? = "", val isVisible: Boolean)

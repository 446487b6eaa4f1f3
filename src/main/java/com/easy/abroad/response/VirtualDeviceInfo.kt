package com.easy.abroad.response

/**
 * The device profile that device/randomInfo returns, kept field for field as the server sent it
 * (it is only stored and handed on, never read here).
 */
class VirtualDeviceInfo : HashMap<String, Any?>()

/*
 * Process-wide settings: a device id and platform version, each computed once on first access, and
 * a desk style level.
 */
package com.easy.abroad.ktx

import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.utils.DeviceInfoUtils
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.context.AppContext

object CommonConfig {
  val channelName by lazy {
    val context = AppContext.getApplicationContext()
    DeviceInfoUtils.getDeviceUniqueId(context)
  }

  val deviceInfo by lazy {
    DeviceInfoUtils.getPlatformVersion()
  }

  /**
   * The stored level is read from MMKV, defaulting to 2, only after the field has been set to
   * null; it is then cached.
   */
  var cachedLevel: Int? = 2
    get() {
      if (field == null) {
        field = MMKV.defaultMMKV().decodeInt(
          DeskStorageKeys.deskStyleTypeKey,
          2
        )
      }
      return field
    }

}

/*
 * Keeps one AppConfigCard, loaded by getAppConfig on the first read. Assigning cachedConfig
 * replaces it, and no locking guards either path.
 */
package com.easy.abroad.provider

import com.easy.abroad.model.AppConfigCard
import com.easy.abroad.utils.getAppConfig

/**
 * 应用配置的缓存，首次读取时加载。
 */
object AppConfigCache {
    private var cache: AppConfigCard? = null

    var cachedConfig: AppConfigCard
        get() {
            if (cache == null) {
                cache = getAppConfig()
            }
            return cache!!
        }
        set(value) {
            cache = value
        }
}

package com.easy.abroad.manager

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.model.request.DictConfigRequest
import com.easy.abroad.response.CommonConfigResponse
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 通用配置缓存管理类
 *
 * 管理应用配置的本地缓存，提供配置加载、刷新和获取功能
 */
object CommonConfigCache {

    // 配置键常量定义
    const val CONFIG_CACHE_KEY = "common_config_cache"          // 配置缓存键
    const val CONFIG_CACHE_TIME_KEY = "common_config_cache_time"  // 配置缓存时间键

    // 缓存过期时间 (7200000毫秒 = 2小时)
    const val CACHE_EXPIRE_MS = 7200000L

    // MMKV存储实例（多进程模式）
    private val store = MMKV.mmkvWithID("server-config", MMKV.MULTI_PROCESS_MODE)

    // 内存中的配置缓存
    private var cachedConfig: CommonConfigResponse? = null

    // 上次读取本地缓存时记录的缓存时间戳
    private var cacheTime = 0L

    // 是否正在加载配置的标志，防止并发加载
    @Volatile
    private var isLoading = false

    // 加载期间等待结果的回调
    private val pendingCallbacks = mutableListOf<(CommonConfigResponse?) -> Unit>()

    // 是否未使用服务器最新拉取的配置
    @Volatile
    private var usingDefault = true

    /**
     * 加载配置数据
     *
     * 先读取本地缓存，若缓存可用且满足条件则直接回调，
     * 否则在协程中异步从服务器拉取，通过回调通知加载结果
     *
     * @param callback 配置加载完成回调
     */
    fun loadConfig(callback: ((CommonConfigResponse?) -> Unit)? = null) {
        // 检查并加载本地缓存
        val cached = readCacheFromDisk()

        // readCacheFromDisk has just set cacheTime to the stored time, so a cached config younger
        // than CACHE_EXPIRE_MS is returned; otherwise the server fetch runs.
        if (cached != null && System.currentTimeMillis() - cacheTime <= CACHE_EXPIRE_MS) {
            callback?.invoke(cached)
            return
        }
        // 从服务器拉取
        refreshAsync(callback)
    }

    /**
     * 异步刷新配置
     *
     * 在后台协程中从服务器拉取最新配置，更新本地缓存
     * 并通过回调通知结果
     *
     * @param callback 配置加载完成回调
     */
    fun refreshAsync(callback: ((CommonConfigResponse?) -> Unit)?) {
        // 防止并发加载; a callback given meanwhile waits for the running refresh's result.
        synchronized(pendingCallbacks) {
            callback?.let { pendingCallbacks.add(it) }
            if (isLoading) return

            // Cleared in the coroutine before the result is checked, so a null result also lets the
            // next refresh start.
            isLoading = true
        }

        // 启动协程在IO线程中执行网络请求
        GlobalScope.launch(Dispatchers.IO) {
            // 从服务器获取最新配置
            val newConfig = fetchConfigFromServer()

            // 更新加载状态标志
            val callbacks = synchronized(pendingCallbacks) {
                isLoading = false
                pendingCallbacks.toList().also { pendingCallbacks.clear() }
            }

            // On a null result the caches stay unchanged and the callbacks get the cached or default config.
            if (newConfig != null) {
                // 更新缓存
                usingDefault = false
                cachedConfig = newConfig
                store.putString(CONFIG_CACHE_KEY, newConfig.toJson())
                store.putLong(CONFIG_CACHE_TIME_KEY, System.currentTimeMillis())
            }
            // After a fetch, cacheTime was not advanced, so the time just stored counts as newer; this
            // re-reads the JSON just written, and that read sets usingDefault back to true.
            callbacks.forEach { it(getCachedOrDefault()) }
        }
    }

    /**
     * 刷新配置
     *
     * 从服务器拉取最新的通用配置，如果成功则更新本地缓存；
     * 无论请求是否成功都会更新缓存时间
     */
    suspend fun refreshConfig() {
        // 检查并加载本地缓存
        readCacheFromDisk()
        val newConfig = fetchConfigFromServer()

        if (newConfig != null) {
            usingDefault = false
            cachedConfig = newConfig
            store.putString(CONFIG_CACHE_KEY, newConfig.toJson())
        }
        // Written even when the fetch fails or is skipped, so a failed attempt also restarts the
        // two-hour window once a read picks up this time.
        store.putLong(CONFIG_CACHE_TIME_KEY, System.currentTimeMillis())
    }

    /**
     * 从本地存储读取缓存的配置
     *
     * @return CommonConfigResponse? 缓存的配置对象，如果不存在或解析失败则返回null
     */
    fun readCacheFromDisk(): CommonConfigResponse? {
        return try {
            val json = store.getString(CONFIG_CACHE_KEY, null)
            // Taken before the blank check, so an empty cache still records the stored time.
            cacheTime = getCacheTime()

            if (json.isNullOrBlank()) return null

            // 解析JSON字符串为配置对象
            JsonUtils.fromJson(json, CommonConfigResponse::class.java)?.apply {
                // A config parsed from disk always counts as not freshly fetched, even if a server
                // fetch wrote it.
                usingDefault = true
                cachedConfig = this
            }
        } catch (e: Exception) {
            // A parse failure leaves cachedConfig as it was.
            null
        }
    }

    /**
     * 获取缓存时间
     *
     * @return Long 缓存时间戳
     */
    fun getCacheTime(): Long {
        // Returns 0 when never written, so the first getConfig sees an age above two hours and
        // refreshes.
        return store.getLong(CONFIG_CACHE_TIME_KEY, 0L)
    }

    /**
     * 从服务器获取配置数据
     *
     * 仅在用户同意协议后才执行，通过ApiFactory获取服务实例，
     * 向服务器请求字典配置数据，包含进程管理和应用配置相关的字典项
     *
     * @return CommonConfigResponse? 服务器返回的配置对象，如果请求失败则返回null
     */
    private suspend fun fetchConfigFromServer(): CommonConfigResponse? {
        try {
            // 仅在用户同意协议后才获取配置
            if (!MMKV.mmkvWithID("mark").decodeBool("agree_start_protocol", false)) {
                // Treated like a failed request.
                return null
            }

            // 获取API实例
            val api = ApiFactory.getFileServiceInstance()

            // 请求字典配置数据
            val response = api.getDictConfig(
                DictConfigRequest(
                    listOf(
                        "app_process_manager_enable",           // 应用进程管理开关
                        "app_package_white_list",               // 应用包白名单
                        "app_process_kill_config",              // 应用进程终止配置
                        "app_keep_alive_and_memory_level",      // 应用保活和内存等级
                        "app_process_time_offset",              // 应用进程时间偏移
                        "app_process_memory_offset",           // 应用进程内存偏移
                    )
                )
            )

            // 检查请求是否成功并返回数据
            return if (response != null && response.isSucceed) {
                response.data
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 获取缓存的配置或返回默认配置
     *
     * 如果本地存储中有更新的缓存，则从存储中重新读取，
     * 最后返回缓存的配置或默认配置
     *
     * @return CommonConfigResponse 缓存的配置对象或默认配置
     */
    fun getCachedOrDefault(): CommonConfigResponse {
        // 如果本地存储中有更新的缓存，则重新从存储中读取
        if (isCacheExpired()) {
            readCacheFromDisk()
        }
        // 返回缓存的配置，如果不存在则返回默认配置
        return cachedConfig ?: createDefaultConfig()
    }

    /**
     * 创建默认配置
     *
     * 当无法从本地缓存或服务器获取配置时，使用此默认配置
     *
     * @return CommonConfigResponse 默认配置对象
     */
    fun createDefaultConfig(): CommonConfigResponse {
        return CommonConfigResponse().apply {
            appProcessKillConfig
        }
    }

    /**
     * 获取当前缓存的配置，如果缓存不存在则使用默认配置
     *
     * 此方法提供同步的配置获取接口，优先返回缓存配置，
     * 缓存超过有效期时在后台刷新，并在无法获取有效配置时返回默认值
     *
     * @return CommonConfigResponse 当前有效的配置对象
     */
    fun getConfig(): CommonConfigResponse {
        // 如果缓存时间小于当前缓存时间，说明有新的缓存数据
        if (cacheTime < getCacheTime()) {
            // The store is multi-process, so another process may have written a newer config.
            readCacheFromDisk()
        }

        // 检查缓存是否过期，如果过期则异步刷新配置
        if (System.currentTimeMillis() - cacheTime > CACHE_EXPIRE_MS) {
            // For example, with cacheTime 0, the age is the current time, far above 7200000 ms.
            refreshAsync(null)
        }
        // Returns without waiting for the refresh.
        return cachedConfig ?: createDefaultConfig()

    }

    // 内存中的缓存时间早于本地存储的缓存时间时返回true
    fun isCacheExpired(): Boolean {
        return cacheTime < getCacheTime()
    }

    /**
     * 获取当前是否未使用服务器最新拉取的配置
     *
     * @return Boolean 返回true表示当前使用的是默认配置或本地缓存配置，返回false表示已从服务器成功获取配置
     */
    fun isUsingDefault(): Boolean {
        return usingDefault
    }

}

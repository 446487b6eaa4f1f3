package com.easy.abroad.manager

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.response.CommonConfigResponse
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The process manager's config: one fetched less than two hours ago is read from the disk, not fetched again; a
 * fetch that gets nothing still answers, and so does each caller that asks while a fetch runs.
 */
@RunWith(RobolectricTestRunner::class)
class CommonConfigCacheTest {
    @get:Rule
    val local = LocalServers()

    @Test
    fun loadConfigHandsBackAFreshConfigFromDisk() {
        val store = MMKV.mmkvWithID("server-config", MMKV.MULTI_PROCESS_MODE)
        store.putString(CommonConfigCache.CONFIG_CACHE_KEY, """{"app_process_manager_enable":true}""")
        store.putLong(CommonConfigCache.CONFIG_CACHE_TIME_KEY, System.currentTimeMillis())
        var loaded: CommonConfigResponse? = null
        try {
            CommonConfigCache.loadConfig { loaded = it }
        } finally {
            // The store lives in the in-memory MMKV, which outlives the test; reading it empty puts the cache's time back to never.
            store.clearAll()
            CommonConfigCache.readCacheFromDisk()
        }
        assertEquals(true, loaded?.isAppProcessManagerEnable)
    }

    @Test
    fun loadConfigAnswersWithTheDefaultConfigWhenNothingCanBeFetched() {
        // Before the user agrees to the start protocol nothing is fetched, and the disk holds no config.
        var loaded: CommonConfigResponse? = null
        CommonConfigCache.loadConfig { loaded = it }
        waitFor { loaded != null }
        // The default keeps the process manager on.
        assertEquals(true, loaded!!.isAppProcessManagerEnable)
    }

    @Test
    fun loadConfigCalledWhileAFetchRunsIsAnsweredToo() {
        MMKV.mmkvWithID("mark").encode("agree_start_protocol", true)
        val loaded = mutableListOf<CommonConfigResponse?>()
        try {
            // The disk holds no config, so the first call fetches and the second comes while that fetch runs.
            repeat(2) { CommonConfigCache.loadConfig { synchronized(loaded) { loaded.add(it) } } }
            waitFor { synchronized(loaded) { loaded.size == 2 } }
            // The fetched config carries the backend's lists.
            assertEquals("com.whatsapp", loaded[0]!!.appPackageWhiteList!![0].dictValue)
        } finally {
            MMKV.mmkvWithID("mark").removeValueForKey("agree_start_protocol")
            MMKV.mmkvWithID("server-config", MMKV.MULTI_PROCESS_MODE).clearAll()
            CommonConfigCache.readCacheFromDisk()
        }
    }
}

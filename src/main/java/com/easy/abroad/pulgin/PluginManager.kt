package com.easy.abroad.pulgin

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.utils.DeviceInfoUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.context.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The plugins the backend lists for this device (plugins/getByDevice), kept in a multi-process
 * store. Guest processes ask PluginManagerProvider which of them apply to them.
 */
object PluginManager {
    private const val KEY_PLUGINS = "plugins"

    private val store: MMKV by lazy { MMKV.mmkvWithID("plugin_manager", MMKV.MULTI_PROCESS_MODE) }

    @Volatile
    private var refreshed = false

    /**
     * The plugins whose process scope names this package, leaving out those marked for
     * uninstall; null when there are none. The first call in a process also refreshes the list
     * in the background.
     */
    fun getPluginsForProcess(packageName: String): ArrayList<PluginInfoDataBean>? {
        if (!refreshed) {
            refreshed = true
            GlobalScope.launch(Dispatchers.IO) { refresh() }
        }
        val matching = loadCached().filter {
            !it.isUninstall && it.processScopeLists?.contains(packageName) == true
        }
        return if (matching.isEmpty()) null else ArrayList(matching)
    }

    suspend fun refresh() {
        try {
            val deviceKey = DeviceInfoUtils.getDeviceUniqueId(AppContext.getApplicationContext())
            val response = ApiFactory.getApiService().getPluginsByDevice(deviceKey)
            if (response?.isSucceed() == true) {
                store.encode(KEY_PLUGINS, GsonUtils.toJson(response.data ?: emptyList<PluginInfoDataBean>()))
            }
        } catch (e: Exception) {
            LogUtils.e("PluginManager", e)
        }
    }

    private fun loadCached(): List<PluginInfoDataBean> {
        val json = store.decodeString(KEY_PLUGINS, null) ?: return emptyList()
        return try {
            GsonUtils.fromJson<List<PluginInfoDataBean>>(json, object : TypeToken<List<PluginInfoDataBean>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}

/*
 * Requests the owner app list for the tab id param1, sending the sandbox's installed package names
 * joined by commas. A successful response is deduplicated by package name, cached as JSON in MMKV
 * under a key built from param1, and then passed to filterDataList. A failed response or any
 * exception passes an empty list instead. param2 chooses whether the cards go to
 * updatePingGoogleFlag or have canPingGoogle cleared to null.
 */
package com.easy.abroad.fragments.desk.vm

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.request.OwnerAppListBody
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine

internal suspend fun DeskAppDragViewModel.fetchAppList(param1: Int, param2: Boolean) {
        try {
            val installedPackageNames = SandboxEngine.getInstance().getInstalledPackageNames()
            // A null result from the sandbox becomes an empty string, so the request is still
            // sent.
            val packageParams = installedPackageNames?.joinToString(",") ?: ""
            // param1 is sent as a string and is also the tab id in the cache key further down.
            val payload = OwnerAppListBody(packageParams, param1.toString())
            val file = ApiFactory.getFileServiceInstance().getOwnerAppListV2(payload)
            val message = file.data?.toJson()
            LogUtils.e("123456789", "getNetworkAppList", file.isSucceed(), message)
            if (file.isSucceed()) {
                file.data?.let { file2 ->
                    val hotAndMyApps = file2.hotAndMyApps
                    if (param2) {
                        hotAndMyApps?.let { updatePingGoogleFlag(it) }
                    } else {
                        // With param2 false, every card's canPingGoogle is reset to null before it
                        // is cached or shown.
                        if (hotAndMyApps != null) {
                            var card: BasicAppInfoCard
                            val iterator = hotAndMyApps.iterator()
                            while (iterator.hasNext()) {
                                card = iterator.next()
                                card.canPingGoogle = null
                            }
                        }
                    }
                    val list: ArrayList<BasicAppInfoCard>?
                    if (hotAndMyApps != null) {
                        val input = ArrayList<BasicAppInfoCard>()
                        val input2 = HashSet<String>()
                        for (next in hotAndMyApps) {
                            // HashSet.add returns false for a package name already seen, so the
                            // first card of each package is kept in its original order; for
                            // example a, b, a becomes a, b.
                            if (input2.add(next.packageName)) {
                                input.add(next)
                            }
                        }
                        list = input
                    } else {
                        list = null
                    }
                    // Runs even when list is null, so the cache entry for this tab is always
                    // overwritten after a successful response with data.
                    MMKV.defaultMMKV().encode(
                        ConfigKeys.homeNewstabListCacheKey(param1),
                        GsonUtils.toJson(list)
                    )
                    if (list == null || list.isEmpty()) {
                        filterDataList(emptyList())
                    } else {
                        filterDataList(list)
                    }
                }
                // A successful response whose data is null returns here without calling
                // filterDataList.
                return
            }
            // Reached only when the response is not successful.
            filterDataList(emptyList())
        } catch (th: Exception) {
            // Any exception from the sandbox call, the network call or the caching ends with an
            // empty list being delivered.
            val clearData = emptyList<BasicAppInfoCard>()
            th.printStackTrace()
            LogUtils.e("123456789", "getNetworkAppList", "Exception", Unit)
            filterDataList(clearData)
        }
}

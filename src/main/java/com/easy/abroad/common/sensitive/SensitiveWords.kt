/*
 * Supplies five lookup sets of words and app package names, each built once on first access. The
 * word sets decode a Base64 JSON list from the cached app config card. The app sets take the
 * config list as it is. In every set loader a non-empty config list replaces the bundled asset
 * list outright instead of merging with it. Asset lists come from separate lazy loaders that the
 * set loaders read. Because every value sits behind lazy, a set first read before the config card
 * is cached keeps the asset fallback for the rest of the process.
 */
package com.easy.abroad.common.sensitive

import android.util.Base64
import com.easy.abroad.MainApplication
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.viewmodels.MainViewModel

/**
 * Word and package lists. Each set uses the list from the app config when it is
 * non-empty and falls back to a bundled asset, which holds a Base64-encoded JSON list.
 */
object SensitiveWords {

    /**
     * Implements the function type so the object can be passed straight to lazy. It reads the
     * named asset as text, decodes it from Base64 and parses it as a JSON list. A failure to open
     * the asset is caught by runCatching.
     */
    object SensitiveWordAssetLoader : () -> List<String> {
        override fun invoke(): List<String> {
            val b64 =
                runCatching {
                    MainApplication.getInstance()
                        .assets
                        .open("WyLkuaDourLourIiLC")
                        .bufferedReader()
                        .use { it.readText() }
                }.getOrNull()
            val json = String(Base64.decode(b64 ?: "", Base64.DEFAULT))
            val list: List<String>? =
                try {
                    // Gson deserialises into a raw List. Any exception thrown while parsing or
                    // casting becomes null, which turns into an empty list below.
                    JsonUtils.gson().fromJson(json, List::class.java) as List<String>
                } catch (e: Exception) {
                    null
                }
            return list ?: emptyList()
        }
    }

    /**
     * Read at most once per process. Under lazy's default synchronized mode, concurrent first
     * readers share a single load.
     */
    val sensitiveWordAssetList: List<String> by lazy(SensitiveWordAssetLoader)

    /**
     * Same read, decode and parse steps as the sensitive word loader, run against a different
     * asset.
     */
    object FraudWordAssetLoader : () -> List<String> {
        override fun invoke(): List<String> {
            val b64 =
                runCatching {
                    MainApplication.getInstance()
                        .assets
                        .open("WyLmnoHkuZDlm6")
                        .bufferedReader()
                        .use { it.readText() }
                }.getOrNull()
            val json = String(Base64.decode(b64 ?: "", Base64.DEFAULT))
            val list: List<String>? =
                try {
                    JsonUtils.gson().fromJson(json, List::class.java) as List<String>
                } catch (e: Exception) {
                    null
                }
            return list ?: emptyList()
        }
    }

    val fraudWordAssetList: List<String> by lazy(FraudWordAssetLoader)


    /**
     * Chooses between the config list and the asset list and never merges them. For example, a
     * config list of [a, a, b] gives {a, b}, and an empty config list gives the asset list's
     * entries.
     */
    object SensitiveWordSetLoader : () -> Set<String> {
        override fun invoke(): Set<String> {
            val set = mutableSetOf<String>()

            val serverList: List<String> =
                runCatching {
                    // The config field holds Base64 text. Any failure in decoding or parsing ends
                    // in an empty list through getOrNull and orEmpty, which selects the asset
                    // fallback.
                    val decodedString =
                        String(
                            Base64.decode(MainViewModel.cache.getAppConfigCard()?.sensitiveWordList, Base64.DEFAULT),
                        )
                    try {
                        JsonUtils.gson().fromJson(decodedString, List::class.java) as List<String>
                    } catch (e: Exception) {
                        null
                    }
                }.printFailure()
                    ?.getOrNull()
                    .orEmpty()

            // Read even when the config list wins, so the asset is decoded on the first access of
            // this set either way.
            val assetList = sensitiveWordAssetList

            if (serverList.isEmpty()) {
                set.addAll(assetList)
            } else {
                set.addAll(serverList)
            }
            return set
        }
    }

    /**
     * Computed once, so later updates to the config card do not change it.
     */
    val sensitiveWordSet: Set<String> by lazy(SensitiveWordSetLoader)

    /**
     * Mirrors the sensitive word set loader, but reads the fraud words field and falls back to the
     * fraud asset list.
     */
    object FraudWordSetLoader : () -> Set<String> {
        override fun invoke(): Set<String> {
            val set = mutableSetOf<String>()

            val serverList: List<String> =
                runCatching {
                    val decodedString =
                        String(
                            Base64.decode(MainViewModel.cache.getAppConfigCard()?.fraudSensitiveWords, Base64.DEFAULT),
                        )
                    try {
                        JsonUtils.gson().fromJson(decodedString, List::class.java) as List<String>
                    } catch (e: Exception) {
                        null
                    }
                }.printFailure()
                    ?.getOrNull()
                    .orEmpty()

            val assetList = fraudWordAssetList

            if (serverList.isEmpty()) {
                set.addAll(assetList)
            } else {
                set.addAll(serverList)
            }
            return set
        }
    }

    val fraudWordSet: Set<String> by lazy(FraudWordSetLoader)


    /**
     * Loads the fallback package list that both the sensitive app set and the media notification
     * set read.
     */
    object SensitiveAppAssetLoader : () -> List<String> {
        override fun invoke(): List<String> {
            val b64 =
                runCatching {
                    MainApplication.getInstance()
                        .assets
                        .open("WyJjb20uZ29vZ2x")
                        .bufferedReader()
                        .use { it.readText() }
                }.getOrNull()
            val json = String(Base64.decode(b64 ?: "", Base64.DEFAULT))
            val list: List<String>? =
                try {
                    JsonUtils.gson().fromJson(json, List::class.java) as List<String>
                } catch (e: Exception) {
                    null
                }
            return list ?: emptyList()
        }
    }

    val sensitiveAppAssetList: List<String> by lazy(SensitiveAppAssetLoader)


    /**
     * Unlike the word sets, the config list is used directly, with no Base64 or JSON step.
     */
    object SensitiveAppSetLoader : () -> Set<String> {
        override fun invoke(): Set<String> {
            val set = mutableSetOf<String>()
            val serverList: List<String> =
                MainViewModel.cache.getAppConfigCard()?.sensitiveAppList.orEmpty()
            val assetList = sensitiveAppAssetList
            if (serverList.isEmpty()) {
                set.addAll(assetList)
            } else {
                set.addAll(serverList)
            }
            return set
        }
    }

    val sensitiveAppSet: Set<String> by lazy(SensitiveAppSetLoader)


    object SensitiveMediaNotificationSetLoader : () -> Set<String> {
        override fun invoke(): Set<String> {
            val set = mutableSetOf<String>()
            val serverList: List<String> =
                MainViewModel.cache.getAppConfigCard()?.sensitiveMediaNotificationList.orEmpty()
            // Falls back to the same sensitive app asset list as sensitiveAppSet, so both sets
            // hold the same entries when the config has neither list.
            val assetList = sensitiveAppAssetList
            if (serverList.isEmpty()) {
                set.addAll(assetList)
            } else {
                set.addAll(serverList)
            }
            return set
        }
    }

    val sensitiveMediaNotificationSet: Set<String> by lazy(SensitiveMediaNotificationSetLoader)


    /**
     * Same read, decode and parse steps as the other asset loaders, run against the black app
     * asset.
     */
    object BlackAppAssetLoader : () -> List<String> {
        override fun invoke(): List<String> {
            val b64 =
                runCatching {
                    MainApplication.getInstance()
                        .assets
                        .open("black_WyJjb20uZ29vZ2xlLmF")
                        .bufferedReader()
                        .use { it.readText() }
                }.getOrNull()
            val json = String(Base64.decode(b64 ?: "", Base64.DEFAULT))
            val list: List<String>? =
                try {
                    JsonUtils.gson().fromJson(json, List::class.java) as List<String>
                } catch (e: Exception) {
                    null
                }
            return list ?: emptyList()
        }
    }

    val blackAppAssetList: List<String> by lazy(BlackAppAssetLoader)


    /**
     * Takes blackAppList from the config card as it is, or the black app asset list when that is
     * empty.
     */
    object BlackAppSetLoader : () -> Set<String> {
        override fun invoke(): Set<String> {
            val set = mutableSetOf<String>()
            val serverList: List<String> =
                MainViewModel.cache.getAppConfigCard()?.blackAppList.orEmpty()
            val assetList = blackAppAssetList
            if (serverList.isEmpty()) {
                set.addAll(assetList)
            } else {
                set.addAll(serverList)
            }
            return set
        }
    }

    /**
     * Fixed at first access, like the other sets.
     */
    val blackAppSet: Set<String> by lazy(BlackAppSetLoader)
}

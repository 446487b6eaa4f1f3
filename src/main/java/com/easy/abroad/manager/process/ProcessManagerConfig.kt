/*
 * Provides process-management settings, reading each one from CommonConfigCache entries and
 * falling back to built-in defaults where an entry is absent. Before anything is enabled, it
 * checks once whether an EMUI smart-apps XML file disables background running for this package,
 * and caches that answer. findLimitForMemory chooses a memory tier from the device's total memory.
 * Within that tier it interpolates per-category process counts from the current available memory.
 * Tier tables can come from config JSON, which is deserialized into MemoryLevel and ProcessLimit;
 * otherwise the defaults in keepAliveLevels are used.
 */
package com.easy.abroad.manager.process

import android.app.ActivityManager
import android.content.Context
import android.util.Xml
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.manager.CommonConfigCache
import com.easy.abroad.response.CommonConfigResponse
import com.easy.abroad.utils.parseIntOrDefault
import com.easy.abroad.utils.parseLongOrDefault
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.huawei.hms.android.SystemUtils
import com.calvitia.sdk.context.AppContext
import java.io.File
import java.io.FileInputStream
import kotlin.math.ceil
import kotlin.math.roundToInt
import org.xmlpull.v1.XmlPullParser

object ProcessManagerConfig {

    /**
     * The safe cast gives null instead of throwing when the service lookup returns null or another
     * type, so every user of activityManager must handle null.
     */
    val activityManagerLazy = lazy {
        AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    val activityManager: ActivityManager? by activityManagerLazy

    /**
     * Null means the XML check has not run yet; after the first call the file is never read again
     * unless this is set back to null.
     */
    var smartAppsAllowedCache: Boolean? = null

    /**
     * The result is false only on EMUI, when the file exists and a "package" element named
     * "com.easy.abroad" contains an "item" whose attribute value is "background" and whose text is
     * "0". Every other case returns true, including a missing file and a parse error.
     */
    fun isSmartAppsAllowed(): Boolean {
        return smartAppsAllowedCache ?: run {
            var isAllow = true
            var openedStream: FileInputStream? = null
            try {
                if (SystemUtils.isEMUI()) {
                    val xmlFile = File("/system/emui/base/iaware/triStatePara/smartAppsControl.xml")
                    if (xmlFile.exists()) {
                        val xmlPullParser = Xml.newPullParser()
                        val inputSteam = FileInputStream(xmlFile)
                        openedStream = inputSteam
                        xmlPullParser.setInput(inputSteam, "UTF-8")
                        var eventType = xmlPullParser.eventType

                        var isFind = false
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            when (eventType) {
                                XmlPullParser.START_TAG -> {
                                    val tag = xmlPullParser.name
                                    if (tag == "package") {
                                        val count = xmlPullParser.attributeCount
                                        for (i in 0 until count) {
                                            val key = xmlPullParser.getAttributeName(i)
                                            val value = xmlPullParser.getAttributeValue(i)
                                            // isFind stays set until the matching package end tag,
                                            // so items in later packages cannot switch the result.
                                            if (key == "name" && value == "com.easy.abroad") {
                                                isFind = true
                                            }
                                        }
                                    } else if (tag == "item") {
                                        val count = xmlPullParser.attributeCount
                                        for (i in 0 until count) {
                                            // An item matches on any attribute whose value, not
                                            // name, is "background".
                                            val key = xmlPullParser.getAttributeValue(i)
                                            if (key != "background") continue
                                            // nextText moves the parser to the item's end tag, and
                                            // the loop's next() carries on from there.
                                            val value = xmlPullParser.nextText()

                                            if (isFind && key == "background" && value == "0") {
                                                isAllow = false
                                                break
                                            }
                                            // Only the first matching attribute of an item is
                                            // checked.
                                            break
                                        }
                                    }

                                }

                                XmlPullParser.END_TAG -> {
                                    val tag = xmlPullParser.name
                                    if (tag == "package") {
                                        isFind = false
                                    }
                                }

                            }
                            eventType = xmlPullParser.next()
                        }

                        inputSteam.close() // 关闭文件输入
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                runCatching { openedStream?.close() }
            }
            // The value is cached even when an exception stopped parsing, so a failed read is
            // never retried.
            isAllow.also {
                smartAppsAllowedCache = it
            }
        }
    }

    /**
     * A null config flag counts as enabled, but a disallowed smart-apps setting overrides the
     * config.
     */
    fun isProcessManagerEnabled(): Boolean {
        if (!isSmartAppsAllowed()) return false
        return CommonConfigCache.getConfig().isAppProcessManagerEnable ?: true
    }

    /**
     * Pairs each label with its value parsed as an Int, defaulting to 60; a null config list gives
     * an empty whitelist.
     */
    fun getPackageWhiteList(): List<Pair<String, Int>> {
        return CommonConfigCache.getConfig().appPackageWhiteList?.map {
            return@map it.dictLabel to it.dictValue.parseIntOrDefault(60)
        } ?: emptyList()
    }

    /**
     * Parses dictValue once and stores it in value, so later calls reuse it. A null receiver, a
     * null or empty dictValue, a non-numeric string, or a value that is not an Int all return
     * defaultValue.
     */
    fun CommonConfigResponse.DictConfig?.getIntValue(defaultValue: Int = 0): Int {
        if (this == null) return defaultValue
        return try {
            if (value == null) {
                if (dictValue.isNullOrEmpty()) return defaultValue
                value = dictValue.toInt()
            }
            value as Int
        } catch (e: Exception) {
            return defaultValue
        }
    }

    /**
     * Config entries are seconds: a dictValue of "30" gives 30000 ms. A missing entry gives 0.
     */
    fun getBackgroundKillDelay(): Long {
        return CommonConfigCache.getConfig().appProcessKillConfig
            ?.firstOrNull { it.dictLabel == "background_kill_delay" }
            .getIntValue() * 1000L
    }

    /**
     * Unlike the delay getters, this returns the raw number with no conversion.
     */
    fun getLowBatteryLevel(): Int {
        return CommonConfigCache.getConfig().appProcessKillConfig
            ?.firstOrNull { it.dictLabel == "low_battery_level" }
            .getIntValue()
    }

    fun getLoopIntervalTime(): Long {
        return CommonConfigCache.getConfig().appProcessKillConfig
            ?.firstOrNull { it.dictLabel == "loop_interval_time" }
            .getIntValue() * 1000L
    }

    fun getScreenOffKillDelay(): Long {
        return CommonConfigCache.getConfig().appProcessKillConfig
            ?.firstOrNull { it.dictLabel == "screen_off_kill_delay" }
            .getIntValue() * 1000L
    }

    fun getKillProcessInterval(): Long {
        return CommonConfigCache.getConfig().appProcessKillConfig
            ?.firstOrNull { it.dictLabel == "kill_process_interval_time" }
            .getIntValue() * 1000L
    }

    fun getHalfHourMillis(): Long {
        return 30 * 60 * 1000L
    }

    fun getThreeMinutesMillis(): Long {
        return 3 * 60 * 1000L
    }

    fun getOneHourMillis(): Long {
        return 60 * 60 * 1000L
    }

    fun getTenSecondsMillis(): Long {
        return 10 * 1000L
    }

    /**
     * Fallback for getProcessTimeOffsets, used only when the config list is null.
     */
    val defaultTimeOffsets = listOf(
        1 to 3,
        3 to 4,
        5 to 5,
        10 to 6,
        30 to 7
    )

    /**
     * Each triple holds an Int key and two byte counts; for example, 200 * 1024 * 1024 is
     * 209,715,200 bytes.
     */
    val defaultMemoryOffsets = listOf(
        Triple(2, 200 * 1024 * 1024L, 100 * 1024 * 1024L),
        Triple(3, 300 * 1024 * 1024L, 150 * 1024 * 1024L),
        Triple(4, 350 * 1024 * 1024L, 200 * 1024 * 1024L),
        Triple(6, 400 * 1024 * 1024L, 250 * 1024 * 1024L),
        Triple(8, 450 * 1024 * 1024L, 300 * 1024 * 1024L),
    )

    /**
     * An empty config list returns an empty result rather than the defaults, because only a null
     * list falls back.
     */
    fun getProcessTimeOffsets(): List<Pair<Int, Int>> {
        return CommonConfigCache.getConfig().appProcessTimeOffset?.map {
            it.dictLabel.parseIntOrDefault() to it.dictValue.parseIntOrDefault()
        } ?: defaultTimeOffsets
    }

    /**
     * Each dictValue must hold exactly one "=": label "4" with value "350=200" becomes Triple(4,
     * 350, 200). The numbers are used as written, not scaled to bytes, and malformed entries are
     * dropped.
     */
    fun getMemoryOffsets(): List<Triple<Int, Long, Long>> {
        return CommonConfigCache.getConfig().appProcessMemoryOffset?.mapNotNull {
            val temp = it.dictValue.split("=")
            if (temp.size == 2) {
                Triple(it.dictLabel.parseIntOrDefault(), temp.first().parseLongOrDefault(), temp.last().parseLongOrDefault())
            } else {
                null
            }
        } ?: defaultMemoryOffsets
    }


    /**
     * The JvmName avoids a clash between this getter's JVM signature and getKeepAliveLevels().
     * Tiers are keyed by total memory in GB and listed in ascending order. Each tier lists
     * thresholds in ascending order, because findLimitForMemory relies on both orders.
     */
    @get:JvmName("getDefaultKeepAliveLevels")
    val keepAliveLevels = listOf(
        //三色 前台，后台，后台可清理
        2 to listOf(
            //阈值：385M
            MemoryLevel(385 * 1024 * 1024L, ProcessLimit(0, 0, 0)),
            //阈值：660M
            MemoryLevel(660 * 1024 * 1024L, ProcessLimit(1, 1, 1)),
            //阈值：990M
            MemoryLevel(990 * 1024 * 1024L, ProcessLimit(2, 2, 1))
        ),
        3 to listOf(
            //阈值：440M
            MemoryLevel(440 * 1024 * 1024L, ProcessLimit(0, 0, 0)),
            //阈值：880M
            MemoryLevel(880 * 1024 * 1024L, ProcessLimit(1, 1, 1)),
            //阈值：1350M
            MemoryLevel(1350 * 1024 * 1024L, ProcessLimit(2, 1, 1))
        ),
        4 to listOf(
            //阈值：440M
            MemoryLevel(440 * 1024 * 1024L, ProcessLimit(0, 0, 0)),
            //阈值：880M
            MemoryLevel(880 * 1024 * 1024L, ProcessLimit(1, 1, 1)),
            //阈值：1790M
            MemoryLevel(1790 * 1024 * 1024L, ProcessLimit(3, 2, 1))
        ),
        6 to listOf(
            //阈值：550M
            MemoryLevel(550 * 1024 * 1024L, ProcessLimit(0, 0, 0)),
            //阈值：990M
            MemoryLevel(990 * 1024 * 1024L, ProcessLimit(1, 1, 1)),
            //阈值：2252M
            MemoryLevel(2252 * 1024 * 1024L, ProcessLimit(3, 2, 1))
        ),
        8 to listOf(
            //阈值：660M
            MemoryLevel(660 * 1024 * 1024L, ProcessLimit(0, 0, 0)),
            //阈值：1126M
            MemoryLevel(1126 * 1024 * 1024L, ProcessLimit(1, 1, 1)),
            //阈值：3379M
            MemoryLevel(3379 * 1024 * 1024L, ProcessLimit(5, 3, 2))
        ),
    )
    /**
     * These values match the tier keys in keepAliveLevels.
     */
    const val LEVEL_TWO = 2
    const val LEVEL_THREE = 3
    const val LEVEL_FOUR = 4
    const val LEVEL_SIX = 6
    const val LEVEL_EIGHT = 8
    /**
     * Each config label is a tier and each value is a JSON array using the keys ml and cf. Tiers
     * are sorted ascending, and tiers whose JSON fails or is empty are dropped. The function
     * returns null only when the config list itself is null; an empty result is returned as is.
     */
    fun getKeepAliveLevels(): List<Pair<Int, List<MemoryLevel>>>? {
        return CommonConfigCache.getConfig().appProcessKeepAliveLevelConfig?.map {
            it.dictLabel.parseIntOrDefault() to it.dictValue
        }?.sortedWith(FirstKeyComparator())?.mapNotNull {
            val levels: List<MemoryLevel>? = runCatching {
                JsonUtils.gson.fromJson<List<MemoryLevel>>(it.second, object : TypeToken<List<MemoryLevel>>() {}.type)
            }.getOrNull()
            if (levels.isNullOrEmpty()) null else it.first to levels.sortedWith(MemoryLevelComparator())
        }
    }

    /**
     * When activityManager is null, the returned info keeps its default zero fields.
     */
    fun getSystemMemoryInfo(): ActivityManager.MemoryInfo {
        return ActivityManager.MemoryInfo().apply { activityManager?.getMemoryInfo(this) }
    }

    class FirstKeyComparator<T> : Comparator<Pair<Int, T>> {
        override fun compare(o1: Pair<Int, T>, o2: Pair<Int, T>): Int {
            return compareValues(o1.first, o2.first)
        }
    }

    class MemoryLevelComparator : Comparator<MemoryLevel> {
        override fun compare(o1: MemoryLevel, o2: MemoryLevel): Int {
            return compareValues(o1.memoryThreshold, o2.memoryThreshold)
        }
    }

    class MemoryOffsetComparator : Comparator<MemoryLevel> {
        override fun compare(o1: MemoryLevel, o2: MemoryLevel): Int {
            return compareValues(o1.memoryThreshold, o2.memoryThreshold)
        }
    }

    fun findLimitForMemory(): ProcessLimit? {
        val memoryInfo = getSystemMemoryInfo()
        // Total memory is converted to decimal gigabytes and rounded up: 3.7e9 bytes becomes 3.7,
        // which becomes 4.
        val totalMemory = memoryInfo.totalMem / 1000f / 1000f / 1000f
        val totalMemoryGigabyte = ceil(totalMemory).toInt()
        val availableMemory = memoryInfo.availMem
        // An empty config list is used as is, so the loop finds no tier and the function returns
        // null.
        val levels = getKeepAliveLevels() ?: keepAliveLevels
        for (level in levels) {
            // 取第一个不小于总内存(GB)的档位
            if (totalMemoryGigabyte <= level.first) {
                // Sorting by threshold ensures each interpolation uses adjacent thresholds.
                val memory = level.second.sortedWith(MemoryOffsetComparator())
                for (index in memory.indices) {
                    val lastLevel = memory[index]
                    val maxMemoryThreshold = lastLevel.memoryThreshold
                    if (availableMemory <= maxMemoryThreshold) {
                        // Example in default tier 4: with 1335 MiB available, the value falls
                        // between 880 and 1790 MiB, so ratio is 0.5. Foreground is 1 + (3-1) * 0.5
                        // = 2, background is 1 + 0.5 = 1.5, which rounds to 2, and the low count
                        // stays 1, giving (2, 2, 1).
                        if (index > 0) {
                            // 在相邻两档之间按可用内存线性插值
                            val before = memory[index - 1]
                            val step = maxMemoryThreshold - before.memoryThreshold
                            // Equal neighbouring thresholds give a step of zero, so ratio is set
                            // to 0 and the lower level's counts are used instead of dividing by
                            // zero.
                            var ratio = if (step <= 0) 0f else (availableMemory - before.memoryThreshold) / step.toFloat()
                            return ProcessLimit(
                                ((before.limit.foregroundCount + (lastLevel.limit.foregroundCount - before.limit.foregroundCount) * ratio).roundToInt()),
                                ((before.limit.backgroundCount + (lastLevel.limit.backgroundCount - before.limit.backgroundCount) * ratio).roundToInt()),
                                ((before.limit.backgroundLowCount + (lastLevel.limit.backgroundLowCount- before.limit.backgroundLowCount) * ratio).roundToInt())
                            )
                        } else {
                            // Available memory at or below the lowest threshold uses that level's
                            // limit unchanged.
                            return lastLevel.limit
                        }
                    }
                }
                // Only the chosen tier is examined; if available memory is above its top
                // threshold, the function falls through to null.
                break
            }
        }
        return null
    }

    /**
     * The short serialized names must match the keys in the config JSON parsed by
     * getKeepAliveLevels.
     */
    class MemoryLevel(
        @SerializedName("ml") val memoryThreshold: Long,
        @SerializedName("cf") val limit: ProcessLimit
    )

    /**
     * These JSON keys appear inside the cf object of each MemoryLevel.
     */
    class ProcessLimit(
        @SerializedName("fc") val foregroundCount: Int,
        @SerializedName("bc") val backgroundCount: Int,
        @SerializedName("blc") val backgroundLowCount: Int
    )

}

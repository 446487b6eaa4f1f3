package com.easy.abroad.utils

import android.text.TextUtils
import androidx.collection.ArraySet
import com.easy.abroad.annotation.RuntimeMarker
import com.easy.abroad.utils.reflection.ReflectionHelper
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap

object JsonUtils {
    @JvmField
    val prettyGson: Gson
    @JvmField
    val compactGson: Gson

    init {
        // Shared by both Gson instances, so classes and fields annotated with RuntimeMarker are
        // neither written nor read.
        val strategy: ExclusionStrategy = object : ExclusionStrategy {
            // 检查类是否应该被排除在外
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return clazz.getAnnotation(RuntimeMarker::class.java) != null
            }

            // 检查字段是否应该被排除在外
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.getAnnotation(RuntimeMarker::class.java) != null
            }
        }

        prettyGson = GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .setExclusionStrategies(strategy)
            .create()

        compactGson = GsonBuilder()
            .disableHtmlEscaping()
            .setExclusionStrategies(strategy)
            .create()
    }

    @JvmStatic
    fun <T> fromJson(json: String?, tClass: Class<T>): T? {
        return compactGson.fromJson(json, tClass)
    }

    @JvmStatic
    fun formatJson(jsonStr: String?): String {
        // Malformed input throws from the parser rather than being returned unchanged.
        val jsonElement = JsonParser.parseString(jsonStr)
        return prettyGson.toJson(jsonElement)
    }

    /**
     * 将对象转换为 JSON 字符串
     *
     * @param obj    要转换的对象
     * @param pretty 是否使用格式化输出（含换行和缩进）
     * @return JSON 字符串
     */
    @JvmStatic
    fun toJson2(obj: Any?, pretty: Boolean = false): String {
        return if (pretty) prettyGson.toJson(obj) else compactGson.toJson(obj)
    }

    /**
     * 将对象转换为紧凑的 JSON 字符串
     *
     * @param obj 要转换的对象
     * @return JSON 字符串
     */
    @JvmStatic
    fun toJsonCompact(obj: Any?): String {
        return toJson2(obj, false)
    }

    @JvmStatic
    fun <T> fromJsonList(jsonStr: String?, clazz: Class<T>?): List<T?> {
        val list: MutableList<T?> = ArrayList<T?>()
        // Null or empty input gives an empty list. A root that is not an array throws.
        if (!TextUtils.isEmpty(jsonStr)) {
            val root = JsonParser.parseString(jsonStr)
            for (e in root.asJsonArray) {
                list.add(compactGson.fromJson(e, clazz))
            }
        }
        return list
    }

    @JvmStatic
    fun <T> fromJsonSet(jsonStr: String?, clazz: Class<T>?): MutableSet<T?> {
        // Elements that compare equal collapse into one entry.
        val set: MutableSet<T?> = ArraySet<T?>()
        if (!TextUtils.isEmpty(jsonStr)) {
            val root = JsonParser.parseString(jsonStr)
            for (e in root.asJsonArray) {
                set.add(compactGson.fromJson(e, clazz))
            }
        }
        return set
    }

    @JvmStatic
    fun <V> fromJsonMap(jsonStr: String?, clazz: Class<V>?): MutableMap<String?, V?> {
        // LinkedTreeMap keeps insertion order, so keys follow their order in the JSON object.
        val map: MutableMap<String?, V?> = LinkedTreeMap()
        if (TextUtils.isEmpty(jsonStr)) return map

        val root = compactGson.fromJson(jsonStr, JsonObject::class.java)
        // Any reflection failure is rethrown as an unchecked RuntimeException.
        try {
            // 通过反射读取 JsonObject 内部的成员表
            val fieldMap = ReflectionHelper.getFieldValue(root, "members") as LinkedTreeMap<String?, JsonElement?>?
            for (node in fieldMap!!.entries) {
                // Each value is parsed on its own into clazz.
                val k: String = node.key!!
                val v: JsonElement? = node.value
                map.put(k, compactGson.fromJson(v, clazz))
            }
        } catch (ignored: ReflectiveOperationException) {
            throw RuntimeException()
        }

        return map
    }
}
